/*
 * Shows a list of movie cards, each with a poster, a title and an episode badge, sized so three
 * fit across the screen. setData fills the adapter's own list, and each holder reads that list by
 * layout position when tapped. Tapping the play button opens an ActionDialog whose delete callback
 * removes the item, toggles its subscription in MovieDownloadManager2 and refreshes the whole
 * list. Tapping the poster reports an event and opens the video.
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
import com.music.youngradiopro.data.bean.MovieItemBean;
import com.music.youngradiopro.data.bean.SubscriptionBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.model.ListInfoBean;
import com.music.youngradiopro.ui.dialogs.ActionDialog;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter11 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter. setData copies the caller's elements into it, so later changes to the
     * caller's list do not change what is shown.
     */
    private List<MovieItemBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Read once in the constructor. Every holder uses it to work out card sizes, so a later
     * rotation or resize is not reflected.
     */
    private final int screenWidth;

    private ListInfoBean listInfo;
    private Activity activity;

    public MovieListAdapter11(Activity activity) {
        this.activity = activity;
        // 获取屏幕宽度
        screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    /**
     * The position comes from the click, so it can be stale by the time the user picks delete.
     */
    private void showDeleteDialog(MovieItemBean bean, final int position) {
        ActionDialog actionDialog = new ActionDialog(
                activity,
                bean.movieId,
                bean.title,
                0,
                0,
                true
        );
        actionDialog.setListener(new ActionDialog.ActionListener() {
            @Override
            public void onItemSelected(ActionItemBean item) {
                // 不需要处理
            }

            @Override
            public void onSecondaryAction() {
                // 不需要处理
            }

            @Override
            public void onDelete() {
                // Guards against the list having shrunk since the dialog opened. Without it,
                // remove would throw. The subscription toggle below still runs when the removal is
                // skipped.
                if(null != items && items.size() > position){
                    items.remove(position);
                }
                // 执行删除
                SubscriptionBean subscription = new SubscriptionBean();
                subscription.movieId = bean.movieId;
                subscription.title = bean.title;
                subscription.postUrl = bean.postUrl;
                subscription.videofrom = bean.videofrom;
                MovieDownloadManager2.getInstance().toggleSubscription(subscription);

                // The whole list is rebound rather than one row, so positions after the removed
                // index are refreshed too.
                MovieListAdapter11.this.notifyDataSetChanged();
                EventReporter.reportPairCounts(4, 2);
            }
        });
        actionDialog.show();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MovieViewHolder mvh = (MovieViewHolder) holder;
        MovieItemBean bean = items.get(position);

        mvh.titleText.setText(bean.title);

        // The badge layout is hidden only for source value 1. Any other value shows it.
        if(bean.videofrom == 1){
            mvh.badgeLayout.setVisibility(View.GONE);
        } else {
            mvh.badgeLayout.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadUrl(AppUiUtils.getAppContext(), mvh.posterImage,bean.postUrl, R.drawable.slowautomaticrng);

        // An empty new flag gives the plain style with only the episode text. Otherwise the text
        // is bold and prefixed with config value 444. For example, episode text "12" becomes
        // "<config text> · 12".
        if (TextUtils.isEmpty(bean.getNew_flag())) {
            mvh.badgeText.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
            mvh.badgeText.setBackgroundColor(activity.getResources().getColor(R.color.sp_aii));
            mvh.badgeText.setText(bean.getSs_eps());
            mvh.badgeText.setTypeface(Typeface.DEFAULT);
        } else {
            mvh.badgeText.setTextColor(activity.getResources().getColor(R.color.rl_afm));
            mvh.badgeText.setBackgroundColor(activity.getResources().getColor(R.color.fl_aON));
            mvh.badgeText.setText(ConfigHelper.getInstance().getConfigValue(444) + " \u00b7 " + bean.getSs_eps());
            mvh.badgeText.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // Visibility is decided by the episode text alone, after styling. A card with a new flag
        // but empty episode text still hides the badge.
        if(TextUtils.isEmpty(bean.getSs_eps())) {
            mvh.badgeText.setVisibility(View.GONE);
        } else {
            mvh.badgeText.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created on first use from the activity and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View view = inflater.inflate(R.layout.withnecessarycln, parent, false);
        return new MovieViewHolder(view);
    }

    /**
     * Passing null makes addAll throw. No change notification is sent here, so the new items
     * appear only after a later notify call on this adapter.
     */
    public void setData(List<MovieItemBean> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * ViewHolder class for movie items
     */
    private class MovieViewHolder extends RecyclerView.ViewHolder {
        LinearLayout badgeLayout;
        AppCompatImageView playButton;
        View rootLayout;
        TextView titleText;
        ImageView posterImage;
        TextView badgeText;
        RelativeLayout posterLayout;
        LinearLayout detailLayout;

        public MovieViewHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.ll_aEP0);
            posterLayout = itemView.findViewById(R.id.ll_aNX1);
            posterImage = itemView.findViewById(R.id.sa_aQm1);
            badgeText = itemView.findViewById(R.id.fl_aPK8);
            titleText = itemView.findViewById(R.id.iv_aht2);
            playButton = itemView.findViewById(R.id.ll_aeq5);
            badgeLayout = itemView.findViewById(R.id.rl_aII6);

            detailLayout = itemView.findViewById(R.id.rv_aGZ8);
            // With a screen width of 1080, availableWidth is 1080 - 64 = 1016 and itemWidth is
            // 1016 / 3 = 338. Integer division drops the remainder. The spacing is in the same
            // units as screenWidth.
            int columnCount = 3;
            int horizontalSpacing = 32;
            int availableWidth = screenWidth - (horizontalSpacing * 2);
            int itemWidth = availableWidth / columnCount;

            // 宽度固定，高度按 182:268 比例适配
            ViewGroup.LayoutParams posterLp = posterLayout.getLayoutParams();
            posterLp.width = itemWidth;
            // Multiplying before dividing keeps integer precision: 338 * 268 / 182 = 497. Dividing
            // first would give 338 / 182 = 1, then 268.
            int targetHeight = (itemWidth * 268) / 182;
            posterLp.height = targetHeight;
            posterLayout.setLayoutParams(posterLp);

            // 详情布局宽度与海报一致，高度自适应内容
            ViewGroup.LayoutParams infoLp = detailLayout.getLayoutParams();
            infoLp.width = itemWidth;
            // Only the width is tied to the poster, so long titles can make rows differ in height.
            infoLp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 根据文字自适应
            detailLayout.setLayoutParams(infoLp);


            // Listeners are set once per holder, not per bind. That is why they look up the item
            // by position at click time.
            bindClickListeners();
        }

        private void bindClickListeners() {
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read when the click happens, so it matches the row as
                    // currently laid out, including after a deletion shifted rows.
                    int position = getLayoutPosition();
                    MovieItemBean bean = items.get(position);

                    showDeleteDialog(bean, position);

                    // This event is reported as soon as the dialog opens, whatever the user then
                    // chooses. The delete event (4, 2) is reported separately.
                    EventReporter.reportPairCounts(3, 2);
                }
            });

            posterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getLayoutPosition();
                    MovieItemBean bean = items.get(position);

                    // The movie id is sent as a string. Every other text argument is empty, and
                    // the event is reported before the video is opened.
                    EventReporter.reportAdImpression(11,
                            ""+bean.movieId,
                            bean.title,
                            "",
                            "",
                            3,
                            "",
                            "",
                            "",
                            ""
                    );

                    UIHelper.stopAndOpenVideo(activity, bean.movieId, bean.title);
                }
            });
        }
    }
}
