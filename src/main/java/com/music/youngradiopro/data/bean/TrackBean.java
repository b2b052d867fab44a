/*
 * Holds id, title and cover strings with getters only, so values are set by assigning the public
 * fields, and each is null until then.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TrackBean implements Serializable {
    public String id;
    public String title;
    public String cover;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }
}
