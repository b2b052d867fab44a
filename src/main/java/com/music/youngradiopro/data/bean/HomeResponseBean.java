/*
 * Wraps one DataBean holding a flag, a movies_20 string, FlexBean entries, push items and guide
 * items. FlexBean's select is the only field in this class that has a setter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeResponseBean implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * A single String here, while HomeFeedBean's DataBean types movies_20 as a list of
         * Movies20Bean.
         */
        public String movies_20;
        public String flag;
        public List<FlexBean> flex;
        /**
         * Elements come from PushDataBean.PUshBean, not from the empty PUshBean declared at the
         * end of this class.
         */
        public List<PushDataBean.PUshBean> push;
        /**
         * Each GuideItemBean maps its fid field to the ORM column movie_id.
         */
        public List<GuideItemBean> gi_lst;

        public String getFlag() {
            return flag;
        }

        public List<FlexBean> getFlex() {
            return flex;
        }

        public List<GuideItemBean> getGi_lst() {
            return gi_lst;
        }

        public static class FlexBean implements Serializable {
            public String id;
            public String flow;
            public String bgcolor;
            public ArrayList<ParamListBean.Params> params;
            public String api;
            public String dp_type;
            /**
             * Defaults to false; nothing here clears the other entries when one is selected, so
             * keeping a single selection across the flex list is up to callers.
             */
            public boolean select;
            public String title;

            public String getTitle() {
                return title;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getDp_type() {
                return dp_type;
            }

            public String getApi() {
                return api;
            }

            public ArrayList<ParamListBean.Params> getParams() {
                return params;
            }

            public String getBgcolor() {
                return bgcolor;
            }

            public String getFlow() {
                return flow;
            }

            public String getId() {
                return id;
            }
        }

        public String getMovies_20() {
            return movies_20;
        }
    }

    public static class PUshBean implements Serializable {
    }
}
