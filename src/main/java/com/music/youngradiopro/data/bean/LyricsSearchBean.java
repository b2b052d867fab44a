/*
 * Models a response with a meta status code and a response that holds hits, where each hit points
 * to a result with a url. Callers reach a url through
 * getResponse().getHits().get(i).getResult().getUrl(). Any level along that chain that was never
 * set is null.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class LyricsSearchBean implements Serializable {
    public MetaBean meta;
    public ResponseBean response;

    public MetaBean getMeta() {
        return meta;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class MetaBean implements Serializable {
        /**
         * This is an int, so an absent status reads as 0.
         */
        public int status;

        public int getStatus() {
            return status;
        }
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
