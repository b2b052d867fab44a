/*
 * Renders a list of RadioBean entries using two row types. Type 0 is a station row with a logo,
 * name, genres and a play-state icon. Type 1 is a container into which BannerAdManager loads a
 * banner ad. getDefItemViewType picks the type by comparing each item's description with a value
 * from ConfigHelper. Station-row taps go to a RadioItemClickListener. Once an ad loads, a dismiss
 * button is added; tapping it clears the container, refreshes the list, posts an IndexEvent and
 * reports an event.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.data.event.IndexEvent;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.newplayer.player.radio.BasePlayer2;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PlayHistoryUtils;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.shapps.mintubeapp.utils.AppEventBus;

import java.util.List;

public class RadioChannelAdapter extends BaseMultiItemQuickAdapter<RadioBean, BaseViewHolder> implements View.OnClickListener {
    private Activity activity;
    /**
     * The same list handed to the base class; it is used below to compute how many rows follow a
     * removed one.
     */
    private List<RadioBean> items;
    private RadioItemClickListener listener;
    private String channelTag;



    public RadioChannelAdapter(Activity activity, List<RadioBean> data,String channelTag) {
        super(data);
        this.activity = activity;
        this.items = data;
        this.channelTag = channelTag;
        // Maps each view type to its layout. The types 0 and 1 registered here must match the
        // values returned by getDefItemViewType and handled in convert.
        addItemType(0, R.layout.linkdimensionyllow);
        addItemType(1, R.layout.turnagainstwdth);
        initViews();
    }

    private void initViews() {
    }

    private void bindHeader(LinearLayout headerView) {
    }

    @Override
    protected void convert(BaseViewHolder holder, RadioBean item) {

        switch (holder.getItemViewType()) {
            case 0:


                ImageView logo = holder.getView(R.id.sp_ahb6);
                ImageView btnPause = holder.getView(R.id.btn_ajN2);
                try {
                    // When the logo is null, the ImageView is left untouched and both logo fields
                    // on the shared bean are replaced with empty strings, which changes the data
                    // item itself.
                    if (item.logo100x100 != null) {
                        ImageLoader.loadUrl(activity, logo, item.logo100x100, R.drawable.ideaincrementspll);
                    } else {
                        item.logo100x100 = "";
                        item.logo300x300 = "";
                    }
                    // Exceptions from loading the image or setting text are ignored, so the
                    // play-state icon and click handler below are still set.
                    holder.setText(R.id.iv_aht2, item.radio_name);//播放名字
                    holder.setText(R.id.btn_akg6, item.genres);
                } catch (Exception exp) {

                }
                // The first drawable is shown only when the player is running and the shared
                // static BasePlayer2.currentRadio has the same id as this row. Because that state
                // lives outside the adapter, the icon changes only when the row is rebound.
                if (PlayHistoryUtils.isPlayerRunning(activity) && BasePlayer2.currentRadio != null && BasePlayer2.currentRadio.id.equals(item.id)) {

                    btnPause.setImageDrawable(AppUiUtils.getAppContext().getResources().getDrawable(R.drawable.itemtensionxpr));
                } else {
                    btnPause.setImageDrawable(AppUiUtils.getAppContext().getResources().getDrawable(R.drawable.dragconsistblst));

                }
                logo.setVisibility(View.VISIBLE);

                holder.getView(R.id.ll_aqY9).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Header rows are subtracted so the listener gets an index into the
                            // data list. For example, with one header, layout position 5 is
                            // reported as 4.
                            listener.onItemChildClick(v, holder.getLayoutPosition() - getHeaderLayoutCount(), item);
                        }
                    }
                });
                break;
            case 1:

                RelativeLayout inapp = holder.getView(R.id.iv_aKT8);

                // The ad request is made on every bind of an ad row, using that row's own
                // container.
                loadAd(inapp, holder);

                break;

        }
    }


    public void setListener(RadioItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getDefItemViewType(int position) {


        // Items whose description matches the value from ConfigHelper become ad rows; every other
        // item uses the view type chosen by the base class.
        if (TextUtils.equals(getData().get(position).description, ConfigHelper.decryptAes("", ""))) {
            return 1;
        } else {
            return super.getDefItemViewType(position);
        }
    }

    @Override
    public void onClick(View v) {

    }


    public interface RadioItemClickListener {
        void onItemChildClick(View view, int position, RadioBean data);
    }

    public void loadAd(RelativeLayout container, BaseViewHolder holder) {
        BannerAdManager.getInstance().showMrecWithCallback(container, new BannerAdManager.BannerLoadCallback() {
                    @Override
                    public void onAdLoaded() {

                        // Always passes type 1, so the dismiss handler takes the
                        // notifyDataSetChanged branch.
                        showRemoveDialog(activity, container,1,holder);

                    }
                }, activity

        );
    }

    /**
     * PremiumPromptHelper adds a dismiss control to the ad container. The type argument decides
     * how the adapter refreshes after a tap: 1 triggers a full refresh, 2 triggers a removal
     * notice.
     */
    private void showRemoveDialog(Context activity, RelativeLayout container, int type, BaseViewHolder holder) {

        PremiumPromptHelper.addDismissButton(activity, container, type, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Clears the container of every child view, including the ad and the
                        // dismiss control that was added to it.
                        container.removeAllViews();

                        if (type == 1) {
                            notifyDataSetChanged();

                        } else if (type == 2) {

                            // For type 2, the row at the holder's position is announced as removed
                            // and the rows after it as changed. For example, at position 4 with 10
                            // items, the changed range starts at 4 and covers 6 rows.
                            notifyItemRemoved(holder.getLayoutPosition());
                            notifyItemRangeChanged(holder.getLayoutPosition(), items.size() - holder.getLayoutPosition());

                        }



                        // The event carries the holder's layout position, read after the notify
                        // calls above.
                        AppEventBus.getInstance().post(new IndexEvent(holder.getLayoutPosition()));


                        // Reports the tap through EventReporter; it runs after the list refresh
                        // and the event post.
                        EventReporter.reportEvent(2,7);
                    }
                }
        );
    }
}
