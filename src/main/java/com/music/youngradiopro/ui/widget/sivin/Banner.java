package com.music.youngradiopro.ui.widget.sivin;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The BannerPagerView under the name the page lists use; start() begins the auto play.
 */
public class Banner extends BannerPagerView {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        startAutoPlay();
    }
}
