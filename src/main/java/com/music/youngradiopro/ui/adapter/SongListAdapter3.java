/*
 * Lists songs in a RecyclerView and gives each row two actions: a menu button that opens a song
 * options dialog, and an action button whose effect depends on clickMode. setSongs, setAlbumId,
 * setPopupSource and setClickMode only store state, which the click handlers read at click time,
 * so they should be set before rows are tapped. popupSource also tags every event report. Each
 * action wraps its song in a one-element list for PlaylistUtils, which reports back through an
 * OperationCallback whose success and failure branches show a toast.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.ui.popwindow.SongOptionsDialog2;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SongListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Song> songs;
    private Context context; // 需要初始化 Context
    private LayoutInflater inflater;
    private String albumId;
    private int popupSource;
    private int clickMode;

    public SongListAdapter3(Context context) {
        this.songs = new ArrayList<>();
        this.context = context; // 初始化 Context
    }

    /**
     * Copies the given list into the adapter's own list but doesn't notify the RecyclerView, so
     * the caller must refresh it afterwards. A null argument throws from addAll after the old
     * contents are already cleared.
     */
    public void setSongs(List<Song> songs) {
        this.songs.clear();
        this.songs.addAll(songs);
    }
    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }
    public void setPopupSource(int popupSource) {
        this.popupSource = popupSource;
    }
    public void setClickMode(int clickMode) {
        this.clickMode = clickMode;
    }
    @Override
    public int getItemCount() {
        return songs.size(); // 根据数据集大小更新
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SongViewHolder) {
            bindSong((SongViewHolder) holder, position);
        }
    }
    private void bindSong(SongViewHolder holder, int position) {
        final Song song = songs.get(position);
        holder.titleView.setText(song.song_name);
        // A missing or empty artist is set to "" explicitly, so a recycled row never keeps the
        // previous song's artist.
        if(song.artist_name!=null && !song.artist_name.isEmpty()){
            holder.artistView.setText(song.artist_name);
        }else{
            holder.artistView.setText("");
        }
        // The URL joins a prefix from decryptAes, the youtube_id with its extension removed, and a
        // suffix from decryptAes. The placeholder drawable shows until the load completes or if it
        // fails.
        String coverUrl = ConfigHelper.decryptAes("", "") + DownloadManager2.getInstance().stripExtension(song.youtube_id) + ConfigHelper.decryptAes("", "");
        ImageLoader.loadUrl(context, holder.cover, coverUrl, R.drawable.slowcomplexmont);
        holder.menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSongOptions( song);
                // Menu taps are reported with action code 5 and action-button taps with 4, both
                // tagged with popupSource and the song's youtube_id.
                EventReporter.reportTrackChange(popupSource, 5, "", song.youtube_id, "");
            }
        });
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportTrackChange(popupSource, 4, "", song.youtube_id, "");
                // 1 adds to the album set by setAlbumId, 2 goes through
                // PlaylistUtils.addSongsToPlaylist, and 3 and 4 both download with a path from
                // decryptAes. Any other value, including the default 0, only reports the event.
                if(clickMode==1){
                    addSongToAlbum(song);
                }else if(clickMode==2){
                    addSongToPlaylist(song);
                }else if(clickMode==3){
                    downloadSong(song, ConfigHelper.decryptAes("", ""));
                }else if(clickMode==4){
                    downloadSong(song, ConfigHelper.decryptAes("", ""));
                }
            }
        });
    }
    /**
     * The PlaylistUtils calls take lists, so the single song is wrapped in a fresh one.
     */
    private void downloadSong(Song song,String path){
        List<Song> songList=new ArrayList<>();
        songList.add(song);
        PlaylistUtils.downloadSongs(context,songList,path);
    }

    private void addSongToPlaylist(Song song){
        List<Song> songList=new ArrayList<>();
        songList.add(song);
        PlaylistUtils.addSongsToPlaylist(context, songList, new PlaylistUtils.OperationCallback() {
            @Override
            public void onCreated() {

            }

            @Override
            public void onSuccess() {
                ToastUtil.show(context, ConfigHelper.getInstance().getConfigValue(682));
            }

            @Override
            public void onFailure() {
                ToastUtil.show(context, ConfigHelper.getInstance().getConfigValue(147));
            }

            @Override
            public void onError2() {

            }
        });
    }

    private void addSongToAlbum(Song song) {
        Playlist playlist = new Playlist();
        // albumId must be a decimal integer string, because it also serves as the numeric playlist
        // id. Null or other text makes Integer.valueOf throw NumberFormatException before any
        // background work starts.
        playlist.id=Integer.valueOf(albumId);
        playlist.albumId=albumId;
        List<Song> songList=new ArrayList<>();
        songList.add(song);
        PlaylistUtils.addSongsInBackground(playlist, context, songList, new PlaylistUtils.OperationCallback() {
            @Override
            public void onCreated() {

            }

            @Override
            public void onSuccess() {
                ToastUtil.show(AppUiUtils.getAppContext(), ConfigHelper.getInstance().getConfigValue(154));
            }

            @Override
            public void onFailure() {
                ToastUtil.show(AppUiUtils.getAppContext(), ConfigHelper.getInstance().getConfigValue(67));
            }

            @Override
            public void onError2() {

            }
        });
    }

    private void showSongOptions(Song song) {
        // The adapter's context is cast to Activity, so the adapter must be built with, or
        // inflated under, an Activity context. Otherwise tapping the menu throws
        // ClassCastException.
        SongOptionsDialog2 dialog = new SongOptionsDialog2((Activity) context, song,  popupSource, 1);
        SongListConfigBean sourceInfo = new SongListConfigBean();
        sourceInfo.isFromHome=true;
        sourceInfo.youtubeId=song.youtube_id;
        dialog.setSourceInfo(sourceInfo);
        dialog.setListener(new SongOptionsDialog2.SongOptionsListener() {
            @Override
            public void onStarted() {
            }
            @Override
            public void onHidden() {
            }

            @Override
            public void onConfirmed(boolean result) {
                // Confirming closes the dialog; the isShowing check skips dismiss when it is
                // already gone.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }


        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Needed when the constructor got a null context, because image loading, dialogs and
        // PlaylistUtils calls all use this field.
        if (context == null) {
            context = parent.getContext(); // 如果未设置 Context，则从 parent 提取
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.codemrkt, parent, false);
        return new SongViewHolder(view);
    }
    private class SongViewHolder extends RecyclerView.ViewHolder {
        View actionView;
        ImageView cover;
        TextView titleView;
        TextView artistView;
        View menuView;

        public SongViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder so that binding only sets values.
            actionView = itemView.findViewById(R.id.ll_aki3);
            cover = (ImageView) itemView.findViewById(R.id.sa_akA6);
            titleView = (TextView) itemView.findViewById(R.id.sa_anu6);
            artistView = (TextView) itemView.findViewById(R.id.ll_ajW0);
            menuView = itemView.findViewById(R.id.fl_aFE1);
        }
    }

}
