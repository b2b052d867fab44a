package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class LyricsSearchBean implements Serializable {
    public String meta;
    public ResponseBean response;

    public String getMeta() {
        return meta;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean implements Serializable {
        public List<HitsBean> hits;

        public List<HitsBean> getHits() {
            return hits;
        }

        public static class HitsBean implements Serializable {
            public ResultBean result;

            public ResultBean getResult() {
                return result;
            }

            public static class ResultBean implements Serializable {
                public String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
