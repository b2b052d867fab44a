package com.android.player;

/** The engines a video player can run on. */
public enum PlayerType {
    EXO_PLAYER
}
