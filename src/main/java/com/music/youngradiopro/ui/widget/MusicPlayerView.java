/*
 * Adapts QueueView to the player: setPlayInfoListener wraps the listener so swipes still arrive as
 * NEXT or LAST, while startPlayback and pausePlayback set the spin and report PLAY or PAUSE
 * themselves. The rest are renamed calls to QueueView's queue and navigation methods.
 */
package com.music.youngradiopro.ui.widget;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.List;

/**
 * The local player's QueueView: its listener also hears PLAY and PAUSE, and setSongId shows the
 * playing song's album art on the current cover.
 */
public class MusicPlayerView extends QueueView {
    /**
     * Kept here because QueueView's listener field is private; only play and pause read it.
     */
    private PlayInfoListener playInfoListener;

    public interface PlayInfoListener {
        void onMusicStatusChanged(MusicChangedStatus status);
    }

    public MusicPlayerView(Context context) {
        super(context);
    }

    public MusicPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayInfoListener(final PlayInfoListener listener) {
        playInfoListener = listener;
        super.setPlayInfoListener(new QueueView.PlayInfoListener() {
            @Override
            public void onMusicChanged(MusicChangedStatus status) {
                listener.onMusicStatusChanged(status);
            }
        });
    }

    public void setPlaylist(List<?> playlist, int index) {
        setQueue(playlist, index);
    }

    public void setSongId(int songId) {
        // Covers are tagged with their page position, so this finds the current one; if that page
        // isn't built, the call does nothing.
        ImageView cover = pager.findViewWithTag(getCurrentIndex());
        if (cover != null) {
            cover.setImageURI(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/media"), songId).buildUpon()
                    .appendPath("albumart").build());
        }
    }

    public void startPlayback() {
        showPlaying();
        if (playInfoListener != null) playInfoListener.onMusicStatusChanged(MusicChangedStatus.PLAY);
    }

    public void pausePlayback() {
        showPaused();
        if (playInfoListener != null) playInfoListener.onMusicStatusChanged(MusicChangedStatus.PAUSE);
    }

    public void skipNext() {
        scrollToNext();
    }

    public void skipPrevious() {
        movePrevious();
    }
}
