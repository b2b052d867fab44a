/*
 * Serializable user profile holding a user name and an icon string, set together by the
 * constructor and changeable through setters.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class UserProfile implements Serializable {
    /**
     * The first argument is the user name and the second is the icon string, even though the
     * fields are declared in the other order.
     */
    public UserProfile(String str, String str2) {
        this.userName = str;
        this.googleHeadIc = str2;
    }

    private String googleHeadIc;
    private String userName;

    public String getGoogleHeadIc() {
        return this.googleHeadIc;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setGoogleHeadIc(String str) {
        this.googleHeadIc = str;
    }

    public void setUserName(String str) {
        this.userName = str;
    }
}
