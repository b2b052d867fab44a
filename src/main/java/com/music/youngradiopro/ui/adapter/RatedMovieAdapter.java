/*
 * Lays out rated movie posters in fixed-size cells sized for three per screen width, and appends a
 * final "more" cell that opens the movie history screen. setItems copies the list and adds a
 * sentinel item whose movieId is "-100". bindItem checks each row for that sentinel and draws
 * either the "more" cell or the poster, rating and title. Clicks on either kind are throttled and
 * reported through EventReporter with a tag chosen from the source type, and then open the
 * matching screen.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.BkqaBean;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 带评分的影片适配器，列表末尾附加一个“更多”入口
 */
public class RatedMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mActivity;
    private LayoutInflater mInflater;
    private List<BkqaBean> mItems = new ArrayList<>();
    /**
     * Read once in the constructor and used by every holder to size its cells.
     */
    private final int mScreenWidth;
    private boolean showBadge = true;
    /**
     * Picks the report tag for the "more" cell: 0 gives 3 and any other value gives 4. The value
     * is also passed on to the history screen.
     */
    private int mSourceType;

    public RatedMovieAdapter(Activity activity, int sourceType) {
        this.mActivity = activity;
        this.mSourceType = sourceType;
        this.mScreenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    /**
     * The sentinel is added only when at least one real item exists. Three items give a count of
     * four, and an empty list gives zero with no "more" cell.
     */
    public void setItems(List<BkqaBean> items) {
        mItems.clear();
        mItems.addAll(items);
        if (items.size() > 0) {
            // 以 movieId 为 "-100" 的占位项作为末尾的“更多”入口
            BkqaBean end = new BkqaBean();
            end.setMovieId("-100");
            mItems.add(end);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row, the sentinel included, shares view type 0 and one layout; bindItem tells the
        // rows apart by movieId.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(mActivity);
        }
        View view = mInflater.inflate(R.layout.saleabsenceprg, parent, false);
        return new RatedMovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RatedMovieViewHolder) {
            bindItem((RatedMovieViewHolder) holder, position);
        }
    }

    private void bindItem(RatedMovieViewHolder vh, int position) {
        final BkqaBean item = mItems.get(position);
        if (TextUtils.equals(item.getMovieId(), "-100")) {
            vh.titleText.setText("");
            // Holders are recycled between the sentinel and real rows. This branch hides the
            // rating views, and the real-row branch below makes them visible again before use.
            vh.ratingText.setVisibility(View.GONE);
            vh.ratingLayout.setVisibility(View.GONE);
            vh.poster.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            vh.poster.setBackgroundColor(mActivity.getResources().getColor(R.color.sp_aHX));
            vh.poster.setImageDrawable(AppCompatResources.getDrawable(mActivity, R.drawable.nestoverallprfx));
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    if (mSourceType == 0) {
                        com.music.youngradiopro.util.EventReporter.reportAdClick(5, "", "", "", "", 3);
                    } else {
                        com.music.youngradiopro.util.EventReporter.reportAdClick(5, "", "", "", "", 4);
                    }
                    com.music.youngradiopro.ui.activity.MovieHistoryActivity.startMyActivity(mActivity, mSourceType, 0);
                }
            });
            return;
        }
        // The badge is made visible only when showBadge is false.
        if (!showBadge) {
            vh.badge.setVisibility(View.VISIBLE);
        }
        vh.ratingLayout.setVisibility(View.VISIBLE);
        vh.ratingText.setVisibility(View.VISIBLE);
        vh.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        
        // A one-character rate is padded with ".0", so "8" becomes "8.0". The bean itself is
        // changed, so a later rebind sees length 3 and does not pad again. An empty rate hides the
        // rating layout but leaves the text view visible.
        if (!TextUtils.isEmpty(item.rate)) {
            if (item.rate.length() == 1) {
                item.rate += ".0";
            }
        } else {
            vh.ratingLayout.setVisibility(View.GONE);
        }
        vh.ratingText.setText(item.rate);
        vh.titleText.setText(item.title);
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), vh.poster, item.postUrl, R.drawable.slowautomaticrng);
        
        vh.itemView.setOnClickListener(v -> {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            // A videofrom of 0 reports with tag 3 and opens the video with ads. Any other value
            // reports with tag 4 and opens the video while finishing the current activity.
            if (item.videofrom == 0) {
                com.music.youngradiopro.util.EventReporter.reportAdClick(4, item.movieId, item.title, "", "", 3);
                UIHelper.openVideoWithAds(mActivity, item.movieId, item.title, 1, 5, "", "", false);
            } else {
                com.music.youngradiopro.util.EventReporter.reportAdClick(4, item.movieId, item.title, "", "", 4);
                if (item.videofrom == 2) {
                    UIHelper.openVideoAndFinish(mActivity, item.movieId, "", "", 5, item.videofrom, item.title, 4, "", "", false);
                } else {
                    UIHelper.openVideoAndFinish(mActivity, item.movieId, "", "", 5, item.videofrom, item.title, 4, "", "", false);
                }
            }
        });
    }

    // ViewHolder
    private class RatedMovieViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView poster;
        TextView ratingText;
        LinearLayout ratingLayout;
        TextView titleText;
        AppCompatImageView badge;
        LinearLayout infoLayout;
        
        public RatedMovieViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.ll_aNX1);
            poster = (ImageView) itemView.findViewById(R.id.sa_aQm1);
            ratingText = (TextView) itemView.findViewById(R.id.ll_aCu7);
            titleText = (TextView) itemView.findViewById(R.id.iv_aht2);
            infoLayout = (LinearLayout) itemView.findViewById(R.id.rv_aGZ8);
            badge = (AppCompatImageView) itemView.findViewById(R.id.ll_abc7);
            ratingLayout = (LinearLayout) itemView.findViewById(R.id.rl_aII6);
            
            // Cell width is the screen width less 160, split in three with integer division, and
            // the height keeps a 182:268 ratio. A width of 1080 gives 920 / 3 = 306, and 306 * 268
            // / 182 = 450.
            int itemWidth = (mScreenWidth - 160) / 3;
            ViewGroup.LayoutParams containerParams = container.getLayoutParams();
            containerParams.width = itemWidth;
            containerParams.height = (itemWidth * 268) / 182;
            container.setLayoutParams(containerParams);
            
            // The info area takes the same width as the poster cell so the title lines up beneath
            // it, and its height follows its content.
            ViewGroup.LayoutParams infoParams = infoLayout.getLayoutParams();
            infoParams.width = itemWidth;
            infoParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(infoParams);
        }
    }
}
