package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TriggerScene implements Serializable {
    public static String FAV_PLAYLISTS;
}
