/*
 * Binder that the player service hands to bound clients; getPlayerInstance returns the
 * BasePlayerController it was built with, which LockScreenPlayerActivity's connection reads.
 */
package com.music.youngradiopro.newplayer.player;

import android.os.Binder;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class PlayerBinder extends Binder {

    BasePlayerController playerInstance;

    private WeakReference<BasePlayerController> playerRef;

    PlayerBinder(@NonNull BasePlayerController iVideoPlayer) {
        playerInstance = iVideoPlayer;
    }

    public BasePlayerController getPlayerInstance() {
        return playerInstance;
    }
}
