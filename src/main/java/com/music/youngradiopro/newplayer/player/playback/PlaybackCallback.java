/*
 * Callbacks MediaSourceManager uses to build sources, hand over the published concatenation,
 * announce resets, report resolved stream info and stop playback once the queue empties.
 */
package com.music.youngradiopro.newplayer.player.playback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaSource;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;

import org.schabi.newpipe.extractor.stream.StreamInfo;

public interface PlaybackCallback {
    MediaSource createMediaSource(PlayQueueItem item, StreamInfo info);

    void onPlaylistReady(MediaSource source);

    void onPlaylistReset();

    void onStreamResolved(@NonNull PlayQueueItem item, @Nullable StreamInfo info);

    void shutdown();
}
