/*
 * Radio player screen base that wires its like, queue and sleep-timer views to this activity's
 * click handling. It turns base-player events into empty hooks for subclasses: onPlayerShown after
 * creation, onServiceBound on each UI refresh, and onItemSelected and onPlayerTrackChanged on each
 * track change.
 */
package com.music.youngradiopro.newplayer.player.radio;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.music.youngradiopro.R;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.ui.widget.IconImageView;

/** The radio player's base: its own buttons (like, queue, sleep timer, add to playlist) and the hooks the screen fills as the service binds and tracks change. */
public abstract class Rz1pActivity extends BasePlayerActivity {
    protected Context context;
    protected IconImageView likeButton;
    protected View queueButton, sleepTimerButton, actionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so it is already set if anything the base runs during
        // creation reads it.
        context = this;
        super.onCreate(savedInstanceState);
        // favoriteButton is read only after super.onCreate has run.
        likeButton = favoriteButton;
        queueButton = findViewById(R.id.rz1p_queue);
        sleepTimerButton = findViewById(R.id.rz1p_sleep_timer);
        actionButton = findViewById(R.id.rz1p_action);
        likeButton.setOnClickListener(this);
        queueButton.setOnClickListener(this);
        sleepTimerButton.setOnClickListener(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onPlayerShown();
    }

    @Override
    public void refreshPlayerUi() {
        onServiceBound();
    }

    @Override
    public void onTrackChanged(PlayQueueItem item) {
        super.onTrackChanged(item);
        // The selection hook is skipped for a null item, but onPlayerTrackChanged still runs.
        if (item != null) onItemSelected(item);
        onPlayerTrackChanged();
    }

    protected boolean canChangeOrientation() {
        // Follows the system auto-rotate setting; 0 is the default when the setting is missing,
        // which gives false.
        return Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    public void onPlayerShown() {
    }

    public void onServiceBound() {
    }

    public void onItemSelected(PlayQueueItem item) {
    }

    protected void onPlayerTrackChanged() {
    }
}
