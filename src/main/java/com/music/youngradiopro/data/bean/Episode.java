/*
 * Serializable episode record that holds an id, an episode number, a title and a selection flag,
 * plus a public NwpyBean reference set directly by callers.
 */
package com.music.youngradiopro.data.bean;

import com.music.youngradiopro.mvc.model.NwpyBean;

import java.io.Serializable;

public class Episode implements Serializable {

    private int id;
    private int eps_num;
    private String title;
    /**
     * Starts false and changes only through setSelect.
     */
    private boolean isSelect;

    public NwpyBean itemBean;

    public int getEpsNum() {
        return eps_num;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setEpsNum(int eps_num) {
        this.eps_num = eps_num;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }



}
