/*
 * Shows a playlist's songs in rows with a number, title, artist, a download control and a
 * selection box for multi-select. The constructor queries the local song database once for entries
 * whose download status is 8 and indexes them by a shortened YouTube id; convert uses that map to
 * pick the download icon. Check mode swaps the row number for the selection box. Taps on the box
 * update both selectedPositions and selectedSongs, and convert reads these back so recycled rows
 * show the right state. bindHeader fills a header that must already be added, then replaces the
 * song list.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.LocalSongBean;
import com.music.youngradiopro.data.bean.PlaylistResponse2;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SongListAdapter2 extends BaseMultiItemQuickAdapter<Song, BaseViewHolder> {
    public static final int TYPE_ITEM_A = 0;
    public static final int TYPE_ITEM_B = 1;
    public static final int TYPE_ITEM_C = 2;
    public static final int TYPE_ITEM_D = 3;
    private boolean editable;
    private boolean checkMode = false;
    /**
     * Keys are row indexes without headers; after selectAll(false) the indexes remain, mapped to
     * false rather than removed.
     */
    Map<Integer, Boolean> selectedPositions = new HashMap<>();
    /**
     * Filled only in the constructor, so songs downloaded later are not marked until a new adapter
     * is built.
     */
    private Map<String, LocalSongBean> downloadedById = new HashMap<>();

    public SongListAdapter2(List<Song> data) {
        super(data);
        // Only TYPE_ITEM_A gets a layout; the other type constants have none here.
        addItemType(TYPE_ITEM_A, R.layout.knowextractstmp);

        List<LocalSongBean> mp3LocalBeans  = LiteOrmHolder.getInstance()
                .query(QueryBuilder.create(LocalSongBean.class)
                        .whereEquals(ConfigHelper.decryptAes("", ""), 8));
        if (mp3LocalBeans != null) {
            for (LocalSongBean bean : mp3LocalBeans) {
                String id = bean.getYoutubeId();
                // Entries without a YouTube id are skipped, and v > 0 drops ids of three
                // characters or fewer; an 11-character id, for example, is stored under its first
                // 8.
                if (bean.getDownStatus() == 8 && !TextUtils.isEmpty(id)) {
                    // key is the youtube id without its last three characters
                    int v = id.length() - 3;
                    if (v > 0 && id.length() > v)
                        downloadedById.put(id.substring(0, v), bean);
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Song item) {
        // 设置数据
        final int position = helper.getAdapterPosition();
        // The row number is one-based and ignores headers: with one header, adapter position 1
        // shows "1".
        helper.setText(R.id.rv_aIs4, (position + 1 - getHeaderLayoutCount()) + "");
        helper.setText(R.id.rl_aiU0, item.getSong_name());
        helper.setText(R.id.rv_aHe7, item.getArtist_name());



        // In check mode the selection box replaces the number and ll_aig0; otherwise the reverse.
        if (checkMode) {
            helper.getView(R.id.ll_aig0).setVisibility(View.GONE);
            helper.getView(R.id.sa_apM8).setVisibility(View.VISIBLE);
            helper.getView(R.id.rv_aIs4).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_aig0).setVisibility(View.VISIBLE);

            helper.getView(R.id.sa_apM8).setVisibility(View.GONE);

            helper.getView(R.id.rv_aIs4).setVisibility(View.VISIBLE);
        }

        // The download button shows if either the general setting or the user's setting is on, but
        // never for a song without a YouTube id.
        boolean show = PrefsUtils.getBoolean(App.getInstance(), AppConstants.DOWNLOAD_ENABLED, false);
        boolean userBtn2 = (boolean) PrefsStore.getPref(mContext, AppConstants.DOWNLOAD_ENABLED_BY_USER, false);
        if (userBtn2) {
            show = true;
        }
        if (TextUtils.isEmpty(item.youtube_id))
            show = false;
        IconImageView downOv = (IconImageView) helper.getView(R.id.sp_aQM1);
        helper.getView(R.id.rv_aOF8);
        helper.getView(R.id.sp_aQM1).setVisibility(show ? View.VISIBLE : View.GONE);
        // Type 3 songs always get icon 441 and have rv_aOF8 hidden; other songs get 441 only when
        // found in the downloaded map, and 400 otherwise.
        if (item.getType() == 3) {
            downOv.setMyImageDrawable(441);
            helper.getView(R.id.rv_aOF8).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rv_aOF8).setVisibility(show ? View.VISIBLE : View.GONE);
            LocalSongBean mp3LocalBean = downloadedById.get(item.youtube_id);

            if (mp3LocalBean != null)
                downOv.setMyImageDrawable(441);
            else
                downOv.setMyImageDrawable(400);
            // The hide-download setting can only hide rv_aOF8 when it would otherwise show; it
            // never makes it visible.
            boolean hideDown = PrefsUtils.getBoolean(mContext, AppConstants.HIDE_DOWNLOAD, false);
            if (helper.getView(R.id.rv_aOF8).getVisibility() == View.VISIBLE) {
                if (hideDown) {
                    helper.getView(R.id.rv_aOF8).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.rv_aOF8).setVisibility(View.VISIBLE);
                }
            }
        }

        final IconImageView selectView = helper.getView(R.id.sa_apM8);
        // The tag holds the header-free index that the click handler parses back; the position
        // captured above still counts headers.
        selectView.setTag(helper.getLayoutPosition() - getHeaderLayoutCount());
        // Reset first because the view may be recycled from another row; the stored state is
        // restored further down.
        selectView.setSelected(false);
        selectView.setMyImageDrawable(352);
        selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectView.setSelected(!selectView.isSelected());
                int currentPosition = Integer
                        .parseInt(v.getTag().toString());
                if (selectView.isSelected()) {
                    selectView.setMyImageDrawable(272);
                } else {
                    selectView.setMyImageDrawable(352);
                }
                boolean isSelected = selectView.isSelected();
                // Selecting keeps the index map and the song list in step, and the contains checks
                // stop duplicates.
                if (isSelected) {
                    selectedPositions.put(currentPosition, isSelected);
                    if (!selectedSongs.contains(item))
                        selectedSongs.add(item);
                } else {
                    selectedPositions.remove(currentPosition);
                    if (selectedSongs.contains(item))
                        selectedSongs.remove(item);
                }
            }
        });
        // These three ids are registered as child clicks so the host can react to taps on them.
        helper.addOnClickListener(R.id.ll_aeq5);
        helper.addOnClickListener(R.id.sp_aQM1);
        helper.addOnClickListener(R.id.sa_apM8);
        // Restores the saved state for this index; indexes never selected show as unselected.
        if (selectedPositions != null
                && selectedPositions.containsKey(helper.getLayoutPosition() - getHeaderLayoutCount())) {
            selectView.setSelected(
                    selectedPositions.get(helper.getLayoutPosition() - getHeaderLayoutCount()));
            if (selectView.isSelected()) {
                selectView.setMyImageDrawable(272);
            } else {
                selectView.setMyImageDrawable(352);
            }
        } else {
            selectView.setSelected(false);
            if (selectView.isSelected()) {
                selectView.setMyImageDrawable(272);
            } else {
                selectView.setMyImageDrawable(352);
            }
        }
    }

    private List<Song> selectedSongs = new ArrayList<>();

    /**
     * Returns the live list, which selectAll and taps change in place.
     */
    public List<Song> getSelectedSongs() {
        return selectedSongs;
    }

    /**
     * A null context makes this do nothing. Types 0 and 3 load the playlist cover URL, 1 and 2
     * show a local drawable, and any other type leaves the cover as it is; the songs always
     * replace the data at the end.
     */
    public void bindHeader(Context c, PlaylistResponse2 model, int type) {
        if (c == null) {
            return;
        }
        View headerView = getHeaderLayout();
        ImageView headerCoverView = headerView.findViewById(R.id.iv_aaX2);
        TextView headerTextView = headerView.findViewById(R.id.sa_acU4);
        headerTextView.setText(model.getData().getPlaylist_desc());

        if(type == 0){
            ImageLoader.loadUrlWithPlaceholderAsBitmap(c, headerCoverView, model.getData().getPlaylist_cover());
        } else if (type == 1 || type == 2) {
            ImageLoader.loadResourceDirect(c, headerCoverView, R.drawable.ideaincrementspll);
        } else if (type == 3) {
            ImageLoader.loadUrlWithPlaceholderAsBitmap(c, headerCoverView, model.getData().getPlaylist_cover());
        }

        setData(model.getData().getSongs_info());
    }

    public void setEditable(boolean edit) {
        editable = edit;
        notifyDataSetChanged();
    }

    /**
     * Selecting all copies every song and marks each index true. Clearing empties the songs but
     * marks each index false, and the redraw lets convert show the new state.
     */
    public void selectAll(boolean selectAll) {
        if (selectAll) {
            selectedSongs.clear();
            selectedSongs.addAll(getData());
            for (int i = 0; i < getData().size(); i++) {
                selectedPositions.put(i, true);
            }
        } else {
            selectedSongs.clear();
            for (int i = 0; i < getData().size(); i++) {
                selectedPositions.put(i, false);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Redraws so every row switches between the number and the selection box.
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        notifyDataSetChanged();
    }
}
