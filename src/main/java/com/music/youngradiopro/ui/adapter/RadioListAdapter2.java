/*
 * Shows radio stations as a list that always ends with one synthetic entry, which displays an
 * action area opening MoreRadioActivity. setData copies the given stations and appends that entry,
 * and onBindViewHolder either shows the action area or the station's logo and name. Tapping a row
 * plays the station, parsing its stream list first when the user is not logged in, while the more
 * button passes the station to the listener. View type -100 creates an ad holder that loads an
 * MREC banner when it is constructed. Once the banner loads, a dismiss button is added that clears
 * the container, refreshes the list and posts an IndexEvent.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.data.event.IndexEvent;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.AdModelBean;
import com.music.youngradiopro.ui.activity.MoreRadioActivity;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.AppEventBus;

import analytics.JsonUtils;

import java.util.ArrayList;
import java.util.List;


public class  RadioListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RadioBean> radios = new ArrayList<>();
    private Activity activity;
    private LayoutInflater inflater;

    private AdModelBean adManager;
    private OnRadioClickListener listener;
    private String keyword;

    public RadioListAdapter2(Activity activity) {
        this.activity = activity;
        initDefaults();
    }

    private void initDefaults() {
    }

    private void applyLayout(LinearLayout itemLayout) {
    }

    /**
     * Clicking the dismiss button empties the container. pos 1 redraws every row, while pos 2
     * removes the holder's row and rebinds the rows after it; for example, at position 3 with 10
     * items, the changed range starts at 3 and covers 7 items. In both cases an IndexEvent with
     * the holder's layout position is then posted and a pair event is reported.
     */
    private void showItemMenu(final Context context, final RelativeLayout itemLayout, final int pos, final RecyclerView.ViewHolder viewHolder) {
        PremiumPromptHelper.addDismissButton(context, itemLayout, pos, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemLayout.removeAllViews();
                if (pos==1){
                    notifyDataSetChanged();
                }else if (pos==2){
                    notifyItemRemoved(viewHolder.getLayoutPosition());
                    notifyItemRangeChanged(viewHolder.getLayoutPosition(),radios.size()-viewHolder.getLayoutPosition());
                }
                AppEventBus.getInstance().post(new IndexEvent(viewHolder.getLayoutPosition()));
                EventReporter.sendPairEvent(2, 7);
            }
        });
    }

    public void setOnRadioClickListener(OnRadioClickListener listener) {
        this.listener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    @Override
    public int getItemCount() {
        return radios.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * The dismiss button is added only after onAdLoaded fires, and always with pos 1, so
     * dismissing a banner leads to a full notifyDataSetChanged.
     */
    public void loadAd(final RelativeLayout itemLayout, final RecyclerView.ViewHolder viewHolder) {
        BannerAdManager.getInstance().showMrecWithCallback(itemLayout, new BannerAdManager.BannerLoadCallback() {
            @Override
            public void onAdLoaded() {
                showItemMenu(activity, itemLayout, 1, viewHolder);
            }
        }, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RadioViewHolder) {
            RadioBean radio = radios.get(position);
            RadioViewHolder radioHolder = (RadioViewHolder) holder;
            // Both areas are reset on every bind because a recycled holder may last have shown the
            // action entry.
            radioHolder.actionArea.setVisibility(View.GONE);
            radioHolder.detailArea.setVisibility(View.VISIBLE);
            // The synthetic entry is recognised by the same decryptAes value that setData writes
            // into its description. The early return skips the logo and name, so only the action
            // area is set up.
            if (TextUtils.equals(radio.description, ConfigHelper.decryptAes("",""))){
                radioHolder.actionArea.setVisibility(View.VISIBLE);
                radioHolder.detailArea.setVisibility(View.GONE);
                radioHolder.actionArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MoreRadioActivity.launchWithCategory(activity,2,2);
                    }
                });
                return;
            }
            // A missing logo URL is replaced by empty strings on the bean itself and no image is
            // requested. The logo view is made visible after the try block in either case.
            try {
                String logoUrl = radio.logo100x100;
                if (logoUrl != null) {
                    ImageLoader.loadUrl(activity, radioHolder.logoView, logoUrl, R.drawable.ideaincrementspll);
                } else {
                    radio.logo100x100="";
                    radio.logo300x300="";
                }
                radioHolder.nameView.setText(radio.radio_name);
            } catch (Exception e) {
            }
            radioHolder.logoView.setVisibility(View.VISIBLE);
        } else if (holder instanceof AdViewHolder) {

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }

        // Type -100 inflates the ad layout with an AdViewHolder; every other type gets a radio
        // row.
        if (viewType == -100) {
            View adView = inflater.inflate(R.layout.turnagainstwdth, parent, false);
            return new AdViewHolder(adView);
        } else {
            View radioView = inflater.inflate(R.layout.datedefaultlyot, parent, false);
            return new RadioViewHolder(radioView);
        }
    }

    /**
     * The given list must be non-null because addAll is called on it directly. Example: 5 stations
     * give getItemCount 6, and index 5 is the action entry.
     */
    public void setData(List<RadioBean> data) {
        radios.clear();
        radios.addAll(data);
        // Trailing entry that is shown as the action item instead of a radio
        RadioBean radioBean = new RadioBean();
        radioBean.description = ConfigHelper.decryptAes("","");
        radios.add(radioBean);
    }

    public interface OnRadioClickListener {
        void onRadioClick(RadioBean radio);
    }

    private class RadioViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logoView;
        public final TextView nameView;
        public final TextView descView;
        public final ImageView moreButton;
        private final View itemView;
        private final View detailArea;
        private final View actionArea;

        public RadioViewHolder(View view) {
            super(view);
            this.itemView = view;
            logoView = view.findViewById(R.id.sp_ahb6);
            nameView = view.findViewById(R.id.iv_aht2);
            descView = view.findViewById(R.id.sa_aIS8);
            // The description text comes from config value 529 and is set once, when the holder is
            // created, not on each bind.
            descView.setText(ConfigHelper.getInstance().getConfigValue(529));
            moreButton = view.findViewById(R.id.rv_afj5);
            detailArea = view.findViewById(R.id.rv_aqr3);
            actionArea = view.findViewById(R.id.ll_aga5);
            bindListeners();
        }

        /**
         * Listeners are attached once per holder and look the station up through getLayoutPosition
         * at click time, so a recycled holder acts on the item it currently shows.
         */
        private void bindListeners() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getLayoutPosition();
                    final RadioBean radio = radios.get(pos);
                    // When the user is not logged in, the streams JSON string is parsed into a
                    // list and stored on the bean before playRadio receives it.
                    if (!SyncHelper.isLoggedIn()) {
                        List<String> streams = (List<String>) JsonUtils.fromJsonList(radio.streams, new TypeToken<ArrayList<String>>() {
                        }.getType());
                        radio.stream = streams;
                    }
                    UIHelper.playRadio(activity, radio, "", 0, 0, 116, 4);
                    EventReporter.logTiming(getItemCount(), 4, radio.radio_name);
                }
            });
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getLayoutPosition();
                    final RadioBean radio = radios.get(pos);
                    // The listener is called without a null check, so setOnRadioClickListener must
                    // be called before the more button can be tapped.
                    listener.onRadioClick(radio);

                }
            });
        }
    }

    private class AdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adContainer;
        public AdViewHolder(View view) {
            super(view);
            adContainer = view.findViewById(R.id.iv_aKT8);
            // The ad load starts when the holder is constructed, so it runs once per created
            // holder rather than on every bind.
            loadAd(adContainer, this);
        }
    }
}
