package com.music.youngradiopro.newplayer;

/** Addresses the online playlists build their items from. */
public class UrlConstants {
    public static final String VIDEO_URL_PREFIX = "https://www.youtube.com/watch?v=";
}
