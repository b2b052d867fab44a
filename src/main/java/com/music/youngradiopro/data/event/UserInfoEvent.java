/*
 * Pairs an event string with either a UserInfo or a header Bitmap; the setters can later fill in
 * or replace any of the three fields.
 */
package com.music.youngradiopro.data.event;

import android.graphics.Bitmap;

import com.music.youngradiopro.mvc.model.UserInfo;

public class UserInfoEvent {
    private String event;
    private UserInfo userInfo;
    private Bitmap userHeader;

    /**
     * Leaves userHeader null, so a reader of this variant gets null from getUserHeader.
     */
    public UserInfoEvent(String event, UserInfo userInfo) {
        this.event = event;
        this.userInfo = userInfo;
    }

    /**
     * Leaves userInfo null; a reader should use the event string, or check for null, to tell which
     * variant it holds.
     */
    public UserInfoEvent(String event, Bitmap userHeader) {
        this.event = event;
        this.userHeader = userHeader;
    }

    public String getEvent() {
        return event;
    }

    public Bitmap getUserHeader() {
        return userHeader;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setUserHeader(Bitmap userHeader) {
        this.userHeader = userHeader;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
