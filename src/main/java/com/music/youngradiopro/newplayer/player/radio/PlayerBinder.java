/*
 * Hands the BasePlayer2 that created it to whatever binds to it: the constructor stores the
 * instance and getPlayerInstance returns that same reference.
 */
package com.music.youngradiopro.newplayer.player.radio;

import android.os.Binder;

import androidx.annotation.NonNull;

import com.music.youngradiopro.newplayer.player.BasePlayerController;

import java.lang.ref.WeakReference;

public class PlayerBinder extends Binder {
    BasePlayer2 player;
    private WeakReference<BasePlayerController> playerRef;

    PlayerBinder(@NonNull BasePlayer2 service) {
        this.player = service;
    }

    public BasePlayer2 getPlayerInstance() {
        return player;
    }
}
