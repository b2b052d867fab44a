/*
 * Shows a list of SongInfo items as item_song_list rows, adding download status and progress to
 * each row. When DOWNLOAD_MODE or PRIORITY_SWITCH_STATUS is on, a row's status area comes from
 * three sources, checked in order. First is the list of yids given through setHadDownData. Next is
 * the DownloadVideoBean record stored through LiteOrmHelper for the song's audio or video file,
 * and last are the download fields of the SongInfo itself. When both flags are off, the area is a
 * save-song button that toggles the favourite flag through AppRepository. A row click opens the
 * player with the whole list, and a download click opens a download dialog and refreshes that row
 * after the positive choice. A more-button click goes to the constructor's listener, and the id
 * from setToptrackId tags the statistics events.
 */
package com.music.youngradiopro.mvc.adapter;

import android.content.Context;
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

import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.AppRepository;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.data.event.PlayListUpdatedEvent;
import com.music.youngradiopro.mvc.model.SongSheet;
import com.music.youngradiopro.mvc.model.SongInfo;
import com.music.youngradiopro.ui.widget.SectorProgressView;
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

public class TopTrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SongInfo> songInfoList;
    private TopTrackClickListener listener;
    private SongSheet songSheetBean;
    private LayoutInflater inflater;
    /**
     * Passed as the second argument of the statistics events on play and download clicks; it is
     * null until setToptrackId is called.
     */
    private String topTrackId;
    /**
     * yids treated as fully downloaded. setHadDownData replaces its contents, and binding checks
     * membership by exact string match.
     */
    private List<String> youtobeIdList = new ArrayList<>();

    public TopTrackAdapter(Context context, List<SongInfo> songInfoList, TopTrackClickListener listener) {
        this.context = context;
        this.songInfoList = songInfoList;
        this.listener = listener;
    }

    public interface TopTrackClickListener {
        void onViewClickListener(View v, int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Falls back to the parent view's context when the constructor was given null.
        if (context == null) {
            context = viewGroup.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.item_song_list, viewGroup, false);
        return new TopTrackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        TopTrackViewHolder holder = (TopTrackViewHolder) viewHolder;
        SongInfo songInfo = songInfoList.get(i);
        holder.titleText.setText(songInfo.song_name.trim());
        // The album is optional: a null or blank album gives a subtitle of the trimmed artist name
        // alone. For example, album "" and artist " Foo " show "Foo". The artist name must still
        // be non-null.
        if (songInfo.album_name != null && songInfo.album_name.trim().length() > 0) {
            holder.subtitleText.setText(songInfo.album_name.trim() + " " + songInfo.artist_name.trim());
        } else {
            holder.subtitleText.setText(songInfo.artist_name.trim());
        }
        String coverUrl = "https://i.ytimg.com/vi/" + songInfo.yid + "/mqdefault.jpg";

        ImageLoader.loadImage(context, holder.coverImage, coverUrl);

        boolean isDownMode = PrefUtil.getBoolean(context, "DOWNLOAD_MODE", false);
        boolean isPriority = (boolean) SpUtil.get(context, "PRIORITY_SWITCH_STATUS", false);

        // Every branch below sets the visibility of all three of statusIcon, progressBar and
        // sectorProgress, because a recycled row keeps whatever state the last bound song left.
        if (isDownMode || isPriority) {
            holder.downloadLayout.setVisibility(View.VISIBLE);
            // The hint stays visible until dealDown stores false under isFirstTopTrackDownClick on
            // the first download click.
            if (PrefUtil.getBoolean(context, "isFirstTopTrackDownClick", true)) {
                holder.hintView.setVisibility(View.VISIBLE);
            } else {
                holder.hintView.setVisibility(View.GONE);
            }

            // A yid in the list from setHadDownData shows the done icon without querying the
            // database.
            if (isHadDown(songInfo.yid)) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(R.drawable.ic_download_done);
                holder.sectorProgress.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
            } else {
                long totalSize = songInfo.getTotalSize();
                // Each bind of a song not in that list costs one or two database queries.
                DownloadVideoBean downloadItem = downStatus(songInfo.yid);
                if (downloadItem != null) {
                    // The stored record's status is checked first, against 8, 1 and 300 in that
                    // order, and then its type against 7. Only if none of these matches do the
                    // SongInfo's own status and type decide.
                    if (downloadItem.getDownStatus() == 8) {
                        holder.sectorProgress.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        holder.statusIcon.setImageResource(R.drawable.ic_download_done);
                    } else if (downloadItem.getDownStatus() == 1) {
                        holder.sectorProgress.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.statusIcon.setVisibility(View.GONE);
                    } else if (downloadItem.getDownStatus() == 300) {
                        holder.sectorProgress.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        holder.statusIcon.setImageResource(R.drawable.ic_download_unavailable);
                    } else if (downloadItem.type == 7) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        holder.sectorProgress.setVisibility(View.GONE);
                        holder.statusIcon.setImageResource(R.drawable.ic_download_unavailable);
                    } else if(songInfo.getDownStatus()==8){
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.sectorProgress.setVisibility(View.GONE);
                        holder.statusIcon.setImageResource(R.drawable.ic_download_done);
                    }else if (songInfo.getDownType() == 3) {
                        // With download type 3, status 2 and a positive total size, the sector
                        // view is shown. For example, a progress of 25 gives 25 * 360 / 100 = 90.
                        // Integer division truncates, so 33 gives 118. Any other status except 8
                        // shows the indeterminate progress bar.
                        if (songInfo.getDownStatus() == 2 && totalSize > 0) {
                            holder.statusIcon.setVisibility(View.GONE);
                            holder.progressBar.setVisibility(View.GONE);
                            holder.sectorProgress.setVisibility(View.VISIBLE);
                            // the sector view takes degrees, the song reports percent
                            holder.sectorProgress.setProgress(songInfo.getProgress() * 360 / 100);
                        } else if (songInfo.getDownStatus() == 8) {
                            holder.statusIcon.setVisibility(View.VISIBLE);
                            holder.progressBar.setVisibility(View.GONE);
                            holder.sectorProgress.setVisibility(View.GONE);
                            holder.statusIcon.setImageResource(R.drawable.ic_download_done);
                        }  else {
                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.sectorProgress.setVisibility(View.GONE);
                            holder.statusIcon.setVisibility(View.GONE);
                        }
                    } else {
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.sectorProgress.setVisibility(View.GONE);
                        holder.statusIcon.setVisibility(View.GONE);
                    }

                } else {
                    // No stored record for either file means the song has not been queued, so the
                    // plain download icon is shown.
                    holder.progressBar.setVisibility(View.GONE);
                    holder.sectorProgress.setVisibility(View.GONE);
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.statusIcon.setImageResource(R.drawable.ic_download);
                }
            }

        } else {
            // The icon, hint and download indicators are all reset here, because recycled rows
            // would otherwise keep the previous song's state.
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.sectorProgress.setVisibility(View.GONE);
            holder.statusIcon.setImageResource(R.drawable.ic_save_song);
            holder.hintView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return songInfoList.size();
    }

    private class TopTrackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout container;
        ImageView coverImage;
        TextView titleText;
        TextView subtitleText;
        RelativeLayout downloadLayout;
        ImageView statusIcon;
        View hintView;
        ProgressBar progressBar;
        SectorProgressView sectorProgress;

        ImageView moreButton;

        public TopTrackViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.ll_item);
            coverImage = itemView.findViewById(R.id.iv_cover);
            titleText = itemView.findViewById(R.id.tv_title);
            progressBar = itemView.findViewById(R.id.pb_loading);
            sectorProgress = itemView.findViewById(R.id.sector_progress);
            subtitleText = itemView.findViewById(R.id.tv_subtitle);
            downloadLayout = itemView.findViewById(R.id.rl_download);
            statusIcon = itemView.findViewById(R.id.iv_status);
            hintView = itemView.findViewById(R.id.view_hint);
            moreButton = itemView.findViewById(R.id.iv_more);

            setClickListeners();
        }

        private void setClickListeners() {
            container.setOnClickListener(this);
            downloadLayout.setOnClickListener(this);
            moreButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Unlike play and more clicks, a download click checks the two flags again at click
            // time. With either flag on it starts the download flow; otherwise it toggles the
            // favourite.
            switch (v.getId()) {
                case R.id.ll_item:
                    dealItemClick(getLayoutPosition());
                    break;
                case R.id.rl_download:
                    boolean isDownMode = PrefUtil.getBoolean(context, "DOWNLOAD_MODE", false);
                    boolean isPriority = (boolean) SpUtil.get(context, "PRIORITY_SWITCH_STATUS", false);
                    if (isDownMode || isPriority) {
                        dealDown(getLayoutPosition());
                    } else {
                        saveFav(getLayoutPosition());
                    }
                    break;
                case R.id.iv_more:
                    listener.onViewClickListener(v, getLayoutPosition());
                    break;
            }
        }
    }

    /**
     * On the first download click, stores false under isFirstTopTrackDownClick and refreshes every
     * row, which hides the hint everywhere. It then offers the single song to
     * DialogUtil.showAddtoDownload and refreshes only this row on the positive choice, so that row
     * rebinds and reads the new stored state. The statistics event is sent even if both flags turn
     * out to be off.
     */
    private void dealDown(int position) {
        boolean isFirstDown = PrefUtil.getBoolean(context, "isFirstTopTrackDownClick", true);
        if (isFirstDown) {
            PrefUtil.putBoolean(context, "isFirstTopTrackDownClick", false);
            // notifyDataSetChanged rebinds all rows, and each bind reads the new false value, so
            // the hint disappears at once.
            notifyDataSetChanged();
        }

        SongInfo songInfo = songInfoList.get(position);
        boolean isDownMode = PrefUtil.getBoolean(context, "DOWNLOAD_MODE", false);
        boolean isPriority = (boolean) SpUtil.get(context, "PRIORITY_SWITCH_STATUS", false);
        if (isDownMode || isPriority) {
            Song songBean = new Song(songInfo.song_name, songInfo.album_name, "" + songInfo.order, songInfo.artist_name, songInfo.yid);
            List<Song> downList = new ArrayList<>();
            downList.add(songBean);
            DialogUtil.showAddtoDownload(context, downList, 9, new DialogUtil.DownLoadListener() {
                @Override
                public void onPosClickListener() {
                    // Rebinds the row at the position captured when the dialog was opened, which
                    // runs downStatus again for that song.
                    notifyItemChanged(position);
                }
            });
        }

        StatisticsUtil.sendEvent(27, topTrackId, "", false, songInfo.yid);
    }

    /**
     * Converts every SongInfo to a Song in list order, so playingIndex equals the tapped adapter
     * position. For example, tapping row 2 of five plays the third song with all five queued. The
     * playlist takes the sheet's name when a sheet with a name is set, and an empty name
     * otherwise.
     */
    private void dealItemClick(int position) {
        SongInfo songInfo = songInfoList.get(position);
        StatisticsUtil.sendEvent(8, topTrackId, "", false, songInfo.yid);
        List<Song> songBeanList = new ArrayList<>();
        for (int j = 0; j < songInfoList.size(); j++) {
            SongInfo songInfo1 = songInfoList.get(j);
            songBeanList.add(new Song(songInfo1.song_name, songInfo1.album_name, "" + songInfo1.order, songInfo1.artist_name, songInfo1.yid));
        }

        Playlist playlist = new Playlist();
        playlist.addSong(songBeanList, 0);
        if (songSheetBean != null && songSheetBean.playlist_name != null) {
            playlist.name = songSheetBean.playlist_name;
        } else {
            playlist.name = "";
        }
        playlist.playingIndex = position;

        // prepare runs only after the songs, the name and the index are all set.
        playlist.prepare();
        UIHelper.openPlayer(context, playlist, 3, 103, 1, null);
    }

    /**
     * Wraps the song in a one-entry Playlist and asks the repository, on an IO thread, to set its
     * favourite flag to the opposite of isFavoutite. songInfo.isFavoutite flips only in onNext, on
     * the main thread, so without an emission the flag stays as it was. onError takes no action.
     */
    private void saveFav(int position) {
        final SongInfo songInfo = songInfoList.get(position);
        Song songBean = new Song(songInfo.song_name, songInfo.album_name, "" + songInfo.order, songInfo.artist_name, songInfo.yid);
        List<Song> favList = new ArrayList<>();
        favList.add(songBean);
        Playlist favPlayList = new Playlist();
        favPlayList.addSong(favList, 0);
        AppRepository.getInstance().setSongAsFavorite(favPlayList, !songInfo.isFavoutite).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Playlist>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Playlist favouritePlaylist) {
                        // Reads the old flag before flipping it. A song that becomes a favourite
                        // shows string id 147, and one that stops being a favourite shows id 4.
                        // Every emission also posts PlayListUpdatedEvent with the returned
                        // playlist.
                        if (!songInfo.isFavoutite) {
                            songInfo.isFavoutite = true;
                            ToastUtil.show(context, LanguageManager.getInstance().getString(147));
                        } else {
                            songInfo.isFavoutite = false;
                            ToastUtil.show(context, LanguageManager.getInstance().getString(4));
                        }
                        RxBus.getInstance().post(new PlayListUpdatedEvent(favouritePlaylist));
                    }
                });
    }

    // Looks up the download record of the audio file first, then of the video file.
    private DownloadVideoBean downStatus(String yid) {

        // Records are keyed by the yid with a format suffix appended, so yid "abc" is looked up as
        // "abcmp3". When several rows match, the first one returned is used.
        ArrayList<DownloadVideoBean> items = LiteOrmHelper.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", yid + "mp3"));
        if (items != null && items.size() > 0) {
            DownloadVideoBean item = items.get(0);
            return item;
        }

        ArrayList<DownloadVideoBean> videoItems = LiteOrmHelper.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", yid + "mp4"));
        if (videoItems != null && videoItems.size() > 0) {
            DownloadVideoBean item = videoItems.get(0);
            return item;
        }

        // null means neither file has a record, which binding shows as not yet downloaded.
        return null;
    }

    /**
     * A linear scan, so each bind costs time proportional to the list size. With a non-empty list,
     * a null yid throws inside the try, is caught, and gives false.
     */
    private boolean isHadDown(String yid) {
        boolean isHad = false;
        try {
            for (String s : youtobeIdList) {
                if (yid.equals(s)) {
                    isHad = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isHad;
    }

    /**
     * Replaces the downloaded ids rather than appending to them. A null argument makes addAll
     * throw after the clear, leaving the list empty. Rows show the new ids only once the caller
     * notifies the adapter.
     */
    public void setHadDownData(List<String> data) {
        try {
            youtobeIdList.clear();
            youtobeIdList.addAll(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSongSheetBean(SongSheet songSheetBean) {
        this.songSheetBean = songSheetBean;
    }

    /**
     * The id is read at click time, so it can be set or changed at any point before the clicks it
     * should tag.
     */
    public void setToptrackId(String id) {
        topTrackId = id;
    }
}
