/*
 * Shows a list of SongInfo items as item_song_list rows, each with a cover, a title and an
 * album-plus-artist subtitle. Each bind reads two preference flags, DOWNLOAD_MODE and
 * PRIORITY_SWITCH_STATUS. When either flag is on, the row shows the download area and a first-time
 * hint; when both are off, it shows a save-song icon. A row click builds a Playlist from the whole
 * list and opens the player at that row. A download-area click with both flags off toggles the
 * song's favourite state through AppRepository, and a more-button click goes to the listener given
 * to the constructor. The list is held by reference, so the caller owns its contents and must
 * notify the adapter after changing them.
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
import com.shapps.mintubeapp.bus.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewSongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SongInfo> songInfoList;
    private NewSongClickListener listener;
    /**
     * Optional sheet set through setSongSheetBean. Only its playlist_name is used, as the name of
     * the playlist handed to the player; a null sheet or a null name gives an empty name.
     */
    private SongSheet songSheetBean;
    /**
     * Created on the first onCreateViewHolder call and reused for every later row.
     */
    private LayoutInflater inflater;

    /**
     * A null context is allowed here, because onCreateViewHolder fills it from the parent view's
     * context.
     */
    public NewSongAdapter(Context context, List<SongInfo> songInfoList, NewSongClickListener listener) {
        this.context = context;
        this.songInfoList = songInfoList;
        this.listener = listener;
    }

    /**
     * Receives only clicks on a row's more button, together with the row's layout position.
     */
    public interface NewSongClickListener {
        void onViewClickListener(View v, int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Falls back to the parent's context so the inflater and the later preference and image
        // calls have one to use.
        if (context == null) {
            context = viewGroup.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.item_song_list, viewGroup, false);
        return new NewSongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        SongInfo songInfo = songInfoList.get(i);
        NewSongViewHolder holder = (NewSongViewHolder) viewHolder;

        // Song, album and artist names are all trimmed, so each must be non-null when the row is
        // bound.
        holder.titleText.setText(songInfo.song_name.trim());
        holder.subtitleText.setText(songInfo.album_name.trim() + " " + songInfo.artist_name.trim());

        // The cover address is built from the song's yid alone; no per-song image URL is read.
        String coverUrl = "https://i.ytimg.com/vi/" + songInfo.yid + "/mqdefault.jpg";

        ImageLoader.loadImage(context,holder.coverImage, coverUrl);

        // Both flags are read again on every bind and every click, so a change to either shows up
        // on the next bind without rebuilding the adapter.
        boolean isDownMode = PrefUtil.getBoolean(context, "DOWNLOAD_MODE", false);
        boolean isPriority = (boolean) SpUtil.get(context, "PRIORITY_SWITCH_STATUS", false);

        if (isDownMode||isPriority) {
            holder.downloadLayout.setVisibility(View.VISIBLE);
            // isFirstNewDownClick defaults to true, and nothing in this adapter writes it, so the
            // hint stays visible until other code stores false under that key.
            boolean isFirstDown= PrefUtil.getBoolean(context,"isFirstNewDownClick",true);
            if(isFirstDown){
                holder.hintView.setVisibility(View.VISIBLE);
            }else{
                holder.hintView.setVisibility(View.GONE);
            }
        } else {
            holder.hintView.setVisibility(View.GONE);
            holder.statusIcon.setImageResource(R.drawable.ic_save_song);
        }
    }

    @Override
    public int getItemCount() {
        return songInfoList.size();
    }

    private class NewSongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout container;
        ImageView coverImage;
        TextView titleText;
        TextView subtitleText;
        RelativeLayout downloadLayout;
        ImageView statusIcon;
        View hintView;
        ImageView moreButton;

        public NewSongViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.ll_item);
            coverImage = itemView.findViewById(R.id.iv_cover);
            titleText = itemView.findViewById(R.id.tv_title);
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
            // Dispatches on the clicked view's id; the three ids match the views wired in
            // setClickListeners. getLayoutPosition gives the row's position as currently laid out.
            switch (v.getId()) {
                case R.id.ll_item:
                    dealItemClick(getLayoutPosition());
                    break;
                case R.id.rl_download:
                    // In download or priority mode a download-area click does nothing here; it
                    // acts as a favourite toggle only when both flags are off.
                    boolean isDownMode = PrefUtil.getBoolean(context, "DOWNLOAD_MODE", false);
                    boolean isPriority = (boolean) SpUtil.get(context, "PRIORITY_SWITCH_STATUS", false);
                    if (!isDownMode && !isPriority) {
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
     * Converts every SongInfo into a Song in list order, so the playlist index equals the adapter
     * position. For example, tapping row 1 of a three-song list sets playingIndex to 1, and the
     * second song plays first with all three queued. The numeric order field is passed to Song as
     * a string.
     */
    private void dealItemClick(int position) {
        SongInfo songInfo = songInfoList.get(position);
        StatisticsUtil.sendEvent(47, "", "", false, songInfo.yid);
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

        // prepare is called only after the songs, the name and playingIndex are set, and before
        // the playlist is handed to openPlayer.
        playlist.prepare();
        UIHelper.openPlayer(context, playlist, 3, 103, 1, null);
    }

    /**
     * Wraps the one song in a single-entry Playlist and asks the repository, on an IO thread, to
     * set its favourite flag to the opposite of songInfo.isFavoutite. The flag on songInfo flips
     * only in onNext, on the main thread, so if nothing is emitted it stays as it was. onError and
     * onCompleted take no action.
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
                        // Reads the old value before flipping it. A song that was not a favourite
                        // becomes one and shows string id 147; the reverse shows id 4. Every
                        // emission then posts the returned playlist on RxBus.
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

    public void setSongSheetBean(SongSheet songSheetBean) {
        this.songSheetBean = songSheetBean;
    }
}
