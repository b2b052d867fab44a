/*
 * Shows recent-play records as fixed-size cards with a title, an episode line, a watch-progress
 * bar, a cover and a remove icon. setRecords copies the caller's list into an owned list but does
 * not notify, so the caller must refresh the view. Tapping a card reports an event, then opens the
 * video through a UIHelper route chosen by the record's videofrom value. The remove icon opens a
 * popup whose delete button removes the record from storage through MovieDownloadManager2 and from
 * this list. Card size is derived from the screen width read once in the constructor and applied
 * in each view holder.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RecentPlayBean;
import com.music.youngradiopro.data.bean.HistoryBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.ui.popwindow.DropdownPopupHelper;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.BeanConvertUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class PlayRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned copy that is never reassigned, so it is never null.
     */
    private List<RecentPlayBean> records = new ArrayList<>();
    private final int screenWidth;
    

    public PlayRecordAdapter(Context context) {
        this.context = context;
        this.screenWidth = DeviceInfo3.getScreenWidth(context);
    }

    /**
     * A null argument leaves the current list unchanged. No notify call is made here.
     */
    public void setRecords(List<RecentPlayBean> records) {
        if (records != null) {
            this.records.clear();
            this.records.addAll(records);
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses the single record layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecordViewHolder) {
            bindRecord((RecordViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first view holder and reused after that.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View view = inflater.inflate(R.layout.meetruntimebrown, parent, false);
        return new RecordViewHolder(view);
    }

    private void bindRecord(RecordViewHolder holder, int position) {
        RecentPlayBean record = records.get(position);

        holder.titleText.setText(record.title);

        // 计算进度
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMaximumFractionDigits(2);
        try {
            // Float division, times 100, truncated. For example, 30 of 120 gives 25. The minimum
            // of 3 keeps a sliver visible for barely started records, and a zero total also shows
            // 3.
            if (record.totalPlayProgress != 0) {
                int progressPercent = (int) ((float) record.playProgress / (float) record.totalPlayProgress * 100);
                holder.progressBar.setProgress(Math.max(progressPercent, 3));
            } else {
                holder.progressBar.setProgress(3);
            }
        } catch (Exception e) {
            // Any exception while computing progress falls back to the same minimum of 3.
            holder.progressBar.setProgress(3);
        }

        // 显示剧集信息
        String episodeInfo = "";
        try {
            // Applies only to videofrom 2 when both the season and episode names are present. The
            // episode keeps the text before its first ":", and both have the configured string
            // stripped.
            if (record.videofrom == 2 && !TextUtils.isEmpty(record.sName) && !TextUtils.isEmpty(record.eName)) {
                String season = record.sName.replace(ConfigHelper.decryptAes("", ""), "");
                String episode = record.eName.split(":")[0].replace(ConfigHelper.decryptAes("", ""), "");
                if (!TextUtils.isEmpty(season) && season.length() == 2) {
                    season = season.replace("", "");
                }
                if (!TextUtils.isEmpty(episode) && episode.length() == 2) {
                    episode = episode.replace("", "");
                }
                episodeInfo = season + " " + episode;
            }
        } catch (Exception e) {
        }
        // Records that don't match, or whose parsing threw (the exception is swallowed), get an
        // empty line, which also clears text left in a recycled holder.
        holder.subtitleText.setText(episodeInfo);

        // 删除按钮
        holder.iconView.setOnClickListener(v -> showRemovePopup(record, position));

        // 加载封面图
        ImageLoader.loadUrl(AppUiUtils.getAppContext(),holder.cover, record.postUrl, R.drawable.slowautomaticrng);

        // 点击播放
        holder.itemView.setOnClickListener(v -> {
            // The event is reported before routing, for every videofrom value, including values
            // that then open nothing.
            EventReporter.reportFullEvent(16, record.movieId, record.title);
            // Each of 0, 2 and 3 goes to a different UIHelper entry point. Any other value only
            // reports the event.
            if (record.videofrom == 0) {
                UIHelper.openVideoWithAds(context, record.movieId, record.title,
                        1, 24, "", "", false);
            } else if (record.videofrom == 2) {
                UIHelper.openVideoAndFinish(context, record.movieId, "", "", 24, record.videofrom, record.title,
                        3, "", "", false);
            } else if (record.videofrom == 3) {
                UIHelper.stopAndOpenVideo(context, record.movieId + "", record.getTitle());
            }
        });
    }

    private void showRemovePopup(RecentPlayBean record, int position) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.sameskeletonpc, null);
        DropdownPopupHelper popupHelper = new DropdownPopupHelper(popupView, null);
        // The popup is shown first, and its buttons are wired right after from the same inflated
        // view.
        popupHelper.showPopup();

        TextView titleText = popupView.findViewById(R.id.sa_acb5);
        View cancelBtn = popupView.findViewById(R.id.rv_aJO2);
        TextView deleteBtn = popupView.findViewById(R.id.btn_aBi4);

        cancelBtn.setOnClickListener(v -> popupHelper.dismissPopup());

        titleText.setText(record.getTitle());
        deleteBtn.setOnClickListener(v -> {
            try {
                ArrayList<RecentPlayBean> localList = new ArrayList<>();
                ArrayList<HistoryBean> extList = new ArrayList<>();
                // Records with videofrom 0 go in the first list as they are. All others are
                // converted to HistoryBean for the second list, so a single deleteMixedItems call
                // handles either kind.
                if (record.videofrom == 0) {
                    localList.add(record);
                } else {
                    extList.add(BeanConvertUtils.toHistoryRecord(record));
                }

                // 删除记录
                MovieDownloadManager2.getInstance().deleteMixedItems(localList, extList);

                // 从列表删除
                if (records != null) {
                    // List.remove(Object) matches by equals, removing the first equal record.
                    records.remove(record);
                }
                // position is the value captured at bind time. The full refresh that follows
                // rebinds every row, so the remaining cards get click handlers with their new
                // positions.
                notifyItemRemoved(position);
                notifyDataSetChanged();
                popupHelper.dismissPopup();
            } catch (Exception e) {
                // On any exception the popup still closes, whether or not the storage delete ran.
                popupHelper.dismissPopup();
            }
        });
    }

    /**
     * An inner, non-static class, so it can read the adapter's screenWidth.
     */
    private class RecordViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView cover;
        TextView titleText, subtitleText, extraText;
        ProgressBar progressBar;
        LinearLayout bottomBar;
        IconImageView iconView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_aNX1);
            cover = itemView.findViewById(R.id.sa_aQm1);
            titleText = itemView.findViewById(R.id.iv_aht2);
            subtitleText = itemView.findViewById(R.id.fl_aPK8);
            extraText = itemView.findViewById(R.id.ll_aCu7);
            progressBar = itemView.findViewById(R.id.sp_aOH3);
            bottomBar = itemView.findViewById(R.id.rv_aGZ8);
            iconView = itemView.findViewById(R.id.iv_aiy1);
            // The remove icon's drawable is set once per holder, not on each bind.
            iconView.setMyImageDrawable(481);

            // 计算宽度: (屏幕宽度 - 边距) / 列数
            int itemWidth = (screenWidth - 72 - 48 - 24) / 3;
            int itemHeight = itemWidth * 268 / 182;

            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            container.setLayoutParams(params);

            // The bottom bar takes the card width and wraps its height.
            params = bottomBar.getLayoutParams();
            params.width = itemWidth;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bottomBar.setLayoutParams(params);
        }
    }
}
