package com.music.youngradiopro.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The auto-scrolling banner pager of AutoScrollBannerView2 under the name the grid sections use.
 */
public class BannerView extends AutoScrollBannerView2 {

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
