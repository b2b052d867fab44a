package com.music.youngradiopro.data.bean;

public enum PlaylistCategory {
    /**
     * Codes start at 3 and differ from ordinal(), so use getType() when a number is needed.
     */
    FAV_PLAYLISTS(3),
    CREATE_PLAYLISTS(4),
    FAV_SONGS(5);
    private int type;

    private PlaylistCategory(int type) {
        this.type = type;
    }
    public int getType(){
        return type;
    }
}
