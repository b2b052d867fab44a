/*
 * Lists SongInfo rows, each showing the title, album plus artist, and a thumbnail built from its
 * yid. Each row also has a status area whose look depends on two switches: DOWNLOAD_MODE in
 * PrefUtil and PRIORITY_SWITCH_STATUS in SpUtil. Every tap goes through SongViewHolder.onClick.
 * The row body opens the player on a Playlist of all songs, the more button is passed to the
 * ViewClickListener, and the status area offers a download when either switch is on or toggles the
 * favorite flag otherwise. Callers supply downloaded ids through setHadDownData and the playlist
 * name through setSongSheetBean; either may be left unset.
 */
package com.music.youngradiopro.mvc.adapter;

import android.content.Context;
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
import com.music.youngradiopro.data.AppRepository;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.event.PlayListUpdatedEvent;
import com.music.youngradiopro.mvc.model.SongSheet;
import com.music.youngradiopro.mvc.model.SongInfo;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.DialogUtil;
import com.shapps.mintubeapp.bus.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SongListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SongInfo> songInfoList;
    private LayoutInflater inflater;
    private ViewClickListener listener;
    /**
     * Ids counted as downloaded. It stays null until setHadDownData is called, and isHadDown then
     * reports false for every song.
     */
    private List<String> youtobeIdList;
    /**
     * Only the playlist_name is used, when building the player's Playlist; a null sheet gives an
     * empty name.
     */
    private SongSheet songSheetBean;

    public SongListAdapter2(Context context, List<SongInfo> songInfoList, ViewClickListener listener) {
        this.context = context;
        this.songInfoList = songInfoList;
        this.listener = listener;
    }

    /** 处理下载功能 */
    private void dealDown(int position){
        // The flag defaults to true, so the badge shows until the first download tap. That tap
        // clears the flag and refreshes every row so all badges hide at once.
        if (PrefUtil.getBoolean(context, "isFirstNewDownClick", true)) {
            PrefUtil.putBoolean(context, "isFirstNewDownClick", false);
            this.notifyDataSetChanged();
        }
        SongInfo info = songInfoList.get(position);
        boolean isDownOpen = PrefUtil.getBoolean(context, "DOWNLOAD_MODE", false);
        boolean isShowPriority = (Boolean) SpUtil.get(context, "PRIORITY_SWITCH_STATUS", false);
        // The switches are read again here. The download dialog needs one of them on, but the
        // statistics log below runs either way.
        if (isDownOpen || isShowPriority) {
            Song songBean = new Song(info.song_name, info.album_name, ""+info.order,
                    info.artist_name,info.yid);
            List<Song> list=new ArrayList<>();
            list.add(songBean);
            DialogUtil.showAddtoDownload(context, list, 9);
        }
        StatisticsUtil.logSongAction(42,
                "", "", false, info.yid);
    }

    /**
     * Converts the whole list, not just the tapped song, so the player receives every row in
     * order. playingIndex is the tapped adapter position.
     */
    private void dealItemClick(int playingIndex){
        StatisticsUtil.logSongAction(14,
                "","",false,songInfoList.get(playingIndex).yid
        );
        List<Song> songBeanList = new ArrayList<>();
        for (int i = 0; i < songInfoList.size(); i++) {
            SongInfo info = songInfoList.get(i);
            Song temp = new Song(info.song_name, info.album_name, info.order + "", info.artist_name,info.yid);
            songBeanList.add(temp);
        }

        Playlist playList = new Playlist();
        playList.addSong(songBeanList, 0);

        // A missing sheet or a null playlist_name both give the name "".
        if (songSheetBean == null || songSheetBean.playlist_name == null) {
            playList.name = "";
        } else {
            playList.name = songSheetBean.playlist_name;
        }

        playList.playingIndex = playingIndex;
        playList.prepare();
        UIHelper.openPlayer(context, playList, 3,
                103, 1, null);
    }

    @Override
    public int getItemCount() {
        return songInfoList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SongInfo info = songInfoList.get(position);

        SongViewHolder finalHolder = (SongViewHolder) holder;
        // All three name fields must be non-null because each is trimmed. For example, album "
        // Hits " and artist "Ann " give the subtitle "Hits Ann".
        finalHolder.titleText.setText(info.song_name.trim());
        finalHolder.subtitleText.setText(info.album_name.trim() + " " + info.artist_name.trim());

        // 加载封面
        String img_url = "https://i.ytimg.com/vi/" + info.yid + "/mqdefault.jpg";
        // The thumbnail URL is built only from yid, so rows that share a yid show the same image.
        ImageLoader.loadImage(context, finalHolder.coverImage, img_url);

        // Both switches are read on every bind, so a changed setting shows up as soon as rows are
        // rebound.
        boolean isDownOpen = PrefUtil.getBoolean(context, "DOWNLOAD_MODE", false);
        boolean isShowPriority = (Boolean) SpUtil.get(context, "PRIORITY_SWITCH_STATUS", false);
        if (isDownOpen || isShowPriority) {
            finalHolder.downloadLayout.setVisibility(View.VISIBLE);
            if (PrefUtil.getBoolean(context, "isFirstNewDownClick", true)) {
                finalHolder.downloadBadge.setVisibility(View.VISIBLE);
            } else {
                finalHolder.downloadBadge.setVisibility(View.GONE);
            }
            // With a switch on, the status icon has two states, downloaded or not, decided by a
            // linear scan of youtobeIdList.
            if (isHadDown(info.yid)) {// 是否已下载过
                // 已下载过
                finalHolder.statusIcon.setImageResource(R.drawable.p5indefinite_counter);
            } else {// 未下载
                finalHolder.statusIcon.setImageResource(R.drawable.y25wishes_back);
            }
        } else {
            // With both switches off, the icon gets a third drawable and the badge is hidden. A
            // tap on this area then goes to saveFav.
            finalHolder.statusIcon.setImageResource(R.drawable.f23timeout_location);
            finalHolder.downloadBadge.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.y17point_been, parent, false);
        SongViewHolder holder = new SongViewHolder(view);
        return holder;
    }

    // 是否已下载过
    private boolean isHadDown(String youtobeId) {
        try {
            for (String id : youtobeIdList) {
                if (youtobeId.equals(id)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }

    }

    // 设置已下载的歌曲 id
    public void setHadDownData(List<String> datas) {
        try {
            youtobeIdList = datas;
        } catch (Exception ex) {

        }
    }

    /**
     * Used only for the more button; the adapter passes it the clicked view and its position.
     */
    public interface ViewClickListener {
        void onViewClickListener(View v, int position);
    }

    // 设置歌单信息
    public void setSongSheetBean(SongSheet m) {
        songSheetBean = m;
    }

    /**
     * The holder is its own click listener for three views and tells them apart by view id in
     * onClick.
     */
    private class SongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout itemLayout;
        ImageView coverImage;
        TextView titleText;
        TextView subtitleText;
        RelativeLayout downloadLayout;
        ImageView statusIcon;
        View downloadBadge;
        ImageView moreButton;

        public SongViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.dNAP);
            coverImage = itemView.findViewById(R.id.dgiA);
            titleText = itemView.findViewById(R.id.dldz);
            subtitleText = itemView.findViewById(R.id.dMzO);
            downloadLayout = itemView.findViewById(R.id.dFdJ);
            statusIcon = itemView.findViewById(R.id.dOBG);
            downloadBadge = itemView.findViewById(R.id.dbwH);
            moreButton = itemView.findViewById(R.id.dDtZ);

            bindClickListeners();
        }

        private void bindClickListeners() {
            itemLayout.setOnClickListener(this);
            downloadLayout.setOnClickListener(this);
            moreButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dNAP:
                    // getLayoutPosition is read at click time, so the position matches the row's
                    // current place rather than the one at bind.
                    dealItemClick(getLayoutPosition());
                    break;
                case R.id.dDtZ:
                    listener.onViewClickListener(v, getLayoutPosition());
                    break;
                case R.id.dFdJ:
                    // The switches are checked again at click time, so this branch follows the
                    // current settings even if the row was bound under older ones.
                    boolean isDownOpen = PrefUtil.getBoolean(context, "DOWNLOAD_MODE", false);
                    boolean isShowPriority = (Boolean) SpUtil.get(context, "PRIORITY_SWITCH_STATUS", false);
                    if (isDownOpen || isShowPriority) {
                        dealDown(getLayoutPosition());
                    } else {
                        // 收藏
                        saveFav(getLayoutPosition());
                    }
                    break;
            }
        }
    }

    /**
     * Wraps the single song in a Playlist and asks the repository to set favorite to the opposite
     * of isFavoutite. The work runs on the io scheduler and results arrive on the main thread.
     * Nothing is shown on error, and the local flag stays unchanged.
     */
    private void saveFav(int position) {
        SongInfo songInfo = songInfoList.get(position);
        Song songBean = new Song(songInfo.song_name, songInfo.album_name, "" + songInfo.order,
                songInfo.artist_name,songInfo.yid);
        List<Song> songBeanList = new ArrayList<>();
        songBeanList.add(songBean);
        Playlist playlist = new Playlist();
        playlist.addSong(songBeanList, 0);
        AppRepository.getInstance().setSongAsFavorite(playlist, !songInfo.isFavoutite)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Playlist>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Playlist playList) {
                        // The local flag flips only after the repository answers. For example,
                        // false becomes true, and the toast uses language string 147; the reverse
                        // case uses string 4.
                        if (!songInfo.isFavoutite) {
                            songInfo.isFavoutite = true;
                            ToastUtil.show(context, LanguageManager.getInstance().getString(147));
                        } else {
                            songInfo.isFavoutite = false;
                            ToastUtil.show(context, LanguageManager.getInstance().getString(4));
                        }
                        // The playlist returned by the repository is broadcast so other
                        // subscribers to the bus can refresh.
                        RxBus.getInstance().post(new PlayListUpdatedEvent(playList));
                    }
                });
    }
}
