/*
 * Playback modes used by the playlist classes to choose how next and last move.
 */
package com.music.youngradiopro.data.bean;

public enum PlayMode {
    SINGLE, LIST, SHUFFLE;

    public static PlayMode getDefault() {
        return LIST;
    }

    /**
     * Cycles SINGLE, LIST, SHUFFLE and back to SINGLE. A null input gives LIST.
     */
    public static PlayMode switchNextMode(PlayMode currMode) {
        if (currMode == null) {
            return getDefault();
        }
        switch (currMode) {
            case SINGLE:
                return LIST;
            case LIST:
                return SHUFFLE;
            case SHUFFLE:
                return SINGLE;
        }
        return getDefault();
    }
}
