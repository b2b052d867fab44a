/*
 * Lists radio stations and starts playback of the one a user taps. Each row shows the station
 * logo, name and genres, plus an icon that marks the station whose id matches
 * BasePlayer2.currentRadio while the device is online. setData, setTitle and setTypePage supply
 * the list, plus the title and page number that only the click log uses. A tap resolves the
 * station from the row's current position, plays it through UIHelper.playRadio and then logs a
 * radio click with CountryRadioFragment.countryCode.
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
import com.music.youngradiopro.mvc.model.PageData;
import com.music.youngradiopro.newplayer.player.radio.BasePlayer2;
import com.music.youngradiopro.ui.fragment.CountryRadioFragment;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.NetworkUtil;
import com.music.youngradiopro.util.ResourceUtil;

import java.util.List;

public class RecommendRadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself, not a copy. getItemCount reads it directly, so setData must
     * be called before the RecyclerView asks for items.
     */
    private List<? extends RadioBean> pdmList;
    private String mtitle;
    private int mpage;
    private PageData pageDataBean;
    public RecommendRadioAdapter(Context context) {
        this.context=context;

    }
    /**
     * Logs the click with the stored page number, the static country code, the stored title, a
     * fixed 1 and the station name.
     */
    public void Pointevent( RadioBean aabs) {
        StatisticsUtil.logRadioClick(mpage, CountryRadioFragment.countryCode,mtitle,1,aabs.radio_name);
    }

    @Override
    public int getItemCount() {
        return pdmList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         RadioHolder pdmHolder = (RadioHolder) holder;
        final RadioBean aabs = pdmList.get(position);
        // Any exception thrown while loading the logo or setting the texts is caught and ignored,
        // so the play-state icon below is still set for the row.
        try {

            // A station with no small logo gets both logo fields set to empty strings on the bean
            // itself, and the placeholder image is shown instead.
            if (aabs.logo100x100!=null) {

                ImageLoader.loadImage(context,pdmHolder.logoView, aabs.logo100x100, R.mipmap.n8origin_page);
            } else {
                aabs.logo100x100 = "";
                aabs.logo300x300 = "";
                ImageLoader.loadResourceDirect(context, pdmHolder.logoView, R.mipmap.n8origin_page);
            }
            pdmHolder.nameView.setText(aabs.radio_name);
            pdmHolder.genresView.setText(aabs.genres);

        } catch (Exception e) {}
        // The playing icon shows only when the device is online and BasePlayer2.currentRadio has
        // this station's id. When offline, every row shows the idle icon.
        if (NetworkUtil.isConnected(context)) {
            // A null currentRadio also gives the idle icon. The ids are compared with equals, so
            // currentRadio.id must not be null when currentRadio is set.
            if (BasePlayer2.currentRadio!=null&&BasePlayer2.currentRadio.id.equals(aabs.id)) {

                pdmHolder.playStateView.setImageDrawable(ResourceUtil.getContext().getResources().getDrawable(R.drawable.r18started_running));
             } else {
                pdmHolder.playStateView.setImageDrawable(ResourceUtil.getContext().getResources().getDrawable(R.drawable.g15inline_three));
            }
        } else {
            pdmHolder.playStateView.setImageDrawable(ResourceUtil.getContext().getResources().getDrawable(R.drawable.g15inline_three));
        }

        // Set on every bind, so a recycled row always shows its logo.
        pdmHolder.logoView.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null context given to the constructor is replaced here by the parent's context before
        // the inflater is built from it.
        if (context==null) {
            context=parent.getContext();
        }
        if (inflater==null) {
            inflater= LayoutInflater.from(context);
        }
        View pdmView = inflater.inflate(R.layout.x9label_skipped, parent, false);

        return new RadioHolder(pdmView);
    }

    private class RadioHolder extends RecyclerView.ViewHolder {
        public final ImageView logoView;
        public final TextView nameView;
         public final TextView genresView;
         public final ImageView playStateView;

        private final View rootView;
        public RadioHolder( View rootView) {
            super(rootView);
            this.rootView = rootView;

            logoView =  rootView.findViewById(R.id.dgCJ);
            nameView =  rootView.findViewById(R.id.dgUC);

            genresView =  rootView.findViewById(R.id.dIzu);
            playStateView =  rootView.findViewById(R.id.diFb);
            setClickListener();
        }
        private void setClickListener() {
            rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so the tap uses the row's
                    // current place in the list. NO_POSITION, for example while the row is being
                    // removed, ends the click with no effect.
                    int position = getLayoutPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    RadioBean aabs = pdmList.get(position);
                    // Playback starts before the click is logged.
                    UIHelper.playRadio(context,aabs,"",0,0,116,4);
                   Pointevent(aabs);


                }
            });
        }
    }

    public void setData(List<? extends RadioBean> datas) {

      // Stores the reference only; the adapter does not copy the list or filter it.
      this.pdmList=datas;
    }

    public void setTitle(String title) {
        this.mtitle=title;
    }

    /**
     * The value becomes the first argument of every later radio click log.
     */
    public void setTypePage(int i) {
        this.mpage=i;
    }
}
