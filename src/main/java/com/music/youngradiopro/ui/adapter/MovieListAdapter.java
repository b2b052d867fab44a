/*
 * Shows movie entries as two-column cards in a RecyclerView, each with a cover, title, view count
 * and rating. setData replaces the list and stores the page, category, tag and type strings that
 * the click handler later passes to EventReporter, while the second constructor supplies the
 * playlist id for that report. Every view type inflates the same layout, and bindMovie fills it
 * for each position. A card click reports a video click only when type is "2" and ClickThrottle
 * does not flag it as a fast click.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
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
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.AppPromoUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();

    private LayoutInflater inflater;

    private Activity activity;
    private final int screenWidth;
    private String fromPage;
    private String category;
    private String tagId;

    private String type;
  private String  playlistId;

  private boolean flag;

    /**
     * Leaves playlistId null, so click reports from an adapter built this way send a null playlist
     * id.
     */
    public MovieListAdapter(Activity activity) {
        this.activity = activity;
        screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    /**
     * Replaces the items and the report context in one call, and a null or empty list leaves the
     * adapter empty. It does not notify the adapter, so the caller must refresh the RecyclerView
     * afterwards.
     */
    public void setData(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> data, String from, String category, String tagId,String type) {
        this.fromPage = from;
        this.category = category;
        this.tagId = tagId;
        this.type = type;
        this.movies.clear();
        if (data != null && data.size() > 0) {
            this.movies.addAll(data);
        }
    }


    @Override
    public int getItemCount() {
        return movies.size();
    }

    /**
     * Uses each movie's id as its view type, with an empty id mapped to 0, so ids must be numeric
     * strings. Because RecyclerView recycles holders per type, a card is only reused for another
     * movie with the same id.
     */
    @Override
    public int getItemViewType(int position) {
        if(movies.size()>0){
            if (TextUtils.isEmpty(movies.get(position).getId())){
                return 0;
            }
            return Integer.parseInt(movies.get(position).getId());
        }
       return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
           if(holder instanceof  MovieViewHolder){
               bindMovie((MovieViewHolder) holder,position);
           }
    }

    /**
     * Inflates the same card layout for every viewType, creating the inflater from the activity on
     * first use.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View view = inflater.inflate(R.layout.easycln,parent,false);
        RecyclerView.ViewHolder viewHolder=new MovieViewHolder(view);
        return viewHolder;
    }


    private class  MovieViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout container;
        ImageView cover;
        LinearLayout actionLayout;
        IconImageView playButton;
        LinearLayout rateLayout;
        TextView rate;
        TextView title;
        TextView views,extra;

        public MovieViewHolder(View rootView) {
            super(rootView);
            container = (RelativeLayout) rootView.findViewById(R.id.ll_aNX1);
            cover = (ImageView) rootView.findViewById(R.id.sa_aQm1);
            rate = (TextView) rootView.findViewById(R.id.ll_aCu7);
            title = (TextView) rootView.findViewById(R.id.iv_aht2);
            views = (TextView) rootView.findViewById(R.id.fl_aaq6);
            extra = (TextView) rootView.findViewById(R.id.fl_aPK8);

            rateLayout = (LinearLayout) rootView.findViewById(R.id.rv_aGZ8);
            actionLayout = (LinearLayout) rootView.findViewById(R.id.rl_aII6);
            playButton = (IconImageView) rootView.findViewById(R.id.btn_ann2);
            playButton.setMyImageDrawable(194);
            // Two columns: cover is a bit less than half the screen wide, with a 2:1 aspect ratio
            ViewGroup.LayoutParams params = container.getLayoutParams();
            // For a 1080-pixel-wide screen this gives 1080 / 40 * 19 = 513 pixels wide and 513 / 2
            // = 256 tall, with all arithmetic kept in integers.
            params.width = screenWidth / 40 * 19;
            params.height = params.width / 2;
            container.setLayoutParams(params);
        }

    }


    public MovieListAdapter(Activity activity,boolean flag,String playlistId) {
        this.activity = activity;
        this.playlistId=playlistId;
        this.flag= flag;
        screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    private void bindMovie(MovieViewHolder holder, int position){
        // Every field is set on each bind because the holder may still show values from a
        // previously bound movie.
        final MovieListBean.DataBeanX.DataBean.Movies20Bean movie = movies.get(position);
        holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.title.setText(movie.getTitle());
        // A missing or "0" view count makes the text invisible but keeps its space, whereas a
        // missing or "0" rating below is removed from the layout.
        if(!TextUtils.isEmpty(movie.getViews())&&!TextUtils.equals(movie.getViews(),"0")){
            holder.views.setVisibility(View.VISIBLE);
            holder.views.setText(AppPromoUtils.formatCount(movie.getViews()));
        }else{
            holder.views.setVisibility(View.INVISIBLE);
        }

        ImageLoader.loadImageWithPlaceholder(AppUiUtils.getAppContext(), holder.cover, movie.getCover(), R.drawable.ideaincrementspll);

        if (TextUtils.isEmpty(movie.getRate())|| TextUtils.equals("0", movie.getRate())) {
            holder.rate.setVisibility(View.GONE);
        } else {
            holder.rate.setText( movie.getRate());
            holder.rate.setVisibility(View.VISIBLE);
        }

            holder.actionLayout.setVisibility(View.VISIBLE);

        // The listener captures this position's movie but reads type, playlistId, tagId, category
        // and fromPage only when clicked, so a later setData changes what is reported.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle.isFastClick()) {
                    if(TextUtils.equals(type,"2")){
                        EventReporter.reportVideoClick(playlistId,"6",
                                movie.getYid(),movie.getTitle(),"4",tagId,category,fromPage);
                    }


                }
            }
        });
    }
}
