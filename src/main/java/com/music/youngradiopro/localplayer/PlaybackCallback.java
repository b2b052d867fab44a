package com.music.youngradiopro.localplayer;

import java.util.List;

/** Told when the local player's play list or its playing index changes. */
public interface PlaybackCallback {
    void onPlaylistChanged(List<Music> playlist, int playingIndex);
}
