package com.music.youngradiopro.ui.activity;

public final class NoOpHelper {

    /**
     * Does nothing.
     */
    public static void doNothing() {
        // Intentionally empty
    }
}
