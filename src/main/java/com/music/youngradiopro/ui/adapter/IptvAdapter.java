package com.music.youngradiopro.ui.adapter;

import android.app.Activity;

/**
 * The home section's movie cards under the name its Iptv rows use.
 */
public class IptvAdapter extends HomeMovieCardAdapter {
    public IptvAdapter(Activity activity) {
        super(activity);
    }
}
