package com.music.youngradiopro.ui.adapter;

import android.app.Activity;

/**
 * The home section's movie cards under the name its WideCard rows use.
 */
public class WideCardAdapter extends HomeMovieCardAdapter {
    public WideCardAdapter(Activity activity) {
        super(activity);
    }
}
