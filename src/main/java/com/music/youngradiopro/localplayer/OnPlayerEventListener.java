package com.music.youngradiopro.localplayer;

public interface OnPlayerEventListener {

    /**
     * Switch to a new song
     */
    void onChange(Music music);

    /**
     * Player start playing
     */
    void onPlayerStart();

    /**
     * Player pause playing
     */
    void onPlayerPause();

    /**
     * Publish progress
     */
    void onPublish(int progress);

    /**
     * Update buffer progress
     */
    void onBufferingUpdate(int percent);
}
