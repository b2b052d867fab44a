package com.android.player.impl;

/** What a video player is told about the video it plays. */
public class PlayerOptions {

    public static class VideoInfo {
    }
}
