/*
 * Backs a RecyclerView list of video downloads held as DownloadVideoBean rows. Each row shows
 * either a progress and status view or, for status 8, the size on disk. Row taps change the bean's
 * status or type, refresh the row, and then either send an intent to DownloadService or queue the
 * matching record in one of the download managers. A dialog offers delete and restart. The fields
 * items, selectMode, hideHint and listener are shared by every path, and setItems must run before
 * the RecyclerView asks for the item count. updateItem merges outside progress updates into rows
 * with the same tvId.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.ActionItemBean;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.DownloadTaskBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.downservice.movieservice.DownloadScheduler;
import com.music.youngradiopro.downservice.movieservice.DownloadService;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.downservice.movieservice.MovieDownloader;
import com.music.youngradiopro.downservice.movieservice.DownloadItem;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.ui.dialogs.ActionDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.AppStrings;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.UIHelper;

import analytics.ThreadUtils;

import java.io.File;
import java.util.List;

/**
 * Uses a single view type, and items stays null until setItems is called. Every click and bind
 * reads that list directly, so a caller's later changes to it show up here.
 */
public class DownloadListAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<DownloadVideoBean> items;
    private Context context;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter.
     * updateItem posts its notifications through it, so the adapter must be built on the main
     * thread.
     */
    Handler handler = new Handler();
    /**
     * When true, taps on a row toggle isSelect instead of acting on the download, and
     * bindProgressItem draws the check icon to match.
     */
    private boolean selectMode;
    /**
     * When true, it beats the first-row hint logic in bindItem and hides buttonLayout on every
     * row.
     */
    private boolean hideHint;
    /**
     * May be null. It is called after each selection toggle and after the toggle branch in
     * onItemClick.
     */
    private SelectionListener listener;


    /**
     * Callback so the host can react when selection or the download state changes, for example to
     * recount selected rows.
     */
    public interface SelectionListener {
        void onSelectionChanged();
    }

    /**
     * A null context is allowed here, because onCreateViewHolder falls back to the parent view's
     * context.
     */
    public DownloadListAdapter4(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Throws if setItems has not been called yet, since items is not given a value anywhere
        // else.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the default type is returned, which matches the single holder built in
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }

    /**
     * Looks up the row views once per holder. Icon and tip text do not depend on the row, so they
     * are set here rather than on each bind.
     */
    private class DownloadViewHolder extends RecyclerView.ViewHolder {
        ImageView posterView;
        IconImageView iconView;
        TextView titleView;
        ImageView badgeView;
        TextView statusView;
        TextView speedView;
        TextView percentView;
        ProgressBar progressBar;
        TextView sizeView;
        RelativeLayout itemLayout;
        LinearLayout progressLayout;
        IconImageView checkIcon;
        private final View itemView;
        LinearLayout buttonLayout;
        TextView tipView;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            posterView = itemView.findViewById(R.id.ll_aNw6);
            iconView = itemView.findViewById(R.id.rv_aGk3);
            titleView = itemView.findViewById(R.id.iv_akp2);
            badgeView = itemView.findViewById(R.id.ll_akD7);
            statusView = itemView.findViewById(R.id.btn_abS2);
            speedView = itemView.findViewById(R.id.btn_aNt5);
            percentView = itemView.findViewById(R.id.ll_aai4);
            progressBar = itemView.findViewById(R.id.btn_aGc4);
            sizeView = itemView.findViewById(R.id.sa_afZ9);
            itemLayout = itemView.findViewById(R.id.sa_aOH4);
            progressLayout = itemView.findViewById(R.id.sp_aPY8);
            checkIcon = itemView.findViewById(R.id.ll_akn1);
            this.itemView = itemView;
            buttonLayout = itemView.findViewById(R.id.btn_agh6);
            tipView = itemView.findViewById(R.id.rl_api1);
            iconView.setMyImageDrawable(0xc2);
            tipView.setText(AppStrings.getInstance().getConfigValue(769));
            // Listeners are attached once per holder. Each one reads getLayoutPosition at click
            // time, so a recycled holder acts on the row it currently shows.
            setClickListeners();
        }

        private void setClickListeners() {
            posterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A poster tap always plays, whatever the select mode or download status.
                    int pos = getLayoutPosition();
                    DownloadVideoBean item = (DownloadVideoBean) items.get(pos);
                    onPlayClick(item);
                }
            });

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getLayoutPosition();
                    // Guards against a stale position after a row was removed but before the
                    // layout caught up.
                    if (items.size() > pos) {
                        // Outside select mode, tapping this area opens the delete and restart
                        // dialog instead of changing the download.
                        if (!selectMode) {
                            DownloadVideoBean item = (DownloadVideoBean) items.get(pos);
                            onDeleteClick(item, pos);
                        } else {
                            ((DownloadVideoBean) items.get(pos)).isSelect = !((DownloadVideoBean) items.get(pos)).isSelect;
                            // A full refresh rebinds every row, so the check icons redraw along
                            // with any counter the listener updates.
                            notifyDataSetChanged();
                            if (listener != null) {
                                listener.onSelectionChanged();
                            }
                        }
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getLayoutPosition();
                    DownloadVideoBean item = (DownloadVideoBean) items.get(pos);
                    // The status 8 check comes before the select-mode check, so a finished row
                    // plays even while selecting. For example, a row with status 8 and selectMode
                    // true opens the player and leaves isSelect unchanged.
                    if (item.getDownStatus() == 8) {
                        onPlayClick(item);
                        return;
                    }
                    if (selectMode) {
                        item.isSelect = !item.isSelect;
                        notifyDataSetChanged();
                        if (listener != null) {
                            listener.onSelectionChanged();
                        }
                        return;
                    }
                    // Any other row goes to the status and type dispatch in onItemClick.
                    onItemClick(item, pos);
                }
            });
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Set only once, so a context passed to the constructor takes priority over the parent's.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        // Passes false for attachToRoot because the RecyclerView attaches the row itself, while
        // the parent still supplies the layout params.
        View normalView = inflater.inflate(R.layout.rateaveragels, parent, false);
        DownloadViewHolder normalHolder = new DownloadViewHolder(normalView);

        return normalHolder;
    }


    /**
     * Changes no rows by itself, so the caller must refresh the adapter for the check icons to
     * appear or disappear.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setHideHint(boolean hideHint) {
        this.hideHint = hideHint;
    }

    public void deleteItem(final DownloadVideoBean downloadItemBean) {
        // Remove the database record and downloaded files in the background, then refresh the list on the UI thread
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                // The database record is deleted before any file work. If a file step throws, the
                // record is still gone and the UI refresh below still runs, because it comes after
                // the catch.
                LiteOrmHolder.getInstance().delete(downloadItemBean);
                try {
                    // The first two paths delete the parent folder of the stored address. The last
                    // two delete a folder built from the download root, listTitle and title. One
                    // exception skips any of these steps that remain.
                    File file = new File(downloadItemBean.getAddress() + AppStrings.decryptAes(
                            "",
                            ""
                    ));
                    if (file.exists()) {
                        FileUtils.deletePath(file.getParent());
                    }
                    File file2 = new File(downloadItemBean.getAddress());
                    if (file2.exists()) {
                        FileUtils.deletePath(file2.getParent());
                    }
                    File file3 = new File(AppPaths.getFilesDownloadPath(context) + "/" + downloadItemBean.listTitle + "/" + downloadItemBean.getTitle() + AppStrings.decryptAes(
                            "",
                            ""
                    ));
                    if (file3.exists()) {
                        FileUtils.deleteDirectory(file3.getPath());
                    }
                    File file4 = new File(AppPaths.getFilesDownloadPath(context) + "/" + downloadItemBean.listTitle + "/" + downloadItemBean.getTitle() + AppStrings.decryptAes(
                            "",
                            ""
                    ));
                    if (file4.exists()) {
                        FileUtils.deleteDirectory(file4.getPath());
                    }
                } catch (Exception e) {
                }
                // The list is changed on the UI thread because RecyclerView reads items there
                // during layout. If onDeleteClick already removed this bean by index,
                // remove(Object) finds nothing and only the refresh takes effect.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        items.remove(downloadItemBean);
                        notifyDataSetChanged();
                    }
                });
            }
        });
        // The remove intent is sent right away and does not wait for the background deletion. Both
        // run at the same time.
        DownloadItem downloadService = createTask(downloadItemBean);
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_REMOVE_TASK);
        intent.putExtra(AppStrings.decryptAes("", ""), downloadService);
        // From Android O, a service started while the app may be in the background must go through
        // startForegroundService, and the service then has to call startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
        // After the removal, every remaining task is asked to start.
        sendDefaultAction();
    }

    // the movie (videofrom 0) or series task record that this row mirrors
    private DownloadBean movieRecord(DownloadVideoBean row) {
        return MovieDownloadManager2.getInstance().findDownloadByMovieId(row.getMovie_id());
    }

    /**
     * Scans the tasks that share this row's list id and returns the first one whose tvId matches,
     * or null when none does.
     */
    private DownloadTaskBean tvRecord(DownloadVideoBean row) {
        for (DownloadTaskBean task : MovieDownloadManager.getInstance().findTasksByListId(row.getList_id())) {
            if (task.getTvId().equals(row.getTvId())) {
                return task;
            }
        }
        return null;
    }

    /**
     * Builds the parcel that DownloadService receives. For list id L1, tvId T9, listTitle Show and
     * fileName ep1, the name becomes L1&&T9&&Show&&ep1 followed by the suffix. videoFrom is always
     * set to 2, whatever the bean's videofrom is.
     */
    private DownloadItem createTask(DownloadVideoBean downloadItemBean) {
        DownloadItem downloadItem = new DownloadItem();
        downloadItem.status = downloadItemBean.downStatus;
        downloadItem.name = downloadItemBean.getList_id() + "&&" + downloadItemBean.getTvId() + "&&" + downloadItemBean.listTitle + "&&" + downloadItemBean.fileName + AppStrings.decryptAes(
                "",
                ""
        );
        downloadItem.url = downloadItemBean.downUrl;
        downloadItem.movieId = downloadItemBean.getTvId();
        downloadItem.path = downloadItemBean.path;
        downloadItem.videoFrom = 2;
        return downloadItem;
    }

    /**
     * When the bean has no download URL, its record is queued again with the manager that matches
     * videofrom. ACTION_START_TASK is sent in every case.
     */
    public void restartDownload(DownloadVideoBean downloadItemBean, int i) {
        DownloadItem downloadService = createTask(downloadItemBean);
        if (TextUtils.isEmpty(downloadService.url)) {
            if (downloadItemBean.videofrom == 0) {
                MovieDownloadManager2.getInstance().queueDownload(movieRecord(downloadItemBean));
            } else {
                MovieDownloadManager.getInstance().queueDownload(context, tvRecord(downloadItemBean));
            }
        }
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_START_TASK);
        intent.putExtra(AppStrings.decryptAes("", ""), downloadService);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Keeps a reference rather than a copy and does not notify, so the caller must refresh after
     * setting a new list.
     */
    public void setItems(List<DownloadVideoBean> list) {
        this.items = list;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DownloadViewHolder) {
            bindItem(((DownloadViewHolder) holder), position);
        }
    }


    private void bindItem(DownloadViewHolder viewHolder,
                          final int pos) {
        // When splitSources yields exactly four parts, the fourth is written back into
        // entity.title. This lasts on the bean, so later binds see the shortened title. The
        // replace below only changes the text that is displayed.
        final DownloadVideoBean entity = items.get(pos);
        List<String> list = MovieDownloadManager.getInstance().splitSources(entity.title);
        if (list.size() == 4) {
            entity.title = list.get(3);
        }
        String title = entity.title.replace(AppStrings.decryptAes(
                "",
                ""
        ), "");

        viewHolder.titleView.setText(title);


        ImageLoader.loadUrl(AppUiUtils.getAppContext(), viewHolder.posterView, entity.downPosterUrl,
                R.drawable.ideaincrementspll);


        // Holders are recycled, so these views are hidden first and each branch shows only what it
        // needs.
        viewHolder.badgeView.setVisibility(View.GONE);
        viewHolder.statusView.setVisibility(View.GONE);
        viewHolder.speedView.setVisibility(View.GONE);
        viewHolder.sizeView.setVisibility(View.GONE);
        // Status 8 rows get the size-on-disk layout, and every other status gets the progress
        // layout.
        if (entity.getDownStatus() == 8) {
            bindFinishedItem(entity, viewHolder);
        } else {
            bindProgressItem(entity, viewHolder);
        }
        // The hint on the first item is shown only once
        if (pos == 0) {
            if (!(boolean) PrefsStore.getPref(context, AppConstants.PREF_DOWNLOAD_HINT_SHOWN, false)) {
                viewHolder.buttonLayout.setVisibility(View.VISIBLE);
                PrefsStore.putPref(context, AppConstants.PREF_DOWNLOAD_HINT_SHOWN, true);
            }
        } else {
            viewHolder.buttonLayout.setVisibility(View.GONE);
        }
        // Checked last so it overrides the first-row hint branch above.
        if (hideHint) {
            viewHolder.buttonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the percent text, check icon and status or speed labels from bean.type first and
     * then from the download status.
     */
    private void bindProgressItem(DownloadVideoBean bean, DownloadViewHolder holder) {
        holder.progressLayout.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.percentView.setVisibility(View.GONE);
        holder.speedView.setTextColor(AppUiUtils.getColorById(R.color.btn_abX));
        long loadingLength = bean.getByte_downed();
        long totalSize = bean.getBytes_total();
        holder.statusView.setTextColor(AppUiUtils.getColorById(R.color.btn_abX));

        // The fraction is turned into a percentage. For 25 of 200 bytes it gives 12.5. If the
        // total is 0 and some bytes are loaded, the result is Infinity and shows "100%". If both
        // are 0, the result is NaN, which fails both checks and falls back to getProgress. A
        // negative total also falls back, after abs.
        double progress = Math.abs(((double) loadingLength / totalSize) * 100.0F);
        if (progress >= 100) {
            holder.percentView.setText("100%");
        } else {
            if (totalSize != 0 && totalSize >= 0) {
                holder.percentView.setText(
                        FormatUtils.formatText(
                                "",
                                progress) + "%");
            } else {
                holder.percentView.setText(bean.getProgress() + "%");
            }
        }
        // In select mode the icon follows isSelect. Otherwise a fixed drawable is shown no matter
        // what the row state is.
        if (selectMode) {
            if (bean.isSelect) {
                holder.checkIcon.setMyImageDrawable(0x110);
            } else {
                holder.checkIcon.setMyImageDrawable(0x160);
            }
        } else {
            holder.checkIcon.setImageDrawable(AppCompatResources.getDrawable(
                    AppUiUtils.getAppContext(),
                    R.drawable.zoomrestrictcrcl
            ));
        }

        // The bar uses the bean's stored progress, not the byte ratio computed above, so the two
        // can differ.
        holder.progressBar.setProgress(bean.getProgress());

        // For types 1 to 3, status 2 always shows the live speed. Otherwise types 1 and 2 share
        // one rule set and type 3 has its own. Types 7, 4, 5 and 0 get fixed labels. Any other
        // type keeps the labels hidden by bindItem.
        if (bean.type == 1 || bean.type == 2 || bean.type == 3) {
            if (bean.getDownStatus() == 2) {
                holder.speedView.setVisibility(View.VISIBLE);
                holder.statusView.setTextColor(AppUiUtils.getColorById(R.color.sa_aGL));
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(AppStrings.getInstance().getConfigValue(0x12));
                long speed = bean.getSpeed();
                // getSpeed is formatted as a byte size, and the empty-string concat turns it into
                // a String for setText.
                holder.speedView.setText(AppUiUtils.formatFileSize(speed) + "");
                holder.speedView.setTextColor(AppUiUtils.getColorById(R.color.sa_aGL));
            } else if (bean.type == 2 || bean.type == 1) {
                // For example, type 2 with status 111 shows the waiting-style label in speedView,
                // while type 2 with status 300 shows a label in statusView instead.
                if (bean.getDownStatus() == 0 ||
                        bean.getDownStatus() == 111 ||
                        bean.getDownStatus() == 1) {
                    holder.speedView.setVisibility(View.VISIBLE);
                    holder.speedView.setText(AppStrings.getInstance().getConfigValue(0x1e1));
                } else {
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setText(AppStrings.getInstance().getConfigValue(0x125));
                }
            } else {
                if (bean.getDownStatus() == 1 || bean.getDownStatus() == 111) {
                    holder.speedView.setVisibility(View.VISIBLE);
                    holder.speedView.setText(AppStrings.getInstance().getConfigValue(0x1e1));
                } else if (bean.getDownStatus() == 300) {
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setText(AppStrings.getInstance().getConfigValue(0x125));
                } else if (bean.getDownStatus() == 500) {
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setText(AppStrings.getInstance().getConfigValue(0x2ec));
                } else if (bean.getDownStatus() == 0x10 || bean.getDownStatus() == 700) {
                    holder.statusView.setTextColor(AppUiUtils.getColorById(R.color.sa_aDH));
                    if (!TextUtils.isEmpty(bean.error_Analytical_Info)) {
                        if (bean.error_Analytical_Info.contains(
                                AppStrings.decryptAes(
                                        "",
                                        ""
                                )
                        )) {
                            holder.statusView.setVisibility(View.VISIBLE);
                            holder.statusView.setText(AppStrings.getInstance().getConfigValue(0x2f0));
                        } else {
                            holder.statusView.setVisibility(View.VISIBLE);
                            holder.statusView.setText(AppStrings.getInstance().getConfigValue(0x22d));
                        }
                    } else {
                        holder.statusView.setVisibility(View.VISIBLE);
                        holder.statusView.setText(AppStrings.getInstance().getConfigValue(0x22d));
                    }
                }
            }
        } else if (bean.type == 7) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(AppStrings.getInstance().getConfigValue(0x125));
        } else if (bean.type == 4 || bean.type == 5) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(AppStrings.getInstance().getConfigValue(0x22d));
        } else if (bean.type == 0) {
            holder.speedView.setVisibility(View.VISIBLE);
            holder.speedView.setText(AppStrings.getInstance().getConfigValue(0x1e1));
        }
    }

    /**
     * The size comes from the files on disk, summed across the folder holding the address, at
     * every bind rather than from bytes_total. It is then formatted for display.
     */
    private void bindFinishedItem(DownloadVideoBean bean, DownloadViewHolder holder) {
        holder.progressLayout.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);

        holder.sizeView.setVisibility(View.VISIBLE);

        long totalSize = FileIntentHelper.getDirectorySize(new File(bean.getAddress()).getParentFile());
        String formattedSize = FileUtils.formatStorageSize(App.getAppContext(), totalSize);

        holder.sizeView.setText(formattedSize);
    }

    /**
     * The order of branches matters, because type checks come before status checks. For example,
     * type 3 with status 1 skips the first branch and reaches the status 1 branch, so it pauses.
     * Type 3 with status 300 reaches the first branch, where an existing file marks it finished.
     */
    private void onItemClick(
            DownloadVideoBean c,
            int i) {
        final DownloadVideoBean a = c;
        final int pp = i;
        if (a.type == 3 && a.getDownStatus() != 16 && a.getDownStatus() != 1 && a.getDownStatus() != 500) {
            if (new File(a.getAddress()).exists()) {
                // The row becomes type 6 with status 8, and the ConflictAlgorithm.Replace update
                // writes it over the stored record. On the next bind it takes the finished layout.
                a.type = 6;
                a.setDownStatus(8);
                LiteOrmHolder.getInstance().update(a, ConflictAlgorithm.Replace);
                // The payload is non-null, but the adapter has no payload-aware bind, so
                // RecyclerView's default passes it to the full onBindViewHolder.
                notifyItemChanged(pp, 0);
            } else {
                toggleDownload(a, pp);
            }
        } else if (a.type == 5) {
            // The row is switched to type 1 before queuing, so its next bind uses the type 1 and 2
            // label rules.
            a.type = 1;
            notifyItemChanged(pp, 0);
            if (a.videofrom == 0) {
                MovieDownloadManager2.getInstance().queueDownload(movieRecord(a));
            } else {
                MovieDownloadManager.getInstance().queueDownload(context, tvRecord(a));
            }
        } else if (a.getDownStatus() == 0x10) {
            resumeDownload(a, pp);
        } else if (a.getDownStatus() == 1) {
            pauseDownload(a, pp);
        } else if (a.getDownStatus() == 500) {
            resumeDownload(a, pp);
        } else if (a.type == 6) {
            // Only the status in memory changes here and nothing is saved, unlike the type 3
            // branch above.
            a.setDownStatus(8);
            notifyItemChanged(pp, 0);
        } else if (a.type == 1 ||
                a.type == 7 ||
                a.type == 2) {
            toggleDownload(a, pp);
            // After the toggle, both managers are nudged so their queues re-evaluate which task
            // runs next.
            MovieDownloadManager2.getInstance().scheduleRefresh();
            MovieDownloadManager.getInstance().triggerNext();
            if (listener != null) {
                listener.onSelectionChanged();
            }
        }
    }

    /**
     * Flips between 300 and 1 based on the status the descriptor captured before the change. For
     * example, status 1 sends an item with status 1, sets the bean to 300 and records the (5,1)
     * event. Status 300 sets the bean to 1 and records (6,1). Both cases send the same action.
     */
    private void toggleDownload(DownloadVideoBean c, int i) {
        DownloadVideoBean downloadItemBean = c;
        int oo = i;
        DownloadItem downloadService = createTask(downloadItemBean);
        if (downloadService.status != 300) {
            EventReporter.reportPairCounts(5, 1);
            downloadItemBean.downStatus = 300;
        } else {
            downloadItemBean.downStatus = 1;
            EventReporter.reportPairCounts(6, 1);
        }
        notifyItemChanged(oo, 0);
        sendServiceIntent(DownloadService.ACTION_RESUME_TASK, downloadService);
    }

    private void pauseDownload(DownloadVideoBean c, int i) {
        DownloadVideoBean downloadItemBean = c;
        DownloadItem downloadService = createTask(downloadItemBean);
        // Always sets 300, while the intent carries the earlier status in its descriptor. That is
        // 1 when called from onItemClick.
        downloadItemBean.downStatus = 300;
        sendServiceIntent(DownloadService.ACTION_RESUME_TASK, downloadService);
        notifyItemChanged(i, 0);
    }

    /**
     * Shared by the toggle and pause paths. It uses the same version switch as the other service
     * starts.
     */
    private void sendServiceIntent(String str, DownloadItem downloadItem) {
        String action = str;
        DownloadItem downloadService = downloadItem;
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(AppStrings.decryptAes("", ""), downloadService);
        intent.setAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * The row is marked 1 and refreshed before queuing, so the UI shows the new state at once. The
     * record then goes to DownloadScheduler for videofrom 0, or to MovieDownloader otherwise.
     */
    private void resumeDownload(DownloadVideoBean c, int i) {
        DownloadVideoBean d = c;

        if (d.videofrom == 0) {
            createTask(d);
            d.downStatus = 1;
            notifyItemChanged(i, 0);
            DownloadScheduler.getInstance().enqueue(movieRecord(d));
        } else {
            createTask(d);
            d.downStatus = 1;
            notifyItemChanged(i, 0);
            MovieDownloader.getInstance().enqueue(tvRecord(d));
        }
    }

    private void onPlayClick(DownloadVideoBean c) {
        DownloadVideoBean downloadItemBean = c;

        // A videofrom 0 row opens by movie id. Other rows open with pieces split from the list id
        // and tvId by the manager helpers. The second event argument, 1 or 2, tells the two apart.
        if (downloadItemBean.videofrom == 0) {
            EventReporter.reportIntPairTwo(7, 1);
            UIHelper.openVideoWithAds(
                    context,
                    downloadItemBean.getMovie_id(),
                    downloadItemBean.title,
                    1,
                    2,
                    "",
                    "",
                    true);
        } else {
            EventReporter.reportIntPairTwo(7, 2);
            UIHelper.openVideoAndFinish(
                    context,
                    MovieDownloadManager.getInstance().getPartBeforeSeparator(downloadItemBean.getList_id()),
                    MovieDownloadManager.getInstance().extractSecondPart(downloadItemBean.getList_id()),
                    MovieDownloadManager.getInstance().stripTvIdSuffix(downloadItemBean.getTvId()),
                    0,
                    2,
                    downloadItemBean.listTitle,
                    4,
                    "",
                    "",
                    true);
        }
    }

    private void onDeleteClick(DownloadVideoBean c, int i) {
        final DownloadVideoBean downloadItemBean = c;
        final int pos = i;
        // The last argument tells the dialog whether the row is finished, meaning status 8.
        ActionDialog actionDialog = new ActionDialog(context, downloadItemBean.getTvId(), downloadItemBean.title,
                0, 0, downloadItemBean.getDownStatus() == 8);
        actionDialog.setListener(new ActionDialog.ActionListener() {
            @Override
            public void onItemSelected(ActionItemBean bean) {
            }

            @Override
            public void onDelete() {

                if (items.size() > pos) {
                    // Removing by index gives the UI feedback at once. deleteItem then clears
                    // storage and the service task, and its own remove(Object) finds nothing left
                    // to remove.
                    items.remove(pos);
                }
                notifyDataSetChanged();
                deleteItem(downloadItemBean);
                if (downloadItemBean.videofrom == 0) {
                    EventReporter.reportIntPairTwo(5, 1);
                } else {
                    EventReporter.reportIntPairTwo(5, 2);
                }
            }

            @Override
            public void onSecondaryAction() {
                if (downloadItemBean.videofrom == 0) {
                    EventReporter.reportIntPairTwo(4, 1);
                } else {
                    EventReporter.reportIntPairTwo(4, 2);
                }
                // The restart reuses the dialog's bean and position. restartDownload only needs
                // the bean.
                restartDownload(downloadItemBean, pos);
            }
        });
        actionDialog.show();
    }

    /**
     * Sends ACTION_START_ALL both as the action and as the EXTRA_KEY value, so the service can
     * read it from either one.
     */
    private void sendDefaultAction() {
        Intent downloadService = new Intent(context, DownloadService.class);
        downloadService.setAction(DownloadService.ACTION_START_ALL);
        downloadService.putExtra(DownloadService.EXTRA_KEY, DownloadService.ACTION_START_ALL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(downloadService);
        } else {
            context.startService(downloadService);
        }
    }

    /**
     * Null is allowed, because every call site checks it.
     */
    public void setListener(SelectionListener selectionListener) {
        listener = selectionListener;
    }

    /**
     * Copies data into every row whose tvId matches, not only the first. The copy runs on the
     * caller's thread, and only the notification is posted. Any exception ends the scan with no
     * report.
     */
    public void updateItem(DownloadVideoBean downloadItemBean) {

        try {
            for (int i = 0; i < items.size(); i++) {
                if (((DownloadVideoBean) items.get(i)).getTvId().equals(downloadItemBean.getTvId())) {
                    DownloadVideoBean bean = (DownloadVideoBean) items.get(i);
                    bean.setData(downloadItemBean);
                    // A final copy of the index is needed for the anonymous Runnable. The
                    // notification then runs on the handler's thread.
                    final int i3 = i;
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            notifyItemChanged(i3);
                        }
                    });

                }
            }
        } catch (Exception unused) {
        }
    }
}
