/*
 * Holds a content string and an isShowRedPoint flag that stays false unless set.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TextItemBean implements Serializable {
    public String content;
    public boolean isShowRedPoint;
}
