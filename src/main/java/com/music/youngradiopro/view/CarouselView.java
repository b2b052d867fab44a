package com.music.youngradiopro.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The auto-scrolling banner pager of AutoScrollBannerView2 under the name the category block uses.
 */
public class CarouselView extends AutoScrollBannerView2 {

    public CarouselView(Context context) {
        super(context);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
