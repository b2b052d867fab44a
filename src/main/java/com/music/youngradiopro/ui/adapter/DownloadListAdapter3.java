/*
 * Renders a list of download tasks and turns taps on each row into commands for the download
 * service. The caller hands over the shared list with setBeans before the RecyclerView asks for
 * items. onCreateViewHolder inflates a row, and the holder wires its click listeners once.
 * onBindViewHolder goes through bindItem, which picks the completed renderer for status 8 and the
 * in-progress renderer for every other status. Taps either toggle the isSelect flag kept on the
 * beans, open a detail screen or the action dialog, or build a DownloadItem and send it to
 * DownloadService in an Intent. Deletion removes the database row and files on a background
 * thread, then drops the row on the UI thread.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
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

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.ActionItemBean;
import com.music.youngradiopro.data.bean.DownloadTaskBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.downservice.movieservice.DownloadItem;
import com.music.youngradiopro.downservice.movieservice.DownloadService;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.downservice.movieservice.MovieDownloader;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.ui.dialogs.ActionDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.UIHelper;

import analytics.ThreadUtils;

import java.io.File;
import java.util.List;

/**
 * 下载列表适配器
 * <p>
 * 此适配器负责管理下载列表中各个剧集条目的 UI 展示。它处理了两种主要状态的渲染：
 * 1. 已完成 (Finished): 显示文件大小，点击打开详情。
 * 2. 未完成: 显示进度条、百分比，以及下载速度或状态/错误提示。
 * </p>
 * <p>
 * <b>多选模式:</b> 支持通过 {@link #setSelectMode(boolean)} 切换多选模式，
 * 在该模式下点击条目切换其选中状态。
 * </p>
 */
