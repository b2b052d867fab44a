/*
 * Menu entry holding an int resId, a text label and a type string, each with a getter and a
 * setter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MenuItemBean implements Serializable {
    public int resId;
    public String text;
    public String type;

    public int getResId() {
        return resId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getText() {
        return text;
    }

    /**
     * The accessor pair for type is spelled gettype and settype, with a lower-case t after get and
     * set.
     */
    public String gettype() {
        return type;
    }

    public void settype(String type) {
        this.type = type;
    }
}
