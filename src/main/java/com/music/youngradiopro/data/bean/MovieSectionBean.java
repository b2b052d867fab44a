/*
 * Describes a titled section of movie entries. DataBeanT pairs a name, g1 and g2 strings, an int
 * order and an info_type_2 string with a list of MovieListBean Movies20Bean items, and DataBeanX
 * is an empty nested type.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class MovieSectionBean implements Serializable {

    public static class DataBeanT implements Serializable {
        public String name;
        public String g2;
        public String g1;
        public int order;
        /**
         * getData returns this list as stored, so an unset section yields null rather than an
         * empty list.
         */
        public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> data;
        public String info_type_2;

        public String getInfo_type_2() {
            return info_type_2;
        }

        public void setInfo_type_2(String info_type_2) {
            this.info_type_2 = info_type_2;
        }

        public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getData() {
            return data;
        }

        /**
         * order has a setter but no getter here, so it is read through the public field, and it is
         * 0 until set.
         */
        public void setOrder(int order) {
            this.order = order;
        }

        public String getG1() {
            return g1;
        }

        public void setG1(String g1) {
            this.g1 = g1;
        }

        public String getG2() {
            return g2;
        }

        public void setG2(String g2) {
            this.g2 = g2;
        }

        /**
         * name has a getter but no setter, so writes go through the public field.
         */
        public String getName() {
            return name;
        }
    }

    public static class DataBeanX implements Serializable {
    }
}
