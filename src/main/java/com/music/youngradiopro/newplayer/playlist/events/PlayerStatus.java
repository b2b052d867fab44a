/*
 * Kinds of play queue change; each PlayQueueEvent records one as its type.
 */
package com.music.youngradiopro.newplayer.playlist.events;

public enum PlayerStatus {
    INIT, RECOVERY, SELECT, APPEND, REMOVE, MOVE, ERROR, REORDER
}
