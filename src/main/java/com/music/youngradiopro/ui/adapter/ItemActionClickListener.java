/*
 * Handles taps on a section header row of HomeContentAdapter and edits the adapter's item list
 * based on the row bean's data_type. Type "4" deletes this row and the row after it, posts a
 * CountEvent and stores a removed flag. Type "41" replaces this row and the next one with the
 * adapter's head and current beans. VIP users get the swap at once; other users get it only after
 * confirming in a popup anchored to the holder's changeView. Any other type does nothing, and so
 * does type "41" when either replacement bean is null.
 */
package com.music.youngradiopro.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.event.CountEvent;
import com.music.youngradiopro.data.event.SelectionEvent2;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.ui.activity.V3wpActivity;
import com.music.youngradiopro.ui.popwindow.AnchoredPopup;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsUtils;

class ItemActionClickListener implements View.OnClickListener {
    final ContentDetailBean bean;
    /**
     * Index into the adapter's list, fixed when the listener is built. Every later removal or swap
     * works on this index and the one after it, so it can point at other rows if the list changes
     * in the meantime.
     */
    final int position;
    final HomeContentAdapter.SectionHeaderHolder holder;
    final HomeContentAdapter adapter;

    ItemActionClickListener(final HomeContentAdapter adapter,
                            final ContentDetailBean bean,
                            final int position,
                            final HomeContentAdapter.SectionHeaderHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.holder = holder;
    }
    @Override
    public void onClick(View view1) {
        // Repeated taps inside the throttle window are dropped, so one tap cannot remove or swap
        // twice.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (TextUtils.equals(bean.data_type, "4")) {
            // removes this item and the one following it
            adapter.notifyItemRemoved(position);
            // The count, size minus position, covers every row from position to the end of the
            // list, so those rows rebind after the shift.
            adapter.notifyItemRangeChanged(position,HomeContentAdapter.getItems(adapter).size() - position);

            // Removing twice at the same index works because the first removal shifts the next row
            // into that slot. With [A, B, C, D] and position 1, the first call leaves [A, C, D]
            // and the second leaves [A, D].
            HomeContentAdapter.getItems(adapter).remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position,HomeContentAdapter.getItems(adapter).size() - position);

            HomeContentAdapter.getItems(adapter).remove(position);
            com.shapps.mintubeapp.utils.RxBus.getInstance().post(new CountEvent(position));
            PrefsUtils.putBoolean(HomeContentAdapter.getActivity(adapter), AppConstants.CARD_REMOVED, true);
            return;
        }
        if (!TextUtils.equals(bean.data_type, "41")) {
            return;
        }
        if(HomeContentAdapter.getHeadBean(adapter) == null || HomeContentAdapter.getCurrentBean(adapter) == null){
            return;
        }
        // This report goes out on every eligible type "41" tap, before the VIP check. The confirm
        // and cancel buttons send their own reports with a different second code.
        EventReporter.sendFiveSwapped(
                "6",
                "14",
                "",
                "",
                "1"
        );
        // VIP users skip the popup. Both set calls need position + 1 to exist; otherwise set
        // throws IndexOutOfBoundsException.
        if(AdBrandManager.getInstance().isVip()){
            HomeContentAdapter.getItems(adapter).set(position,HomeContentAdapter.getHeadBean(adapter));
            HomeContentAdapter.getItems(adapter).set(position + 1,HomeContentAdapter.getCurrentBean(adapter));
            adapter.notifyItemRangeChanged(position,HomeContentAdapter.getItems(adapter).size() - position);
            // The VIP path records a boolean flag, while the confirmed popup path records the swap
            // time instead.
            PrefsUtils.putBoolean(HomeContentAdapter.getActivity(adapter), AppConstants.CARD_SWAPPED, true);
            com.shapps.mintubeapp.utils.RxBus.getInstance().post(new SelectionEvent2(position));

            return;
        }
        // The content view is inflated with no parent because the popup, not a view tree, hosts
        // it.
        View contentView = LayoutInflater.from(HomeContentAdapter.getActivity(adapter))
                .inflate(R.layout.cellsuggestmmory, null);
        AnchoredPopup anchoredPopup = new AnchoredPopup(0, contentView, holder.changeView, 3);
        PopupWindow popupWindow = anchoredPopup.getPopup();
        TextView confirm = (TextView) contentView.findViewById(R.id.btn_aLe9);
        // Button labels are read from ConfigHelper by numeric key.
        confirm.setText(ConfigHelper.getInstance().getConfigValue(2255));
        confirm.setOnClickListener(view -> {
            EventReporter.sendFiveSwapped(
                    "6",
                    "15",
                    "",
                    "",
                    "1"
            );
            HomeContentAdapter.getItems(adapter).set(position,HomeContentAdapter.getHeadBean(adapter));
            HomeContentAdapter.getItems(adapter).set(position + 1,HomeContentAdapter.getCurrentBean(adapter));
            adapter.notifyItemRangeChanged(position,HomeContentAdapter.getItems(adapter).size() - position);
            popupWindow.dismiss();
            PrefsUtils.putString(HomeContentAdapter.getActivity(adapter), AppConstants.CARD_SWAP_TIME, DateUtils.formatCompactDate(System.currentTimeMillis()));
            com.shapps.mintubeapp.utils.RxBus.getInstance().post(new SelectionEvent2(position));

        });
        TextView cancel = (TextView) contentView.findViewById(R.id.sa_aLB2);
        cancel.setText(ConfigHelper.getInstance().getConfigValue(2256));
        // Cancel leaves the list untouched, dismisses the popup and opens V3wpActivity with 72.
        cancel.setOnClickListener(view -> {
            popupWindow.dismiss();
            EventReporter.sendFiveSwapped(
                    "6",
                    "16",
                    "",
                    "",
                    "1"
            );
            V3wpActivity.start(HomeContentAdapter.getActivity(adapter), 72);
        });
        TextView close = (TextView) contentView.findViewById(R.id.rl_aLc2);
        close.setText(ConfigHelper.getInstance().getConfigValue(589));
        close.setOnClickListener(view -> popupWindow.dismiss());
    }
}
