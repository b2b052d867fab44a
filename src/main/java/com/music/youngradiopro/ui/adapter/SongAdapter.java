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
import com.music.youngradiopro.data.bean.PlaylistBean;
import com.music.youngradiopro.data.bean.SongBean;
import com.music.youngradiopro.mvc.model.MoreDialogModel;
import com.music.youngradiopro.ui.popwindow.MorePopup;
import com.music.youngradiopro.util.DownloadController;
import com.music.youngradiopro.util.FavoriteUtil;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Song list whose row tap depends on openType. Type 1 adds the song to the playlist from
 * setPlaylistId, 2 adds it to favorites, 3 downloads mp3 and 4 downloads mp4. Any other value only
 * reports the tap.
 */
public class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SongBean> datas = new ArrayList<>();
    private Context context;

    private LayoutInflater inflater;
    private int openType;
    private String playlistId;
    private int source;

    public SongAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SongViewHolder) {
            setHolder_SearHolder((SongViewHolder) holder, position);
        }

    }

    /**
     * The song is wrapped in a one-item list because downloadSongs takes a list.
     */
    private void DownloadMusic(SongBean songsBean, String mediaType) {
        ArrayList<SongBean> datas = new ArrayList<>();
        datas.add(songsBean);
        FavoriteUtil.downloadSongs(context, datas, mediaType);

    }

    /**
     * Success and failure each show a localized toast. Start and finish do nothing.
     */
    private void saveFivaorite(SongBean item) {
        ArrayList<SongBean> favorites = new ArrayList<>();
        favorites.add(item);
        FavoriteUtil.addToFavorites(context, favorites, new FavoriteUtil.FavoriteActionListener() {
            @Override
            public void onSuccess() {
                ToastUtil.show(context, LanguageManager.getInstance().getText(682));
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure() {
                ToastUtil.show(context, LanguageManager.getInstance().getText(147));
            }

            @Override
            public void onStart() {
            }

        });
    }

    /**
     * playlistId must be set and hold integer text first. A null or non-numeric value makes
     * Integer.valueOf throw NumberFormatException.
     */
    private void saveInPlayList(final SongBean item) {
        PlaylistBean playListBean = new PlaylistBean();
        // id and albumId carry the same playlist value, once as a number and once as text.
        playListBean.id = Integer.valueOf(playlistId);
        playListBean.albumId = playlistId;

        ArrayList<SongBean> favorites = new ArrayList<>();
        favorites.add(item);
        FavoriteUtil.addToPlaylist(playListBean, context, favorites, new FavoriteUtil.FavoriteActionListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                // The toast uses the application context rather than the adapter's context.
                ToastUtil.show(ResourceUtil.getAppContext(), LanguageManager.getInstance().getText(154));
            }

            @Override
            public void onFailure() {
                ToastUtil.show(ResourceUtil.getAppContext(), LanguageManager.getInstance().getText(67));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void setHolder_SearHolder(SongViewHolder holder, final int position) {
        final SongBean item = datas.get(position);
        holder.songName.setText(item.song_name);
        // A null or empty artist clears the field, so a recycled row does not keep the previous
        // artist.
        if (item.artist_name != null && !item.artist_name.isEmpty()) {
            holder.artistName.setText(item.artist_name);
        } else {
            holder.artistName.setText("");
        }

        // The id that resolveVideoId returns is placed into the thumbnail image path.
        String datas = DownloadController.getInstance().resolveVideoId(item.youtube_id);
        String url = "https://i.ytimg.com/vi/" + datas + "/mqdefault.jpg";

        ImageLoader.loadImage(context, holder.thumbnail, url, R.drawable.a4listen_path);

        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreDialog(item);
                // The report is sent after the popup is shown. source stays 0 until setSource is
                // called.
                StatisticsUtil.reportSongItemAction(source, 5, "", item.youtube_id, "");
            }
        });

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsUtil.reportSongItemAction(source, 4, "", item.youtube_id, "");
                if (openType == 1) {
                    saveInPlayList(item);
                } else if (openType == 2) {
                    saveFivaorite(item);
                } else if (openType == 3) {
                    DownloadMusic(item, "mp3");
                } else if (openType == 4) {
                    DownloadMusic(item, "mp4");
                }
            }
        });
    }


    private void showMoreDialog(final SongBean item) {
        // context must be an Activity here, or the cast throws ClassCastException. That includes a
        // context taken from parent.getContext().
        final MorePopup popup = new MorePopup((Activity) context, item, source, 1);

        MoreDialogModel more = new MoreDialogModel();
        more.isFromHome = true;
        more.youtubeId = item.youtube_id;

        popup.setMoreModel(more);
        popup.setListener(new MorePopup.MorePopupListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onClose(boolean refresh) {

                // Dismisses the popup only if it is still showing.
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }

            @Override
            public void onOpen() {

            }
        });
        // Avoids showing the same popup twice.
        if (!popup.isShowing()) {
            popup.show();
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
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
        View view = inflater.inflate(R.layout.g24cheeks_maggot, parent, false);
        return new SongViewHolder(view);
    }

    /**
     * null is not accepted here: addAll(null) throws NullPointerException. Nothing is notified.
     */
    public void setDatas(List<SongBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    private class SongViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView songName;
        TextView artistName;
        View moreButton;
        View root;

        public SongViewHolder(View itemView) {
            super(itemView);
            // Row taps are caught on this child, not on the whole item view.
            root = itemView.findViewById(R.id.djBj);
            thumbnail = itemView.findViewById(R.id.dIRY);
            songName = itemView.findViewById(R.id.dldz);
            artistName = itemView.findViewById(R.id.dgOy);
            moreButton = itemView.findViewById(R.id.dfCB);
        }
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public void setType(int openType) {
        this.openType = openType;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
