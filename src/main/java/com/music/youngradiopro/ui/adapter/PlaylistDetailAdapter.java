/*
 * Lists a playlist's songs under a header that shows the cover and description, with an edit mode
 * in which each row swaps its index number and action for a checkbox. At construction it queries
 * the local database for downloads with status 8 and keys them by YouTube id minus its last three
 * characters, which convert uses to choose each row's download icon. Checked rows are tracked in
 * two places: isCheckMap, keyed by data index, restores checkbox state on rebind, and
 * checkedResources holds the SongInfo objects for callers. setAlbum reads views from
 * getHeaderLayout, so a header with those views must already be added.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.PlaylistResponse;
import com.music.youngradiopro.data.bean.SongInfo;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.LogUtil;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaylistDetailAdapter extends BaseMultiItemQuickAdapter<SongInfo, BaseViewHolder> {


    private boolean isCheckAll;
    /**
     * When true, rows hide the index number and the view with id dhac and show the checkbox
     * instead.
     */
    private boolean isEditAll = false;
    /**
     * Keyed by data index, which is layout position minus header count; unchecking a box removes
     * its key, but setCheckAlls(false) stores false for every index.
     */
    Map<Integer, Boolean> isCheckMap = new HashMap<>();
    private Map<String, DownloadVideoBean> downMap = new HashMap<>();
    /**
     * Holds the checked songs themselves, with no duplicates; callers get this live list from
     * getCheckedResources, not a copy.
     */
    private List<SongInfo> checkedResources = new ArrayList<>();


    public List<SongInfo> getCheckedResources() {
        return checkedResources;
    }

    public static final int type_normal = 0;
    public static final int type_hits = 1;
    public static final int type_hot = 2;
    public static final int type_banner = 3;


    public PlaylistDetailAdapter(List<SongInfo> data) {
        super(data);
        // Only type_normal has a layout registered; the other type constants are used as
        // setAlbum's type argument.
        addItemType(type_normal, R.layout.g17quartile_skipped);

        List<DownloadVideoBean> downloadItems = LiteOrmHelper.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereEquals("downStatus", 8));

        if (null != downloadItems) {
            for (DownloadVideoBean item : downloadItems) {
                String key = item.getYoutubeId();
                if (item.getDownStatus() == 8 && !TextUtils.isEmpty(key)) {
                    // Drops the last three characters of the id; for example, a 14-character id is
                    // stored under its first 11. Ids of three characters or fewer are skipped
                    // because i is then not positive.
                    int i = key.length() - 3;
                    if (i > 0 && key.length() > i) {
                        downMap.put(key.substring(0, i), item);
                    }
                }
            }
        }

    }

    /**
     * Returns at once for a null context; response and its data must not be null. Normal and
     * banner types load the remote cover, hot and hits load a bundled image, and any other type
     * leaves the cover unchanged.
     */
    public void setAlbum(Context context, PlaylistResponse response, int type) {
        if (context == null) {
            return;
        }


        View headerLayout = getHeaderLayout();
        ImageView imgCover = (ImageView) headerLayout.findViewById(R.id.dAbp);
        TextView desc = headerLayout.findViewById(R.id.dcmU);
        desc.setText(response.getData().getPlaylist_desc());

        switch (type) {
            case type_normal:
                ImageLoader.loadImage(context, imgCover, response.getData().getPlaylist_cover());

                break;

            case type_hot:
            case type_hits:
                ImageLoader.loadResource(context, imgCover, R.mipmap.n8origin_page);

                break;

            case type_banner:
                ImageLoader.loadImage(context, imgCover, response.getData().getPlaylist_cover());

                break;
        }

        // Replaces the adapter's song list with the playlist's songs.
        setData(response.getData().getSongs_info());

    }

    /**
     * 全选/全不选标识
     */
    public void setCheckAll(boolean isCheckAll) {
        this.isCheckAll = isCheckAll;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds both selection structures for every current data index, so a later rebind restores
     * each checkbox from isCheckMap.
     */
    public void setCheckAlls(boolean isCheckAll) {
        if (isCheckAll) {
            //全选状态
            checkedResources.clear();
            checkedResources.addAll(this.getData());
            for (int i = 0; i < this.getData().size(); i++) {
                isCheckMap.put(i, true);
            }
        } else {
            checkedResources.clear();
            for (int i = 0; i < this.getData().size(); i++) {
                isCheckMap.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    public void setEditAll(boolean isEditAll) {
        this.isEditAll = isEditAll;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SongInfo item) {
        // The row number is the adapter position plus one, minus the header count; with one
        // header, the first song at adapter position 1 shows "1".
        int adapterPosition = helper.getAdapterPosition() + 1;
        helper.setText(R.id.dHFh, "" + (adapterPosition - getHeaderLayoutCount()));
        helper.setText(R.id.dhpA, item.getSong_name());
        helper.setText(R.id.dGfO, item.getArtist_name());
        helper.getView(R.id.dhac).setVisibility(isEditAll ? View.GONE : View.VISIBLE);
        helper.getView(R.id.dMvB).setVisibility(isEditAll ? View.VISIBLE : View.GONE);
        helper.getView(R.id.dHFh).setVisibility(isEditAll ? View.GONE : View.VISIBLE);

        // Download mode is on if either the preference or the priority switch is set, but it is
        // forced off for a song with an empty youtube_id.
        boolean isDownLoadModel = PrefUtil.getBoolean(App.m(), "DOWNLOAD_MODE", false);

        boolean aBoolean = (Boolean) SpUtil.get(mContext, "PRIORITY_SWITCH_STATUS", Boolean.FALSE);
        if (aBoolean) {
            isDownLoadModel = true;
        }

        if (TextUtils.isEmpty(item.youtube_id)) {
            isDownLoadModel = false;
        }

        ImageView downloadImageView = (ImageView) helper.getView(R.id.dOBG);
        helper.getView(R.id.dmnw);

        helper.getView(R.id.dOBG).setVisibility(isDownLoadModel ? View.VISIBLE : View.GONE);
        // Type 3 songs always show the downloaded icon and hide the badge, whatever the download
        // mode.
        if (item.getType() == 3) {
            downloadImageView.setImageResource(R.drawable.p5indefinite_counter);
            helper.getView(R.id.dmnw).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.dmnw).setVisibility(isDownLoadModel ? View.VISIBLE : View.GONE);
            // A match in downMap selects the downloaded icon; otherwise the default download icon
            // is used.
            if (downMap.get(item.youtube_id) != null) {
                downloadImageView.setImageResource(R.drawable.p5indefinite_counter);
            } else {
                downloadImageView.setImageResource(R.drawable.y25wishes_back);
            }
            boolean red = PrefUtil.getBoolean(mContext, "DOWN_PlayListNew_RED", false);

            // Once the stored flag is set, the badge stays hidden even in download mode.
            if (helper.getView(R.id.dmnw).getVisibility() == View.VISIBLE) {
                if (red) {
                    helper.getView(R.id.dmnw).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.dmnw).setVisibility(View.VISIBLE);
                }
            }
        }


        // 使用CheckBox展示多选功能，checkBox需设置Tag，为当前itemPosition
        CheckBox checkBox = (CheckBox) helper.getView(R.id.dMvB);

        //CheckBox 多选功能
        checkBox.setTag(helper.getLayoutPosition() - getHeaderLayoutCount()); //设置Tag

        //checkBox 选中状态设置
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int tag = Integer.parseInt(buttonView.getTag().toString());
                if (isChecked) {
                    LogUtil.d("radiaoId==>" + tag);
                    isCheckMap.put(tag, isChecked);
                    if (!checkedResources.contains(item)) {
                        checkedResources.add(item);
                    }
                } else {
                    isCheckMap.remove(tag);
                    if (checkedResources.contains(item)) {
                        checkedResources.remove(item);
                    }
                }

            }
        });

        // These child views report clicks through the library's item-child click listener.
        helper.addOnClickListener(R.id.dDtZ);
        helper.addOnClickListener(R.id.dOBG);
        helper.addOnClickListener(R.id.dMvB);

        // Restores the saved check state for this data index and unchecks boxes that have no
        // entry, so a recycled row does not carry over another song's state.
        if (isCheckMap != null && isCheckMap.containsKey(helper.getLayoutPosition() - getHeaderLayoutCount())) {
            checkBox.setChecked(isCheckMap.get(helper.getLayoutPosition() - getHeaderLayoutCount()));
        } else {
            checkBox.setChecked(false);
        }
    }

}
