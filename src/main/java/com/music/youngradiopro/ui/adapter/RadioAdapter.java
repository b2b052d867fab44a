/*
 * Lists radio stations with a logo, name, genres and a status icon that marks the station now
 * playing. The owner passes the list to setData and sets channelTag and pageType for tracking, and
 * each bind reads the player's running state and BasePlayer2.currentRadio to choose the icon.
 * Tapping a row starts playback through UIHelper.playRadio, then reports the click with the page
 * type, CountryRadioFragment.countryCode, the channel tag and the station name.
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
import com.music.youngradiopro.mvc.model.RadioDataModel;
import com.music.youngradiopro.newplayer.player.radio.BasePlayer2;
import com.music.youngradiopro.ui.fragment.CountryRadioFragment;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.PlayHistoryUtils;
import com.music.youngradiopro.util.UIHelper;

import java.util.List;

public class RadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //列表展示集合
    private List<RadioBean>  radios;
    private LayoutInflater inflater;
    private RadioDataModel model;
    private Context context;

    private String channelTag;

    public RadioAdapter(Context context) {
        this.context = context;
    }

    public void reportRadioClick(RadioBean radioBean){
        com.music.youngradiopro.util.EventReporter.noopMixed(pageType, CountryRadioFragment.countryCode,channelTag,1,radioBean.radio_name);
    }
    public void setChannelTag(String param) {
        channelTag = param;
    }

    private int pageType;
    public void setPageType(int param) {
        pageType = param;
    }

    @Override
    public int getItemCount() {
        return radios.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((RadioHolder) holder, position);
    }


    private void bindItem(RadioHolder holder, int position) {
        RadioBean item = radios.get(position);

        // Exceptions from image loading or text binding are caught and dropped, so the status icon
        // below is still set for the row.
        try {
            String logo100x100 = item.logo100x100;
            // A station without a 100x100 logo loads no image, and both of its logo fields are set
            // to empty strings on the shared RadioBean, so other readers of that bean see an empty
            // string, not null.
            if (logo100x100 != null) {
                com.music.youngradiopro.util.ImageLoader.loadImage(context,holder.logoView,logo100x100, R.drawable.ideaincrementspll);
            } else {
                item.logo100x100 = "";
                item.logo300x300 = "";
            }
            holder.nameView.setText(item.radio_name);
            holder.genresView.setText(item.genres);
        } catch (Exception e) {
        }
        //当前播放节目按钮
        if (PlayHistoryUtils.isPlayerRunning(context)) {
            // 如果当前播放电台播放的是该电台
            RadioBean current = BasePlayer2.currentRadio;
            // The playing icon is chosen only when the player is running and the current station's
            // id equals this row's id; every other case gets the idle icon.
            if (current != null && current.id.equals(item.id)) {
                holder.statusView.setImageDrawable(AppUiUtils.getContext().getResources().getDrawable(R.drawable.itemtensionxpr));

            } else {
                holder.statusView.setImageDrawable(AppUiUtils.getContext().getResources().getDrawable(R.drawable.dragconsistblst));
            }
        } else {
            holder.statusView.setImageDrawable(AppUiUtils.getContext().getResources().getDrawable(R.drawable.dragconsistblst));
        }
        holder.logoView.setVisibility(View.VISIBLE);
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built with a null context; later
        // binds and clicks then use that context too.
        if(context==null)context= parent.getContext();
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View rootView = inflater.inflate(R.layout.portclassifyrpt, parent, false);
        return new RadioHolder(rootView);
    }


    public void setData(List<RadioBean> radios) {
        this.radios = radios;
    }

    private class RadioHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        public final ImageView logoView;
        public final TextView nameView;
        public final TextView genresView;
        public final ImageView statusView;

        public RadioHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;

            logoView = (ImageView) rootView.findViewById(R.id.sp_ahb6);
            nameView = (TextView) rootView.findViewById(R.id.iv_aht2);
            genresView = (TextView) rootView.findViewById(R.id.btn_akg6);
            statusView = (ImageView) rootView.findViewById(R.id.btn_ajN2);
            setClickListener();
        }

        private void setClickListener() {
            rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read when the row is tapped, not when it was bound, so a row
                    // whose items have moved still maps to the station it shows.
                    int position = getLayoutPosition();

                    final RadioBean radioBean = radios.get(position);

                    UIHelper.playRadio(context, radioBean, "", 0, 0, 116, 4);

                    reportRadioClick(radioBean);

                }
            });
        }
    }
}
