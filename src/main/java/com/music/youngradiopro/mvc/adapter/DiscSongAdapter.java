/*
 * Renders a section's items as tiles with a cover, a name and an optional play count. For sections
 * whose data_type is "1" it also shows each item's download state, read from the local LiteOrm
 * download table. setPlaylist must run before the RecyclerView asks for items, because it supplies
 * both the item list bound by position and the SectionBean whose data_type, secname and name drive
 * click handling and event reports. Tapping a tile goes to openItem, which plays, opens or lists
 * depending on data_type. Tapping the more button goes to playSong, which shows a download popup
 * when downloading is enabled or unlocked and rebinds that row once the popup confirms.
 */
package com.music.youngradiopro.mvc.adapter;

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

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.mvc.fragment.RecommendFragment;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.mvc.model.SectionBean;
import com.music.youngradiopro.mvc.model.SectionItemBean;
import com.music.youngradiopro.ui.widget.CircleProgressView;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.DimenUtils;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.UIHelper;

import analytics.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscSongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Same list object as playlist.data, set together in setPlaylist; positions taken from the
     * view holder index straight into it.
     */
    private List<SectionItemBean> songs;
    /**
     * Section metadata: its data_type selects the tap behaviour in openItem and decides whether
     * onBindViewHolder shows download controls.
     */
    private SectionBean playlist;

    public DiscSongAdapter(Context context) {
        this.context = context;
    }

    /**
     * Handles the more button and does nothing unless the download-enabled preference or the
     * unlocked flag is true. It reports the event with the tapped item's yid, records "4" as the
     * download source and hands a one-song list to the popup. Confirming rebinds only this row, so
     * onBindViewHolder re-reads the download table and updates its icons.
     */
    private void playSong(final int position) {
        final SectionItemBean bean = this.songs.get(position);

        if (PrefsHelper.getBoolean(context, AppConstants.KEY_DOWNLOAD_ENABLED, false) ||
                (boolean) PrefsStore.getPref(context, AppConstants.KEY_DOWNLOAD_UNLOCKED, false)) {
            EventReporter.reportAccountEvent("",
                    "10",
                    playlist.data_type,
                    playlist.secname,
                    playlist.name,
                    bean.yid,
                    "",
                    "",
                    "");
            PrefsHelper.putString(context, AppConstants.KEY_DOWNLOAD_SOURCE, "4");
            Song song = new Song(bean.name,
                    "", "", bean.artist_name, bean.yid);
            List<Song> _list = new ArrayList<Song>();
            _list.add(song);
            DialogHelper.showPopupListWithCallback(context, _list,
                    1, new DialogHelper.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            notifyItemChanged(position);
                        }
                    });
        }
    }

    /**
     * Handles a tile tap. While the topic-subscribed flag is still false it first attempts a
     * messaging topic subscription. Then data_type picks the action: "1" queues every item of the
     * section and plays from the tapped one, "2" opens a titled page for the item's id, and "3"
     * opens a song list from the item serialized to JSON. Any other value does nothing beyond the
     * subscription attempt, and each branch reports a "9" event carrying the identifier that
     * branch uses.
     */
    private void openItem(int position) {
        final SectionItemBean bean = this.songs.get(position);

        if (!(boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.KEY_TOPIC_SUBSCRIBED, false)) {
            String token = "";

            String did = "";
            subscribeTopic(ConfigHelper.decryptAes(token, did));
        }

        // 歌单
        if ("1".equals(this.playlist.data_type)) {
            // Songs are built in adapter order, and playingIndex below is the tapped adapter
            // position, which relies on that order being kept.
            List<Song> songList = new ArrayList<Song>();
            for (int i = 0; i < this.songs.size(); i++) {
                SectionItemBean nb = this.songs.get(i);
                Song song = new Song(nb.name,
                        "", nb.order + "", nb.artist_name, nb.yid);
                songList.add(song);
            }
            // This local Playlist hides the playlist field inside this branch; this.playlist still
            // refers to the SectionBean.
            Playlist playlist = new Playlist();
            playlist.addSong(songList, 0);
            playlist.name = this.playlist.name;
            playlist.playingIndex = position;
            playlist.prepare();
            UIHelper.playPlaylist(context, playlist, 1,
                    101, 1, null);

            EventReporter.reportAccountEvent("",
                    "9",
                    this.playlist.data_type,
                    this.playlist.secname,
                    this.playlist.name,
                    bean.yid,
                    "",
                    "",
                    "");
        } else if ("2".equals(this.playlist.data_type)) {
            UIHelper.openTitledPageDefault(context, bean.name, bean.id, 0,
                    3);
            EventReporter.reportAccountEvent("",
                    "9",
                    playlist.data_type,
                    playlist.secname,
                    playlist.name,
                    "",
                    bean.id,
                    "",
                    "");
        } else if ("3".equals(this.playlist.data_type)) {
            FileIntentHelper.openSongList(context, JsonUtils.toJson(bean));
            EventReporter.reportAccountEvent("",
                    "9",
                    playlist.data_type,
                    playlist.secname,
                    playlist.name,
                    "",
                    "",
                    bean.module_key,
                    bean.name);
        }
    }

    /**
     * Returns the first stored download row whose youtube_id matches, or null when none matches,
     * which the binder treats as not downloaded. The yid + "" concatenation turns a null id into
     * the string "null" instead of passing null.
     */
    private DownloadBean findDownloadByYoutubeId(String yid) {
        ArrayList<DownloadBean> downloads = LiteOrmHolder.getInstance().query(
                QueryBuilder.create(DownloadBean.class)
                        .whereIn("youtube_id", yid + ""));
        if (downloads != null && downloads.size() > 0) {
            // 查询下载状态
            return downloads.get(0);
        } else {
            downloads = LiteOrmHolder.getInstance().query(
                    QueryBuilder.create(DownloadBean.class)
                            .whereIn("youtube_id", yid + ""));
            if (downloads != null && downloads.size() > 0) {
                // 查询下载状态
                return downloads.get(0);
            }
            // 不存在db里，未下载
            return null;
        }
    }

    /**
     * Checks by equality whether id is in RecommendFragment's static trimmedIds list. Any
     * exception, such as a null list or a null id, is printed and counts as not found.
     */
    private boolean isInFavorites(String id) {
        try {
            List<String> ids = RecommendFragment.trimmedIds;
            for (String sid : ids
            ) {
                if (id.equals(sid)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Starts the subscription asynchronously, and any exception thrown while starting it is
     * swallowed.
     */
    private void subscribeTopic(String topic) {
        // only an empty topic is skipped
        if (topic != null && topic.isEmpty()) {
            return;
        }
        try {
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            // The flag is written only on success, so a failed attempt leaves it
                            // false and openItem tries again on the next tap.
                            if (task.isSuccessful()) {
                                PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_TOPIC_SUBSCRIBED, true);
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Holds one tile's views and listens itself for clicks on the play area and the more button,
     * routing them by view id to openItem or playSong.
     */
    private class DiscSongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout playLayout;
        RelativeLayout coverLayout;
        ImageView cover;
        TextView name;
        LinearLayout countLayout;
        TextView playCount;
        IconImageView moreButton;
        ProgressBar progress;
        CircleProgressView downloadProgress;
        IconImageView statusIcon;

        public DiscSongViewHolder(View root) {
            super(root);
            playLayout = (LinearLayout) root.findViewById(R.id.sp_aje5);
            coverLayout = (RelativeLayout) root.findViewById(R.id.rl_aBq3);
            cover = (ImageView) root.findViewById(R.id.btn_aIo2);
            name = (TextView) root.findViewById(R.id.sa_anu6);
            countLayout = (LinearLayout) root.findViewById(R.id.sp_adw9);
            playCount = (TextView) root.findViewById(R.id.sp_aNH4);
            moreButton = (IconImageView) root.findViewById(R.id.iv_aOD3);
            progress = (ProgressBar) root.findViewById(R.id.rl_aLM8);
            downloadProgress = (CircleProgressView) root.findViewById(R.id.ll_aaf3);
            statusIcon = (IconImageView) root.findViewById(R.id.rl_acq9);
            // The status icon's image is set once here; binding only toggles its visibility.
            statusIcon.setMyImageDrawable(319);

            bindClicks();

            int screenWidth = DeviceInfo3.getScreenWidth(context);

            // Makes the cover square, with a side equal to a third of the screen width left after
            // 44 dp. With a 1080 px screen and dpToPx returning 132, each side is (1080 - 132) / 3
            // = 316 px. The wrapper and the image both get this size.
            int sz = (screenWidth - DimenUtils.dpToPx(context, 44.0F)) / 3;
            ViewGroup.LayoutParams layoutParams = coverLayout.getLayoutParams();
            layoutParams.width = sz;
            layoutParams.height = sz;
            coverLayout.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = cover.getLayoutParams();
            layoutParams2.width = sz;
            layoutParams2.height = sz;
            cover.setLayoutParams(layoutParams2);
        }

        private void bindClicks() {
            this.playLayout.setOnClickListener(this);
            this.moreButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition gives the row's position as laid out at tap time, which then
            // indexes songs.
            switch (view.getId()) {
                case R.id.sp_aje5:
                    openItem(getLayoutPosition());
                    break;
                case R.id.iv_aOD3:
                    playSong(getLayoutPosition());
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Throws if setPlaylist has not yet supplied a list.
        return songs.size();
    }

    /**
     * Replaces both the section and its item list without calling notifyDataSetChanged, so the
     * caller must refresh the adapter after a change.
     */
    public void setPlaylist(SectionBean playlist) {
        this.playlist = playlist;
        this.songs = playlist.data;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final SectionItemBean bean = this.songs.get(position);

        DiscSongViewHolder item = (DiscSongViewHolder) holder;
        item.name.setText(bean.name);

        ImageLoader.loadUrlWithPlaceholderAsBitmap(this.context, item.cover, bean.cover);

        // A missing or empty count hides the count row. Otherwise the count is divided by 1000
        // before formatting, so "25300" becomes 25.3. A value that fails to parse is caught and
        // leaves the row's visibility as it was.
        if (TextUtils.isEmpty(bean.play_cnts)) {
            item.countLayout.setVisibility(View.GONE);
        } else {
            try {
                double _d = Double.parseDouble(bean.play_cnts) / 1000;
                String f = FormatUtils.formatText("", _d);

                item.playCount.setText(f + "");
                item.countLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        }

        // Both are hidden first because holders are recycled. Only data_type "1" brings the more
        // button back, and the status icon reappears only in the status-8 branches below.
        item.moreButton.setVisibility(View.GONE);
        item.statusIcon.setVisibility(View.GONE);
        if ("1".equals(this.playlist.data_type)) {
            item.moreButton.setVisibility(View.VISIBLE);

            // Download state is shown only when downloading is enabled or unlocked; otherwise the
            // more button is shown as bound so far, with no progress handling.
            if (PrefsHelper.getBoolean(this.context, AppConstants.KEY_DOWNLOAD_ENABLED, false) ||
                    (boolean) PrefsStore.getPref(this.context, AppConstants.KEY_DOWNLOAD_UNLOCKED, false)) {
                // 判断是否下载过了
                long max = bean.getTotalSize();
                DownloadBean download = findDownloadByYoutubeId(bean.yid);
                // The stored row's status is checked first. Status 8 shows more-button image 148
                // and the status icon, status 1 shows the plain progress bar, and status 300 or a
                // row of type 7 hides the indicators. Any other stored row falls through to the
                // item's own status and type.
                if (download != null) {
                    if (download.getDownStatus() == 8) {
                        item.downloadProgress.setVisibility(View.GONE);
                        item.progress.setVisibility(View.GONE);

                        item.moreButton.setMyImageDrawable(148);
                        item.statusIcon.setVisibility(View.VISIBLE);
                    } else if (download.getDownStatus() == 1) {
                        item.downloadProgress.setVisibility(View.GONE);

                        item.progress.setVisibility(View.VISIBLE);
                        item.moreButton.setVisibility(View.GONE);
                        item.statusIcon.setVisibility(View.GONE);
                    } else if (download.getDownStatus() == 300) {
                        item.progress.setVisibility(View.GONE);
                        item.downloadProgress.setVisibility(View.GONE);
                        item.statusIcon.setVisibility(View.GONE);
                    } else if (download.type == 7) {
                        item.progress.setVisibility(View.GONE);
                        item.downloadProgress.setVisibility(View.GONE);
                        item.statusIcon.setVisibility(View.GONE);
                    } else {
                        // This fallback uses the bean's own download fields. Status 8 mirrors the
                        // stored-row 8 case. Type 3 with status 2 shows the circular progress when
                        // getTotalSize is positive, or the plain progress bar when it is zero or
                        // less. Anything else shows the plain progress bar.
                        if (bean.getDownStatus() == 8) {
                            item.progress.setVisibility(View.GONE);
                            item.downloadProgress.setVisibility(View.GONE);

                            item.moreButton.setMyImageDrawable(148);

                            item.statusIcon.setVisibility(View.VISIBLE);
                        } else if (bean.getDownType() ==
                                3) {
                            if (bean.getDownStatus() ==
                                    2) {
                                if (max > 0) {
                                    item.moreButton.setVisibility(View.GONE);

                                    item.progress.setVisibility(View.GONE);
                                    item.statusIcon.setVisibility(View.GONE);

                                    item.downloadProgress.setVisibility(View.VISIBLE);
                                    // Treats getProgress as a percentage and scales it to 0–360
                                    // with integer arithmetic, multiplying first: 25 gives 9000 /
                                    // 100 = 90.
                                    item.downloadProgress.setProgress(360 * bean.getProgress() / 100);
                                } else {
                                    item.progress.setVisibility(View.VISIBLE);
                                    item.downloadProgress.setVisibility(View.GONE);
                                    item.moreButton.setVisibility(View.GONE);

                                    item.statusIcon.setVisibility(View.GONE);
                                }
                            } else if (bean.getDownStatus() == 8) {
                                item.moreButton.setMyImageDrawable(148);
                                item.progress.setVisibility(View.GONE);
                                item.statusIcon.setVisibility(View.VISIBLE);
                                item.downloadProgress.setVisibility(View.GONE);
                            } else {
                                item.progress.setVisibility(View.VISIBLE);
                                item.downloadProgress.setVisibility(View.GONE);
                                item.moreButton.setVisibility(View.GONE);

                                item.statusIcon.setVisibility(View.GONE);
                            }
                        } else {
                            item.progress.setVisibility(View.VISIBLE);
                            item.downloadProgress.setVisibility(View.GONE);
                            item.moreButton.setVisibility(View.GONE);

                            item.statusIcon.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // With no stored row the item counts as not downloaded, so the more button is
                    // shown with image 148 and every progress indicator is hidden.
                    item.progress.setVisibility(View.GONE);
                    item.downloadProgress.setVisibility(View.GONE);
                    item.moreButton.setMyImageDrawable(148);
                    item.moreButton.setVisibility(View.VISIBLE);

                    item.statusIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is taken from the parent if the constructor received null, and the inflater
        // is created once and then reused.
        if (this.context == null) {
            this.context = parent.getContext();
        }
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(this.context);
        }

        // attachToRoot is false because the RecyclerView attaches the returned view itself.
        View view = this.inflater.inflate(R.layout.discsemicolonrght, parent, false);

        DiscSongViewHolder holder = new DiscSongViewHolder(view);

        return holder;
    }
}
