package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SyncDataPushBean implements Serializable {

    public static class FavPlaylistBean implements Serializable {
    }
}
