package com.music.youngradiopro.ui.adapter;

import android.app.Activity;

/**
 * The home section's movie cards under the name its TypedCard rows use.
 */
public class TypedCardAdapter extends HomeMovieCardAdapter {
    public TypedCardAdapter(Activity activity) {
        super(activity);
    }
}
