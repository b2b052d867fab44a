/*
 * Binds a list of recent-play items, where each item's `dataType` picks the row kind: 0 is a movie
 * card, 1 is a full-width row of related movies in a nested two-column grid, and 2 is a full-width
 * footer. Movie cards show a title, poster, progress, source-dependent badges and info text, and a
 * check overlay while edit mode is on. Tapping a card toggles its selection in edit mode, or
 * otherwise reports the tap and opens playback according to `videofrom`. The more icon opens a
 * popup that deletes the item through the download manager and removes it from this list. The
 * selection callback runs after every card tap.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.HistoryBean;
import com.music.youngradiopro.data.bean.MovieHomeBean;
import com.music.youngradiopro.data.bean.RecentPlayBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.ui.popwindow.DropdownPopupHelper;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.BeanConvertUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Movie list with an edit (selection) mode, a related-movies row and a footer row.
 */
public class MovieListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Owned by the adapter. `setItems` copies entries into it and `getItems` exposes this same
     * list, so edits through either change what is shown.
     */
    private List<RecentPlayBean> items = new ArrayList<>();
    private Activity activity;
    /**
     * Read at bind and tap time; `setEditMode` does not notify, so overlays change only after the
     * caller refreshes the list.
     */
    private boolean editMode;//是否是编辑模式
    /**
     * Invoked after every card tap with the current edit mode, whether the tap toggled a selection
     * or opened a video.
     */
    private OnSelectionChangedListener callback;
    /**
     * Passed through to event reports and to the nested related-movies adapter.
     */
    private String source;
    /**
     * Read once in the constructor and used only to size card posters.
     */
    private final int screenWidth;

    public void setCallback(OnSelectionChangedListener callback) {
        this.callback = callback;
    }

    public MovieListAdapter2(Activity activity, String source) {
        this.activity = activity;
        this.source = source;
        screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * An empty list falls back to the default type, which is 0 for a plain `RecyclerView.Adapter`.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.size() > 0) {
            return items.get(position).dataType;
        }
        return super.getItemViewType(position);
    }

    public List<RecentPlayBean> getItems() {
        return items;
    }

    /**
     * Replaces the contents but sends no change notification, so callers must refresh the adapter
     * afterwards.
     */
    public void setItems(List<RecentPlayBean> selectVideos) {
        items.clear();
        items.addAll(selectVideos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Footer rows have no bind step; their text and icons are set once when the holder is created.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieHolder) {
            bindMovieHolder((MovieHolder) holder, position);
        } else if (holder instanceof RelatedHolder) {
            bindRelatedHolder((RelatedHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created lazily on the first holder and reused for all later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.sidecombinechoc, parent, false);
            return new MovieHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.herepermanentrson, parent, false);
            // Inflating with the parent gives the view layout params from the parent's layout
            // manager. The cast therefore only works when this list uses a staggered grid, and
            // full span makes the row cover every column.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(true);
            view.setLayoutParams(layoutParams);
            return new RelatedHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.longconsolechnk, parent, false);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(true);
            view.setLayoutParams(layoutParams);
            return new FooterHolder(view);
        }
        return null;
    }

    private class FooterHolder extends RecyclerView.ViewHolder {
        IconImageView actionIcon;
        IconImageView shuffleIcon;
        TextView headerView;
        TextView footerView;

        public FooterHolder(View view) {
            super(view);
            headerView = (TextView) view.findViewById(R.id.rv_abb7);
            footerView = (TextView) view.findViewById(R.id.ll_aHJ4);
            actionIcon = (IconImageView) view.findViewById(R.id.btn_aDw2);
            shuffleIcon = (IconImageView) view.findViewById(R.id.sp_aeA8);
            shuffleIcon.setMyImageDrawable(482);
            actionIcon.setMyImageDrawable(487);
            headerView.setText(ConfigHelper.getInstance().getConfigValue(1372));
            footerView.setText(ConfigHelper.getInstance().getConfigValue(1371));
        }
    }

    private class RelatedHolder extends RecyclerView.ViewHolder {
        MovieListAdapter7 adapter;
        RecyclerView listView;

        public RelatedHolder(@NonNull View view) {
            super(view);
            listView = (RecyclerView) view.findViewById(R.id.rl_aJG1);
            // Related movies lay out in two vertical staggered columns.
            listView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            adapter = new MovieListAdapter7(activity, source);
            listView.setAdapter(adapter);
        }
    }

    private class MovieHolder extends RecyclerView.ViewHolder {
        TextView qualityView;
        TextView updateBadge;
        ProgressBar progressBar;
        RelativeLayout posterLayout;
        ImageView posterView;
        TextView subtitleView;
        TextView titleView;
        RelativeLayout checkLayout;
        IconImageView selectIcon;
        TextView infoView;
        IconImageView moreIcon;

        public MovieHolder(View view) {
            super(view);
            qualityView = (TextView) view.findViewById(R.id.sp_agX0);
            updateBadge = (TextView) view.findViewById(R.id.sa_aah2);
            progressBar = (ProgressBar) view.findViewById(R.id.sp_aOH3);
            posterLayout = (RelativeLayout) view.findViewById(R.id.ll_aNX1);
            posterView = (ImageView) view.findViewById(R.id.sa_aQm1);
            subtitleView = (TextView) view.findViewById(R.id.ll_aCu7);
            titleView = (TextView) view.findViewById(R.id.iv_aht2);
            checkLayout = (RelativeLayout) view.findViewById(R.id.fl_apZ6);
            selectIcon = (IconImageView) view.findViewById(R.id.sa_abP1);
            selectIcon.setMyImageDrawable(485);
            infoView = (TextView) view.findViewById(R.id.fl_aPK8);
            moreIcon = (IconImageView) view.findViewById(R.id.iv_aiy1);
            moreIcon.setMyImageDrawable(481);
            // The poster takes a third of the screen width after subtracting 64, with a 182:268
            // width-to-height ratio. For a screen width of 1080, the width is 1016 / 3 = 338 and
            // the height is 338 * 268 / 182 = 497 in integer math.
            int control_width = (screenWidth - 64) / 3;
            ViewGroup.LayoutParams layoutParams = posterLayout.getLayoutParams();
            layoutParams.width = control_width;
            layoutParams.height = control_width * 268 / 182;
            posterLayout.setLayoutParams(layoutParams);
        }
    }

    private void bindMovieHolder(MovieHolder holder, final int position) {
        final RecentPlayBean item = items.get(position);
        holder.titleView.setText(item.title);
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.posterView, item.postUrl, R.drawable.ideaincrementspll);
        // Hidden first because holders are recycled; it is shown again only in the two cases
        // below.
        holder.qualityView.setVisibility(View.GONE);
        if (TextUtils.equals(item.s_quality, ConfigHelper.getString("", ""))) {
            holder.qualityView.setText(ConfigHelper.getString("", ""));
            holder.qualityView.setVisibility(View.VISIBLE);
        } else if (item.videofrom == 3) {
            holder.qualityView.setText(ConfigHelper.getString("", ""));
            holder.qualityView.setVisibility(View.VISIBLE);
        }
        NumberFormat fmt = NumberFormat.getPercentInstance();
        fmt.setMaximumFractionDigits(2);
        try {
            // Progress is the played fraction as a floored percent, never below 3. For example,
            // 500 of 2000 gives 25, 30 of 2000 gives 1 and is raised to 3, and a total of 0 or any
            // exception also gives 3.
            float process = 3;
            if (item.totalPlayProgress != 0) {
                process = item.playProgress / (float) item.totalPlayProgress;
                int processInt = (int) (process * 100.0F);
                holder.progressBar.setProgress(Math.max(processInt, 3));
            } else {
                holder.progressBar.setProgress(3);
            }
        } catch (Exception e) {
            holder.progressBar.setProgress(3);
        }
        String name = "";
        // For source 2 with no update flag (empty or "0"), the info line joins the two name fields
        // with a space, using only the part of `eName` before the first colon. Any exception
        // leaves the name empty.
        if (item.videofrom == 2) {
            if (TextUtils.isEmpty(item.s_update) || (TextUtils.equals(item.s_update, "0"))) {
                holder.updateBadge.setVisibility(View.GONE);
                try {
                    if (!TextUtils.isEmpty(item.sName) && !TextUtils.isEmpty(item.eName)) {
                        String c_name = item.sName.replace(ConfigHelper.getString("", ""), "");
                        String ename2 = item.eName.split(":")[0];
                        String e_name = ename2.replace(ConfigHelper.getString("", ""), "");
                        if (!TextUtils.isEmpty(c_name) && c_name.length() == 2) {
                            c_name = c_name.replace("", "");
                        }
                        if (!TextUtils.isEmpty(e_name) && e_name.length() == 2) {
                            e_name = e_name.replace("", "");
                        }
                        name = c_name + " " + e_name;
                    }
                } catch (Exception e) {
                }
                holder.infoView.setText(name);
            } else {
                // Badge and info are cleared before filling, so flags other than "1", "2" or "3"
                // leave a visible but empty badge rather than stale text.
                holder.updateBadge.setVisibility(View.VISIBLE);
                holder.updateBadge.setText("");
                holder.infoView.setText("");
                if (TextUtils.equals(item.s_update, "1")) {
                    holder.updateBadge.setText(ConfigHelper.getInstance().getConfigValue(1332));
                } else if (TextUtils.equals(item.s_update, "2")) {
                    holder.updateBadge.setText(ConfigHelper.getInstance().getConfigValue(1328));
                } else if (TextUtils.equals(item.s_update, "3")) {
                    holder.infoView.setText(ConfigHelper.getInstance().getConfigValue(1330) + " " + item.s_ss_eps);
                    holder.updateBadge.setText(ConfigHelper.getInstance().getConfigValue(1329));
                }
            }
        } else {
            // For other sources the badge is always hidden, and the info shows quality only for
            // update flags "1" and "2".
            holder.updateBadge.setVisibility(View.GONE);
            if (TextUtils.equals(item.s_update, "1")) {
                holder.infoView.setText(ConfigHelper.getInstance().getConfigValue(1330) + " " + item.s_quality);
            } else if (TextUtils.equals(item.s_update, "2")) {
                holder.infoView.setText(ConfigHelper.getInstance().getConfigValue(1333) + " " + item.s_quality);
            } else {
                holder.infoView.setText("");
            }
        }
        if (editMode) {
            holder.checkLayout.setVisibility(View.VISIBLE);
        } else {
            holder.checkLayout.setVisibility(View.GONE);
        }
        if (item.isSelect) {
            holder.selectIcon.setMyImageDrawable(485);
        } else {
            holder.selectIcon.setMyImageDrawable(352);
        }
        holder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is reported as category "1" only when the update flag is set and not
                // "0"; the card tap below uses the same rule.
                String newcate = "0";
                if (!TextUtils.isEmpty(item.s_update) && !TextUtils.equals(item.s_update, "0")) {
                    newcate = "1";
                }
                EventReporter.sendSixFields("4", source, item.videofrom + "", item.movieId, item.getTitle(), newcate);
                showOptionsPopup(item, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In edit mode a tap only flips the selection and rebinds this row to swap the
                // icon. Otherwise the tap is reported and playback opens by source (0, 2 or 3);
                // any other source opens nothing.
                if (editMode) {
                    item.isSelect = !item.isSelect;
                    MovieListAdapter2.this.notifyItemChanged(position);
                } else {
                    String newcate = "0";
                    if (!TextUtils.isEmpty(item.s_update) && !TextUtils.equals(item.s_update, "0")) {
                        newcate = "1";
                    }
                    EventReporter.sendSixFields("1", source, item.videofrom + "", item.movieId, item.getTitle(), newcate);
                    if (item.videofrom == 0) {
                        UIHelper.openVideoWithAds(activity, item.movieId, item.title, 1, 6, "", "", false);
                    } else if (item.videofrom == 2) {
                        UIHelper.openVideoAndFinish(activity, item.movieId, "", "",
                                6, item.videofrom, item.title, 3, "", "", false);
                    } else if (item.videofrom == 3) {
                        UIHelper.stopAndOpenVideo(activity, item.movieId + "", item.getTitle());
                    }
                }
                if (callback != null) {
                    callback.onSelectionChanged(editMode);
                }

            }
        });
    }

    /**
     * Builds and shows a popup with the item's title, where the close control only dismisses it.
     * Delete sends source-0 items to the download manager as recent-play entries and all other
     * sources as converted history records.
     */
    private void showOptionsPopup(RecentPlayBean item, int position) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.sameskeletonpc, null);
        DropdownPopupHelper popupWindow = new DropdownPopupHelper(contentView, null);
        popupWindow.showPopup();
        TextView deleteTitle = contentView.findViewById(R.id.sa_acb5);
        contentView.findViewById(R.id.rv_aJO2).setOnClickListener((view) -> {
            popupWindow.dismissPopup();
        });
        deleteTitle.setText(item.getTitle());
        TextView deleteButton = contentView.findViewById(R.id.btn_aBi4);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ArrayList<RecentPlayBean> items = new ArrayList<>();
                    ArrayList<HistoryBean> items2 = new ArrayList<>();
                    if (item.videofrom == 0) {
                        items.add(item);
                    } else {
                        items2.add(BeanConvertUtils.toHistoryRecord(item));
                    }
                    MovieDownloadManager2.getInstance().deleteMixedItems(items, items2);
                    //要更新列表
                    if (getItems() != null) {
                        getItems().remove(item);
                    }
                    // The full refresh after the removal rebinds every row. This matters because
                    // click handlers hold the position captured at bind time, and the rows after
                    // the removed one have shifted.
                    notifyItemRemoved(position);
                    notifyDataSetChanged();
                    popupWindow.dismissPopup();
                } catch (Exception e) {
                    popupWindow.dismissPopup();
                }
            }
        });
    }

    /**
     * Receives the edit mode that was in effect when a card was tapped.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(boolean canSelect);
    }

    /**
     * Hands this row item's related-movies list to the nested adapter and refreshes it, so a
     * recycled row shows the current item's list.
     */
    private void bindRelatedHolder(RelatedHolder holder, final int position) {
        List<MovieListBean.DataBeanX.DataBean.Movies20Bean> relateds = items.get(position).youMayAlsoLike;
        holder.adapter.setItems(relateds);
        holder.adapter.notifyDataSetChanged();
    }
}
