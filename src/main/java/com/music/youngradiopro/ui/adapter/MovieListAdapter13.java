/*
 * Shows movie cards three to a row, each sized from the screen width. Each card shows a rating,
 * title, poster and an extra icon that appears once AdBrandManager's download count reaches 3. A
 * tap on the card reports an event and opens the video. A tap on the action text reports an event
 * and calls downloadMovie, which has three outcomes: it posts a MovieEvent when the download limit
 * is off, opens V3wpActivity when the limit is reached for a non-VIP user, or otherwise queues a
 * DownloadBean with MovieDownloadManager2. ClickThrottle drops rapid repeat taps on both targets.
 */
package com.music.youngradiopro.ui.adapter;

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

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.FeedItemBean;
import com.music.youngradiopro.data.bean.MovieFeedBean;
import com.music.youngradiopro.data.event.MovieEvent;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.ui.activity.V3wpActivity;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.AppEventBus;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter13 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movieList = new ArrayList<>();
    private HomeFeedAdapter2.OnFeedActionListener movieClickListener;
    private LayoutInflater inflater;
    // 屏幕宽度，用于计算条目尺寸
    private final int itemWidth;
    private boolean enabled = true;
    public MovieListAdapter13(Context context) {
        this.context = context;
        this.itemWidth = DeviceInfo3.getScreenWidth(context);
    }

    private class MovieViewHolder extends RecyclerView.ViewHolder {

        ImageView posterImage;
        TextView rateText;
        RelativeLayout container;
        TextView titleText;
        LinearLayout infoLayout;
        LinearLayout rateLayout;
        TextView actionText;        // rv_abq0
        ImageView vipIcon;
        public MovieViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_aNX1);
            posterImage = itemView.findViewById(R.id.sa_aQm1);
            rateText = itemView.findViewById(R.id.ll_aCu7);
            titleText = itemView.findViewById(R.id.iv_aht2);
            infoLayout = itemView.findViewById(R.id.rv_aGZ8);
            rateLayout = itemView.findViewById(R.id.rl_aII6);
            actionText = itemView.findViewById(R.id.rv_abq0);
            vipIcon = itemView.findViewById(R.id.btn_aQL1);
            // Card width is (screenWidth − 160) / 3 and height keeps a 182:268 ratio, multiplying
            // before dividing to keep integer precision. For example, 1080 gives 920/3 = 306 wide
            // and 306·268/182 = 450 high.
            int width =(itemWidth-160)/3;
            ViewGroup.LayoutParams p = container.getLayoutParams();
            p.width = width;
            p.height = width*268/182;
            container.setLayoutParams(p);
            // The info block below the poster matches the card width and sizes its height to its
            // content.
            ViewGroup.LayoutParams layoutParams = infoLayout.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(layoutParams);
        }
    }
    /**
     * Clears the list and then copies in the given movies, without notifying. The caller must
     * refresh the adapter, and a null list makes addAll throw.
     */
    public void setMovies(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> dataList) {
        movieList.clear();
        movieList.addAll(dataList);
    }
    public void setOnMovieClickListener(HomeFeedAdapter2.OnFeedActionListener listener) {
        this.movieClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return movieList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieViewHolder) {
            bindMovieItem((MovieViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.shippurposechck, parent, false);
        return new MovieViewHolder(view);
    }

    private void bindMovieItem(MovieViewHolder holder, int position) {
        MovieListBean.DataBeanX.DataBean.Movies20Bean movie = movieList.get(position);
        // Visibility is reset on every bind because rows are recycled. A null or empty rate then
        // hides the whole rate block.
        holder.rateLayout.setVisibility(View.VISIBLE);
        holder.rateText.setVisibility(View.VISIBLE);
        holder.posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if(TextUtils.isEmpty(movie.getRate())){
            holder.rateLayout.setVisibility(View.GONE);
        }
        holder.rateText.setText(movie.getRate());
        holder.titleText.setText(movie.getTitle());
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMaximumFractionDigits(2);
        // INVISIBLE keeps the icon's space, so the layout does not shift. Below 3 downloads it is
        // hidden, and at 3 or more it shows.
        if(com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager.getInstance().getDownloadCount()<3){
         holder.vipIcon.setVisibility(View.INVISIBLE);
        }else{
            holder.vipIcon.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.posterImage, movie.getCover(), R.drawable.slowautomaticrng);
        // When ClickThrottle reports a fast click, the tap is dropped before any event is
        // reported.
        holder.itemView.setOnClickListener(v->{
            if(ClickThrottle.isFastClick()) return;
            EventReporter.reportFullEvent(10, movie.getId(), movie.getTitle());
            UIHelper.openVideoWithAds(context,movie.getId(),movie.getTitle(),1,22,"","",false);
        });
        holder.actionText.setText(com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(137));
        holder.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickThrottle.isFastClick()) return;
                EventReporter.reportFullEvent(9, movie.getId(), movie.getTitle());
                downloadMovie(movie);
            }
        });
    }
    private void downloadMovie(MovieListBean.DataBeanX.DataBean.Movies20Bean movie){
        // With the limit turned off, no count check or DownloadBean is made here: the movie is
        // only posted on AppEventBus as a MovieEvent.
        if(!com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager.getInstance().isDownloadLimitEnabled()){
            AppEventBus.getInstance().post(new MovieEvent(movie));
            return;
        }
        boolean isVip= com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager.getInstance().isVip();
        // With the limit on, a count of 3 or more stops a non-VIP user and opens V3wpActivity with
        // code 11. For example, count 3 with isVip false goes there, while count 2 continues to
        // the download below.
        if(com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager.getInstance().getDownloadCount()>=3&&!isVip){
            V3wpActivity.start(context,11);
            return;
        }
        if(movie!=null){
            // Fills a DownloadBean from the movie's id, cover and title, with videofrom set to 0.
            // It then hands the bean to MovieDownloadManager2 together with the adapter's context.
            DownloadBean video = new DownloadBean();
            video.setMovie_id(movie.getId());
            video.videofrom=0;
            video.setVideoType(com.music.youngradiopro.util.ConfigHelper.decryptAes("",""));
            video.downPosterUrl = movie.getCover();
            String title = movie.getTitle();
            if(title.contains("")){
                title= title.replace(""," ");
            }
            video.setFileName(title);
            video.setTitle(movie.getTitle());
            MovieDownloadManager2.getInstance().addDownload(video, context);
        }
    }

    public interface OnMovieActionListener {
        void onItemAction(int position, FeedItemBean item, int type);
    }

}
