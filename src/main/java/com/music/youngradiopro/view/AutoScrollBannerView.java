package com.music.youngradiopro.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The auto-scrolling banner pager of AutoScrollBannerView2 under the name HomeBannerView uses.
 */
public class AutoScrollBannerView extends AutoScrollBannerView2 {

    public AutoScrollBannerView(Context context) {
        super(context);
    }

    public AutoScrollBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
