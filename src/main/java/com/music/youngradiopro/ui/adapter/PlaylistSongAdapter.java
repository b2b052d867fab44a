/*
 * Lists a playlist's songs under a header showing its description and cover, with each row
 * numbered, an action button whose visibility comes from two preferences, and a selection toggle
 * shown in edit mode. Selection is held twice: selectedMap by row index (adapter position minus
 * header count) to restore each recycled row's toggle, and selectedSongs by song for
 * getSelectedSongs. Toggle clicks update both, selectAll rewrites both for every row, and
 * setEditMode and selectAll rebind all rows.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.PlaylistResponse2;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaylistSongAdapter extends BaseMultiItemQuickAdapter<Song, BaseViewHolder> {
    /**
     * When true, each row hides one view and shows the selection toggle in its place.
     */
    private boolean editMode = false;

    public static final int STYLE_COVER = 0;
    public static final int STYLE_DEFAULT_COVER = 1;
    public static final int STYLE_PLACEHOLDER = 2;
    public static final int STYLE_CUSTOM_COVER = 3;
    private boolean selectionVisible;
    /**
     * Keys are row indices without the header; a true value shows the toggle selected, while a
     * false value or a missing key shows it cleared.
     */
    Map<Integer, Boolean> selectedMap = new HashMap<>();
    private  List<Song>selectedSongs=new ArrayList<>();

    /**
     * Registers one row layout under STYLE_COVER; the STYLE_ constants otherwise choose the header
     * cover in setPlaylistHeader.
     */
    public PlaylistSongAdapter(List<Song> data) {
        super(data);
        addItemType(STYLE_COVER, R.layout.seekinitiatesngl);
    }

    @Override
    protected void convert(BaseViewHolder helper, Song item) {
        // With one header, the first song sits at adapter position 1 and is numbered 1 + 1 - 1 =
        // 1.
        helper.setText(R.id.rv_aIs4, "" + (helper.getAdapterPosition() + 1 - getHeaderLayoutCount()));
        helper.setText(R.id.rl_aiU0, item.getSong_name());
        helper.setText(R.id.rv_aHe7, item.getArtist_name());
        helper.getView(R.id.ll_aig0).setVisibility(editMode ? View.GONE : View.VISIBLE);
        helper.getView(R.id.sa_apM8).setVisibility(editMode ? View.VISIBLE : View.GONE);
        boolean d = PrefsUtils.getBoolean(App.getInstance(), AppConstants.PREF_SHOW_SONG_ACTION, false);
        // The second preference forces the action button on regardless of the first
        boolean emotion = (boolean) PrefsStore.getPref(mContext, AppConstants.PREF_FORCE_SONG_ACTION, false);
        if (emotion)
            d = true;
        helper.getView(R.id.sp_aQM1).setVisibility(d ? View.VISIBLE : View.GONE);
        ((IconImageView) helper.getView(R.id.sp_aQM1)).setMyImageDrawable(400);
        IconImageView imageView=  ((IconImageView) helper.getView(R.id.sa_apM8));

        imageView.setSelected(false);
        imageView.setMyImageDrawable(352);
        // The tag carries the row index to the click listener, which parses it back as the
        // selectedMap key.
        imageView.setTag(helper.getLayoutPosition() - getHeaderLayoutCount());
        // Registered before the toggle's own listener below, which replaces the one this sets.
        helper.addOnClickListener(R.id.sa_apM8);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView.setSelected(!imageView.isSelected());
                if (imageView.isSelected()) {
                    imageView.setMyImageDrawable(272);
                } else {
                    imageView.setMyImageDrawable(352);
                }
                int position = Integer.parseInt(v.getTag().toString());
                boolean selected = imageView.isSelected();
                if (selected) {
                    selectedMap.put(position, selected);
                    // The contains checks keep selectedSongs free of duplicates and skip removing
                    // songs that are absent; both rely on Song equality.
                    if (!selectedSongs.contains(item)){
                        selectedSongs.add(item);
                    }

                } else {
                    selectedMap.remove(position);

                    if (selectedSongs.contains(item)){
                        selectedSongs.remove(item);
                    }

                }

            }
        });
        // These child clicks go to the adapter's item child click listener.
        helper.addOnClickListener(R.id.ll_aeq5);
        helper.addOnClickListener(R.id.sp_aQM1);

        // Restores the toggle from selectedMap, since a recycled holder still shows the previous
        // row's state.
        if (selectedMap!=null&&selectedMap.containsKey(helper.getLayoutPosition() - getHeaderLayoutCount())) {
            imageView.setSelected(selectedMap.get(helper.getLayoutPosition() - getHeaderLayoutCount()));
            if (imageView.isSelected()) {
                imageView.setMyImageDrawable(272);
            } else {
                imageView.setMyImageDrawable(352);
            }
        } else {
            imageView.setSelected(false);
            imageView.setMyImageDrawable(352);
        }


    }

    /**
     * Returns the adapter's own list, so callers see later selection changes, and their edits
     * change the adapter's selection.
     */
    public List<Song> getSelectedSongs() {
        return selectedSongs;
    }

    /**
     * Reads the cover and description views from the header layout, then replaces the song data.
     * STYLE_COVER and STYLE_CUSTOM_COVER load the playlist's cover image, the other two styles
     * load a fixed drawable, and any other value leaves the cover unchanged.
     */
    public void setPlaylistHeader(Context context,PlaylistResponse2 playlist, int type) {

        if (context==null) return;
        View headerView = getHeaderLayout();
        ImageView cover = (ImageView) headerView.findViewById(R.id.iv_aaX2);
        TextView introduction = (TextView) headerView.findViewById(R.id.sa_acU4);
        introduction.setText(playlist.getData().getPlaylist_desc());
        switch (type) {
            case PlaylistSongAdapter.STYLE_COVER:
                ImageLoader.loadImage(context,cover, playlist.getData().getPlaylist_cover());
                break;
            case PlaylistSongAdapter.STYLE_DEFAULT_COVER:
            case PlaylistSongAdapter.STYLE_PLACEHOLDER:
                ImageLoader.loadDrawable(context,cover, R.drawable.ideaincrementspll);
                break;
            case PlaylistSongAdapter.STYLE_CUSTOM_COVER:
                ImageLoader.loadImage(context,cover, playlist.getData().getPlaylist_cover());
                break;
        }
        setData(playlist.getData().getSongs_info());
    }

    public void setSelectionVisible(boolean visible) {
        this.selectionVisible = visible;
        notifyDataSetChanged();
    }

    public void selectAll(boolean select) {
        // Selecting marks indices 0 to size minus one true and copies every song; deselecting
        // empties the list but keeps those keys with false, which convert shows the same as an
        // absent key.
        if (select) {
            selectedSongs.clear();
            selectedSongs.addAll(getData());
            for (int i = 0;i<getData().size();i++){
                selectedMap.put(i,true);
            }
        } else {
            selectedSongs.clear();
            for (int i = 0;i<getData().size();i++){
                selectedMap.put(i,false);
            }
        }
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }



}
