/*
 * Holds a hasPoint flag, a playlist id, a point name and a net flag, each with a getter and
 * setter. Both booleans start false and both strings start null on a new instance.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class RedPoint implements Serializable {
    /**
     * Public as well as behind accessors, so writes can skip setHasPoint entirely.
     */
    public boolean hasPoint;
    public String playlistId;
    public String pointName;
    public boolean net;

    public void setHasPoint(boolean hasPoint) {
        this.hasPoint = hasPoint;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setNet(boolean net) {
        this.net = net;
    }

    public boolean isNet() {
        return net;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public String getPointName() {
        return pointName;
    }

    public boolean isHasPoint() {
        return hasPoint;
    }
}
