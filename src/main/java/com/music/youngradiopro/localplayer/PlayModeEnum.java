/*
 * Maps the stored int play mode to a mode and back.
 */
package com.music.youngradiopro.localplayer;

/** The local player's play modes as stored (LogInitializer.getPlayMode). */
public enum PlayModeEnum {
    LOOP(0), SHUFFLE(1), SINGLE(2);

    private final int value;

    PlayModeEnum(int value) {
        this.value = value;
    }

    public static PlayModeEnum valueOf(int value) {
        // Any unknown number, for example 7, falls back to LOOP, so this method never returns
        // null.
        for (PlayModeEnum mode : values()) if (mode.value == value) return mode;
        return LOOP;
    }

    public int value() {
        return value;
    }
}
