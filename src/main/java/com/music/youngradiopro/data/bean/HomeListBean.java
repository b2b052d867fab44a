/*
 * The outer class has no fields; DataBeanX holds only one string named data, and the nested
 * DataBean separately holds request and display fields, including an api string with a list of
 * LinkParamsBean.Params. DataBeanX has no DataBean reference, so the two are linked only by
 * nesting.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class HomeListBean implements Serializable {

    public static class DataBeanX implements Serializable {
        public String data;

        public String getData() {
            return data;
        }

        public static class DataBean implements Serializable {
            public String api;
            /**
             * getParams hands back this same list, so adding to it changes the bean; null means no
             * list was set.
             */
            public List<LinkParamsBean.Params> params;
            public String desc;
            public String name;
            public String t_eid;
            public String t_sid;
            public String new_conf_name;
            public String new_conf_value;
            /**
             * An int that reads 0 when unset, unlike its new_conf_name and new_conf_value
             * siblings, which read null.
             */
            public int new_conf_type;
            public String cover;
            public String olpc;
            public String type;
            public String title;
            /**
             * id is a String, so two ids must be compared with equals rather than ==.
             */
            public String id;
            public String uname;

            public String getUname() {
                return uname;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getOlpc() {
                return olpc;
            }

            public String getCover() {
                return cover;
            }

            public int getNew_conf_type() {
                return new_conf_type;
            }

            public String getNew_conf_value() {
                return new_conf_value;
            }

            public String getNew_conf_name() {
                return new_conf_name;
            }

            public String getT_sid() {
                return t_sid;
            }

            public String getT_eid() {
                return t_eid;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public List<LinkParamsBean.Params> getParams() {
                return params;
            }

            public String getApi() {
                return api;
            }
        }
    }
}
