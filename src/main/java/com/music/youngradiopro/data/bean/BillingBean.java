/*
 * Serializable shell whose nested PriceData carries one cntNew string; it is separate from
 * BilxBean.PriceData.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class BillingBean implements Serializable {

    public static class PriceData implements Serializable {
        public String cntNew;

        public String getCntNew() {
            return cntNew;
        }
    }
}
