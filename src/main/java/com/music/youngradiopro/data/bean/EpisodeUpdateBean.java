/*
 * Carries four string fields, id, eps, eid and sid, with getters but no setters, so values are
 * filled by writing the fields directly.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class EpisodeUpdateBean implements Serializable {
    public String id;
    public String eps;
    public String eid;
    public String sid;

    public String getId() {
        return id;
    }

    public String getEps() {
        return eps;
    }

    public String getEid() {
        return eid;
    }

    public String getSid() {
        return sid;
    }
}
