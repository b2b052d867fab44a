/*
 * Describes one category: id, type, name, desc, logo and a list of ItemBean entries, plus the
 * title it inherits from TextOptionBean. Through secondTitle a category holds child categories of
 * its own type, which gives a tree of any depth.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryBean extends TextOptionBean {
    public String id;
    public String type;
    public List<ItemBean> list;
    public String name;
    public String desc;
    public String logo;
    /**
     * Children of this category; the field stays null until a parser or setSecondTitle fills it.
     */
    public List<CategoryBean> secondTitle;

    public List<CategoryBean> getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(List<CategoryBean> secondTitle) {
        this.secondTitle = secondTitle;
    }

    public static class DataBeanS implements Serializable {
        public String val;
        public String type;
        public String name;
        public String order;

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getVal() {
            return val;
        }
    }

    public static class Params implements Serializable {
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Writes title, which is declared in TextOptionBean and not in this class.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
