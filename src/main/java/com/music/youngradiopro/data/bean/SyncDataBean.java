package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SyncDataBean implements Serializable {

    public static class FavPlaylistBean implements Serializable {
    }
}
