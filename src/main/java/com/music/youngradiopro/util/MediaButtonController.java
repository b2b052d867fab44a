/*
 * Singleton that ties hardware media buttons and system transport controls to the player. init
 * requests music audio focus and, only when it is granted, creates an active MediaSession whose
 * callbacks turn play, pause and skip requests into broadcasts to MusicNotificationService
 * actions. init also registers a MediaButtonReceiver for ACTION_MEDIA_BUTTON, whether or not focus
 * was granted. Because mediaSession stays null without focus, setActive, updateMetadata and
 * updatePlaybackState then do nothing. release undoes init and does nothing unless init has set
 * audioManager and receiverName.
 */
package com.music.youngradiopro.util;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;

import com.music.youngradiopro.newplayer.player.MusicNotificationService;
import com.music.youngradiopro.receiver.AudioFocusListener;
import com.music.youngradiopro.receiver.MediaButtonReceiver;

public class MediaButtonController {
    private MediaButtonReceiver mediaReceiver;
    private AudioManager audioManager;
    private ComponentName receiverName;
    private AudioFocusListener audioFocusListener;
    private MediaSession mediaSession;

    /**
     * ready is true when no press-count window is open; pressCount counts presses inside the
     * current window.
     */
    private boolean ready = true;
    private int pressCount = 0;

