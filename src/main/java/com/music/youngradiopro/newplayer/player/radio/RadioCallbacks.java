package com.music.youngradiopro.newplayer.player.radio;

/** Callbacks of the radio helpers. */
public interface RadioCallbacks {

    interface radioFavCallBack {
        void onSure(boolean marked);
    }
}
