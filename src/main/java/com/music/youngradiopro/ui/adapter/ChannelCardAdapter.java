package com.music.youngradiopro.ui.adapter;

import android.app.Activity;

/**
 * The home section's movie cards under the name its ChannelCard rows use.
 */
public class ChannelCardAdapter extends HomeMovieCardAdapter {
    public ChannelCardAdapter(Activity activity) {
        super(activity);
    }
}
