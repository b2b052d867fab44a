/*
 * Shows a list of radio stations and starts playback when one is tapped. setData hands over the
 * list by reference and setCategory the category name. Both must be set before the list is shown
 * or tapped, because the item count, binding and click reporting read them. Binding fills the
 * logo, name and genres, and marks the row whose station id matches the player's current station
 * while the player runs. A tap plays the station through UIHelper and then reports the tap under
 * the current category.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.mvc.model.MediaInfoBean;
import com.music.youngradiopro.newplayer.player.radio.BasePlayer2;
import com.music.youngradiopro.ui.fragment.RadioFragment;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PlayHistoryUtils;
import com.music.youngradiopro.util.UIHelper;

import java.util.List;

public class RadioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RadioBean> radios;
    private MediaInfoBean mediaInfo;

    public RadioListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Compares the category with seven config values and sends one event for each match, each with
     * its own code. The checks are separate ifs, so two equal config values would send both
     * events. For example, a category equal to config value 646 sends code 10 with the station
     * name, the category and RadioFragment.countryCode.
     */
    public void reportClick(RadioBean bean) {
        String ct = ConfigHelper.getInstance().getConfigValue(101);
        String ct2 = ConfigHelper.getInstance().getConfigValue(646);
        String ct3 = ConfigHelper.getInstance().getConfigValue(654);
        String ct4 = ConfigHelper.getInstance().getConfigValue(499);
        String ct6 = ConfigHelper.getInstance().getConfigValue(367);
        String ct7 = ConfigHelper.getInstance().getConfigValue(429);
        String ct8 = ConfigHelper.getInstance().getConfigValue(370);
        if (category.equals(ct)) {
            EventReporter.reportIntWithThreeTexts(19, bean.radio_name, category,
                    RadioFragment.countryCode);
        }
        if (category.equals(ct2)) {
            EventReporter.reportIntWithThreeTexts(10, bean.radio_name, category,
                    RadioFragment.countryCode);
        }
        if (category.equals(ct3)) {
            EventReporter.reportIntWithThreeTexts(12, bean.radio_name, category,
                    RadioFragment.countryCode);
        }
        if (category.equals(ct4)) {
            EventReporter.reportIntWithThreeTexts(14, bean.radio_name, category,
                    RadioFragment.countryCode);
        }
        if (category.equals(ct6)) {
            EventReporter.reportIntWithThreeTexts(4, bean.radio_name, category,
                    RadioFragment.countryCode);
        }
        if (category.equals(ct7)) {
            EventReporter.reportIntWithThreeTexts(8, bean.radio_name, category,
                    RadioFragment.countryCode);
        }
        if (category.equals(ct8)) {
            EventReporter.reportIntWithThreeTexts(20, bean.radio_name, category,
                    RadioFragment.countryCode);
        }
    }

    @Override
    public int getItemCount() {
        return radios.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RadioItemHolder radioHolder = (RadioItemHolder) holder;
        RadioBean radio = radios.get(position);
        // Any exception while filling the logo and texts is swallowed, so the play icon below is
        // still set.
        try {
            String logo = radio.logo100x100;
            // With no small logo nothing is loaded, and both logo fields on the bean itself are
            // set to empty text, so later readers of this bean no longer get null.
            if (logo != null) {
                ImageLoader.loadUrl(context, radioHolder.logoView, logo,
                        R.drawable.ideaincrementspll);
            } else {
                radio.logo100x100 = "";
                radio.logo300x300 = "";
            }
            radioHolder.nameView.setText(radio.radio_name);
            radioHolder.genresView.setText(radio.genres);

        } catch (Exception e) {
        }
        // Only the row whose id equals the current station's id gets the playing drawable, and
        // only while the player runs. Every other row, and every row when the player is stopped,
        // gets the other drawable, so a recycled row never keeps an old mark.
        if (PlayHistoryUtils.isPlayerRunning(context)) {
            RadioBean currentRadio = BasePlayer2.currentRadio;
            if (currentRadio != null && currentRadio.id
                    .equals(radio.id)) {
                radioHolder.playIcon.setImageDrawable(AppUiUtils.getAppContext().getResources().getDrawable(R.drawable.itemtensionxpr));
            } else {
                radioHolder.playIcon.setImageDrawable(AppUiUtils.getAppContext().getResources().getDrawable(R.drawable.dragconsistblst));
            }
        } else {
            radioHolder.playIcon.setImageDrawable(AppUiUtils.getAppContext().getResources().getDrawable(R.drawable.dragconsistblst));
        }

        radioHolder.logoView.setVisibility(View.VISIBLE);
    }

    private class RadioItemHolder extends RecyclerView.ViewHolder {
        public final ImageView logoView;
        public final TextView nameView;
        public final TextView genresView;
        public final ImageView playIcon;
        private final View rootView;

        public RadioItemHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            logoView = itemView.findViewById(R.id.sp_ahb6);
            nameView = itemView.findViewById(R.id.iv_aht2);
            genresView = itemView.findViewById(R.id.btn_akg6);
            playIcon = itemView.findViewById(R.id.btn_ajN2);
            bindClick();
        }

        private void bindClick() {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is used directly as the index into radios, one station
                    // per row.
                    int adapterPosition = getLayoutPosition();
                    RadioBean bean = radios.get(adapterPosition);
                    // Playback is requested before the tap is reported.
                    UIHelper.playRadio(context, bean, "", 0, 0, 117, 4);
                    reportClick(bean);
                }
            });
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        // The inflater is created once and reused for all later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View view = inflater.inflate(R.layout.portclassifyrpt, parent, false);
        {
            return new RadioItemHolder(view);
        }
    }

    private LayoutInflater inflater;
    private String category;

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Keeps the caller's list itself, not a copy, and does not notify, so the caller must refresh
     * the view after setting or changing it.
     */
    public void setData(List<RadioBean> radios) {
        this.radios = radios;
    }

}