    // Presses within 400 ms are counted: one press toggles play/pause, more skip to next.
    private void handleKeyPress(final Context context) {
        // Only the first press of a window posts the delayed task, and later presses just
        // increment the count. For example, two presses within 400 ms give a count of 2 and send
        // ACTION_NEXT. new Handler() binds to the calling thread's Looper, so this method needs
        // one.
        pressCount++;
        if (ready) {
            ready = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pressCount == 1) {
                        Intent in = new Intent();
                        in.setAction(MusicNotificationService.ACTION_PLAY_PAUSE);
                        context.sendBroadcast(in);
                    } else {
                        Intent in = new Intent();
                        in.setAction(MusicNotificationService.ACTION_NEXT);
                        context.sendBroadcast(in);
                    }
                    // Resetting both fields reopens the window for the next press.
                    pressCount = 0;
                    ready = true;
                }
            }, 400);
        }
    }

    public static MediaButtonController instance;

    public static MediaButtonController getInstance() {
        if (instance == null) {
            synchronized (MediaButtonController.class) {
                if (instance == null)
                    instance = new MediaButtonController();
            }
        }
        return instance;
    }

    /**
     * Re-registers the media button event receiver.
     */
    private void resetReceiver() {
        // Relies on audioManager and receiverName, which exist only after init has run.
        audioManager.unregisterMediaButtonEventReceiver(receiverName);
        audioManager.registerMediaButtonEventReceiver(receiverName);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initMediaSession(Context context) {
        mediaSession = new MediaSession(context, "随便写一串 tag 就行");
        mediaSession.setCallback(new MediaSession.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
                String action = mediaButtonIntent.getAction();
                KeyEvent keyEvent = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                // An intent without a key event is reported as unhandled. Otherwise the default
                // handling dispatches the key to onPlay, onPause and the other callbacks below.
                if (keyEvent == null) {
                    return false;
                }
                int keyAction = keyEvent.getAction();
                return super.onMediaButtonEvent(mediaButtonIntent);
            }

            @Override
            public void onPause() {
                // Play and pause both go through the press counter, so the broadcast is sent 400
                // ms later, but the session state is updated at once.
                super.onPause();
                handleKeyPress(context);
                updatePlaybackState(false);
            }

            @Override
            public void onPlay() {
                super.onPlay();
                handleKeyPress(context);
                updatePlaybackState(true);
            }

            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
                Intent in = new Intent();
                in.setAction(MusicNotificationService.ACTION_NEXT);
                context.sendBroadcast(in);
            }

            @Override
            public void onSkipToPrevious() {
                // Skip-to-previous is sent as the ACTION_SHUFFLE broadcast.
                super.onSkipToPrevious();
                Intent in = new Intent();
                in.setAction(MusicNotificationService.ACTION_SHUFFLE);
                context.sendBroadcast(in);
            }
        });
        // The session must carry these flags and be active to receive media button and transport
        // control events.
        mediaSession.setFlags(MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS | MediaSession.FLAG_HANDLES_MEDIA_BUTTONS);
        mediaSession.setActive(true);
    }

    private void unregisterReceiver() {
        audioManager.unregisterMediaButtonEventReceiver(receiverName);
    }


    public void init(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        receiverName = new ComponentName(context.getPackageName(), MediaButtonReceiver.class.getName());
        audioFocusListener = new AudioFocusListener();

        // The session is created only when focus is granted, so a refused request leaves
        // mediaSession null.
        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
            initMediaSession(context);
        }
        // The receiver is registered regardless of the focus result.
        mediaReceiver = new MediaButtonReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(mediaReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            //再适配者旧版本进行注册
            context.registerReceiver(mediaReceiver, intentFilter);
        }
    }

    @TargetApi(21)
    public void release(Context context) {
        // Without audioManager and receiverName, init never ran, so there is nothing to abandon or
        // unregister.
        boolean z = audioManager == null | receiverName == null;
        if (!z) {
            audioManager.abandonAudioFocus(audioFocusListener);
            unregisterReceiver();
            if (mediaSession != null) {
                // Clearing the callback before deactivating stops late events from reaching
                // handleKeyPress during teardown.
                mediaSession.setCallback(null);
                mediaSession.setActive(false);
                mediaSession.release();
            }
            try {
                // unregisterReceiver throws if the receiver is not registered, for example after a
                // second release, so the exception is ignored.
                if (mediaReceiver != null) {
                    context.unregisterReceiver(mediaReceiver);
                }
            } catch (Exception e) {
            }
        }
    }

    @TargetApi(21)
    public void setActive(boolean active) {
        if (mediaSession == null) {
            return;
        }
        mediaSession.setActive(active);
    }

    @TargetApi(21)
    public void updateMetadata(Context context, String songTitle, long duration) {
        if (mediaSession == null) {
            return;
        }
        MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
        metadataBuilder.putString(MediaMetadata.METADATA_KEY_TITLE, songTitle);
        metadataBuilder.putLong(MediaMetadata.METADATA_KEY_DURATION, duration > 0 ? duration : 0);
        mediaSession.setMetadata(metadataBuilder.build());

        updatePlaybackState(true);
        // Sends a "com.android.music.metachanged" broadcast carrying the title, the clamped
        // duration and playing=true, for other apps that listen for it.
        String ACTION_MUSIC_META_CHANGED = "com.android.music" + ".metachanged";
        Intent iG = new Intent(ACTION_MUSIC_META_CHANGED);
        iG.putExtra("track", songTitle);
        iG.putExtra("duration", duration > 0 ? duration : 0);
        iG.putExtra("playing", true);
        context.sendBroadcast(iG);
    }

    @TargetApi(21)
    public void updatePlaybackState(boolean isPlaying) {
        if (mediaSession == null) {
            return;
        }

        // Advertises the same action set for both states, so controllers can offer play, pause,
        // skip and stop either way.
        PlaybackState.Builder playbackStateBuilder = new PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_PLAY_FROM_MEDIA_ID | PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_SKIP_TO_PREVIOUS | PlaybackState.ACTION_STOP);

        if (isPlaying) {
            // The position is reported as unknown, with the current elapsed realtime as the update
            // time.
            playbackStateBuilder.setState(PlaybackState.STATE_PLAYING, PlaybackState.PLAYBACK_POSITION_UNKNOWN, SystemClock.elapsedRealtime());
        } else {
            playbackStateBuilder.setState(PlaybackState.STATE_PAUSED, PlaybackState.PLAYBACK_POSITION_UNKNOWN, SystemClock.elapsedRealtime());
        }

        mediaSession.setPlaybackState(playbackStateBuilder.build());
        // Each state update also makes the session active again, even after setActive(false).
        mediaSession.setActive(true);
    }
}
