package com.shapps.mintubeapp;

// Stand-in for the floating YouTube player's entry: its WebView renderer is not rebuilt; it keeps the video asked for.
public class PlayerService {
    public static String videoId;
    public static String playlistId;
    public static String title;
    public static String cover;
    public static String artist;

    public static void startVid(String vId, String pId, String songName, String coverUrl, String artistName) {
        videoId = vId;
        playlistId = pId;
        title = songName;
        cover = coverUrl;
        artist = artistName;
    }

    public static void playVideo(String vId, String pId, String songName, String coverUrl, String artistName) {
        startVid(vId, pId, songName, coverUrl, artistName);
    }
}
