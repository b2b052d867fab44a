/*
 * Serializable holder of one text string; the setter stores the value unchanged, null included.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SearchHistoryBean implements Serializable {
    public String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
