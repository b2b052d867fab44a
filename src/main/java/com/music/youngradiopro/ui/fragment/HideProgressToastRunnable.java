/*
 * Ends a failed playlist load without offering a retry: it hides the progress overlay when the
 * view is bound, records the failure, and shows localized text 118, the same toast a failed
 * playlist save shows.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.StatisticsUtil;

class HideProgressToastRunnable implements Runnable {
    final PlaylistLoadCallback callback;
    HideProgressToastRunnable(PlaylistLoadCallback callback) {
        this.callback=callback;
    }
    @Override
    public void run() {
        LinearLayout linearLayout = callback.task.fragment.ly_progress;
        // ly_progress is null once the views are unbound, so the check skips only the hide step;
        // the report and toast still happen.
        if (linearLayout != null)
            linearLayout.setVisibility(View.GONE);
        StatisticsUtil.reportPlaylistFailed();
        ToastUtil.show(LanguageManager.getInstance().getText(118));
    }
}
