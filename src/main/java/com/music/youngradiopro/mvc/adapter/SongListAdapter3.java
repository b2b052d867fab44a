/*
 * Shows a list of SongInfo rows in a RecyclerView and turns taps on a row into playback, download
 * or favourite actions. onBindViewHolder reads two stored flags, DOWNLOAD_MODE from PrefUtil and
 * PRIORITY_SWITCH_STATUS from SpUtil. When either flag is set, the row's status area reflects the
 * yids given to setHadDownData and any DownloadVideoBean in the LiteOrm database; otherwise it
 * shows one fixed icon. The inner view holder routes clicks by view id: the row starts a playlist
 * of the whole list, the favourite button opens the download dialog or toggles favourite under the
 * same two flags, and the more button goes to the caller's listener. setNewReleaseId and
 * setSongSheetBean supply the logging id and playlist name, so they should be called before any
 * row is tapped.
 */
package com.music.youngradiopro.mvc.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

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
import java.util.Iterator;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SongListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed as the second argument to both StatisticsUtil.logEvent calls in this adapter, and
     * stays null until setNewReleaseId is called.
     */
    private String newReleaseId;
    /**
     * Created lazily on the first onCreateViewHolder call and reused for every later row.
     */
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the caller's list reference, not a copy, so getItemCount and every position follow the
     * caller's changes to it; the adapter must still be notified after such changes.
     */
    private List<SongInfo> songInfoList;
    private SongSheet songSheetBean;
    /**
     * yids counted as already downloaded. Only setHadDownData fills it, and isHadDown searches it
     * linearly.
     */
    private List<String> youtobeIdList = new ArrayList<>();
    /**
     * Receives only clicks on the more button, and onClick calls it without a null check, so it
     * must be set whenever that button can be pressed.
     */
    private OnItemViewClickListener listener;

    public interface OnItemViewClickListener {
        void onViewClickListener(View view, int position);
    }
    /**
     * Holds the views of one row and acts as the click listener for three of them. It registers
     * itself once in the constructor, so rebinding a recycled row adds no further listeners.
     */
    private class SongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout itemContainer;
        ImageView coverImage;
        TextView titleText;
        TextView subtitleText;
        RelativeLayout favButton;
        ImageView statusIcon;
        ProgressBar progressBar;
        SectorProgressView sectorProgress;
        View downloadedMark;
        ImageView moreButton;
        public SongViewHolder(View view) {
            super(view);
            this.itemContainer = (LinearLayout)view.findViewById(R.id.dNAP);
            this.coverImage = (ImageView)view.findViewById(R.id.dgiA);
            this.titleText = (TextView)view.findViewById(R.id.dldz);
            this.subtitleText = (TextView)view.findViewById(R.id.dMzO);
            this.favButton = (RelativeLayout)view.findViewById(R.id.dFdJ);
            this.statusIcon = (ImageView)view.findViewById(R.id.dOBG);
            this.progressBar = (ProgressBar)view.findViewById(R.id.dkEI);
            this.sectorProgress = (SectorProgressView)view.findViewById(R.id.dafM);
            this.downloadedMark = view.findViewById(R.id.dbwH);
            this.moreButton = (ImageView)view.findViewById(R.id.dDtZ);
            this.bindClickListeners();
        }
        private void bindClickListeners() {
            this.itemContainer.setOnClickListener(this);
            this.favButton.setOnClickListener(this);
            this.moreButton.setOnClickListener(this);
        }
        /**
         * Reads getLayoutPosition at click time, so the action applies to whichever item the slot
         * shows now. The favourite button reads the same two flags as onBindViewHolder: with
         * either set it starts a download instead of toggling favourite.
         */
        public void onClick(View view) {
            switch(view.getId()) {
                case R.id.dNAP:
                    SongListAdapter3.this.dealItemClick(this.getLayoutPosition());
                    break;
                case R.id.dFdJ:
                    boolean DOWNLOAD_MODE = PrefUtil.getBoolean(SongListAdapter3.this.context, "DOWNLOAD_MODE", false);
                    boolean PRIORITY_SWITCH_STATUS = (Boolean)((Boolean) SpUtil.get(SongListAdapter3.this.context, "PRIORITY_SWITCH_STATUS", false));
                    if(DOWNLOAD_MODE || PRIORITY_SWITCH_STATUS) {
                        SongListAdapter3.this.dealDown(this.getLayoutPosition());
                    } else {
                        SongListAdapter3.this.saveFav(this.getLayoutPosition());
                    }
                    break;
                case R.id.dDtZ:
                    SongListAdapter3.this.listener.onViewClickListener(view, this.getLayoutPosition());
            }

        }
    }
    /**
     * context may be null here; onCreateViewHolder then takes it from the parent view. songInfos
     * must not be null, because getItemCount calls size on it.
     */
    public SongListAdapter3(Context context, List<SongInfo> songInfos, OnItemViewClickListener listener) {
        this.context = context;
        this.songInfoList = songInfos;
        this.listener = listener;
    }
    public int getItemCount() {
        return this.songInfoList.size();
    }
    /**
     * Casts every holder to SongViewHolder, the only holder type onCreateViewHolder makes.
     * song_name and artist_name are trimmed with no null check, so both must be set. album_name
     * may be null or blank, and then the subtitle is just the artist. Example: album "Live " and
     * artist " Band" give "Live Band".
     */
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SongInfo song = (SongInfo)this.songInfoList.get(position);
        SongListAdapter3.SongViewHolder songViewHolder = (SongListAdapter3.SongViewHolder)holder;
        songViewHolder.titleText.setText(song.song_name.trim());
        if(song.album_name != null && song.album_name.trim().length() > 0) {
            songViewHolder.subtitleText.setText(song.album_name.trim() + " " + song.artist_name.trim());
        } else {
            songViewHolder.subtitleText.setText(song.artist_name.trim());
        }

        // The thumbnail address is built from the song's yid alone, and the loader is asked for it
        // again on each bind.
        String image_url = "https://i.ytimg.com/vi/" + song.yid + "/mqdefault.jpg";
        ImageLoader.load(this.context, songViewHolder.coverImage, image_url);
        // This variable holds the DOWNLOAD_MODE preference and the next one holds
        // PRIORITY_SWITCH_STATUS. If either is true, the download branch below is used.
        boolean PRIORITY_SWITCH_STATUS = PrefUtil.getBoolean(this.context, "DOWNLOAD_MODE", false);
        boolean isdownload_enter_status = (Boolean)((Boolean) SpUtil.get(this.context, "PRIORITY_SWITCH_STATUS", false));

        DownloadVideoBean download;

        boolean isFirst;
        // Outside download mode the status icon, the mark and the progress views are all reset, so a
        // recycled row keeps none of the previous song's state.
        if(!PRIORITY_SWITCH_STATUS && !isdownload_enter_status) {
            songViewHolder.statusIcon.setVisibility(VISIBLE);
            songViewHolder.progressBar.setVisibility(GONE);
            songViewHolder.sectorProgress.setVisibility(GONE);
            songViewHolder.statusIcon.setImageResource(R.drawable.f23timeout_location);
            songViewHolder.downloadedMark.setVisibility(GONE);
        } else {
            songViewHolder.favButton.setVisibility(VISIBLE);
            // downloadedMark shows on every row until the first download tap. dealDown then clears
            // isFirstNewDownClick and redraws the whole list, which hides the mark on every row.
            isFirst = PrefUtil.getBoolean(this.context, "isFirstNewDownClick", true);

            if(isFirst) {
                songViewHolder.downloadedMark.setVisibility(VISIBLE);
            } else {
                songViewHolder.downloadedMark.setVisibility(GONE);
            }

            // A yid found in the setHadDownData list wins over any database record and skips both
            // database queries.
            if(this.isHadDown(song.yid)) {
                songViewHolder.statusIcon.setImageResource(R.drawable.p5indefinite_counter);
                songViewHolder.statusIcon.setVisibility(VISIBLE);
                songViewHolder.sectorProgress.setVisibility(GONE);
                songViewHolder.progressBar.setVisibility(GONE);
            } else {
                // totalSize matters only as a positive-size condition for showing the sector
                // progress.
                long totalSize = song.getTotalSize();
                download = this.downStatus(song.yid);
                // First match wins. The DownloadVideoBean's status is checked first, then its type,
                // then the song's own status and type. A row with no record at all gets the plain
                // download icon.
                if(download != null) {
                    if(download.getDownStatus() == 8) {
                        songViewHolder.sectorProgress.setVisibility(GONE);
                        songViewHolder.progressBar.setVisibility(GONE);
                        songViewHolder.statusIcon.setVisibility(VISIBLE);
                        songViewHolder.statusIcon.setImageResource(R.drawable.p5indefinite_counter);
                    } else if(download.getDownStatus() == 1) {
                        songViewHolder.sectorProgress.setVisibility(GONE);
                        songViewHolder.progressBar.setVisibility(VISIBLE);
                        songViewHolder.statusIcon.setVisibility(GONE);
                    } else if(download.getDownStatus() == 300) {
                        songViewHolder.sectorProgress.setVisibility(GONE);
                        songViewHolder.progressBar.setVisibility(GONE);
                        songViewHolder.statusIcon.setVisibility(VISIBLE);
                        songViewHolder.statusIcon.setImageResource(R.drawable.s2sublimer_devilry);
                    } else if(download.type == 7) {
                        songViewHolder.progressBar.setVisibility(GONE);
                        songViewHolder.statusIcon.setVisibility(VISIBLE);
                        songViewHolder.sectorProgress.setVisibility(GONE);
                        songViewHolder.statusIcon.setImageResource(R.drawable.s2sublimer_devilry);
                    } else if(song.getDownStatus() == 8) {
                        songViewHolder.statusIcon.setVisibility(VISIBLE);
                        songViewHolder.progressBar.setVisibility(GONE);
                        songViewHolder.sectorProgress.setVisibility(GONE);
                        songViewHolder.statusIcon.setImageResource(R.drawable.p5indefinite_counter);
                    } else if(song.getDownType() == 3) {
                        // The percentage becomes degrees of the sector: 25 percent gives 25 * 360
                        // / 100 = 90. The multiply runs before the integer division, so 1 percent
                        // gives 3, not 0.
                        if(song.getDownStatus() == 2 && totalSize > 0L) {
                            songViewHolder.statusIcon.setVisibility(GONE);
                            songViewHolder.progressBar.setVisibility(GONE);
                            songViewHolder.sectorProgress.setVisibility(VISIBLE);
                            songViewHolder.sectorProgress.setProgress(song.getProgress() * 360 / 100);
                        } else if(song.getDownStatus() == 8) {
                            songViewHolder.statusIcon.setVisibility(VISIBLE);
                            songViewHolder.progressBar.setVisibility(GONE);
                            songViewHolder.sectorProgress.setVisibility(GONE);
                            songViewHolder.statusIcon.setImageResource(R.drawable.p5indefinite_counter);
                        } else {
                            songViewHolder.progressBar.setVisibility(VISIBLE);
                            songViewHolder.sectorProgress.setVisibility(GONE);
                            songViewHolder.statusIcon.setVisibility(GONE);
                        }
                    } else {
                        // Used when a record exists but none of the status or type rules above
                        // matched.
                        songViewHolder.progressBar.setVisibility(VISIBLE);
                        songViewHolder.sectorProgress.setVisibility(GONE);
                        songViewHolder.statusIcon.setVisibility(GONE);
                    }
                } else {
                    songViewHolder.progressBar.setVisibility(GONE);
                    songViewHolder.sectorProgress.setVisibility(GONE);
                    songViewHolder.statusIcon.setVisibility(VISIBLE);
                    songViewHolder.statusIcon.setImageResource(R.drawable.y25wishes_back);
                }
            }
        }

    }
    /**
     * Every viewType gets the same layout and holder type. attachToRoot is false so that the
     * RecyclerView adds the view itself.
     */
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(this.context == null) {
            this.context = parent.getContext();
        }

        if(this.inflater == null) {
            this.inflater = LayoutInflater.from(this.context);
        }

        View view = this.inflater.inflate(R.layout.y17point_been, parent, false);
        SongListAdapter3.SongViewHolder holder = new SongListAdapter3.SongViewHolder(view);
        return holder;
    }
    /**
     * Copies the whole list, in order, into Song entries, so each playlist index equals its
     * adapter position. playingIndex is set to pos and prepare runs before UIHelper receives the
     * playlist. pos must lie within the list, or get throws.
     */
    private void dealItemClick(int pos) {
        SongInfo songBean = (SongInfo)this.songInfoList.get(pos);
        StatisticsUtil.logEvent(14, this.newReleaseId, "", false, songBean.yid);
        List<Song> songEntries = new ArrayList();

        for(int i = 0; i < this.songInfoList.size(); ++i) {
            SongInfo entry = (SongInfo)this.songInfoList.get(i);
            // order is turned into a String by concatenation, because Song takes it as text.
            Song songEntrie = new Song(entry.song_name, entry.album_name, "" + entry.order, entry.artist_name, entry.yid);
            songEntries.add(songEntrie);
        }

        Playlist playList = new Playlist();
        playList.addSong(songEntries, 0);
        // A missing sheet or sheet name gives an empty playlist name, not null.
        if(this.songSheetBean != null && this.songSheetBean.playlist_name != null) {
            playList.name = this.songSheetBean.playlist_name;
        } else {
            playList.name = "";
        }

        playList.playingIndex = pos;
        playList.prepare();
        UIHelper.playPlaylist(this.context, playList, 3, 103, 1, null);
    }
    /**
     * Looks up the DownloadVideoBean whose youtube_id is yid plus an mp3 suffix, and tries the mp4
     * suffix only when that finds nothing. It returns the first row of the first query that
     * matches, or null when neither does. Example: yid "abc" is queried as "abcmp3", then
     * "abcmp4". It runs on every bind in download mode, so one bind can make two queries on the
     * calling thread.
     */
    private DownloadVideoBean downStatus(String yid) {
        ArrayList downloadItems = LiteOrmHelper.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", new Object[]{yid + "mp3"}));
        if(downloadItems != null && downloadItems.size() > 0) {
            DownloadVideoBean entries = (DownloadVideoBean)downloadItems.get(0);
            return entries;
        } else {
            ArrayList downloadMp4 = LiteOrmHelper.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", new Object[]{yid + "mp4"}));
            if(downloadMp4 != null && downloadMp4.size() > 0) {
                DownloadVideoBean download = (DownloadVideoBean)downloadMp4.get(0);
                return download;
            } else {
                return null;
            }
        }
    }
    /**
     * The first tap ever clears isFirstNewDownClick and calls notifyDataSetChanged, so the
     * downloadedMark disappears from every row.
     */
    private void dealDown(final int pos) {
        boolean isFirst = PrefUtil.getBoolean(this.context, "isFirstNewDownClick", true);
        if(isFirst) {
            PrefUtil.putBoolean(this.context, "isFirstNewDownClick", false);
            this.notifyDataSetChanged();
        }

        SongInfo songInfo = (SongInfo)this.songInfoList.get(pos);
        // The flags are read again before the dialog opens. The dialog offers only this one song,
        // and its positive callback refreshes just row pos.
        if(PrefUtil.getBoolean(this.context, "DOWNLOAD_MODE", false) || (Boolean) SpUtil.get(this.context, "PRIORITY_SWITCH_STATUS", false)) {
            Song entrie = new Song(songInfo.song_name, songInfo.album_name, "" + songInfo.order, songInfo.artist_name, songInfo.yid);
            ArrayList list = new ArrayList();
            list.add(entrie);
            DialogUtil.showAddtoDownload(this.context, list, 9, new DialogUtil.DownLoadListener() {
                public void onPosClickListener() {
                    SongListAdapter3.this.notifyItemChanged(pos);
                }
            });
        }

        // Logged whether or not the dialog opened.
        StatisticsUtil.logEvent(42, this.newReleaseId, "", false, songInfo.yid);
    }
    /**
     * Asks the repository, on an io thread, to set this song's favourite state to the opposite of
     * isFavoutite. On the main thread it then flips the flag and shows a toast chosen by the old
     * value. Since the flag changes only in onNext, a failed call leaves it unchanged, and onError
     * does nothing.
     */
    private void saveFav(final int pos) {
        final SongInfo songBean = (SongInfo)this.songInfoList.get(pos);
        Song entrie = new Song(songBean.song_name, songBean.album_name, "" + songBean.order, songBean.artist_name, songBean.yid);
        ArrayList songEntries = new ArrayList();
        songEntries.add(entrie);
        Playlist list = new Playlist();
        list.addSong(songEntries, 0);
        AppRepository.getInstance().setSongAsFavorite(list, !songBean.isFavoutite).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(Playlist playList) {
                // songBean is the same object held in songInfoList, so the flipped flag decides
                // what the next toggle does.
                if(!songBean.isFavoutite) {
                    songBean.isFavoutite = true;
                    ToastUtil.show(SongListAdapter3.this.context, LanguageManager.getInstance().getString(147));
                } else {
                    songBean.isFavoutite = false;
                    ToastUtil.show(SongListAdapter3.this.context, LanguageManager.getInstance().getString(4));
                }

                // Posts the updated playlist on RxBus for other subscribers. This adapter redraws
                // no row after a favourite change.
                RxBus.getInstance().post(new PlayListUpdatedEvent(playList));
            }
        });
    }
    /**
     * Compares with yid.equals. A null yid throws inside the try and counts as not downloaded; a
     * null entry in the list simply does not match.
     */
    private boolean isHadDown(String yid) {
        boolean isHad = false;

        try {
            Iterator iterator = this.youtobeIdList.iterator();

            while(iterator.hasNext()) {
                String string = (String)iterator.next();
                if(yid.equals(string)) {
                    isHad = true;
                    break;
                }
            }
        } catch (Exception e) {
            ;
        }

        return isHad;
    }
    /**
     * Replaces the held list's contents rather than its reference, so later changes to data are
     * not seen. A null data makes addAll throw after clear, which leaves the set empty. Rows are
     * not redrawn here, so the caller must notify the adapter.
     */
    public void setHadDownData(List<String> data) {
        try {
            this.youtobeIdList.clear();
            this.youtobeIdList.addAll(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void setNewReleaseId(String newReleaseId) { this.newReleaseId = newReleaseId; }
    /**
     * The sheet's name is read only when a row is tapped, so this may be called at any time before
     * that.
     */
    public void setSongSheetBean(SongSheet songSheetBean) {
        this.songSheetBean = songSheetBean;
    }
}
