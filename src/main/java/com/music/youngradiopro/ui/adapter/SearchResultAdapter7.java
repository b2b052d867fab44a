/*
 * Shows search results as three-column poster cards with rating, title, cover, an episode line and
 * two badges. setItems fills the adapter's own list, and each bind redraws every view of the card
 * from the item. A tap first tells the optional listener, then opens a video screen chosen by
 * data_type and then m_type_2, with 7 passed as the fixed source code.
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
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.data.bean.IvsqBean;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果网格适配器
 */
public class SearchResultAdapter7 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The adapter owns this copy, and setItems replaces its contents.
     */
    private List<SearchMovieBean.SearchMovieDetailBean2> items = new ArrayList<>();
    /**
     * Optional; when set, it is told about a tap before any screen opens.
     */
    private OnSearchItemClickListener listener;

    public SearchResultAdapter7(Activity activity) {
        this.activity = activity;
        this.screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    private String label;
    private final int screenWidth;

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null list keeps the current items. No notify is made here, so the caller refreshes the
     * view.
     */
    public void setItems(List<SearchMovieBean.SearchMovieDetailBean2> list) {
        if (list != null) {
            items.clear();
            items.addAll(list);
        }
    }

    public void setListener(OnSearchItemClickListener listener) {
        this.listener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchViewHolder) {
            bindItem((SearchViewHolder) holder, position);
        }
    }

    private void bindItem(SearchViewHolder holder, int position) {
        final SearchMovieBean.SearchMovieDetailBean2 item = items.get(position);


        holder.rating.setText(item.rate);

        holder.titleText.setText(item.title);
        // 加载封面图
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover, item.cover, R.drawable.ideaincrementspll);
        // data_type 1 shows the badge, but a non-empty ss_eps hides it again further down. The
        // badge therefore stays visible only for data_type 1 with an empty ss_eps.
        if (item.data_type == 1) {
            holder.badgeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.badgeLayout.setVisibility(View.GONE);
        }
        // Both branches set color, text and typeface, because recycled holders keep these. A
        // non-empty new_flag gives bold text in fl_aON with a prefix from config value 444.
        if (TextUtils.isEmpty(item.new_flag)) {
            holder.episodeText.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
            holder.episodeText.setText(item.ss_eps);
            holder.episodeText.setTypeface(Typeface.DEFAULT);
        } else {
            holder.episodeText.setTextColor(activity.getResources().getColor(R.color.fl_aON));
            holder.episodeText.setText(ConfigHelper.getInstance().getConfigValue(444) + "" + item.ss_eps);
            holder.episodeText.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // An empty ss_eps hides the episode line even though its text was set above.
        if (TextUtils.isEmpty(item.ss_eps)) {
            holder.episodeText.setVisibility(View.GONE);
        } else {
            holder.badgeLayout.setVisibility(View.GONE);
            holder.episodeText.setVisibility(View.VISIBLE);
        }

        // The quality badge shows only when quality equals the string returned by
        // ConfigHelper.decryptAes.
        if (TextUtils.equals(item.quality, ConfigHelper.decryptAes("", ""))) {
            holder.qualityBadge.setVisibility(View.VISIBLE);
        } else {
            holder.qualityBadge.setVisibility(View.GONE);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }

                // The listener runs before navigation on every tap that passes the throttle.
                if (listener != null) {
                    listener.onItemClick(item);
                }

                // data_type 1 items open through openVideoWithAds and return early, so their
                // m_type_2 is never checked.
                if (item.data_type == 1) {
                    UIHelper.openVideoWithAds(activity, item.id, item.title, 1, 7, "",
                            "", false);
                    return;
                }

                // For other items, an m_type_2 match passes 2 and 3 to openVideoAndFinish, and
                // everything else passes 1 and 2. The fixed 7 is the same in all three calls.
                if (item.m_type_2.equals(ConfigHelper.decryptAes("", ""))) {
                    UIHelper.openVideoAndFinish(activity, item.id, "", "", 7, 2, item.title, 3, "", "", false);
                } else {
                    UIHelper.openVideoAndFinish(activity, item.id, "", "", 7, 1, item.title, 2, "", "", false);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the activity on first use and reused afterward.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View view = inflater.inflate(R.layout.manyconvertnpck, parent, false);
        return new SearchViewHolder(view);
    }

    private class SearchViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardLayout;
        ImageView cover;
        TextView rating;

        TextView episodeText;
        TextView titleText;
        TextView qualityBadge;
        LinearLayout infoLayout;
        LinearLayout badgeLayout;

        public SearchViewHolder(View view) {
            super(view);
            qualityBadge = (TextView) view.findViewById(R.id.sp_agX0);
            cardLayout = (RelativeLayout) view.findViewById(R.id.ll_aNX1);
            cover = (ImageView) view.findViewById(R.id.sa_aQm1);
            rating = (TextView) view.findViewById(R.id.ll_aCu7);
            episodeText = (TextView) view.findViewById(R.id.fl_aPK8);
            titleText = (TextView) view.findViewById(R.id.iv_aht2);
            infoLayout = (LinearLayout) view.findViewById(R.id.rv_aGZ8);
            badgeLayout = (LinearLayout) view.findViewById(R.id.rl_aII6);

            // Sizes are set once per holder, in the constructor. The width is screen width minus
            // 64, split three ways, and the height keeps a 182:268 ratio in integer math. For a
            // width of 1080: 1016/3 truncates to 338 wide, and 338*268/182 = 497 high.
            int itemWidth = (screenWidth - 64) / 3; // 屏幕换算成3列
            ViewGroup.LayoutParams params = cardLayout.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth * 268 / 182;
            cardLayout.setLayoutParams(params);

            // 设置信息布局高度
            ViewGroup.LayoutParams infoParams = infoLayout.getLayoutParams();
            // The info layout takes the card's width, and its height wraps its content.
            infoParams.width = itemWidth;
            infoParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(infoParams);
        }
    }

    /**
     * 搜索项点击监听接口
     */
    public interface OnSearchItemClickListener {
        void onItemClick(SearchMovieBean.SearchMovieDetailBean2 item);
    }

}
