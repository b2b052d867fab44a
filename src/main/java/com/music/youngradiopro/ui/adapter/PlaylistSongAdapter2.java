/*
 * Binds a playlist's songs through BaseMultiItemQuickAdapter into rows with a number, title,
 * artist, download controls and a select button. Edit mode hides the number and one other control
 * and shows the select button instead. Selection lives in two structures kept in step:
 * selectedPositions, keyed by data index and used to redraw buttons, and selectedSongs, returned
 * by getSongSelection; selectAll and each row's select listener both update them. bindHeader fills
 * the header's description and cover, then replaces the song data.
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
import com.music.youngradiopro.data.bean.DownloadVideoBean;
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

public class PlaylistSongAdapter2 extends BaseMultiItemQuickAdapter<Song, BaseViewHolder> {
    /**
     * Cover load types for bindHeader, which compares against the raw values. COVER_URL and
     * COVER_URL_ALT load the playlist cover URL; COVER_DRAWABLE and COVER_DRAWABLE_ALT load a
     * bundled drawable.
     */
    public static final int COVER_DRAWABLE_ALT = 2;
    public static final int COVER_DRAWABLE = 1;
    public static final int COVER_URL = 0;
    public static final int COVER_URL_ALT = 3;
    private boolean editMode = false;
    /**
     * Keyed by a song's YouTube id; an entry switches that row's download flag icon.
     * setPlayInfoMap may set it to null, and convert then treats every song as having no entry.
     */
    private Map<String, DownloadVideoBean> playInfoMap = new HashMap<>();
    /**
     * Maps a data index (layout position minus header count) to a selected state. selectAll writes
     * true or false for every index; the row listener puts true or removes the key.
     */
    Map<Integer, Boolean> selectedPositions = new HashMap<>();
    private boolean selectMode;
    private List<Song> selectedSongs = new ArrayList<>();

    public PlaylistSongAdapter2(List<Song> data) {
        super(data);
        addItemType(0, R.layout.knowextractstmp);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void setPlayInfoMap(Map<String, DownloadVideoBean> playInfoMap) {
        this.playInfoMap = playInfoMap;
        notifyDataSetChanged();
    }

    /**
     * Selecting copies every song into selectedSongs and marks each index true. Deselecting clears
     * the songs but leaves every key set to false, which convert draws the same as a missing key.
     */
    public void selectAll(boolean select) {
        if (select) {
            this.selectedSongs.clear();
            this.selectedSongs.addAll(getData());
            for (int i = 0; i < getData().size(); i++) {
                this.selectedPositions.put(Integer.valueOf(i), true);
            }
        } else {
            this.selectedSongs.clear();
            for (int i = 0; i < getData().size(); i++) {
                this.selectedPositions.put(Integer.valueOf(i), false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so it keeps reflecting later taps and selectAll calls.
     */
    public List<Song> getSongSelection() {
        return this.selectedSongs;
    }

    protected void convert(final BaseViewHolder helper, final Song song) {
        int position = helper.getAdapterPosition();
        // The number is 1-based and skips header rows: with one header, adapter position 1 shows
        // "1".
        int check = position + 1;
        int check2 = getHeaderLayoutCount();
        helper.setText(R.id.rv_aIs4, "" + (check - check2));
        helper.setText(R.id.rl_aiU0, song.getSong_name());
        helper.setText(R.id.rv_aHe7, song.getArtist_name());
        // Edit mode swaps the number and ll_aig0 for the select button.
        helper.getView(R.id.ll_aig0).setVisibility(!this.editMode ? View.VISIBLE : View.GONE);
        helper.getView(R.id.sa_apM8).setVisibility(!this.editMode ? View.GONE : View.VISIBLE);
        helper.getView(R.id.rv_aIs4).setVisibility(!this.editMode ? View.VISIBLE : View.GONE);
        // Either preference is enough to show the download controls
        boolean isShow = PrefsUtils.getBoolean(App.getInstance(), AppConstants.KEY_SHOW_DOWNLOAD, false);
        if (((Boolean) PrefsStore.getPref(this.mContext, AppConstants.KEY_DOWNLOAD_UNLOCKED, false)).booleanValue()) {
            isShow = true;
        }
        helper.getView(R.id.sp_aQM1).setVisibility(isShow ? View.VISIBLE : View.GONE);
        helper.getView(R.id.rv_aOF8).setVisibility(isShow ? View.VISIBLE : View.GONE);
        IconImageView downloadFlag = (IconImageView) helper.getView(R.id.sp_aQM1);
        Map<String, DownloadVideoBean> map = this.playInfoMap;
        // The alternate icon is used only when the map is non-null, the song has a YouTube id and
        // the map holds an entry for it.
        if (map == null || song.getYoutube_id() == null || this.playInfoMap.get(song.getYoutube_id()) == null) {
            downloadFlag.setMyImageDrawable(400);
        } else {
            downloadFlag.setMyImageDrawable(441);
        }
        // This preference matters only while download controls are shown, and then it hides the
        // second control.
        boolean shzianMp3 = PrefsUtils.getBoolean(this.mContext, AppConstants.KEY_HIDE_MP3, false);
        if (isShow) {
            if (shzianMp3) {
                helper.getView(R.id.rv_aOF8).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.rv_aOF8).setVisibility(View.VISIBLE);
            }
        }
        final IconImageView selectButton = (IconImageView) helper.getView(R.id.sa_apM8);
        // The tag holds the data index, so the listener stores the selection under the same key
        // that convert reads further down.
        selectButton.setTag(Integer.valueOf(helper.getLayoutPosition() - getHeaderLayoutCount()));
        // Reset before the state is restored, because the holder may carry another row's
        // selection.
        selectButton.setSelected(false);
        selectButton.setMyImageDrawable(352);
        selectButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectButton.setSelected(!selectButton.isSelected());
                int tag = Integer.parseInt(v.getTag().toString());
                if (selectButton.isSelected()) {
                    selectButton.setMyImageDrawable(272);
                } else {
                    selectButton.setMyImageDrawable(352);
                }
                boolean isSelected = selectButton.isSelected();
                if (isSelected) {
                    // Selecting adds a true entry and adds the song once; deselecting removes both
                    // the key and the song.
                    PlaylistSongAdapter2.this.selectedPositions.put(Integer.valueOf(tag), Boolean.valueOf(isSelected));
                    if (!PlaylistSongAdapter2.this.selectedSongs.contains(song)) {
                        PlaylistSongAdapter2.this.selectedSongs.add(song);
                    }
                } else {
                    PlaylistSongAdapter2.this.selectedPositions.remove(Integer.valueOf(tag));
                    if (PlaylistSongAdapter2.this.selectedSongs.contains(song)) {
                        PlaylistSongAdapter2.this.selectedSongs.remove(song);
                    }
                }
            }
        });
        // Registers these child views with the library's item child click callback.
        helper.addOnClickListener(R.id.ll_aeq5);
        helper.addOnClickListener(R.id.sp_aQM1);
        helper.addOnClickListener(R.id.sa_apM8);
        // Restores the button from selectedPositions. A missing key or false gives the unselected
        // icon; true gives the selected icon.
        if (this.selectedPositions == null || !this.selectedPositions.containsKey(Integer.valueOf(helper.getLayoutPosition() - getHeaderLayoutCount()))) {
            selectButton.setSelected(false);
            if (selectButton.isSelected()) {
                selectButton.setMyImageDrawable(272);
            } else {
                selectButton.setMyImageDrawable(352);
            }
        } else {
            selectButton.setSelected(this.selectedPositions.get(Integer.valueOf(helper.getLayoutPosition() - getHeaderLayoutCount())).booleanValue());
            if (selectButton.isSelected()) {
                selectButton.setMyImageDrawable(272);
            } else {
                selectButton.setMyImageDrawable(352);
            }
        }
    }

    /**
     * Returns early on a null context. The header layout must already exist, since its views are
     * looked up directly. Type 1 or 2 loads the bundled drawable, type 0 or 3 loads the playlist
     * cover URL, and any other value leaves the cover untouched. setData then replaces the rows
     * with the response's songs.
     */
    public void bindHeader(Context context, PlaylistResponse2 response, int coverLoadType) {
        if (context == null) {
            return;
        }
        View view = getHeaderLayout();
        ImageView cover = (ImageView) view.findViewById(R.id.iv_aaX2);
        ((TextView) view.findViewById(R.id.sa_acU4)).setText(response.getData().getPlaylist_desc());
        if (coverLoadType != 0) {
            if (coverLoadType != 1) {
                if (coverLoadType == 2) {
                    ImageLoader.loadResourceDirect(context, cover, R.drawable.ideaincrementspll);
                } else if (coverLoadType == 3) {
                    ImageLoader.loadUrlWithPlaceholderAsBitmap(context, cover, response.getData().getPlaylist_cover());
                }
            } else {
                ImageLoader.loadResourceDirect(context, cover, R.drawable.ideaincrementspll);
            }
        } else {
            ImageLoader.loadUrlWithPlaceholderAsBitmap(context, cover, response.getData().getPlaylist_cover());
        }
        setData(response.getData().getSongs_info());
    }
}
