/*
 * Nests the types for a category list: the outer classes declare no fields, and each DataBean
 * holds an id, logo, gif, title and a list of ListBean entries with a name and img.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryListBean implements Serializable {

    public static class DataBeanX implements Serializable {

        public static class DataBean implements Serializable {
            public String id;
            public String logo;
            public String gif;
            /**
             * Entries of this category; ListBean has a getter only for name, so img is read as a
             * public field.
             */
            public List<ListBean> list;
            public String title;

            public static class ListBean implements Serializable {
                public String name;
                public String img;

                public String getName() {
                    return name;
                }
            }

            public String getTitle() {
                return title;
            }

            public String getId() {
                return id;
            }
        }
    }
}
