package com.music.youngradiopro.view.videogesture;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the system screen brightness (0 to 255), the start of a brightness gesture when the window sets none.
 */
public class BrightnessHelper {
    private final Context context;

    public BrightnessHelper(Context context) {
        this.context = context;
    }

    public int getBrightness() {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }
}