public class DownloadListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller, not copied. Row positions index straight into it, and the delete
     * paths and selection toggles change it in place.
     */
    private List<DownloadTaskBean> beans;
    /**
     * May be null if the constructor got null. onCreateViewHolder then fills it from the parent
     * view before any click can use it.
     */
    private Context context;
    
    // 多选模式状态
    private boolean selectMode;
    /**
     * Created lazily in onCreateViewHolder and reused for every row after that.
     */
    private LayoutInflater inflater;

    /**
     * 选择变更回调接口
     */
    public interface SelectionListener {
        /**
         * Fired after a tap in select mode flips a bean's isSelect and the list has been
         * refreshed.
         */
        void onSelectionChanged();
    }

    /**
     * Optional. Each call site checks it for null first.
     */
    private SelectionListener listener;

    /**
     * This context is later used for service intents, dialogs, the detail screen and the download
     * paths.
     */
    public DownloadListAdapter3(Context context) {
        this.context = context;
    }

    /**
     * 根据 DownloadTaskBean 构建下载任务对象 (DownloadItem)
     */
    private DownloadItem buildTask(DownloadTaskBean bean) {
        // Takes a snapshot of the bean. The name joins list id, tv id, list title and file name
        // with "&&", then adds a config-derived suffix. For example, "L1", "T9", "Show" and "ep1"
        // give "L1&&T9&&Show&&ep1" plus that suffix.
        DownloadItem task = new DownloadItem();
        // The status is copied when the item is built. Later writes to bean.downStatus don't reach
        // this item, so toggleDownload can read the state as it was before the toggle.
        task.status = bean.downStatus;
        task.name = bean.getList_id() + "&&" + bean.getTvId()
                + "&&" + bean.listTitle + "&&" + bean.fileName + ConfigHelper.passThrough(ConfigHelper.decryptAes("", ""));
        task.url = bean.downUrl;
        task.movieId = bean.getTvId();
        task.path = bean.path;
        task.videoFrom = 2;
        task.rights = bean.getSpare3();
        return task;
    }

    /**
     * 发送服务指令
     */
    private void sendServiceIntent(String action, DownloadItem task) {
        Intent serviceIntent = new Intent(context, DownloadService.class);
        serviceIntent.putExtra(ConfigHelper.decryptAes("", ""), task);
        serviceIntent.setAction(action);
        // From Android O, a service started from the background needs startForegroundService,
        // which obliges the service to call startForeground soon after. Older versions use a plain
        // startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }

    /**
     * 开始下载
     */
    private void startDownload(DownloadTaskBean bean, int position) {
        DownloadItem task = buildTask(bean);
        bean.downStatus = 1;
        // The status is set to 1 and the row redrawn before enqueuing, so the row shows the new
        // state at once. The payload isn't handled separately, so the default adapter path falls
        // back to a full bind.
        notifyItemChanged(position, 0);
        // The downloader gets the bean itself, not a DownloadItem.
        MovieDownloader.getInstance().enqueue(bean);
    }

    /**
     * 切换下载状态 (暂停 <-> 恢复)
     */
    private void toggleDownload(DownloadTaskBean bean, int position) {
        DownloadItem task = buildTask(bean);

        // Decides from the snapshot, so the rule is any status other than 300 becomes 300, and 300
        // becomes 1. For example, status 2 becomes 300 and reports the pair (5, 1).
        if (task.status != 300) {
            EventReporter.reportPairCounts(5, 1);
            bean.downStatus = 300;
        } else {
            bean.downStatus = 1;
            EventReporter.reportPairCounts(6, 1);
        }

        notifyItemChanged(position, 0);

        // The same resume action is sent in both directions. The task inside still carries the
        // status from before the toggle, not the new bean status.
        sendServiceIntent(DownloadService.ACTION_RESUME_TASK, task);
    }

    /**
     * 停止下载
     */
    private void stopDownload(DownloadTaskBean bean, int position) {
        DownloadItem task = buildTask(bean);
        // Stop uses the same status 300 and the same service action as the pausing side of
        // toggleDownload. Here the intent goes out before the row is redrawn.
        bean.downStatus = 300;

        sendServiceIntent(DownloadService.ACTION_RESUME_TASK, task);
        notifyItemChanged(position, 0);
    }

    /**
     * 显示删除/操作弹窗
     */
    private void showDeleteDialog(DownloadTaskBean bean, int position) {
        ActionDialog dialog;

        // Only completed rows (status 8) pass true as the dialog's last flag.
        if (bean.getDownStatus() == 8) {
            dialog = new ActionDialog(context, bean.getTvId(), bean.title,
                    0, 0, true);
        } else {
            dialog = new ActionDialog(context, bean.getTvId(), bean.title,
                    0, 0, false);
        }

        dialog.setListener(new ActionDialog.ActionListener() {

            @Override
            public void onItemSelected(ActionItemBean message) {
            }

            @Override
            public void onDelete() {
                // Drops the row right away, using the position captured when the dialog opened,
                // and then starts the database, file and service cleanup.
                beans.remove(position);
                notifyDataSetChanged();
                EventReporter.reportIntCount(2);
                deleteDownload(bean);
            }

            @Override
            public void onSecondaryAction() {
                // The secondary action restarts the same bean through restartDownload.
                restartDownload(bean, position);
            }
        });
        dialog.show();
    }

    /**
     * 绑定“已完成”状态条目的视图
     */
    private void bindCompletedItem(DownloadTaskBean bean, DownloadViewHolder holder) {
        holder.progressLayout.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.sizeView.setVisibility(View.VISIBLE);

        // The size shown is the total of the folder holding the file at the address, so every file
        // in that folder is counted.
        File file = new File(bean.getAddress());
        long fileSize = FileIntentHelper.getDirectorySize(file.getParentFile());

        String formattedSize = FileUtils.formatStorageSize(App.getAppContext(), fileSize);
        holder.sizeView.setText(formattedSize);

        // In select mode the cover icon shows whether isSelect is set. Outside it, a fixed
        // drawable is shown whatever the selection state.
        if (selectMode) {
            if (bean.isSelect) {
                holder.coverView.setMyImageDrawable(272);
            } else {
                holder.coverView.setMyImageDrawable(352);
            }
        } else {
            holder.coverView.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.zoomrestrictcrcl));
        }
    }

    /**
     * 绑定“下载中/未开始”状态条目的视图
     */
    private void bindDownloadingItem(DownloadTaskBean bean, DownloadViewHolder holder) {
        holder.progressLayout.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);

        // The percentage text is always set below but stays hidden unless the status-2 branch
        // shows it.
        holder.progressView.setVisibility(View.GONE);
        holder.speedView.setTextColor(AppUiUtils.getColorById(R.color.btn_abX));
        long totalSize = bean.getLoadingLength();
        long totalLength = bean.getTotalSize();

        holder.errorView.setTextColor(AppUiUtils.getColorById(R.color.btn_abX));
        // Divides loaded bytes by total. For example, 250 of 1000 gives 25.0. A total of 0 with
        // some bytes loaded gives Infinity, which passes the 100 test and shows "100%". So the
        // zero-total branch is only reached when nothing is loaded (0/0 is NaN, which fails every
        // comparison).
        double percent = Math.abs((double) totalSize / totalLength * 100);
        if (percent >= 100.00) {
            holder.progressView.setText("100%");
        } else if (totalLength != 0) {
            // With a negative total, Math.abs makes the ratio positive. Values under 100 fall back
            // to the progress stored on the bean.
            if (totalLength < 0) {
                holder.progressView.setText(bean.getProgress() + "%");
            } else {
                String percentStr = FormatUtils.formatText("", percent);
                holder.progressView.setText(percentStr + "%");
            }
        } else {
            holder.progressView.setText(bean.getProgress() + "%");
        }

        // The bar always uses the stored progress, not the percent computed above.
        holder.progressBar.setProgress(bean.getProgress());
        int type = bean.type;
        // Types 1, 2 and 3 are decided by status below. Any other type is decided by type alone: 4
        // and 5 show error text, 0 shows speed-line text, 7 shows another error text, and other
        // values add nothing past the progress UI.
        if (type != 1 && type != 2 && type != 3) {
            if (type == 4 || type == 5) {
                holder.errorView.setVisibility(View.VISIBLE);
                holder.errorView.setText(ConfigHelper.getInstance().getConfigValue(557));
            } else if (type == 0) {
                holder.speedView.setVisibility(View.VISIBLE);
                holder.speedView.setText(ConfigHelper.getInstance().getConfigValue(481));
            } else if (type == 7) {
                holder.errorView.setVisibility(View.VISIBLE);
                holder.errorView.setText(ConfigHelper.getInstance().getConfigValue(293));
            }
        } else {
            // Status 2 is the only case that shows the live speed, in the highlight color, and
            // reveals the percentage.
            if (bean.getDownStatus() == 2) {
                holder.speedView.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.VISIBLE);

                long speed = bean.getSpeed();
                holder.speedView.setText(AppUiUtils.formatFileSize(speed) + "");
                holder.speedView.setTextColor(AppUiUtils.getColorById(R.color.rl_aIE));
            } else if (bean.type == 2 || bean.type == 1) {
                // For types 1 and 2, statuses 0, 111 and 1 show config text 481 on the speed line.
                // Every other status shows config text 293 as an error.
                if (bean.getDownStatus() != 0 && bean.getDownStatus() != 111 && bean.getDownStatus() != 1) {
                    holder.errorView.setVisibility(View.VISIBLE);
                    holder.errorView.setText(ConfigHelper.getInstance().getConfigValue(293));
                } else {
                    holder.speedView.setVisibility(View.VISIBLE);
                    holder.speedView.setText(ConfigHelper.getInstance().getConfigValue(481));
                }
            } else if (bean.getDownStatus() == 1 || bean.getDownStatus() == 111) {
                holder.speedView.setVisibility(View.VISIBLE);
                holder.speedView.setText(ConfigHelper.getInstance().getConfigValue(481));
            } else if (bean.getDownStatus() == 300) {
                holder.errorView.setVisibility(View.VISIBLE);
                holder.errorView.setText(ConfigHelper.getInstance().getConfigValue(293));
            } else if (bean.getDownStatus() == 500) {
                holder.errorView.setVisibility(View.VISIBLE);
                holder.errorView.setText(ConfigHelper.getInstance().getConfigValue(748));
            } else if (bean.getDownStatus() == 16
                    || bean.getDownStatus() == 700) {
                // Statuses 16 and 700 switch to the alert color. They pick between two config
                // texts by whether error_Analytical_Info contains a config-derived marker. Empty
                // or null info uses the generic text 557.
                holder.errorView.setTextColor(AppUiUtils.getColorById(R.color.sa_aDH));
                if (!TextUtils.isEmpty(bean.error_Analytical_Info)) {
                    if (bean.error_Analytical_Info.contains(ConfigHelper.decryptAes("", ""))) {
                        holder.errorView.setVisibility(View.VISIBLE);
                        holder.errorView.setText(ConfigHelper.getInstance().getConfigValue(752));
                    } else {
                        holder.errorView.setVisibility(View.VISIBLE);
                        holder.errorView.setText(ConfigHelper.getInstance().getConfigValue(557));
                    }
                } else {
                    holder.errorView.setVisibility(View.VISIBLE);
                    holder.errorView.setText(ConfigHelper.getInstance().getConfigValue(557));
                }
            }
        }
    }

    /**
     * 打开剧集详情页
     */
    private void openDetail(DownloadTaskBean bean) {
        // Reports the open first. The manager helpers split the list id into its parts and strip
        // the suffix from the tv id before the detail screen opens.
        EventReporter.reportIntCount(1);
        UIHelper.openMovieDetailAd(context, bean.listTitle, bean.title,
                bean.downPosterUrl, bean.getStringSpare1(), MovieDownloadManager.getInstance().getPartBeforeSeparator(bean.getList_id()),
                MovieDownloadManager.getInstance().stripTvIdSuffix(bean.getTvId()),
                MovieDownloadManager.getInstance().extractSecondPart(bean.getList_id()), 0, null, "");
    }

    /**
     * 核心视图绑定逻辑
     */
    private void bindItem(DownloadViewHolder holder, int position) {
        DownloadTaskBean bean = beans.get(position);

        // A title that splits into exactly four parts is replaced by its fourth part. This is
        // written back into the bean, so later binds see the short title, which no longer splits
        // into four.
        List<String> nameList = MovieDownloadManager.getInstance().splitSources(bean.title);
        if (nameList.size() == 4) {
            bean.title = nameList.get(3);
        }

        // A config-derived marker is removed for display only. bean.title keeps it.
        String name = bean.title.replace(ConfigHelper.decryptAes("", ""), "");
        holder.titleView.setText(name);

        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.posterView, bean.downPosterUrl, R.drawable.ideaincrementspll);

        // 默认隐藏部分UI元素，根据状态显示
        holder.statusIconView.setVisibility(View.GONE);
        holder.errorView.setVisibility(View.GONE);
        holder.speedView.setVisibility(View.GONE);
        holder.sizeView.setVisibility(View.GONE);

        // Holders are recycled, so the resets above clear state left by the previous row, and the
        // chosen renderer re-shows only what it needs.
        if (bean.getDownStatus() == 8) {
            bindCompletedItem(bean, holder);
        } else {
            bindDownloadingItem(bean, holder);
        }
    }

    /**
     * 处理未完成条目的点击事件
     */
    private void handleItemClick(DownloadTaskBean bean, int position) {
        // A type-3 row whose status is not 16, 1 or 500 is checked against the file at its
        // address. If the file exists, the row is marked finished (type 6, status 8) and saved
        // with Replace. Otherwise its download is toggled.
        if (bean.type == 3
                && (bean.getDownStatus() != 16 && bean.getDownStatus() != 1
                && bean.getDownStatus() != 500)) {
            if (new File(bean.getAddress()).exists()) {
                bean.type = 6;
                bean.setDownStatus(8);
                LiteOrmHolder.getInstance().update(bean, ConflictAlgorithm.Replace);
                notifyItemChanged(position, 0);
            } else {
                toggleDownload(bean, position);
            }
            return;
        }
        // Type 5 is reset to type 1 and handed back to the manager's queue instead of being
        // toggled.
        if (bean.type == 5) {
            bean.type = 1;
            notifyItemChanged(position, 0);
            MovieDownloadManager.getInstance().queueDownload(context, bean);
            return;
        }
        // Statuses 16 and 500 start the download and status 1 stops it. Type 6 is only marked
        // finished in memory, with no database write. Types 1, 7 and 2 toggle and then poke both
        // managers. Any other combination does nothing.
        if (bean.getDownStatus() == 16) {
            startDownload(bean, position);
        } else if (bean.getDownStatus() == 1) {
            stopDownload(bean, position);
        } else if (bean.getDownStatus() == 500) {
            startDownload(bean, position);
        } else if (bean.type == 6) {
            bean.setDownStatus(8);
            notifyItemChanged(position, 0);
        } else if (bean.type == 1
                || bean.type == 7
                || bean.type == 2) {
            toggleDownload(bean, position);
            MovieDownloadManager2.getInstance().scheduleRefresh();
            MovieDownloadManager.getInstance().triggerNext();
        }
    }

    /**
     * This is an inner class so the listeners can reach selectMode, beans and listener on the
     * adapter.
     */
    private class DownloadViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        LinearLayout progressLayout;
        TextView progressView;
        TextView speedView;
        ImageView posterView;
        TextView titleView;
        ImageView statusIconView;
        TextView errorView;
        ProgressBar progressBar;
        TextView sizeView;
        IconImageView coverView;
        IconImageView rightView;
        RelativeLayout clickArea;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            posterView = itemView.findViewById(R.id.ll_aNw6);
            titleView = itemView.findViewById(R.id.iv_akp2);
            statusIconView = itemView.findViewById(R.id.ll_akD7);
            errorView = itemView.findViewById(R.id.btn_abS2);
            speedView = itemView.findViewById(R.id.btn_aNt5);
            progressView = itemView.findViewById(R.id.ll_aai4);
            progressBar = itemView.findViewById(R.id.btn_aGc4);
            sizeView = itemView.findViewById(R.id.sa_afZ9);
            clickArea = itemView.findViewById(R.id.sa_aOH4);
            progressLayout = itemView.findViewById(R.id.sp_aPY8);
            coverView = itemView.findViewById(R.id.ll_akn1);
            rightView = itemView.findViewById(R.id.rv_aGk3);
            // The right-hand icon is fixed once when the holder is created and never changed by
            // binding.
            rightView.setMyImageDrawable(194);
            rootView = itemView;
            // Listeners are attached once per holder. They look up the bean by layout position at
            // click time, so they stay correct after the holder is recycled.
            bindClickListeners();
        }

        /**
         * 绑定点击事件
         */
        private void bindClickListeners() {
            // Outside select mode this area opens the action dialog, whatever the status. Inside
            // select mode it toggles selection.
            clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!selectMode) {
                        int pos = getLayoutPosition();
                        DownloadTaskBean currentBean = beans.get(pos);
                        showDeleteDialog(currentBean, pos);
                    } else {
                        int pos = getLayoutPosition();
                        DownloadTaskBean bean = beans.get(pos);
                        bean.isSelect = !bean.isSelect;
                        // Refreshes the whole list rather than one item, then tells the listener.
                        notifyDataSetChanged();
                        if (listener != null) {
                            listener.onSelectionChanged();
                        }
                    }
                }
            });

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getLayoutPosition();
                    DownloadTaskBean bean = beans.get(pos);

                    // Only finished rows take part in selection here. Unfinished rows go to
                    // handleItemClick even in select mode.
                    if (bean.getDownStatus() == 8) {
                        if (selectMode) {
                            bean.isSelect = !bean.isSelect;
                            notifyDataSetChanged();
                            if (listener != null) {
                                listener.onSelectionChanged();
                            }
                        } else {
                            openDetail(bean);
                        }

                    } else {
                        handleItemClick(bean, pos);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reads beans directly, so setBeans has to be called before the list is attached.
        return beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single row type. onBindViewHolder still checks the holder class before
        // binding.
        return super.getItemViewType(position);
    }

    /**
     * 删除下载任务及相关文件
     */
    public void deleteDownload(DownloadTaskBean bean) {
        // The database and file work run through ThreadUtils.scheduleNow. The service removal
        // intent further down is sent from the calling thread without waiting for them.
        ThreadUtils.scheduleNow(new Runnable() {

            @Override
            public void run() {
                DataBase base = LiteOrmHolder.getInstance();
                // The bean id, turned into a string, is the single where-argument.
                String[] whereArgs = {"" + bean.id};
                base.delete(new WhereBuilder(DownloadTaskBean.class, "", whereArgs));

                // Each path is deleted only if it exists. Any exception is swallowed, and that
                // also skips the UI list update at the end of the try.
                try {
                    String address1 = bean.getAddress() + ConfigHelper.decryptAes("", "");
                    File file1 = new File(address1);
                    if (file1.exists()) {
                        // Removes the whole folder that holds the suffixed file, not just the
                        // file.
                        FileUtils.deletePath(file1.getParent());
                    }

                    String address = bean.getAddress();
                    File file = new File(address);
                    if (file.exists()) {
                        FileUtils.deletePath(file.getParent());
                    }
                    // Checks a directory under the download path built from listTitle and title
                    // plus a config-derived suffix, and removes it if present.
                    String dir = AppPaths.getFilesDownloadPath(context) + "/" + bean.listTitle + "/" + bean.getTitle()
                            + ConfigHelper.decryptAes("", "");
                    File oldFile = new File(dir);
                    if (oldFile.exists()) {
                        FileUtils.deleteDirectory(oldFile.getPath());
                    }

                    // Checks a second directory with the same layout and removes it if present.
                    String dir1 = AppPaths.getFilesDownloadPath(context) + "/" + bean.listTitle + "/" + bean.getTitle()
                            + ConfigHelper.decryptAes("", "");
                    File oldFile1 = new File(dir1);
                    if (oldFile1.exists()) {
                        FileUtils.deleteDirectory(oldFile1.getPath());
                    }
                    // The list change and the notify are posted to the main thread, because
                    // RecyclerView must be updated from there.
                    ThreadUtils.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Removes by object. If onDelete already removed the row, List.remove
                            // finds nothing and returns false.
                            beans.remove(bean);
                            notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                }
            }
        });

        // The removal command carries a task snapshot built on the calling thread.
        DownloadItem task = buildTask(bean);

        Intent serviceIntent = new Intent(context, DownloadService.class);
        serviceIntent.setAction(DownloadService.ACTION_REMOVE_TASK);
        serviceIntent.putExtra(ConfigHelper.decryptAes("", ""), task);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }

    /**
     * 重新开始下载
     */
    public void restartDownload(DownloadTaskBean bean, int position) {
        DownloadItem task = buildTask(bean);
        // An empty URL sends the bean to the manager's queue first. The start intent below is
        // still sent in both cases, carrying the task as built, so its URL stays empty in that
        // case.
        if (TextUtils.isEmpty(task.url)) {
            MovieDownloadManager.getInstance().queueDownload(context, bean);
        }
        Intent serviceIntent = new Intent(context, DownloadService.class);
        serviceIntent.setAction(DownloadService.ACTION_START_TASK);
        serviceIntent.putExtra(ConfigHelper.decryptAes("", ""), task);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }

    public void setBeans(List<DownloadTaskBean> beans) {
        // Keeps a reference to the caller's list and doesn't notify. The caller must refresh the
        // adapter.
        this.beans = beans;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DownloadViewHolder) {
            DownloadViewHolder downloadViewHolder = (DownloadViewHolder) holder;
            bindItem(downloadViewHolder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Makes up for a null constructor context.
        if (context == null) {
            context = viewGroup.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.rateaveragels, viewGroup, false);
        return new DownloadViewHolder(view);
    }

    public void setSelectMode(boolean selectMode) {
        // Doesn't redraw. Rows only change after the caller notifies the adapter.
        this.selectMode = selectMode;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void updateBean(DownloadTaskBean bean) {
        // Matches rows by tv id. Every matching row is updated, duplicates included. setData is
        // called on the existing object, so list identity is kept.
        for (int i = 0; i < beans.size(); i++) {
            DownloadTaskBean item = beans.get(i);
            if (item.getTvId().equals(bean.getTvId())) {
                item.setData(bean);
                notifyItemChanged(i);
            }
        }
    }
}
