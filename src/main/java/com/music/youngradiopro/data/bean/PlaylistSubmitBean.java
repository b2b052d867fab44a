package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlaylistSubmitBean implements Serializable {

    public static class FavSongPlBean implements Serializable {
    }

    public static class OwnCreatePlBean implements Serializable {
    }
}
