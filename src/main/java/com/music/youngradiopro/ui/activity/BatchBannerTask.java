/*
 * Runnable that passes at most the first seven banners to PushBannerManager for display on the
 * given MainActivity, then makes its hintText visible.
 */
package com.music.youngradiopro.ui.activity;

import android.view.View;

import com.music.youngradiopro.view.PushBannerManager;

import java.util.List;

class BatchBannerTask implements Runnable {
    final MainActivity activity;
    final List banners;

    BatchBannerTask(MainActivity activity, List banners) {
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public void run() {
        // subList(0, 7) is a view over the original list rather than a copy; a list of 7 or fewer
        // goes through unchanged.
        List bannerList = banners.size() > 7 ? banners.subList(0, 7) : banners;
        PushBannerManager.getInstance().showBatchBanners(activity, bannerList);
        activity.hintText.setVisibility(View.VISIBLE);
    }
}
