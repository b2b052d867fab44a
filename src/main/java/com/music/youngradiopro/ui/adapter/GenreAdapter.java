/*
 * Shows a list of genres as coloured tiles and turns a tap on a tile into a launch of
 * ChannelListActivity plus analytics events. The caller supplies the list with setData and the
 * click context with setSourceTag and setGenreIndex. Those two fields are read when a tile is
 * tapped, not when it is bound, so a later setter call changes what every later tap sends.
 * onCreateViewHolder builds a GenreHolder, which attaches its click listener once.
 * onBindViewHolder then fills the title and picks a background colour by position.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.GenreBean;
import com.music.youngradiopro.mvc.model.GenreInfoBean;
import com.music.youngradiopro.ui.activity.ChannelListActivity;
import com.music.youngradiopro.ui.fragment.CountryRadioFragment;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;

import java.util.List;

public class GenreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<GenreBean> genres;
    /**
     * Sent as an intent extra and as the first argument of noopMixed on every tap; stays 0 until
     * setGenreIndex is called.
     */
    private int genreIndex;

    private GenreInfoBean genreInfo;
    /**
     * Compared on each tap with two config values to choose the reported event id, and also
     * forwarded in the intent.
     */
    private String sourceTag;

    /**
     * Only the context is stored; the inflater is created lazily in onCreateViewHolder, and the
     * list arrives through setData, which getItemCount relies on.
     */
    public GenreAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return genres.size();
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setGenreIndex(int genreIndex) {
        this.genreIndex = genreIndex;
    }

    /**
     * The listener is attached once per holder; the genre it acts on is looked up when the tap
     * happens.
     */
    private class GenreHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        public final TextView titleView;
        private final LinearLayout colorBox;
        public GenreHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.titleView = itemView.findViewById(R.id.iv_aht2);
            this.colorBox = itemView.findViewById(R.id.iv_aOr9);

            bindClick();
        }

        private void bindClick() {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the position at click time, rather than capturing it at bind time,
                    // makes a recycled holder open the genre it currently shows.
                    int position = GenreHolder.this.getLayoutPosition();
                    final GenreBean bean = genres.get(position);

                    Intent intent = new Intent(context, ChannelListActivity.class);
                    // Four extras are sent: the fixed value 2, the source tag, the genre id and
                    // the genre index, each under a key returned by ConfigHelper.decryptAes.
                    intent.putExtra(ConfigHelper.decryptAes("", ""),2);
                    intent.putExtra(ConfigHelper.decryptAes("", ""),sourceTag);
                    intent.putExtra(ConfigHelper.decryptAes("", ""),bean.id);
                    intent.putExtra(ConfigHelper.decryptAes("", ""),genreIndex);
                    context.startActivity(intent);

                    // If sourceTag equals the first config value, event 16 is reported; if it
                    // equals the second, event 6 is reported. If it equals neither, only the
                    // noopMixed call below runs.
                    String categoryTitle1 = ConfigHelper.getInstance().getConfigValue(407);
                    String categoryTitle2 = ConfigHelper.getInstance().getConfigValue(83);
                    if (sourceTag.equals(categoryTitle1)){
                        EventReporter.reportIntWithThreeTexts(16,bean.genres_name,sourceTag, CountryRadioFragment.countryCode);
                    }
                    if (sourceTag.equals(categoryTitle2)){
                        EventReporter.reportIntWithThreeTexts(6,bean.genres_name,sourceTag, CountryRadioFragment.countryCode);
                    }
                    EventReporter.noopMixed(genreIndex, CountryRadioFragment.countryCode,sourceTag,1, sourceTag);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder recyclerViewHolder, int i) {
        // The cast holds because onCreateViewHolder creates only GenreHolder instances.
        GenreHolder holder = (GenreHolder) recyclerViewHolder;
        final GenreBean bean = genres.get(i);
        // Any exception thrown while setting the text or colour is caught and ignored, so the tile
        // keeps whatever it showed before.
        try{
            holder.titleView.setText(bean.genres_name);
            // The nine colours repeat by position modulo 9. Positions 0 and 9 get the first
            // colour, 10 gets the second (10 % 9 = 1), and 17 gets the ninth (17 % 9 = 8). Every
            // position sets exactly one colour, so a recycled tile never keeps its old background.
            if(i%9==0){
                holder.colorBox.setBackgroundColor(AppUiUtils.getColorById(R.color.fl_alQ));
            }
            if(i%9==1){
                holder.colorBox.setBackgroundColor(AppUiUtils.getColorById(R.color.ll_aIg));
            }
            if(i%9==2){
                holder.colorBox.setBackgroundColor(AppUiUtils.getColorById(R.color.sa_als));
            }
            if(i%9==3){
                holder.colorBox.setBackgroundColor(AppUiUtils.getColorById(R.color.btn_alw));
            }
            if(i%9==4){
                holder.colorBox.setBackgroundColor(AppUiUtils.getColorById(R.color.rl_ajO));
            }
            if(i%9==5){
                holder.colorBox.setBackgroundColor(AppUiUtils.getColorById(R.color.rv_aLB));
            }
            if(i%9==6){
                holder.colorBox.setBackgroundColor(AppUiUtils.getColorById(R.color.rl_aLc));
            }
            if(i%9==7){
                holder.colorBox.setBackgroundColor(AppUiUtils.getColorById(R.color.iv_aKX));
            }
            if(i%9==8){
                holder.colorBox.setBackgroundColor(AppUiUtils.getColorById(R.color.sa_alB));
            }
        }catch (Exception e){

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // A null constructor context is replaced by the parent's context, which the click handler
        // also uses to start the activity.
        if (context == null) {
            context = viewGroup.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // attachToRoot is false so the RecyclerView attaches the view itself while the parent's
        // layout params still apply.
        View rootView = inflater.inflate(R.layout.portreserverport, viewGroup, false);
        return new GenreHolder(rootView);
    }

    /**
     * Stores the given list reference without notifying, so the caller triggers the refresh.
     */
    public void setData(List<GenreBean> genres) {
        this.genres = genres;
    }
}
