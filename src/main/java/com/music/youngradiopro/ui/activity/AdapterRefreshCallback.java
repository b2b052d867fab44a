/*
 * Confirm listener for the multi-song popup opened by ActionClickListener; on confirm it redraws
 * the whole song list, provided the activity's adapter exists.
 */
package com.music.youngradiopro.ui.activity;

import com.music.youngradiopro.util.DialogHelper;

class AdapterRefreshCallback implements DialogHelper.OnConfirmListener {
    final ActionClickListener listener;

    AdapterRefreshCallback(final ActionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        if (Sci2Activity.getSongAdapter(listener.activity) != null)
            Sci2Activity.getSongAdapter(listener.activity).notifyDataSetChanged();
    }
}
