/*
 * Loads the GIF at a URL into an ImageView with Glide, scoped to the view's lifecycle.
 */
package com.music.youngradiopro.localplayer.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUtils {

    public static void loadGifInto(ImageView view, String url) {
        Glide.with(view).asGif().load(url).into(view);
    }
}
