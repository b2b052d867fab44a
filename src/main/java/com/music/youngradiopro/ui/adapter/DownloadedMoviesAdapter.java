/*
 * Shows downloaded or history entries as a grid of poster cells, each with a title plus quality,
 * update and episode labels chosen from the entry's videofrom value and its s_update code. The
 * adapter owns its list, and setData copies into it without any notify call, so the caller must
 * refresh the view afterwards. The action button opens an ActionDialog whose delete callback
 * removes the entry, passes it to MovieDownloadManager2 and redraws every row. A tap on the poster
 * opens playback through one of three UIHelper calls picked by videofrom.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.HistoryEntryBean;
import com.music.youngradiopro.data.bean.ActionItemBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.ui.dialogs.ActionDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class DownloadedMoviesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * Never reassigned; setData clears and refills this same list, so it always belongs to the
     * adapter.
     */
    private List<HistoryEntryBean> downloads = new ArrayList();
    /**
     * Read once in the constructor and used by every holder to size its cell, so later changes in
     * screen width are not picked up.
     */
    private final int screenWidth;
    private LayoutInflater mInflater;

    public DownloadedMoviesAdapter(Activity activity) {
        this.activity = activity;
        this.screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    /**
     * The position is the holder's layout position at the moment of the click, and the dialog
     * captures it as it was then.
     */
    private void showDeleteDialog(final HistoryEntryBean download, final int position) {
        final ActionDialog actionDialog = new ActionDialog(this.activity, download.movieId, download.title, 0, 0, true);
        actionDialog.setListener(new ActionDialog.ActionListener() {
            @Override
            public void onDelete() {
                // Guards only against an index past the end; if the list shrank while the dialog
                // was open, no removal happens.
                if (downloads != null && downloads.size() > position) {
                    downloads.remove(position);
                }
                // Runs with the dialog's entry whether or not the removal above happened.
                MovieDownloadManager2.getInstance().saveHistoryEntry(download, true, false);
                // A full rebind is used because every row after the removed one moves up one
                // place.
                notifyDataSetChanged();
                EventReporter.reportPairCounts(4, 2);
            }

            @Override
            public void onSecondaryAction() {
            }

            @Override
            public void onItemSelected(ActionItemBean item) {
            }
        });
        actionDialog.show();
    }

    @Override
    public int getItemCount() {
        return this.downloads.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DownloadedViewHolder viewHolder = (DownloadedViewHolder) holder;
        HistoryEntryBean download = downloads.get(position);
        viewHolder.titleText.setText(download.title);
        ImageLoader.loadUrl(
                AppUiUtils.getAppContext(), viewHolder.poster, download.postUrl,
                R.drawable.ideaincrementspll);
        // Holders are recycled, so the label is hidden first; otherwise a row would keep the
        // quality label of the item it showed before.
        viewHolder.qualityText.setVisibility(View.GONE);
        // The s_quality match is checked first, so an entry that also has videofrom 3 takes this
        // branch.
        if (TextUtils.equals(download.s_quality, ConfigHelper.decryptAes("", ""))) {
            viewHolder.qualityText.setText(ConfigHelper.decryptAes("", ""));
            viewHolder.qualityText.setVisibility(View.VISIBLE);
        } else if (download.videofrom == 3) {
            viewHolder.qualityText.setText(ConfigHelper.decryptAes("", ""));
            viewHolder.qualityText.setVisibility(View.VISIBLE);
        }
        if (download.videofrom == 2) {
            viewHolder.episodeText.setText("");
            // Empty or "0" hides the update label and returns early, after episodeText has already
            // been cleared above.
            if (TextUtils.isEmpty(download.s_update) || TextUtils.equals(download.s_update, "0")) {
                viewHolder.updateText.setVisibility(View.GONE);
                return;
            }
            viewHolder.updateText.setVisibility(View.VISIBLE);
            // Cleared first, so a code other than "1", "2" or "3" leaves the update label visible
            // but empty.
            viewHolder.updateText.setText("");
            if (TextUtils.equals(download.s_update, "1")) {
                viewHolder.updateText.setText(ConfigHelper.getInstance().getConfigValue(1332));
            } else if (TextUtils.equals(download.s_update, "2")) {
                viewHolder.updateText.setText(ConfigHelper.getInstance().getConfigValue(1328));
            } else if (TextUtils.equals(download.s_update, "3")) {
                // For example, s_ss_eps "5" yields config value 1330, a space, then "5".
                viewHolder.episodeText.setText(ConfigHelper.getInstance().getConfigValue(1330) + " " + download.s_ss_eps);
                viewHolder.updateText.setText(ConfigHelper.getInstance().getConfigValue(1329));
            }
        } else {
            // Sources other than 2 never show the update label; the episode text instead pairs a
            // config value with s_quality, depending on s_update.
            viewHolder.updateText.setVisibility(View.GONE);
            if (TextUtils.equals(download.s_update, "1")) {
                viewHolder.episodeText.setText(ConfigHelper.getInstance().getConfigValue(1330) + " " + download.s_quality);
            } else if (TextUtils.equals(download.s_update, "2")) {
                viewHolder.episodeText.setText(ConfigHelper.getInstance().getConfigValue(1333) + " " + download.s_quality);
            } else {
                viewHolder.episodeText.setText("");
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created on first use and reused for every later holder.
        if (this.mInflater == null) {
            this.mInflater = LayoutInflater.from(this.activity);
        }
        return new DownloadedViewHolder(mInflater.inflate(R.layout.sidecombinechoc, parent, false));
    }

    /**
     * data must not be null, because ArrayList.addAll throws NullPointerException on null; no
     * notify call is made here.
     */
    public void setData(List<HistoryEntryBean> data) {
        this.downloads.clear();
        this.downloads.addAll(data);
    }

    private class DownloadedViewHolder extends RecyclerView.ViewHolder {
        IconImageView actionButton;
        TextView episodeText;
        RelativeLayout container;
        TextView qualityText;
        TextView updateText;
        ImageView poster;
        TextView titleText;

        public DownloadedViewHolder(View itemView) {
            super(itemView);
            this.qualityText = (TextView) itemView.findViewById(R.id.sp_agX0);
            this.updateText = (TextView) itemView.findViewById(R.id.sa_aah2);
            // These two views are hidden once when the holder is built and are never shown again
            // by this adapter.
            itemView.findViewById(R.id.sp_aOH3).setVisibility(View.GONE);
            this.container = (RelativeLayout) itemView.findViewById(R.id.ll_aNX1);
            this.poster = (ImageView) itemView.findViewById(R.id.sa_aQm1);
            this.titleText = (TextView) itemView.findViewById(R.id.iv_aht2);
            itemView.findViewById(R.id.fl_apZ6).setVisibility(View.GONE);
            this.episodeText = (TextView) itemView.findViewById(R.id.fl_aPK8);
            this.actionButton = (IconImageView) itemView.findViewById(R.id.iv_aiy1);
            this.actionButton.setMyImageDrawable(481);
            // Three columns share the width left after removing 64 px; for a 1080 px screen, width
            // is (1080 - 64) / 3 = 338 and height is 338 * 268 / 182 = 497 by integer division,
            // keeping a 182:268 shape.
            int width = (screenWidth - 64) / 3;
            ViewGroup.LayoutParams containerParams = this.container.getLayoutParams();
            containerParams.width = width;
            containerParams.height = (width * 268) / 182;
            this.container.setLayoutParams(containerParams);
            setupClickListeners();
        }

        private void setupClickListeners() {
            this.actionButton.setOnClickListener(v -> {
                // The position is read at click time, not at bind time, so this listener, set once
                // per holder, stays correct after recycling.
                int position = getLayoutPosition();
                HistoryEntryBean download = downloads.get(position);
                showDeleteDialog(download, position);
                EventReporter.reportPairCounts(3, 2);
            });
            this.container.setOnClickListener(v -> {
                int position = getLayoutPosition();
                HistoryEntryBean download = downloads.get(position);
                int movieType = download.videofrom;
                // videofrom 0 passes the raw movieId; 3 strips the suffix and skips the event
                // report; any other value reports, strips the suffix and calls openVideoAndFinish,
                // whose eighth argument is 3 for videofrom 2 and 2 for the rest.
                if (movieType == 0) {
                    EventReporter.reportIndexedTexts(3, download.movieId, download.title);
                    UIHelper.openVideoWithAds(activity, download.movieId, download.title, 1, 3, "", "", false);
                } else if (movieType == 3) {
                    String videoId = MovieDownloadManager.getInstance().stripSuffix(download.movieId);
                    UIHelper.stopAndOpenVideo(activity, videoId, download.title);
                } else {
                    EventReporter.reportIndexedTexts(3, download.movieId, download.title);
                    String videoId = MovieDownloadManager.getInstance().stripSuffix(download.movieId);
                    if (download.videofrom == 2) {
                        UIHelper.openVideoAndFinish(activity, videoId, "", "", 3, download.videofrom, download.title, 3, "", "", false);
                    } else {
                        UIHelper.openVideoAndFinish(activity, videoId, "", "", 3, download.videofrom, download.title, 2, "", "", false);
                    }
                }
            });
        }
    }
}
