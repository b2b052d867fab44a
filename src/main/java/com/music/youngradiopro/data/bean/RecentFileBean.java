/*
 * Carries one read flag with its getter and setter; it starts false on a new instance.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class RecentFileBean implements Serializable {
    public boolean read;

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
