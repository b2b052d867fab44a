/*
 * Returns a new, unconfigured PictureInPictureParams.Builder on each call; that class requires
 * Android API level 26 or higher.
 */
package com.music.youngradiopro.ui.activity;

import android.app.PictureInPictureParams;

public final class PipParamsFactory {

    /**
     * Creates a new PictureInPictureParams.Builder.
     */
    public static PictureInPictureParams.Builder createPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }
}
