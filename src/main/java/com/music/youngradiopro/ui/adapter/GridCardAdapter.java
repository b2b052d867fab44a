/*
 * Shows recently played titles as poster cards in a RecyclerView grid, each with a rating badge,
 * title, watch progress and delete icon. Cards are sized in the holder constructor from the screen
 * width that the adapter captures once at construction. bindData formats the rating, turns
 * playProgress/totalPlayProgress into a percentage, and adds a season and episode label for items
 * whose videofrom is 2. Taps on a card are throttled and open playback through UIHelper. Taps on
 * the delete icon go to the OnCardClickListener, if one is set. setItems does not notify the
 * adapter, so the caller must refresh it after setting items.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RecentPlayBean;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class GridCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RecentPlayBean> items = new ArrayList<>();
    private OnCardClickListener listener;
    private Activity activity;
    private int spanCount;
    private LayoutInflater inflater;
    private boolean checkFlag = true;
    /**
     * Read once in the constructor. The holder uses it to size every card, so a later change in
     * screen width is not picked up.
     */
    private final int screenWidth;

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not show. A
     * null argument throws from addAll.
     */
    public void setItems(List<RecentPlayBean> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setListener(OnCardClickListener listener) {
        this.listener = listener;
    }

    public GridCardAdapter(Activity activity, int spanCount) {
        this.activity = activity;
        this.spanCount = spanCount;
        screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the default view type, so onCreateViewHolder always builds a
        // GridCardHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GridCardHolder) {
            bindData((GridCardHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created lazily and reused for later holders.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View inflateView = inflater.inflate(R.layout.omitrtry, parent, false);
        return new GridCardHolder(inflateView);
    }

    private void bindData(GridCardHolder holder, int position) {
        RecentPlayBean dataBean = items.get(position);
        // Both views are made visible again first because holders are recycled, and a previous
        // item may have hidden them.
        holder.labelLinearLayout.setVisibility(View.VISIBLE);
        holder.scoreTextView.setVisibility(View.VISIBLE);
        holder.postImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An empty rate hides the label. A one-character rate such as "7" becomes "7.0" and is
        // written back into the bean, so a rebind sees a length of 3 and does not append again.
        if (TextUtils.isEmpty(dataBean.rate)) {
            holder.labelLinearLayout.setVisibility(View.GONE);
        } else {
            if (dataBean.rate.length() == 1) {
                dataBean.rate = dataBean.rate + ".0";
            }
        }
        holder.scoreTextView.setText(dataBean.rate);
        holder.nameTextView.setText(dataBean.title);
        // This is a percent formatter with at most two fraction digits, so playProgress 1234 of
        // 5000 gives 0.2468, shown as "24.68%" in the default locale's style.
        final NumberFormat nt = NumberFormat.getPercentInstance();
        nt.setMaximumFractionDigits(2);
        String playProgress;
        // A zero total would divide by zero, so the fixed text "0.01%" is used instead.
        if (dataBean.totalPlayProgress != 0) {
            float result = (float) dataBean.playProgress / (float) dataBean.totalPlayProgress;
            playProgress = ConfigHelper.getInstance().getConfigValue(743) + " " + nt.format(result);
        } else {
            playProgress = ConfigHelper.getInstance().getConfigValue(743) + " 0.01%";
        }
        // Any exception while building the season and episode label is swallowed, and the row then
        // shows only the progress text.
        try {
            // Example: sName "Season 3" becomes "S3", which has length 2 and so becomes "S03".
            // eName "Eps 5: Pilot" is split at ":" to "Eps 5", which becomes "E5" and then "E05".
            // The text becomes "S03 E05" followed by a line break and the progress. "Season 12"
            // gives "S12" and is not padded.
            if (dataBean.videofrom == 2 && !TextUtils.isEmpty(dataBean.sName) && !TextUtils.isEmpty(dataBean.eName)) {
                String seasonNumber = dataBean.sName.replace("Season ", "S");
                String episodeNumber = dataBean.eName.split(":")[0].replace("Eps ", "E");
                if (!TextUtils.isEmpty(seasonNumber) && seasonNumber.length() == 2) {
                    seasonNumber = seasonNumber.replace("S", "S0");
                }
                if (!TextUtils.isEmpty(episodeNumber) && episodeNumber.length() == 2) {
                    episodeNumber = episodeNumber.replace("E", "E0");
                }
                playProgress = seasonNumber + " " + episodeNumber + "\n" + playProgress;
            }
        } catch (Exception e) {
        }
        holder.watchTimeTextView.setText(playProgress);
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.postImageView, dataBean.postUrl, R.drawable.slowautomaticrng);

        // ClickThrottle drops taps that come too quickly. videofrom 0 opens through
        // openVideoWithAds, and every other value goes to openVideoAndFinish with videofrom passed
        // through.
        holder.itemView.setOnClickListener(v -> {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            if (dataBean.videofrom == 0) {
                UIHelper.openVideoWithAds(activity, dataBean.movieId, dataBean.title, 1, 5, "", "", false);
            } else if (dataBean.videofrom == 2) {
                UIHelper.openVideoAndFinish(activity, dataBean.movieId, "", "", 5, dataBean.videofrom, dataBean.title, 4, "", "", false);
            } else {
                UIHelper.openVideoAndFinish(activity, dataBean.movieId, "", "", 5, dataBean.videofrom, dataBean.title, 4, "", "", false);
            }
        });

        holder.deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The first argument passed is spanCount, followed by the bean and the
                    // position captured when this row was bound.
                    listener.onCardClick(spanCount, dataBean, position);
                }
            }
        });
    }


    /**
     * 3个item并排显示
     */
    private class GridCardHolder extends RecyclerView.ViewHolder {
        RelativeLayout postRelativeLayout;
        ImageView postImageView;
        TextView scoreTextView;
        TextView nameTextView;
        TextView watchTimeTextView;
        AppCompatImageView deleteImageView;
        LinearLayout labelLinearLayout;
        LinearLayout nameLinearLayout;

        public GridCardHolder(View inflate) {
            super(inflate);
            postRelativeLayout = (RelativeLayout) inflate.findViewById(R.id.ll_aNX1);
            postImageView = (ImageView) inflate.findViewById(R.id.sa_aQm1);
            scoreTextView = (TextView) inflate.findViewById(R.id.ll_aCu7);
            nameTextView = (TextView) inflate.findViewById(R.id.iv_aht2);
            watchTimeTextView = (TextView) inflate.findViewById(R.id.fl_aPK8);
            deleteImageView = (AppCompatImageView) inflate.findViewById(R.id.ll_abc7);
            labelLinearLayout = (LinearLayout) inflate.findViewById(R.id.rl_aII6);
            nameLinearLayout = (LinearLayout) inflate.findViewById(R.id.rv_aGZ8);

            // 图片比例
            int width = (screenWidth - 80 * 2) / 3;
            // Three cards share the screen width after 160 px is taken off. For a 1080 px screen
            // that is (1080 - 160) / 3 = 306 px each.
            ViewGroup.LayoutParams postLayoutParams = postRelativeLayout.getLayoutParams();
            postLayoutParams.width = width;
            // The height keeps a 182:268 aspect with integer math, so 306 * 268 / 182 gives 450.
            postLayoutParams.height = width * 268 / 182;
            postRelativeLayout.setLayoutParams(postLayoutParams);

            // 文字
            ViewGroup.LayoutParams nameLayoutParams = nameLinearLayout.getLayoutParams();
            // The text block is given the poster's width, so long titles wrap under their card
            // instead of widening the column.
            nameLayoutParams.width = width;
            nameLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            nameLinearLayout.setLayoutParams(nameLayoutParams);
        }
    }

    /**
     * Reports a delete tap. bindData passes spanCount in the first parameter and the row position
     * in index.
     */
    public interface OnCardClickListener {
        void onCardClick(int position, RecentPlayBean dataBean, int index);
    }
}
