/*
 * Shows movie entries in a RecyclerView using one layout sized for two per row, with cover,
 * rating, a board link or tag text, a quality mark and episode or date text. setItems replaces the
 * contents without notifying. Each bind attaches a click handler that acts only for two configured
 * m_type_2 values: it reports an event tagged with the constructor's source and opens a video
 * screen.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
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

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.MovieFeedBean;
import com.music.youngradiopro.ui.activity.CategoryTabsActivity;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter7 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Sent as the second field of every click report.
     */
    private String source;
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();
    private LayoutInflater inflater;
    private final int screenWidth;

    public MovieListAdapter7(Activity context,String source) {
        this.activity=context;
        this.source=source;
        screenWidth = DeviceInfo3.getScreenWidth(context);
    }


    /**
     * Always the default type, so every item shares one holder pool and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    /**
     * data must not be null, because addAll throws NullPointerException on null. Unlike
     * MovieGridAdapter3, no "more" tile is added and observers are not notified.
     */
    public void setItems(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> data){
        movies.clear();
        movies.addAll(data);
    }

    private void bindItem(final MovieListHolder holder, final int position){
        final MovieListBean.DataBeanX.DataBean.Movies20Bean movie20Bean = movies.get(position);
        holder.titleView.setText(movie20Bean.getTitle());
        // The raw rate is set first. A one-character rate is then replaced by the rate plus a
        // suffix from ConfigHelper.decryptAes; the bean itself is not changed.
        holder.rateView.setText(movie20Bean.getRate());
        if (!TextUtils.isEmpty(movie20Bean.getRate())){
            if (movie20Bean.getRate().length()==1){
                holder.rateView.setText(movie20Bean.getRate()+ ConfigHelper.decryptAes("", ""));
            }
        }
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.coverView, movie20Bean.getCover(), R.drawable.slowautomaticrng);
        // Both views are hidden first so a recycled holder does not keep the previous item's board
        // or tags. The board is shown when all three board fields are present; otherwise the tags
        // are shown if they are not empty.
        holder.boardView.setVisibility(View.GONE);
        holder.tagsView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(movie20Bean.getBoard()) && !TextUtils.isEmpty(movie20Bean.getBoard_id_1())
                && !TextUtils.isEmpty(movie20Bean.getBoard_id_2())){
            holder.boardView.setVisibility(View.VISIBLE);
            holder.boardView.setText(movie20Bean.getBoard());
            holder.boardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the category tabs screen for the board's two ids, with a fixed first
                    // argument and no extras.
                    CategoryTabsActivity.startWithExtras(activity,"2",movie20Bean.getBoard_id_1(), movie20Bean.getBoard_id_2(), null);
                }
            });
        }else if (!TextUtils.isEmpty(movie20Bean.getTags())){
            holder.tagsView.setVisibility(View.VISIBLE);
            holder.tagsView.setText(movie20Bean.getTags());
        }
        if (TextUtils.equals(movie20Bean.getQuality(), ConfigHelper.decryptAes("", ""))){
            holder.qualityView.setVisibility(View.VISIBLE);
        }else {
            holder.qualityView.setVisibility(View.GONE);
        }
        // Without a new flag, the episode text is plain in the normal color. With a flag, it is
        // bold, uses the highlight color and is prefixed by config value 444.
        if (TextUtils.isEmpty(movie20Bean.getNew_flag())){
            holder.episodeView.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
            holder.episodeView.setText(movie20Bean.getSs_eps());
            holder.episodeView.setTypeface(Typeface.DEFAULT);
        }else {
            holder.episodeView.setTextColor(activity.getResources().getColor(R.color.fl_aON));
            holder.episodeView.setText(ConfigHelper.getInstance().getConfigValue(444)+""+movie20Bean.getSs_eps());
            holder.episodeView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Visibility is decided after the text is set. The configured m_type_2 value replaces the
        // episode text with the publish date and forces the view visible. Otherwise an empty
        // episode string hides the view.
        if (TextUtils.equals(movie20Bean.getM_type_2(), ConfigHelper.decryptAes("", ""))){
            holder.episodeView.setVisibility(View.VISIBLE);
            holder.episodeView.setText(movie20Bean.getPub_date());
        }else if (TextUtils.isEmpty(movie20Bean.getSs_eps())){
            holder.episodeView.setVisibility(View.GONE);
        }else {
            holder.episodeView.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()){
                    return;
                }
                // Only the two configured m_type_2 values do anything; for any other item, a tap
                // past the throttle does nothing. The third report field, "0" or "2", tells the
                // two routes apart.
                if (TextUtils.equals(movie20Bean.getM_type_2(), ConfigHelper.decryptAes("", ""))){
                    EventReporter.sendSixFields("2",source,"0",movie20Bean.getId(),movie20Bean.getTitle(),"0");
                    UIHelper.openVideoWithAds(activity,movie20Bean.getId(),movie20Bean.getTitle(),1, 1,"","",false);
                }else if (TextUtils.equals(movie20Bean.getM_type_2(), ConfigHelper.decryptAes("", ""))){
                    EventReporter.sendSixFields("2",source,"2",movie20Bean.getId(),movie20Bean.getTitle(),"0");
                    UIHelper.openVideoAndFinish(activity, movie20Bean.getId(), "", "", 1, 2, movie20Bean.getTitle(), 3, "", "", false);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        // One layout for every item, whatever viewType is.
        View view = inflater.inflate(R.layout.lossbld, parent, false);
        return new MovieListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieListHolder) {
            bindItem((MovieListHolder) holder,position);
        }
    }

    private class MovieListHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView coverView;
        TextView rateView;
        TextView episodeView;
        TextView titleView;
        TextView qualityView;
        LinearLayout rowLayout;
        TextView tagsView;
        TextView boardView;

        public MovieListHolder(@NonNull View itemView) {
            super(itemView);
            tagsView = (TextView) itemView.findViewById(R.id.btn_agb5);
            boardView = (TextView) itemView.findViewById(R.id.rl_aHe0);
            container = (RelativeLayout) itemView.findViewById(R.id.ll_aNX1);
            coverView = (ImageView) itemView.findViewById(R.id.sa_aQm1);
            rateView = (TextView) itemView.findViewById(R.id.ll_aCu7);
            episodeView = (TextView) itemView.findViewById(R.id.fl_aPK8);
            titleView = (TextView) itemView.findViewById(R.id.iv_aht2);
            qualityView = (TextView) itemView.findViewById(R.id.sp_agX0);
            rowLayout = (LinearLayout) itemView.findViewById(R.id.rl_aII6);
            // Two per row with 48 px reserved. On a 1080 px screen: (1080-48)/2 = 516 wide and
            // 516*268/182 = 759 tall, using integer division.
            int cardWidth = (screenWidth- 48) / 2;
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = cardWidth;
            layoutParams.height = cardWidth * 268 / 182;
            container.setLayoutParams(layoutParams);
        }
    }
}
