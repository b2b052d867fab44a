/*
 * Scopes subclasses only: ToolGuideData9 and PriceData2 add nothing to
 * AppConfigBean.Data.ToolGuideData9 and SkuPriceBean.PriceData2 and inherit all their members.
 * Data and ToolItemBean declare no fields.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ToolConfigBean implements Serializable {

    public static class Data implements Serializable {

        public static class ToolItemBean implements Serializable {
        }

        public static class ToolGuideData9 extends AppConfigBean.Data.ToolGuideData9 {
        }
    }

    public static class PriceData2 extends SkuPriceBean.PriceData2 {
    }
}
