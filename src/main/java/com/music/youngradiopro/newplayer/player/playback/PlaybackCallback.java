package com.music.youngradiopro.newplayer.player.playback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaSource;
import com.music.youngradiopro.newplayer.playlist.PlaylistItem;

import org.schabi.newpipe.extractor.stream.StreamInfo;

public interface PlaybackCallback {
    MediaSource createMediaSource(PlaylistItem item, StreamInfo info);

    void onPlaylistReady(MediaSource source);

    void onPlaylistReset();

    void onStreamResolved(@NonNull PlaylistItem item, @Nullable StreamInfo info);

    void shutdown();
}
