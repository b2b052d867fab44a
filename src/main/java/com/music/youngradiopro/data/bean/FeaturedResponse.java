/*
 * Response wrapper with a single DataBean, reached through getData. DataBean holds string fields,
 * flag, type, guide_img, id, s_id and e_id, plus a list of FlexBean entries, all with read-only
 * getters. Each FlexBean carries strings for id, bgcolor, params, api, dp_type and title, and a
 * boolean select flag. select is the only field with a setter, so it is the one value meant to
 * change after the object is built. The getters return the stored references, so the list returned
 * by getFlex is the live list inside the object.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class FeaturedResponse implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String flag;
        public List<FlexBean> flex;
        public String type;
        public String guide_img;
        public String id;
        public String s_id;
        public String e_id;

        public String getFlag() {
            return flag;
        }

        public List<FlexBean> getFlex() {
            return flex;
        }

        public String getType() {
            return type;
        }

        public String getGuide_img() {
            return guide_img;
        }

        public String getId() {
            return id;
        }

        public String getS_id() {
            return s_id;
        }

        public String getE_id() {
            return e_id;
        }

        public static class FlexBean implements Serializable {
            public String id;
            public String bgcolor;
            public String params;
            public String api;
            public String dp_type;
            public String title;
            /**
             * select has a setter but no getter here, so code that checks it reads the public
             * field directly.
             */
            public boolean select;

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getTitle() {
                return title;
            }

            public String getDp_type() {
                return dp_type;
            }

            public String getApi() {
                return api;
            }

            public String getParams() {
                return params;
            }

            public String getBgcolor() {
                return bgcolor;
            }

            public String getId() {
                return id;
            }
        }
    }
}
