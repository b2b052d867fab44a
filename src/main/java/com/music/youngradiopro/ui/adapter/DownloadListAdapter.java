/*
 * Shows stored downloads as rows in a RecyclerView and handles opening and deleting them.
 * onBindViewHolder hands each row to bindItem, which first hides every optional view and then
 * picks a layout. Rows with a non-empty movie id get the stored-file layout from bindFileInfo; all
 * other rows get the progress and status layout from bindTaskState. A click opens either a player
 * or a series screen through openDetail, or the list screen through openDownloadList. A delete
 * removes the row from the shared items list at once, then clears database rows and files on a
 * worker thread and sends remove-task intents to DownloadService.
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
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.assit.WhereBuilder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.ActionItemBean;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.DownloadTaskBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.downservice.movieservice.DownloadService;
import com.music.youngradiopro.downservice.movieservice.DownloadItem;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.ui.activity.F3huActivity;
import com.music.youngradiopro.ui.activity.SeriesEpisodesActivity;
import com.music.youngradiopro.ui.dialogs.ActionDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.UIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import analytics.ThreadUtils;

/**
 * Adapter that renders the download list.
 */
public class DownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created lazily on the first onCreateViewHolder call, from whichever context the adapter
     * holds by then.
     */
    private LayoutInflater inflater;
    /**
     * The adapter's own list; row positions index into it. setItems copies data into it, and the
     * delete dialog removes entries from it by position.
     */
    private List<DownloadBean> items = new ArrayList<>();
    /**
     * When true, bindItem hides the hint layout even on the row that records the first-time
     * preference.
     */
    private boolean hidePrompt = false;
    /**
     * Comes from the constructor, or from the parent view if that was null. It is used for
     * dialogs, activity starts, service starts and preferences.
     */
    private Context context;

    /**
     * Looks up every row view once. The constructor also sets the animated icon and the tip text
     * from config, so these are fixed per holder rather than per bind.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {
        DownloadListAdapter2 extras;
        ImageView poster;
        IconImageView animView;
        TextView title;
        ImageView badge;
        TextView statusText;
        TextView actionText;
        TextView percentText;
        ProgressBar progressBar;
        TextView sizeText;
        RelativeLayout actionLayout;
        LinearLayout infoLayout;
        TextView subtitle;
        TextView hintText;
        TextView countText;
        View localView;
        View deleteArea;
        private final View root;
        LinearLayout hintLayout;
        TextView tipText;

        public ItemHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.ll_aNw6);
            animView = itemView.findViewById(R.id.rv_aGk3);
            title = itemView.findViewById(R.id.iv_akp2);
            badge = itemView.findViewById(R.id.ll_akD7);
            statusText = itemView.findViewById(R.id.btn_abS2);
            actionText = itemView.findViewById(R.id.btn_aNt5);
            percentText = itemView.findViewById(R.id.ll_aai4);
            progressBar = itemView.findViewById(R.id.btn_aGc4);
            sizeText = itemView.findViewById(R.id.sa_afZ9);
            actionLayout = itemView.findViewById(R.id.sa_aOH4);
            infoLayout = itemView.findViewById(R.id.sp_aPY8);
            subtitle = itemView.findViewById(R.id.rv_aoX5);
            hintText = itemView.findViewById(R.id.rl_aoK2);
            countText = itemView.findViewById(R.id.sp_aJZ9);
            localView = itemView.findViewById(R.id.ll_akn1);
            deleteArea = itemView.findViewById(R.id.fl_aQn8);
            root = itemView;
            hintLayout = itemView.findViewById(R.id.btn_agh6);
            tipText = itemView.findViewById(R.id.rl_api1);
            animView.setMyImageDrawable(194);
            tipText.setText(ConfigHelper.getInstance().getConfigValue(771));
            bindClicks();
        }

        /**
         * Listeners read the position with getLayoutPosition at click time, so they stay correct
         * after the holder is rebound to another row.
         */
        private void bindClicks() {
                // Acts only when downStatus is 8; otherwise the click does nothing. This area is
                // made visible only by bindFileInfo, for rows whose videofrom is not 0.
                deleteArea.setOnClickListener(v -> {
                    int pos = getLayoutPosition();
                    DownloadBean item = items.get(pos);
                    if (item.getDownStatus() == 8) {
                        openDetail(item);
                    }
                });
            // Status 8 opens the detail screen; any other status goes to the download list. The
            // return keeps both from running.
            root.setOnClickListener(v -> {
                int pos = getLayoutPosition();
                DownloadBean item = items.get(pos);
                if (item.getDownStatus() == 8) {
                    openDetail(item);
                    return;
                }
                    openDownloadList(item, pos);
            });
        }
    }

    /**
     * ctx may be null; onCreateViewHolder then takes the context from the parent view.
     */
    public DownloadListAdapter(Context ctx) {
        this.context = ctx;
    }

    /**
     * Runs on a ThreadUtils worker. It loads every DownloadTaskBean row and every DownloadBean row
     * and counts those whose type is not 6. For example, tasks of types 6, 2 and 1 plus beans of
     * types 0 and 6 give 2 + 1 = 3.
     */
    private void countAllDownloads(final CountCallback callback) {
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                ArrayList<DownloadTaskBean> downloads = LiteOrmHolder.getInstance().query(DownloadTaskBean.class);
                ArrayList<DownloadBean> downloads2 = LiteOrmHolder.getInstance().query(DownloadBean.class);
                int count = 0;
                for (int i = 0; i < downloads.size(); i++) {
                    if (downloads.get(i).type != 6) {
                        count++;
                    }
                }
                for (int i = 0; i < downloads2.size(); i++) {
                    if (downloads2.get(i).type != 6) {
                        count++;
                    }
                }
                // The count is delivered on the worker thread, so callers must switch to the UI
                // thread before touching views.
                if (callback != null) {
                    callback.onCount(count);
                }
            }
        });
    }

    /**
     * Receives the total from countAllDownloads on a background thread.
     */
    interface CountCallback {
        void onCount(int totalCount);
    }

    /**
     * Runs synchronously on the caller's thread (the UI thread during binding). It counts the
     * tasks stored under the given list id whose type is 6; an empty task list gives 0.
     */
    private int countCompleted(String tvId) {
        int count = 0;
        List<DownloadTaskBean> all = MovieDownloadManager.getInstance().findTasksByListId(tvId);
        for (int i = 0; i < all.size(); i++) {
            DownloadTaskBean item = all.get(i);
            if (item.type == 6) {
                count++;
            }
        }
        return count;
    }

    /**
     * Has two parts. A scheduled job deletes the DownloadBean row by id and removes its files.
     * Then, on the calling thread, a remove-task intent built by buildTaskInfo is sent. Because
     * the intent is sent outside the job, it goes out whatever the job's outcome.
     */
    private void deleteDownload(final DownloadBean item) {
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                // Deletes only the DownloadBean row matching this item's id. Task rows for series
                // are deleted separately below.
                LiteOrmHolder.getInstance().delete(new WhereBuilder(DownloadBean.class, "", new String[]{"" + item.id}));
                try {
                    // For videofrom 0, deletes the parent directory of the address with a suffix,
                    // the parent directory of the bare address, and two title-based directories
                    // under the files download path. Each is removed only if it exists.
                    if (item.videofrom == 0) {
                        String path = item.getAddress() +
                                ConfigHelper.decryptAes("", "");
                        File f1 = new File(path);
                        if (f1.exists()) {
                            FileUtils.deletePath(f1.getParent());
                        }
                        f1 = new File(item.getAddress());
                        if (f1.exists()) {
                            FileUtils.deletePath(f1.getParent());
                        }
                        f1 = new File(AppPaths.getFilesDownloadPath(context) + "/" + item.getTitle() +
                                ConfigHelper.decryptAes("", ""));
                        if (f1.exists()) {
                            FileUtils.deleteDirectory(f1.getPath());
                        }
                        f1 = new File(AppPaths.getFilesDownloadPath(context) + "/" + item.getTitle() +
                                ConfigHelper.decryptAes("", ""));
                        if (f1.exists()) {
                            FileUtils.deleteDirectory(f1.getPath());
                        }
                        System.out.println();
                    } else {
                        // For any other videofrom, the task rows under the movie id are deleted
                        // first. Then, for each task, its files' parent directories are removed
                        // and its own remove-task intent is sent.
                        List<DownloadTaskBean> allTasks = MovieDownloadManager.getInstance().findTasksByListId(item.getMovie_id());
                        LiteOrmHolder.getInstance().delete(allTasks);
                        for (int i = 0; i < allTasks.size(); i++) {
                            DownloadTaskBean task = allTasks.get(i);
                            String path = task.getAddress() +
                                    ConfigHelper.decryptAes("", "");
                            File file = new File(path);
                            if (file.exists()) {
                                FileUtils.deletePath(file.getParent());
                            }
                            file = new File(task.getAddress());
                            if (file.exists()) {
                                FileUtils.deletePath(file.getParent());
                            }
                            DownloadItem taskInfo = createTaskInfo(task);
                            Intent intent = new Intent(context, DownloadService.class);
                            intent.setAction(DownloadService.ACTION_REMOVE_TASK);
                            intent.putExtra(ConfigHelper.decryptAes("", ""), taskInfo);
                            // From Android O on, the service is started with
                            // startForegroundService; older versions use startService.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.startForegroundService(intent);
                            } else {
                                context.startService(intent);
                            }
                        }
                        System.out.println();
                    }
                } catch (Exception e) {

                }
            }
        });
        // Sent for every item, including series whose tasks were each sent a remove-task intent
        // above.
        DownloadItem taskInfo = buildTaskInfo(item);
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_REMOVE_TASK);
        intent.putExtra(ConfigHelper.decryptAes("", ""), taskInfo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Maps a DownloadBean onto the DownloadItem that DownloadService receives. The name joins the
     * movie id, fixed pieces and the fileName, and videoFrom is always 0.
     */
    private DownloadItem buildTaskInfo(DownloadBean item) {
        DownloadItem task = new DownloadItem();
        task.status = item.downStatus;
        task.name = item.getMovie_id() + ConfigHelper.decryptAes("", "") + item.fileName + ConfigHelper.decryptAes("", "");
        task.url = item.downUrl;
        task.movieId = item.getMovie_id();
        task.path = item.path;
        task.videoFrom = 0;
        return task;
    }

    /**
     * Builds the DownloadItem for one series task. The name is the task's fileName unchanged,
     * movieId comes from getTvId, and videoFrom keeps the DownloadItem default.
     */
    private DownloadItem createTaskInfo(DownloadTaskBean taskBean) {
        DownloadItem task = new DownloadItem();
        task.status = taskBean.downStatus;
        task.name = taskBean.fileName;
        task.url = taskBean.downUrl;
        task.movieId = taskBean.getTvId();
        task.path = taskBean.path;
        return task;
    }

    /**
     * Opens an ActionDialog titled with the item's title, falling back to fileName when the title
     * is null. The item counts as playable when downStatus is 8. Only onDelete does anything.
     */
    private void showDeleteDialog(final DownloadBean item, final int position) {
        boolean isPlayable = item.getDownStatus() == 8;
        String displayTitle = item.title;
        if (displayTitle == null) {
            displayTitle = item.fileName;
        }
        ActionDialog dialog = new ActionDialog(context, item.getMovie_id(), displayTitle, 0, 0, isPlayable);
        dialog.setListener(new ActionDialog.ActionListener() {
            @Override
            public void onItemSelected(ActionItemBean data) {}

            @Override
            public void onSecondaryAction() {}

            @Override
            public void onDelete() {
                // The position was captured when the row was bound. This guard skips the delete if
                // the list has since become too short to hold it.
                if (items == null || items.size() <= position) {
                    return;
                }
                // The row leaves the visible list before deleteDownload clears stored data.
                // notifyDataSetChanged rebinds every row, so each listener captures a fresh
                // position.
                items.remove(position);
                notifyDataSetChanged();
                deleteDownload(item);
                EventReporter.reportPairCounts( 4,  1);
            }
        });
        dialog.show();
    }

    /**
     * Sets up the stored-file layout by hiding progress and showing size and actions. For
     * videofrom 0, the size is that of the parent directory when the address contains a fixed
     * marker, otherwise the file length, and localView is shown. Any other videofrom measures the
     * address as a directory and shows the count of type-6 tasks and the delete area.
     */
    private void bindFileInfo(DownloadBean item, ItemHolder holder) {
        holder.subtitle.setVisibility(View.GONE);
        holder.infoLayout.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.sizeText.setVisibility(View.VISIBLE);
        holder.actionLayout.setVisibility(View.VISIBLE);
        holder.animView.setVisibility(View.GONE);
        File file = new File(item.getAddress());
        long fileSize = file.length();
        if (item.videofrom == 0) {
            if (item.getAddress().contains( ConfigHelper.decryptAes("", "")
            )) {
                fileSize = FileIntentHelper.getDirectorySize(file.getParentFile());
            } else {
                fileSize = FileIntentHelper.getFileLength(file);
            }
            holder.localView.setVisibility(View.VISIBLE);
        } else {
            fileSize = FileIntentHelper.getDirectorySize(file);
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText(countCompleted(item.getMovie_id()) + "");
            holder.deleteArea.setVisibility(View.VISIBLE);
        }
        // The byte total is turned into readable text with the application context.
        String sizeText = FileUtils.formatStorageSize(App.getAppContext(), fileSize);
        holder.sizeText.setText(sizeText);
    }

    /**
     * Sets up the progress layout. It starts the asynchronous count of non-type-6 entries into
     * hintText, shows the progress views, and replaces the title with a config string.
     */
    private void bindTaskState(final DownloadBean item, final ItemHolder holder) {
        countAllDownloads(new CountCallback() {
            @Override
            public void onCount(final int totalCount) {
                // The count arrives on a worker thread, so the text is set on the UI thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.hintText != null) {
                            holder.hintText.setText(totalCount + "");
                        }
                    }
                });
            }
        });
        holder.hintText.setVisibility(View.VISIBLE);
        holder.animView.setVisibility(View.GONE);
        holder.infoLayout.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.percentText.setVisibility(View.GONE);
        holder.subtitle.setVisibility(View.VISIBLE);
        holder.title.setText(ConfigHelper.getInstance().getConfigValue(18));
        long loadedBytes = item.getLoadingLength();
        long totalBytes = item.getTotalSize();
        holder.statusText.setTextColor(AppUiUtils.getColorById(R.color.btn_abX));
        // Example: 512 of 2048 bytes gives 25.0, shown as the formatted number plus "%". For 0 of
        // 0, the result is NaN; it fails the 100 check and then hits the zero-total branch, which
        // shows getProgress. For 50 of -100, abs turns -50 into 50, and the negative total also
        // falls back to getProgress.
        double percent = (double) loadedBytes / (double) totalBytes * 100;
        percent = Math.abs(percent);
        if (percent >= 100.0) {
            holder.percentText.setText("100%");
        } else if (totalBytes == 0 || totalBytes < 0) {
            holder.percentText.setText(item.getProgress() +
                    "%"
                    );
        } else {
            holder.percentText.setText(FormatUtils.formatText("", percent) +
                    "%"
                    );
        }
        // The bar follows the stored progress value, not the percent computed above.
        holder.progressBar.setProgress(item.getProgress());
        // Types 1, 2 and 3 show the speed while downStatus is 2. Type 4 or 5 shows config text
        // 557, type 0 shows action text 481, and type 7 shows 293. Any other type leaves both
        // texts hidden, as bindItem reset them.
        int status = item.type;
        if (status == 1 || status == 2 || status == 3) {
            if (item.getDownStatus() == 2) {
                holder.actionText.setVisibility(View.VISIBLE);
                long speed = item.getSpeed();
                holder.actionText.setText(AppUiUtils.formatFileSize(speed) +
                        ""
                        );
                holder.actionText.setTextColor(AppUiUtils.getColorById(R.color.sa_aGL));
            } else {
                // Inside this branch the type is 1, 2 or 3, so the else below handles type 3 only.
                int innerStatus = item.type;
                if (innerStatus == 2 || innerStatus == 1) {
                    if (item.getDownStatus() == 0 || item.getDownStatus() == 111 || item.getDownStatus() == 1) {
                        holder.actionText.setVisibility(View.VISIBLE);
                        holder.actionText.setText(ConfigHelper.getInstance().getConfigValue(481));
                    } else {
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.statusText.setText(ConfigHelper.getInstance().getConfigValue(293));
                    }
                } else {

                    if (item.getDownStatus() == 1 || item.getDownStatus() == 111) {
                        holder.actionText.setVisibility(View.VISIBLE);
                        holder.actionText.setText(ConfigHelper.getInstance().getConfigValue(481));
                    } else {
                        // Status 300 shows 293 and 500 shows 748. Status 16 or 700 turns the text
                        // to the error color and shows 752 when the error info contains a marker,
                        // otherwise 557. Other statuses leave the texts hidden.
                        if (item.getDownStatus() == 300) {
                            holder.statusText.setVisibility(View.VISIBLE);
                            holder.statusText.setText(ConfigHelper.getInstance().getConfigValue(293));
                        } else if (item.getDownStatus() == 500) {
                            holder.statusText.setVisibility(View.VISIBLE);
                            holder.statusText.setText(ConfigHelper.getInstance().getConfigValue(748));
                        } else if (item.getDownStatus() == 16 || item.getDownStatus() == 700) {
                            holder.statusText.setTextColor(AppUiUtils.getColorById(R.color.sa_aDH));
                            if (!TextUtils.isEmpty(item.error_Analytical_Info)) {
                                if (item.error_Analytical_Info.contains(ConfigHelper.decryptAes("", ""))) {
                                    holder.statusText.setVisibility(View.VISIBLE);
                                    holder.statusText.setText(ConfigHelper.getInstance().getConfigValue(752));
                                } else {
                                    holder.statusText.setVisibility(View.VISIBLE);
                                    holder.statusText.setText(ConfigHelper.getInstance().getConfigValue(557));
                                }
                            } else {
                                holder.statusText.setVisibility(View.VISIBLE);
                                holder.statusText.setText(ConfigHelper.getInstance().getConfigValue(557));
                            }
                        }

                    }

                }
            }
        } else if (status == 4 || status == 5) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(ConfigHelper.getInstance().getConfigValue(557));
        } else if (status == 0) {
            holder.actionText.setVisibility(View.VISIBLE);
            holder.actionText.setText(ConfigHelper.getInstance().getConfigValue(481));
        } else if (status == 7) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(ConfigHelper.getInstance().getConfigValue(293));
        }
    }

    /**
     * Local files (videofrom 0) report event 4 and open through UIHelper.openVideoWithAds.
     * Everything else reports event 5 and opens SeriesEpisodesActivity for the movie id.
     */
    private void openDetail(DownloadBean item) {
        if (item.videofrom == 0) {
            EventReporter.reportFullEvent(4, item.getMovie_id(), item.title);
            UIHelper.openVideoWithAds(context, item.getMovie_id(), item.title, 1, 2,"", "", false);
        } else {

            EventReporter.reportFullEvent(5, item.getMovie_id(), item.title);
            SeriesEpisodesActivity.start(context, item.getMovie_id(), item.title, 0, "");
        }
    }

    /**
     * Holders are reused, so every optional view is hidden before the layout is chosen. When
     * splitSources returns exactly four parts, the fourth replaces item.title on the bean itself,
     * so later binds split the shortened title. The title must not be null here.
     */
    private void bindItem(final ItemHolder holder, final int position) {
        final DownloadBean item = items.get(position);
        List<String> sourceParts = MovieDownloadManager.getInstance().splitSources(item.title);
        if (sourceParts.size() == 4) {
            item.title = sourceParts.get(3);
        }
        String displayTitle = item.title.replace(ConfigHelper.decryptAes("", ""), "");
        holder.title.setText(displayTitle);
        holder.subtitle.setText(displayTitle);
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.poster, item.downPosterUrl, R.drawable.ideaincrementspll);
        holder.badge.setVisibility(View.GONE);
        holder.statusText.setVisibility(View.GONE);
        holder.actionText.setVisibility(View.GONE);
        holder.sizeText.setVisibility(View.GONE);
        holder.hintText.setVisibility(View.GONE);
        holder.countText.setVisibility(View.GONE);
        holder.actionLayout.setVisibility(View.GONE);
        holder.localView.setVisibility(View.GONE);
        holder.deleteArea.setVisibility(View.GONE);
        // The listener is replaced on every bind with this item and position. It opens the delete
        // dialog only while localView is visible, which happens only for videofrom 0 in
        // bindFileInfo.
        holder.actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.localView.getVisibility() == View.VISIBLE) {
                    showDeleteDialog(item, position);
                }
            }
        });
        // A non-empty movie id selects the stored-file layout, and the hint is always hidden for
        // such rows.
        if (!TextUtils.isEmpty(item.getMovie_id())) {
            holder.hintLayout.setVisibility(View.GONE);
            bindFileInfo(item, holder);
            return;
        }
        // The hint is shown only the first time and remembered in preferences
        boolean promptShown = (boolean) PrefsStore.getPref(context, AppConstants.promptKey, false);
        // Saving true on first display means later rows and later binds skip the hint.
        if (!promptShown) {
            holder.hintLayout.setVisibility(View.VISIBLE);
            PrefsStore.putPref(context, AppConstants.promptKey, true);
        }
        // This runs after the preference is saved, so a hidden prompt still counts as shown.
        if (hidePrompt) {
            holder.hintLayout.setVisibility(View.GONE);
        }
        bindTaskState(item, holder);
    }

    /**
     * Ignores item and position. It reports event 3 and starts F3huActivity with 0.
     */
    private void openDownloadList(DownloadBean item, int position) {
        EventReporter.reportIntWithLogType( 3);
        F3huActivity.start(context, 0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the default type, 0, for every row, so all rows share the one layout from
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Copies data into the adapter's own list, so later changes to the caller's list do not show.
     * data must not be null. It does not notify the RecyclerView itself.
     */
    public void setItems(List<DownloadBean> data) {
        items.clear();
        items.addAll(data);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates ItemHolder instances, so every holder passes this check.
        if (holder instanceof ItemHolder) {
            bindItem((ItemHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Covers an adapter constructed with a null context. Later dialogs, service starts and
        // preference reads use this value.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Passing false lets the RecyclerView attach the row itself, while still applying the
        // parent's layout params.
        View view = inflater.inflate(R.layout.ontoreversecrt, parent, false);
        return new ItemHolder(view);
    }
    /**
     * Takes effect on the next bind; it does not trigger a refresh.
     */
    public void setHidePrompt(boolean flag) {
        hidePrompt = flag;
    }
}
