/*
 * Response wrapper whose nested DataBean holds string settings, a string list myd and an int
 * brand_ad. Most of these names and types also appear in AdConfigBean.DataBean.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class AdConfigResponse implements Serializable {
    public AdConfigResponse.DataBean data;

    public static class DataBean implements Serializable {
        public String android_reg;
        public String whale_regular;
        public List<String> myd;
        public String mreward;
        public String banner_ad_secs;
        public String playlist_reg;
        public String xcd_availble;
        public int brand_ad;
        public String initjs;
    }
}
