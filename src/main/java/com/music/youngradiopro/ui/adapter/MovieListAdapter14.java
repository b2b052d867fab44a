/*
 * Shows saved movies as a grid of fixed-size poster cards, each with a title, an episode label, a
 * badge and a more button. setData fills the list without refreshing. Binding sets the poster,
 * shows the badge according to videofrom, and styles the episode label according to the new flag.
 * Click handlers are attached once per holder and look up the movie at tap time through
 * getLayoutPosition. A poster tap reports an event and opens playback through one of three
 * UIHelper calls chosen by videofrom. The more button opens ActionDialog, and its delete callback
 * removes the row, updates favorites through MovieDownloadManager2 and redraws the list.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ActionItemBean;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.ui.dialogs.ActionDialog;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：影片列表适配器，处理影片项点击播放、管理弹框中的删除以及统计上报
 */
public class MovieListAdapter14 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Rows are read by position both when binding and when tapped, so this list must stay in step
     * with what the RecyclerView has drawn.
     */
    private List<FavoriteBean> movies = new ArrayList<>();
    private final int screenWidth;

    public MovieListAdapter14(Activity activity) {
        this.activity = activity;
        screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast is unchecked; it holds because onCreateViewHolder only creates MovieViewHolder.
        MovieViewHolder movieViewHolder = (MovieViewHolder) holder;

        FavoriteBean movieItem = movies.get(position);

        movieViewHolder.titleText.setText(movieItem.title);

        // The badge is hidden only when videofrom is 1; every other value, including 0 and 2,
        // shows it.
        if (movieItem.videofrom == 1) {
            movieViewHolder.badgeLayout.setVisibility(View.GONE);
        } else {
            movieViewHolder.badgeLayout.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadUrl(AppUiUtils.getAppContext(), movieViewHolder.posterImage, movieItem.postUrl, R.drawable.ideaincrementspll);

        // 带新标记时使用高亮样式
        if (TextUtils.isEmpty(movieItem.getNew_flag())) {
            movieViewHolder.epsText.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
            movieViewHolder.epsText.setBackgroundColor(activity.getResources().getColor(R.color.sp_aii));
            movieViewHolder.epsText.setText(movieItem.getSs_eps());
            movieViewHolder.epsText.setTypeface(Typeface.DEFAULT);
        } else {
            movieViewHolder.epsText.setTextColor(activity.getResources().getColor(R.color.rl_afm));
            movieViewHolder.epsText.setBackgroundColor(activity.getResources().getColor(R.color.fl_aON));
            String next_value = ConfigHelper.getInstance().getConfigValue(444);
            movieViewHolder.epsText.setText(next_value + " · " + movieItem.getSs_eps());
            movieViewHolder.epsText.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // 如果eps 取值为空隐藏
        if (TextUtils.isEmpty(movieItem.getSs_eps())) {
            movieViewHolder.epsText.setVisibility(View.GONE);
        } else {
            movieViewHolder.epsText.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }

        View itemView = inflater.inflate(R.layout.lessagainstwdth, parent, false);
        return new MovieViewHolder(itemView);
    }

    private void showMovieDialog(FavoriteBean movieItem, int position) {
        ActionDialog dialog = new ActionDialog(activity, movieItem.movieId, movieItem.title, 0, 0, true);
        dialog.setListener(new ActionDialog.ActionListener() {
            @Override
            public void onItemSelected(ActionItemBean item) {

            }

            @Override
            public void onSecondaryAction() {

            }

            @Override
            public void onDelete() {
                // position is the one passed in when the dialog opened, not a fresh lookup; the
                // size check skips the removal if the list has since shrunk, but the favorite is
                // still toggled below.
                if (movies != null && movies.size() > position) {
                    movies.remove(position);
                }
                MovieDownloadManager2.getInstance().toggleFavorite(activity, movieItem, true, false);
                // A full refresh renumbers every later row, so getLayoutPosition in the click
                // handlers matches the list again after the removal.
                notifyDataSetChanged();

                EventReporter.reportPairCounts(4, 2);
            }
        });
        dialog.show();
    }

    /**
     * This replaces the contents but does not notify, so the caller must refresh; a null list
     * throws after the old items are already cleared.
     */
    public void setData(List<FavoriteBean> newDatas) {
        movies.clear();
        movies.addAll(newDatas);
    }

    private class MovieViewHolder extends RecyclerView.ViewHolder {

        public ImageView posterImage;
        public RelativeLayout itemLayout;
        public TextView epsText;

        public LinearLayout containerLayout;
        public TextView titleText;
        public LinearLayout badgeLayout;
        public AppCompatImageView moreButton;

        public MovieViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_aNX1);
            posterImage = itemView.findViewById(R.id.sa_aQm1);
            epsText = itemView.findViewById(R.id.fl_aPK8);
            titleText = itemView.findViewById(R.id.iv_aht2);
            moreButton = itemView.findViewById(R.id.ll_aeq5);
            badgeLayout = itemView.findViewById(R.id.rl_aII6);
            containerLayout = itemView.findViewById(R.id.rv_aGZ8);

            // 三列，扣除 4 处各 16 的间距
            int w = (screenWidth - 16 * 4) / 3;

            // The card keeps a 182:268 width-to-height ratio; with screenWidth 1080, w = (1080 -
            // 64) / 3 = 338 and the height is 338 * 268 / 182 = 497 after integer division.
            ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
            layoutParams.width = w;
            layoutParams.height = w * 268 / 182;
            itemLayout.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = containerLayout.getLayoutParams();
            layoutParams2.width = w;
            // The container matches the card's width but its height follows its content.
            layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            containerLayout.setLayoutParams(layoutParams2);

            //绑定点击事件
            bindClickListeners();
        }

        //用于处理点击事件
        private void bindClickListeners() {
            // 弹出影片管理弹框
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when tapped rather than at creation, so after a
                    // deletion shifts rows the tap still maps to the movie now shown in this row.
                    int position = getLayoutPosition();
                    FavoriteBean movie = movies.get(position);
                    showMovieDialog(movie, position);
                    EventReporter.reportPairCounts(3, 2);
                }
            });

            // 跳转播放页
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getLayoutPosition();
                    FavoriteBean movie = movies.get(position);

                    // For videofrom 0 the raw movieId goes to openVideoWithAds and the handler
                    // returns early; every other value reports with index 2 and strips the id with
                    // stripSuffix first.
                    if (movie.videofrom == 0) {
                        EventReporter.reportIndexedTexts(1, movie.movieId, movie.title);

                        UIHelper.openVideoWithAds(activity, movie.movieId, movie.title, 1, 3, "", "", false);
                        return;
                    }

                    EventReporter.reportIndexedTexts(2, movie.movieId, movie.title);

                    String moveId = MovieDownloadManager.getInstance().stripSuffix(movie.movieId);

                    // Both remaining calls pass the stripped id; videofrom 2 passes 3 as the
                    // eighth argument, and any other nonzero value passes 2.
                    if (movie.videofrom == 2) {
                        UIHelper.openVideoAndFinish(activity, moveId, "", "", 3, movie.videofrom, movie.title, 3, "", "", false);
                        return;
                    }

                    UIHelper.openVideoAndFinish(activity, moveId, "", "", 3, movie.videofrom, movie.title, 2, "", "", false);

                }
            });
        }
    }

}
