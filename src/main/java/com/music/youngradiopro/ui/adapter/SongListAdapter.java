/*
 * Shows songs in a RecyclerView with an index, title, subtitle and download-state indicator, and
 * supports a selection mode with a check icon per row. In modes 1 and 2 a footer row is appended
 * after the songs; tapping it reports an event and opens SearchActivity. Download state is looked
 * up in order: the map from setDownloadMap, then a database query for each bound row, then fields
 * on the Song itself. Selection is kept in two parallel stores, a position-to-flag map and a list
 * of Song objects, which the row clicks and selectAll keep in step. The hosting activity is told
 * whether anything is selected.
 */
package com.music.youngradiopro.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.ui.activity.In1hActivity;
import com.music.youngradiopro.ui.activity.LocalPlaylistActivity;
import com.music.youngradiopro.ui.activity.SearchActivity;
import com.music.youngradiopro.ui.widget.CircleProgressView;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 歌曲列表适配器
 */
public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.ItemViewHolder> {

    /**
     * Filled from the constructor's list, which must not be null because ArrayList.addAll throws
     * on a null collection.
     */
    private List<Song> items = new ArrayList<>();
    private boolean selectionMode = false;
    /**
     * Keyed by the layout position captured at bind time; selectAll(false) leaves false entries in
     * place, and rebinding treats those as unselected.
     */
    private Map<Integer, Boolean> selectedPositions = new HashMap<>();
    /**
     * Membership uses Song.equals through contains and remove, so no song appears twice.
     */
    private List<Song> selectedItems = new ArrayList<>();
    /**
     * Keyed by YouTube id; any non-null entry shows the downloaded icon without a database query.
     */
    private Map<String, DownloadVideoBean> downloadMap = new HashMap<>();
    private OnItemActionListener clickListener;
    private boolean loading;
    private String keyword;
    private Context context;
    /**
     * Values 1 and 2 add the footer row and its search navigation; any other value lists songs
     * only.
     */
    private int mode = 0;

    public SongListAdapter(Context context, List<Song> data) {
        this.context = context;
        this.items.addAll(data);
    }

    /**
     * Queries DownloadVideoBean rows whose youtube_id matches and returns the first match, or null
     * when no row matches.
     */
    private DownloadVideoBean queryDownloadRecord(String youtubeId) {
        String placeholder = "";
        ArrayList<DownloadVideoBean> records = LiteOrmHolder.getInstance().query(
                QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", youtubeId + placeholder));
        if (records != null && records.size() > 0) {
            return records.get(0);
        }
        records = LiteOrmHolder.getInstance().query(
                QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", youtubeId + placeholder));
        if (records != null && records.size() > 0) {
            return records.get(0);
        }
        return null;
    }

    public List<Song> getData() {
        // Returns the live internal list rather than a copy.
        return items != null ? items : null;
    }

    @Override
    public int getItemCount() {
        // For example, 5 songs in mode 1 give 6 rows, and position 5 is the footer.
        if (mode == 1 || mode == 2) {
            return items != null ? items.size() + 1 : 1;
        }
        return items != null ? items.size() : 0;
    }

    public List<Song> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.contentView.setVisibility(View.VISIBLE);
        holder.linearLayout_Down.setVisibility(View.GONE);

        if (mode == 1 || mode == 2) {
            // A position equal to the song count is the footer row; every other position binds a
            // song.
            if (items != null && items.size() != position) {
                holder.actionBtn.setVisibility(View.GONE);
            } else {
                // footer item that opens the full list
                holder.linearLayout_Down.setVisibility(View.VISIBLE);
                holder.contentView.setVisibility(View.GONE);
                holder.linearLayout_Down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports 9 for mode 2 and 8 for mode 1 as the first event field.
                        EventReporter.sendFiveFieldsAlt(String.valueOf(mode == 2 ? 9 : 8), "18", "", "", "");
                        if (mode == 1) {
                            // Mode 1 opens search by category; mode 2 opens it with the keyword
                            // stored by setKeyword.
                            SearchActivity.launchWithCategory(context, 1, 2);
                        } else {
                            SearchActivity.launchWithQuery(context, 1, 1, keyword);
                        }
                    }
                });
                holder.actionBtn.setVisibility(View.VISIBLE);
                // Returns early because no song exists at the footer's index.
                return;
            }
        } else {
            // Outside modes 1 and 2, only the last song row shows the action button.
            if (position == items.size() - 1) {
                holder.actionBtn.setVisibility(View.VISIBLE);
            } else {
                holder.actionBtn.setVisibility(View.GONE);
            }
        }

        final Song song = items.get(position);
        // One-based display index: the row at adapter position 0 shows "1".
        final int pos = holder.getAdapterPosition() + 1;
        holder.indexText.setText(pos + "");
        holder.titleText.setText(song.getSong_name().trim().toString());

        String aliasRaw = "";
        String aliasRaw2 = "";
        String aliasRaw3 = "";
        String aliasRaw4 = "";
        // trim().toString() never yields null, so this test only checks for a non-empty album.
        // Type 3 songs, and albums containing either of the two decrypted config strings, get a
        // blank subtitle. Otherwise the subtitle is "album artist", or just the artist when there
        // is no album.
        if (song.getAlbum_name().trim().toString() != null && song.getAlbum_name().trim().toString().length() > 0) {
            if (song.type == 3 || song.album_name.contains(ConfigHelper.decryptAes(aliasRaw, aliasRaw2)) || song.album_name.contains(ConfigHelper.decryptAes(aliasRaw3, aliasRaw4))) {
                holder.subtitleText.setText("");
            } else {
                holder.subtitleText.setText(song.getAlbum_name().trim().toString() + " " + song.getArtist_name().trim().toString());
            }
        } else {
            if (song.type == 3 || song.album_name.contains(ConfigHelper.decryptAes(aliasRaw, aliasRaw2)) || song.album_name.contains(ConfigHelper.decryptAes(aliasRaw3, aliasRaw4))) {
                holder.subtitleText.setText("");
            } else {
                holder.subtitleText.setText(song.getArtist_name().trim().toString());
            }
        }

        holder.indexText.setVisibility(this.selectionMode ? View.GONE : View.VISIBLE);

        // Download controls are enabled when either flag A in PrefsUtils or flag B in PrefsStore
        // is true.
        boolean sysdown = PrefsUtils.getBoolean(context, AppConstants.KEY_FLAG_A, false);
        boolean dbdown = (Boolean) PrefsStore.getPref(context, AppConstants.KEY_FLAG_B, Boolean.FALSE);
        boolean allow = (sysdown || dbdown) ? true : false;

        if (this.selectionMode) {
            holder.downloadIcon.setVisibility(View.GONE);
        } else {
            holder.downloadIcon.setVisibility(allow ? View.VISIBLE : View.GONE);
        }

        if (allow) {
            // The new-item tip shows until flag C is set; the container click sets it.
            boolean toload = PrefsUtils.getBoolean(context, AppConstants.KEY_FLAG_C, false);
            if (this.selectionMode) {
                holder.newTipView.setVisibility(View.GONE);
            } else if (toload) {
                holder.newTipView.setVisibility(View.GONE);
            } else {
                holder.newTipView.setVisibility(View.VISIBLE);
            }

            // An entry in the download map wins over every database and song-field check below.
            if (this.downloadMap != null && song.getYoutube_id() != null && this.downloadMap.get(song.getYoutube_id()) != null) {
                holder.downloadIcon.setMyImageDrawable(441);
                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.loadingBar.setVisibility(View.GONE);
                holder.progressView.setVisibility(View.GONE);
            } else {
                // Used only to decide whether a download-type 3 song shows determinate progress.
                long fltTotalSize = song.getTotalSize();
                DownloadVideoBean lbrjBean = queryDownloadRecord(song.getYoutube_id());
                // Checked in order: record status 8 gives icon 441, status 1 a spinner, status 300
                // icon 430, record type 7 icon 430. After that the Song's own status and download
                // type decide.
                if (lbrjBean != null) {
                    if (lbrjBean.getDownStatus() == 8) {
                        holder.progressView.setVisibility(View.GONE);
                        holder.loadingBar.setVisibility(View.GONE);
                        holder.downloadIcon.setVisibility(View.VISIBLE);
                        holder.downloadIcon.setMyImageDrawable(441);
                    } else if (lbrjBean.getDownStatus() == 1) {
                        holder.progressView.setVisibility(View.GONE);
                        holder.downloadIcon.setVisibility(View.GONE);
                        holder.loadingBar.setVisibility(View.VISIBLE);
                    } else if (lbrjBean.getDownStatus() == 300) {
                        holder.progressView.setVisibility(View.GONE);
                        holder.downloadIcon.setVisibility(View.VISIBLE);
                        holder.loadingBar.setVisibility(View.GONE);
                        holder.downloadIcon.setMyImageDrawable(430);
                    } else if (lbrjBean.type == 7) {
                        holder.loadingBar.setVisibility(View.GONE);
                        holder.progressView.setVisibility(View.GONE);
                        holder.downloadIcon.setVisibility(View.VISIBLE);
                        holder.downloadIcon.setMyImageDrawable(430);
                    } else if (song.getDownStatus() == 8) {
                        holder.progressView.setVisibility(View.GONE);
                        holder.loadingBar.setVisibility(View.GONE);
                        holder.downloadIcon.setVisibility(View.VISIBLE);
                        holder.downloadIcon.setMyImageDrawable(441);
                    } else {
                        if (song.getDownType() == 3) {
                            if (song.getDownStatus() == 2 && fltTotalSize > 0) {
                                holder.downloadIcon.setVisibility(View.GONE);
                                holder.loadingBar.setVisibility(View.GONE);
                                holder.progressView.setVisibility(View.VISIBLE);
                                // Percent is scaled to degrees, so 50 becomes 180 and 100 becomes
                                // 360.
                                holder.progressView.setProgress(song.getProgress() * 360 / 100);
                            } else if (song.getDownStatus() == 8) {
                                holder.progressView.setVisibility(View.GONE);
                                holder.downloadIcon.setVisibility(View.VISIBLE);
                                holder.loadingBar.setVisibility(View.GONE);
                                holder.downloadIcon.setMyImageDrawable(441);
                            } else {
                                holder.loadingBar.setVisibility(View.VISIBLE);
                                holder.progressView.setVisibility(View.GONE);
                                holder.downloadIcon.setVisibility(View.GONE);
                            }
                        } else {
                            holder.progressView.setVisibility(View.GONE);
                            holder.downloadIcon.setVisibility(View.GONE);
                            holder.loadingBar.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A song with no download record shows the idle icon 400.
                    holder.loadingBar.setVisibility(View.GONE);
                    holder.progressView.setVisibility(View.GONE);
                    holder.downloadIcon.setVisibility(View.VISIBLE);
                    holder.downloadIcon.setMyImageDrawable(400);
                }
            }
        } else {
            // With downloads disabled, a fixed drawable replaces the status icon.
            holder.loadingBar.setVisibility(View.GONE);
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.downloadIcon.setImageDrawable(AppUiUtils.getDrawableById(R.drawable.fullrefreshrdy));
        }

        holder.checkIcon.setVisibility(this.selectionMode ? View.VISIBLE : View.GONE);

        // Selection mode hides the download icon whatever the branches above chose.
        if (holder.downloadIcon.getVisibility() == View.VISIBLE) {
            holder.downloadIcon.setVisibility(this.selectionMode ? View.GONE : View.VISIBLE);
        }

        // Songs without a YouTube id never show the tip or the download icon.
        if (song.getYoutube_id() == null || song.getYoutube_id().isEmpty()) {
            holder.newTipView.setVisibility(View.GONE);
            holder.downloadIcon.setVisibility(View.GONE);
        }

        holder.moreIcon.setVisibility(this.selectionMode ? View.GONE : View.VISIBLE);

        // The tag stores the bind-time layout position, which the click handlers parse back as the
        // selectedPositions key; selection therefore follows positions, not songs.
        holder.checkIcon.setTag(holder.getLayoutPosition());
        // Reset here and restored from selectedPositions at the end of binding, so a recycled row
        // does not keep another row's check state.
        holder.checkIcon.setSelected(false);
        holder.checkIcon.setMyImageDrawable(352);

        // Toggles the check, updates both selection stores, then tells the host activity.
        // LocalPlaylistActivity gets setBatchMode and In1hActivity gets setSelectAll, each true
        // while at least one song is selected.
        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checkIcon.setSelected(!holder.checkIcon.isSelected());
                int index = Integer.parseInt(v.getTag().toString());
                boolean isSelected = holder.checkIcon.isSelected();
                if (holder.checkIcon.isSelected()) {
                    holder.checkIcon.setMyImageDrawable(272);
                } else {
                    holder.checkIcon.setMyImageDrawable(352);
                }

                if (isSelected) {
                    selectedPositions.put(index, isSelected);
                    if (!selectedItems.contains(song)) {
                        selectedItems.add(song);
                    }
                } else {
                    selectedPositions.remove(index);
                    if (selectedItems.contains(song)) {
                        selectedItems.remove(song);
                    }
                }

                if (context instanceof LocalPlaylistActivity) {
                    LocalPlaylistActivity editActivity = (LocalPlaylistActivity) context;
                    if (selectedItems.size() > 0) {
                        editActivity.setBatchMode(true);
                    } else {
                        editActivity.setBatchMode(false);
                    }
                }

                if (context instanceof In1hActivity) {
                    In1hActivity editActivity = (In1hActivity) context;
                    if (selectedItems.size() > 0) {
                        editActivity.setSelectAll(true);
                    } else {
                        editActivity.setSelectAll(false);
                    }
                }
            }
        });

        // Flips only the check icon's look, not the selection stores, before forwarding the
        // action.
        holder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    holder.checkIcon.setSelected(!holder.checkIcon.isSelected());
                    if (holder.checkIcon.isSelected()) {
                        holder.checkIcon.setMyImageDrawable(272);
                    } else {
                        holder.checkIcon.setMyImageDrawable(352);
                    }
                    clickListener.onItemAction(v, song, position);
                }
            }
        });

        // Marks flag C before forwarding, then rebinds all rows so every new-item tip hides at
        // once.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    PrefsUtils.putBoolean(context, AppConstants.KEY_FLAG_C, true);
                    clickListener.onItemAction(v, song, position);
                    SongListAdapter.this.notifyDataSetChanged();
                }
            }
        });

        // While the check icon is visible, a tap only flips its selected state, without changing
        // its drawable or the stores; otherwise the action is forwarded.
        holder.optionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkIcon.getVisibility() == View.VISIBLE) {
                    holder.checkIcon.setSelected(!holder.checkIcon.isSelected());
                    return;
                }
                if (clickListener != null) {
                    clickListener.onItemAction(v, song, position);
                }
            }
        });

        // In selection mode this repeats the check-icon logic, so a tap anywhere on the row
        // selects it; otherwise it forwards onItemClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionMode) {
                    holder.checkIcon.setSelected(!holder.checkIcon.isSelected());
                    int index = Integer.parseInt(holder.checkIcon.getTag().toString());
                    boolean isSelected = holder.checkIcon.isSelected();
                    if (holder.checkIcon.isSelected()) {
                        holder.checkIcon.setMyImageDrawable(272);
                    } else {
                        holder.checkIcon.setMyImageDrawable(352);
                    }

                    if (isSelected) {
                        selectedPositions.put(index, isSelected);
                        if (!selectedItems.contains(song)) {
                            selectedItems.add(song);
                        }
                    } else {
                        selectedPositions.remove(index);
                        if (selectedItems.contains(song)) {
                            selectedItems.remove(song);
                        }
                    }

                    if (context instanceof LocalPlaylistActivity) {
                        LocalPlaylistActivity editActivity = (LocalPlaylistActivity) context;
                        if (selectedItems.size() > 0) {
                            editActivity.setBatchMode(true);
                        } else {
                            editActivity.setBatchMode(false);
                        }
                    }

                    if (context instanceof In1hActivity) {
                        In1hActivity editActivity = (In1hActivity) context;
                        if (selectedItems.size() > 0) {
                            editActivity.setSelectAll(true);
                        } else {
                            editActivity.setSelectAll(false);
                        }
                    }
                } else if (clickListener != null) {
                    clickListener.onItemClick(v, song, position);
                }
            }
        });

        // A missing key or a false value both show the unselected drawable 352; only a true value
        // shows 272.
        if (selectedPositions != null && selectedPositions.containsKey(holder.getLayoutPosition())) {
            holder.checkIcon.setSelected(selectedPositions.get(holder.getLayoutPosition()));
            if (holder.checkIcon.isSelected()) {
                holder.checkIcon.setMyImageDrawable(272);
            } else {
                holder.checkIcon.setMyImageDrawable(352);
            }
        } else {
            holder.checkIcon.setSelected(false);
            if (holder.checkIcon.isSelected()) {
                holder.checkIcon.setMyImageDrawable(272);
            } else {
                holder.checkIcon.setMyImageDrawable(352);
            }
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so the view type is ignored.
        View itemView = LayoutInflater.from(context).inflate(R.layout.knowextractstmp, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    /**
     * For example, 3 songs with true gives a list of all 3 and the map {0:true, 1:true, 2:true};
     * false clears the list and sets those keys to false. The host activity is not notified here.
     */
    public void selectAll(boolean isSelectAll) {
        int size = items.size();
        if (isSelectAll) {
            selectedItems.clear();
            selectedItems.addAll(items);
            int i = 0;
            while (i < size) {
                selectedPositions.put(i, true);
                i++;
            }
        } else {
            selectedItems.clear();
            int i = 0;
            while (i < size) {
                selectedPositions.put(i, false);
                i++;
            }
        }
        notifyDataSetChanged();
    }

    public void setDownloadMap(Map<String, DownloadVideoBean> map) {
        // May be null; binding checks for null before reading it.
        this.downloadMap = map;
    }

    /**
     * Rebinds all rows so indices, check icons, the more icon and download icons switch together.
     */
    public void setSelectionMode(boolean enable) {
        this.selectionMode = enable;
        notifyDataSetChanged();
    }

    public void setClickListener(OnItemActionListener listener) {
        this.clickListener = listener;
    }

    public void setMode(int mode) {
        // Does not refresh; the caller must notify for the footer row to appear or disappear.
        this.mode = mode;
    }

    /**
     * A null list is ignored. The selection stores are not cleared, so position keys carry over to
     * the new songs.
     */
    public void setData(List<Song> newData) {
        if (newData != null) {
            items.clear();
            items.addAll(newData);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Holds one row's views; the constructor sets download drawable 251 as the starting icon and
     * reads the hint text from ConfigHelper once per holder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView indexText;
        TextView titleText;
        TextView hintText;
        TextView subtitleText;
        View spanView;
        RelativeLayout container;
        IconImageView checkIcon;
        ImageView moreIcon;
        IconImageView downloadIcon;
        View newTipView;
        View actionBtn;
        View optionView;
        View contentView;
        View linearLayout_Down;
        ProgressBar loadingBar;
        CircleProgressView progressView;

        public ItemViewHolder(View view) {
            super(view);
            indexText = (TextView) view.findViewById(R.id.rv_aIs4);
            titleText = (TextView) view.findViewById(R.id.rl_aiU0);
            hintText = (TextView) view.findViewById(R.id.sa_aIS8);
            subtitleText = (TextView) view.findViewById(R.id.rv_aHe7);
            spanView = (View) view.findViewById(R.id.ll_aig0);
            container = (RelativeLayout) view.findViewById(R.id.sa_agn8);
            checkIcon = (IconImageView) view.findViewById(R.id.sa_apM8);
            moreIcon = (ImageView) view.findViewById(R.id.ll_aeq5);
            downloadIcon = (IconImageView) view.findViewById(R.id.sp_aQM1);
            downloadIcon.setMyImageDrawable(251);
            newTipView = (View) view.findViewById(R.id.rv_aOF8);
            actionBtn = (View) view.findViewById(R.id.btn_ahq7);
            optionView = (View) view.findViewById(R.id.iv_aCW9);
            contentView = (View) view.findViewById(R.id.rv_aqr3);
            linearLayout_Down = (View) view.findViewById(R.id.ll_aga5);
            loadingBar = (ProgressBar) view.findViewById(R.id.sa_alN0);
            progressView = (CircleProgressView) view.findViewById(R.id.ll_aaf3);
            hintText.setText(ConfigHelper.getInstance().getConfigValue(630));
        }
    }

    /**
     * 列表项操作监听器
     */
    public interface OnItemActionListener {
        /**
         * onItemClick fires for row taps outside selection mode; onItemAction fires from the
         * container, the more icon and the option view.
         */
        void onItemClick(View view, Song song, int position);

        void onItemAction(View view, Song song, int position);
    }
}
