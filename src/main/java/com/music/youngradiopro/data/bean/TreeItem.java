/*
 * Tree node with an int id, an int time, a label and a list of child nodes of the same type, so
 * nodes can nest to any depth.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;

public class TreeItem {
    /**
     * Children use the same type; the list is null unless setData sets it, so code walking the
     * tree must check for null.
     */
    private List<TreeItem> data;
    private int id;
    private String label;
    private int time;

    /**
     * Leaves id and time at 0 and label and data at null.
     */
    public TreeItem() {
    }

    public TreeItem(int id, int time, String label) {
        this.id = id;
        this.time = time;
        this.label = label;
    }

    public List<TreeItem> getData() {
        return this.data;
    }

    public int getId() {
        return this.id;
    }

    public String getLabel() {
        return this.label;
    }

    public int getTime() {
        return this.time;
    }

    public void setData(List<TreeItem> list) {
        this.data = list;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public void setTime(int i) {
        this.time = i;
    }

    /**
     * Returns only the time followed by a space: for time 30 the result is "30 ". The id and label
     * are not included.
     */
    public String toString() {
        return this.time + " ";
    }
}
