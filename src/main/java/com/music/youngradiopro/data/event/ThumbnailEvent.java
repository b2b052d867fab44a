/*
 * Event object carrying a title plus either a Bitmap cover or a ContentBean, depending on which
 * constructor is used.
 */
package com.music.youngradiopro.data.event;

import android.graphics.Bitmap;

import com.music.youngradiopro.mvc.model.ContentBean;

public class ThumbnailEvent {

    private String title;
    private Bitmap cover;
    private ContentBean bean;

    public ThumbnailEvent(String title, Bitmap cover) {
        this.title = title;
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getCover() {
        return cover;
    }

    public ContentBean getBean() {
        return bean;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(Bitmap cover) {
        this.cover = cover;
    }

    public void setBean(ContentBean bean) {
        this.bean = bean;
    }

    /**
     * This constructor leaves cover null, and the first one leaves bean null; a receiver gets null
     * from the other getter unless its setter has been called.
     */
    public ThumbnailEvent(String title, ContentBean bean) {
        this.title = title;
        this.bean = bean;
    }
}
