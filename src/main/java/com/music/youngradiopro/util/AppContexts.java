package com.music.youngradiopro.util;

import android.content.Context;

/**
 * The application context and resources of AppUiUtils under another name.
 */
public class AppContexts extends AppUiUtils {

    public static Context getContext() {
        return getAppContext();
    }
}
