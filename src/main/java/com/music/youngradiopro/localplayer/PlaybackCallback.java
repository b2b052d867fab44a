package com.music.youngradiopro.localplayer;

import java.util.List;

/** Told when the local player's play list, its playing index, or the playing item's metadata or url changes. */
public interface PlaybackCallback {
    void onPlaylistChanged(List<Music> playlist, int playingIndex);

    void onMetadataLoaded(String title, String url);

    void onUrlChanged(String url);
}
