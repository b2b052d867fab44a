/*
 * Tracks a single playing position and item; each change calls notifyItemChanged so the adapter
 * rebinds that row and can ask isPlaying. It observes the given lifecycle from construction.
 * attachToRecyclerView must come before any play or pause.
 */
package com.music.youngradiopro.util;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Plays one card of an auto-play row at a time: the played card shows its animated preview instead of its cover
 * until it leaves the screen, another card is played, or the screen pauses.
 */
public class AutoPlayHelper implements LifecycleEventObserver {
    private final Context context;
    private RecyclerView recyclerView;
    private int playingPosition = RecyclerView.NO_POSITION;
    private Object playingItem;

    public AutoPlayHelper(Context context, Lifecycle lifecycle) {
        this.context = context;
        lifecycle.addObserver(this);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public boolean isPlaying(Object item) {
        // Compares by identity, so only the very object passed to playItem counts.
        return item != null && item == playingItem;
    }

    public void playItem(int position, Object item) {
        // Stopping the old item first redraws its card with the cover.
        pause();
        playingPosition = position;
        playingItem = item;
        recyclerView.getAdapter().notifyItemChanged(position);
    }

    public void onItemDetached(int position, View child) {
        // The caller calls this when a row leaves the screen; play stops only when that row is the
        // playing one.
        if (position == playingPosition) {
            pause();
        }
    }

    public void pause() {
        if (playingItem == null) {
            return;
        }
        // Saved before clearing, so the rebind finds nothing playing.
        int position = playingPosition;
        playingItem = null;
        playingPosition = RecyclerView.NO_POSITION;
        recyclerView.getAdapter().notifyItemChanged(position);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            pause();
        }
    }
}
