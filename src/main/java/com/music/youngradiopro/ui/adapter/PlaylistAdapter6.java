/*
 * Shows search-result playlists two to a card. Each entry of sections is one card, and its first
 * and second items fill the card's two rows. For each shown item the card loads the cover and sets
 * the title. It also builds a Playlist and hands it, together with the row's count TextView, to
 * FavoritePlaylistUtils, which drives the favorite toggle. Tapping a row's play button flips that
 * favorite state, and tapping the row opens the playlist page; both first call the optional
 * PlaylistActionListener. setSections and setKeyword must run before binding, because the rows
 * read the keyword.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.SearchAllBean;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.FavoritePlaylistUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAdapter6 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private final int screenWidth;

    /**
     * One entry per card; each inner list holds that card's items, and only the first two are
     * displayed.
     */
    private List<List<SearchAllBean.SearceAllPlayListBean>> sections = new ArrayList<>();
    private LayoutInflater inflater;

    private String keyword;

    public interface PlaylistActionListener {
        void onReload();

        void onItemOpened(SearchAllBean.SearceAllPlayListBean item);

        void onItemSelectionChanged(SearchAllBean.SearceAllPlayListBean item, boolean isSelected);
    }

    private PlaylistActionListener listener;

    /**
     * Builds the Playlist that FavoritePlaylistUtils works on from the item's name, id and cover,
     * and calls prepare() before returning it.
     */
    private Playlist buildAlbum(String albumName, String albumId, String cover) {
        Playlist album = new Playlist();
        album.name = albumName;
        album.albumId = albumId;
        album.cover = cover;
        album.prepare();
        return album;
    }

    public PlaylistAdapter6(Activity activity) {
        this.activity = activity;
        screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returns the RecyclerView default, 0, for every position, so there is one view type and
        // one layout.
        return super.getItemViewType(position);
    }

    public void setListener(PlaylistActionListener listener) {
        this.listener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof PlaylistViewHolder) {
            bindRow((PlaylistViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }

        View itemView = inflater.inflate(R.layout.wordvarioustowrd, parent, false);
        return new PlaylistViewHolder(itemView);
    }

    /**
     * Both rows are hidden first, so a recycled card that showed two items loses its second row
     * when the new section has only one. An empty section leaves both rows hidden, and items past
     * index 1 are skipped.
     */
    private void bindRow(PlaylistViewHolder vh, int position) {
        vh.row1.setVisibility(View.GONE);
        vh.row2.setVisibility(View.GONE);

        List<SearchAllBean.SearceAllPlayListBean> albums = sections.get(position);

        for (int i = 0; i < albums.size(); i++) {
            SearchAllBean.SearceAllPlayListBean item = albums.get(i);

            if (i == 0) {
                bindFirstItem(vh, item);
            } else if (i == 1) {
                bindSecondItem(vh, item);
            }
        }
    }

    private void bindFirstItem(PlaylistViewHolder vh, SearchAllBean.SearceAllPlayListBean item) {
        vh.row1.setVisibility(View.VISIBLE);

        // Appending "" turns a null cover into the text "null", which the loader then receives;
        // the id and name in the calls below are handled the same way.
        ImageLoader.loadUrlWithPlaceholderAsBitmap(activity, vh.cover1, item.getCover() + "");
        if (null != item.getName()) {
            String name1 = item.getName();
            // keyword is lowercased here, so setKeyword must be given a non-null value before any
            // item with a name is bound; otherwise this line throws.
            if (name1.toLowerCase().contains(keyword.toLowerCase())) {
                vh.title1.setText(name1);
            } else {
                vh.title1.setText(item.getName() + "");
            }
        }

        Playlist single = buildAlbum(item.getName(), item.getId() + "", item.getCover());
        FavoritePlaylistUtils headerHelper = new FavoritePlaylistUtils(activity, vh.count1, single);
        headerHelper.setPlaylistType();

        vh.playButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener gets the state before the toggle. If the playlist was a favorite,
                // it receives true, then isFavorite becomes false, the count text is refreshed,
                // and onFavoriteChanged runs after the flag has flipped.
                if (listener != null) {
                    listener.onItemSelectionChanged(item, headerHelper.isFavorite);
                }

                headerHelper.isFavorite = !headerHelper.isFavorite;

                headerHelper.setplaylisttext();
                headerHelper.onFavoriteChanged();
            }
        });

        vh.row1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemOpened(item);
                }

                // Opens the playlist page with the name, id and cover as strings, plus -1 and 17.
                // The listener is notified before the page opens.
                UIHelper.openTitledPage(activity, item.getName() + "", item.getId() + "", -1, item.getCover() + "", 17);
            }
        });
    }

    /**
     * Mirrors bindFirstItem for the second row, using the second set of views.
     */
    private void bindSecondItem(PlaylistViewHolder vh, SearchAllBean.SearceAllPlayListBean item) {
        vh.row2.setVisibility(View.VISIBLE);

        ImageLoader.loadUrlWithPlaceholderAsBitmap(activity, vh.cover2, item.getCover() + "");

        if (null != item.getName()) {
            String name2 = item.getName();
            if (name2.toLowerCase().contains(keyword.toLowerCase())) {
                vh.title2.setText(name2);
            } else {
                vh.title2.setText(item.getName() + "");
            }
        }

        Playlist single = buildAlbum(item.getName(), item.getId() + "", item.getCover());
        FavoritePlaylistUtils headerHelper = new FavoritePlaylistUtils(activity, vh.count2, single);
        headerHelper.setPlaylistType();

        vh.playButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onItemSelectionChanged(item, headerHelper.isFavorite);
                }

                headerHelper.isFavorite = !headerHelper.isFavorite;

                headerHelper.setplaylisttext();
                headerHelper.onFavoriteChanged();

            }
        });

        vh.row2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemOpened(item);
                }

                UIHelper.openTitledPage(activity, item.getName() + "", item.getId() + "", -1, item.getCover() + "", 17);
            }
        });
    }

    /**
     * Copies the given sections into the adapter's own list. A null argument is ignored and keeps
     * the current sections. No change notification is sent, so the caller must refresh the view.
     */
    public void setSections(List<List<SearchAllBean.SearceAllPlayListBean>> inputSections) {
        if (inputSections != null) {
            this.sections.clear();
            this.sections.addAll(inputSections);
        }
    }

    private class PlaylistViewHolder extends RecyclerView.ViewHolder {


        LinearLayout row1, row2;
        ImageView cover1, badge1, cover2, badge2;
        TextView title1, count1, title2, count2;
        LinearLayout playButton1, playButton2;


        public PlaylistViewHolder(View itemView) {
            super(itemView);

            row1 = (LinearLayout) itemView.findViewById(R.id.sa_ahO0);
            cover1 = (ImageView) itemView.findViewById(R.id.fl_aqz8);
            title1 = (TextView) itemView.findViewById(R.id.btn_aQh9);
            badge1 = (ImageView) itemView.findViewById(R.id.ll_adD8);
            playButton1 = (LinearLayout) itemView.findViewById(R.id.rl_adb7);
            count1 = (TextView) itemView.findViewById(R.id.sa_ahk2);

            row2 = (LinearLayout) itemView.findViewById(R.id.fl_aho4);
            cover2 = (ImageView) itemView.findViewById(R.id.fl_aqz1);
            title2 = (TextView) itemView.findViewById(R.id.fl_aPw8);
            badge2 = (ImageView) itemView.findViewById(R.id.fl_add7);
            playButton2 = (LinearLayout) itemView.findViewById(R.id.sp_adb1);
            count2 = (TextView) itemView.findViewById(R.id.rv_ahk3);

            // Each card is as wide as the screen minus 150 pixels; on a 1080-pixel screen a card
            // is 930 pixels wide. The layout params exist because inflation was given the parent.
            int width = DeviceInfo3.getScreenWidth(activity);
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            int margin = 150;
            params.width = width - margin;
            itemView.setLayoutParams(params);

        }


    }


}
