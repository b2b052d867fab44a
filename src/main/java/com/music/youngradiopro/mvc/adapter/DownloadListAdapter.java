/*
 * Shows a list of download records in a RecyclerView and drives their downloads from row taps.
 * Each row uses one layout with two blocks: a finished-file block for records with status 8, and a
 * progress block for everything else. Taps on the download button go to handleItemClick, which
 * changes the bean's status or type in place and then does one or more of these: persists it with
 * LiteOrm, sends a DownloadInfo to DownloadService, or enqueues it with DownloadManager2. Taps on
 * the other row areas go straight to the caller's ItemClickListener. When either of two preference
 * flags is set, one extra row is added after the records.
 */
package com.music.youngradiopro.mvc.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import androidx.recyclerview.widget.RecyclerView;

import analytics.ThreadUtils;

import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.downservice.DownloadInfo;
import com.music.youngradiopro.downservice.DownloadService;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.ui.activity.SearchActivity;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.UIHelper;

import java.io.File;
import java.util.List;

/**
 * Keeps the caller's list by reference, so status and type changes made here are seen by the
 * caller, and the caller's changes show up on the next bind.
 */
public class DownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null when passed to the constructor; onCreateViewHolder fills it from the parent view
     * before any bind uses it.
     */
    private Context context;
    private ItemClickListener listener;
    private List<DownloadVideoBean> beans;
    /**
     * Only read by the extra row's click handler: mode 1 opens search with (1, 3), and any other
     * value opens it with (1, 4).
     */
    private int mode;

    /**
     * Created on the first onCreateViewHolder call and reused for every later row.
     */
    private LayoutInflater inflater;

    public DownloadListAdapter(Context context, List<DownloadVideoBean> beans, ItemClickListener listener) {
        this.context = context;
        this.beans = beans;
        this.listener = listener;
    }

    /**
     * Cuts the name at its last dot, so "song.mp3" gives "song", "a.b.mp4" gives "a.b", ".mp3"
     * gives "" and a name with no dot comes back unchanged; a null name throws.
     */
    private String stripExtension(String fileName) {
        int lastDotIndex = fileName.lastIndexOf(".");
        if (lastDotIndex != -1) {
            return fileName.substring(0, lastDotIndex);
        }
        return fileName;
    }

    /**
     * Builds a new DownloadInfo from the bean's current fields. The status is copied before
     * callers change bean.downStatus, so the task carries the old status unless the caller
     * overwrites task.status.
     */
    private DownloadInfo toDownloadTask(DownloadVideoBean bean) {
        DownloadInfo task = new DownloadInfo();
        task.status = bean.downStatus;
        task.name = bean.fileName;
        task.url = bean.downUrl;
        task.youtubeId = bean.getYoutubeId();
        task.path = bean.getAddress2();
        return task;
    }

    /**
     * The task is attached under a key from ConstantStrings.decryptAes, so DownloadService must
     * read it with that same key. From Android O on, the service is started with
     * startForegroundService because of background start limits, which obliges the service to call
     * startForeground shortly after it starts.
     */
    private void startDownloadService(String action, DownloadInfo task) {
        Intent serviceIntent = new Intent(context, DownloadService.class);
        serviceIntent.putExtra(ConstantStrings.decryptAes("", ""), task);
        serviceIntent.setAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }

    /**
     * Used for status 16 and status 500. The task sent to the service is marked 300 while the bean
     * is marked 1, so the row redraws under the status-1 branch. The payload 0 makes RecyclerView
     * rebind through the payload overload of onBindViewHolder.
     */
    private void retryDownload(DownloadVideoBean bean, int position) {
        DownloadInfo task = toDownloadTask(bean);
        task.status = 300;
        bean.downStatus = 1;
        startDownloadService(DownloadService.ACTION_RESUME, task);
        notifyItemChanged(position, 0);
    }

    /**
     * Chooses the new bean status from the old status copied into the task. For example, old
     * status 1 is not 300, so the bean becomes 300; old status 300 makes the bean 1. Both branches
     * send ACTION_RESUME, and the service gets the task with the old status.
     */
    private void toggleDownload(DownloadVideoBean bean, int position) {
        DownloadInfo task = toDownloadTask(bean);
        if (task.status != 300) {
            bean.downStatus = 300;
            startDownloadService(DownloadService.ACTION_RESUME, task);
        } else {
            bean.downStatus = 1;
            startDownloadService(DownloadService.ACTION_RESUME, task);
        }
        notifyItemChanged(position, 0);
    }

    private void pauseDownload(DownloadVideoBean bean, int position) {
        DownloadInfo task = toDownloadTask(bean);
        bean.downStatus = 300;
        startDownloadService(DownloadService.ACTION_RESUME, task);
        notifyItemChanged(position, 0);
    }

    /**
     * When PrefsHelper flag A0 or PrefsStore flag Q is true, there is one extra row at index
     * beans.size(). bindItem checks the same two flags to recognise it, so the two checks must
     * stay in step.
     */
    @Override
    public int getItemCount() {
        if (PrefsHelper.getBoolean(context, AppConstants.A0, false) || (Boolean) PrefsStore.getPref(context, AppConstants.Q, Boolean.FALSE)) {
            return beans.size() + 1;
        } else {
            return beans.size();
        }
    }

    public void setMode(int i) {
        this.mode = i;
    }

    /**
     * There is only one view type. Every row, including the extra one, inflates the same layout,
     * and bindItem chooses what is visible.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.megals, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Left empty because RecyclerView always calls the payload overload below, and overriding that
     * overload stops this one from being reached.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored, so notifyItemChanged(position, 0) rebinds the whole row the same
        // way a full bind does.
        bindItem((ItemViewHolder) holder, position);
    }

    private void bindItem(ItemViewHolder holder, int position) {
        // Recycled holders may still show the empty view from the extra row, so it is hidden
        // before anything else.
        holder.emptyView.setVisibility(View.GONE);
        if (PrefsHelper.getBoolean(context, AppConstants.A0, false) || (Boolean) PrefsStore.getPref(context, AppConstants.Q, Boolean.FALSE)) {
            // The extra row sits at position beans.size(). It hides both content blocks and shows
            // only the empty view, whose tap opens SearchActivity with a category that depends on
            // mode.
            if (beans == null || beans.size() == position) {
                holder.emptyView.setVisibility(View.VISIBLE);
                holder.progressLayout.setVisibility(View.GONE);
                holder.downloadButton.setVisibility(View.GONE);
                holder.emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (mode == 1) {
                            SearchActivity.launchWithCategory(context, 1, 3);
                        } else {
                            SearchActivity.launchWithCategory(context, 1, 4);
                        }
                        DownloadLogger.noopIntsAndText(0, 4, 26, 2, "");
                    }
                });
                return;
            }
        }
        // Type 6 and status 8 are forced to agree in both directions, so either one alone marks a
        // record as finished.
        final DownloadVideoBean bean = beans.get(position);
        if (bean.type == 6) {
            bean.setDownStatus(8);
        }
        if (bean.getDownStatus() == 8) {
            bean.type = 6;
        }
        // If the file already exists on disk, the record is marked finished. The LiteOrm update is
        // passed to ThreadUtils.scheduleNow instead of being written inline during bind.
        if (bean.getDownStatus() != 8 && new File(bean.getAddress()).exists()) {
            bean.type = 6;
            bean.setDownStatus(8);
            ThreadUtils.scheduleNow(new Runnable() {
                public void run() {
                    LiteOrmHolder.getInstance().update(bean, ConflictAlgorithm.Replace);
                }
            });
        }
        // Status 8 shows the finished block; any other status shows the download block with its
        // progress widgets.
        if (bean.getDownStatus() == 8) {
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.downloadButton.setVisibility(View.GONE);
            bindCompletedItem(position, holder);
        } else {
            holder.progressLayout.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.VISIBLE);
            bindDownloadItem(position, holder);
        }
    }

    /**
     * Fills the finished block from the bean's file. The thumbnail path comes from
     * FileIntentHelper.getParentPath(file). If no file exists at that path, a URL is built from
     * the YouTube id with its extension removed by DownloadManager2, wrapped between two
     * decryptAes strings.
     */
    private void bindCompletedItem(int position, ItemViewHolder holder) {
        DownloadVideoBean bean = beans.get(position);
        String path = bean.getAddress();
        File file = new File(path);
        String pictureUrl = FileIntentHelper.getParentPath(file);

        // Load thumbnail (local file if it exists, otherwise a path built from the YouTube id)
        if (new File(pictureUrl).exists()) {
            ImageLoader.loadUrlNoContextSized(
                holder.thumbnail,
                pictureUrl,
                R.drawable.ideaincrementspll
            );
        } else {
            String youtubeId = bean.getYoutubeId();
            String fallbackUrl = ConstantStrings.decryptAes("", "")
                + DownloadManager2.getInstance().stripExtension(youtubeId)
                + ConstantStrings.decryptAes("", "");
            ImageLoader.loadUrlNoContextSized(
                holder.thumbnail,
                fallbackUrl,
                R.drawable.ideaincrementspll
            );
        }

        // Show "read" indicator if applicable
        if (bean.isRead()) {
            holder.readLabel.setVisibility(View.VISIBLE);
        } else {
            holder.readLabel.setVisibility(View.GONE);
        }

        // Display file name
        String displayName = FileIntentHelper.getDisplayFileName(bean.getFileName(), file);
        holder.nameText.setText(displayName);

        // Get file info
        String sizeStr = FileIntentHelper.getFormattedFileSize(file);
        String dateStr = FileIntentHelper.formatModifiedTime(file);
        String typeStr = FileIntentHelper.getFileExtensionType(file);

        // Display file info text
        holder.infoText.setText(
            FormatUtils.formatText(
                ConstantStrings.getInstance().getConfigValue(320),
                sizeStr,
                typeStr,
                dateStr
            )
        );
    }

    /**
     * Fills the download block. Status text, progress text and the check icon are hidden first so
     * a recycled row starts clean; the branches below show only what their case needs.
     */
    private void bindDownloadItem(int position, ItemViewHolder holder) {
        DownloadVideoBean bean = beans.get(position);
        holder.statusText.setVisibility(View.GONE);
        holder.progressText.setVisibility(View.GONE);
        holder.checkIcon.setVisibility(View.GONE);
        holder.fileNameText.setText(bean.getFileName());
        // The progress bar and progress text are tagged with the YouTube id. updateProgress only
        // writes to views whose tag matches the bean it found, so a recycled row does not get
        // another record's numbers.
        holder.progressBar.setTag(bean.getYoutubeId());
        // An empty id leaves the bar at whatever value the recycled view last had.
        if (!TextUtils.isEmpty(bean.getYoutubeId())) {
            holder.progressBar.setProgress(bean.getProgress());
        }
        long downedSize = bean.getByte_downed();
        long totalSize = bean.getBytes_total();
        String downedText = FileUtils.formatStorageSize(context, downedSize);
        String totalText = FileUtils.formatStorageSize(context, totalSize);
        holder.progressText.setTag(bean.getYoutubeId());
        // With a null YouTube id the tag is null, so the "downloaded / total" text from config
        // template 277 is not written.
        if (holder.progressText.getTag() != null && holder.progressText.getTag().equals(bean.getYoutubeId())) {
            holder.progressText.setText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(277), downedText, totalText));
        }
        File thumbnailFile;
        String thumbnailUrl = "";
        // The address is parsed as a Uri and its path taken, which accepts both a plain path and a
        // file URI. If the file is missing or the address is empty, thumbnailUrl stays "" and only
        // the placeholder drawable is given to ImageLoader.
        if (!TextUtils.isEmpty(bean.getAddress())) {
            Uri uri = Uri.parse("" + bean.getAddress());
            thumbnailFile = new File(uri.getPath());
            if (thumbnailFile.exists()) {
                thumbnailUrl = thumbnailFile.getParentFile().getAbsolutePath() + ConstantStrings.decryptAes("", "");
            }
        }
        holder.badgeImage.setVisibility(View.GONE);
        holder.coverImage.setVisibility(View.VISIBLE);
        ImageLoader.loadUrlNoContextSized(holder.coverImage, thumbnailUrl, R.drawable.ideaincrementspll);
        holder.actionText.setVisibility(View.VISIBLE);
        // The first four branches apply only when videofrom is not 2, and they are chosen by type
        // 1, 7, 2 or 5. Videofrom 2 or type 3 falls through to the status-driven branch. Any other
        // type with videofrom not 2, such as 6, matches none of them and keeps only the defaults
        // set above.
        if (bean.getVideofrom() != 2 && bean.type == 1) {
            holder.actionText.setTag(bean.getYoutubeId());
            holder.actionText.setText(ConstantStrings.getInstance().getConfigValue(107));
            holder.progressText.setTag(bean.getYoutubeId());
            if (holder.progressText.getTag() != null && holder.progressText.getTag().toString().equals(bean.getYoutubeId())) {
                holder.progressText.setVisibility(View.GONE);
            }
            holder.actionText.setTextColor(context.getResources().getColor(R.color.btn_abX));
        } else if (bean.getVideofrom() != 2 && bean.type == 7) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.statusText.setText(ConstantStrings.getInstance().getConfigValue(313));
            holder.progressText.setVisibility(View.GONE);
            holder.actionText.setVisibility(View.GONE);
            holder.actionText.setTextColor(context.getResources().getColor(R.color.btn_abX));
        } else if (bean.getVideofrom() != 2 && bean.type == 2) {
            holder.actionText.setTag(bean.getYoutubeId());
            holder.actionText.setText(ConstantStrings.getInstance().getConfigValue(135));
            holder.progressText.setTag(bean.getYoutubeId());
            if (holder.progressText.getTag() != null && holder.progressText.getTag().toString().equals(bean.getYoutubeId())) {
                holder.progressText.setVisibility(View.GONE);
            }
            holder.actionText.setTextColor(context.getResources().getColor(R.color.btn_abX));
        } else if (bean.getVideofrom() != 2 && bean.type == 5) {
            holder.actionText.setTag(bean.getYoutubeId());
            holder.actionText.setText(ConstantStrings.getInstance().getConfigValue(33));
            holder.progressText.setTag(bean.getYoutubeId());
            if (holder.progressText.getTag() != null && holder.progressText.getTag().toString().equals(bean.getYoutubeId())) {
                holder.progressText.setVisibility(View.GONE);
            }
            holder.actionText.setTextColor(context.getResources().getColor(R.color.sa_aDH));
            String errorInfo = bean.error_Analytical_Info;
            if (!TextUtils.isEmpty(errorInfo)) {
                String[] errorArray = context.getResources().getStringArray(R.array.error_type_info);
                for (String error : errorArray) {
                    if (error != null && (errorInfo.contains(error) || bean.error_Analytical_Info.isEmpty())) {
                        holder.actionText.setText(ConstantStrings.getInstance().getConfigValue(33));
                        // Returning early is harmless here because nothing follows this branch in
                        // the method.
                        return;
                    }
                }
            }
            holder.actionText.setText(ConstantStrings.getInstance().getConfigValue(639));
        } else if (bean.getVideofrom() == 2 || bean.type == 3) {
            holder.actionText.setTextColor(context.getResources().getColor(R.color.btn_abX));
            holder.actionText.setTag(bean.getYoutubeId());
            // Status 2 counts as active only when the total size is known (greater than zero). It
            // then shows the speed and refreshes the progress numbers.
            if (bean.getDownStatus() == 2 && totalSize > 0) {
                holder.actionText.setVisibility(View.VISIBLE);
                long speed = bean.getSpeed();
                holder.actionText.setText(AppUiUtils.formatFileSize(speed) + "");
                holder.progressText.setVisibility(View.VISIBLE);
                updateProgress(position, holder, bean);
            } else if (bean.getDownStatus() == 8) {
                holder.actionText.setVisibility(View.VISIBLE);
                holder.actionText.setText(ConstantStrings.getInstance().getConfigValue(245));
                holder.progressText.setVisibility(View.VISIBLE);
            } else if (bean.getDownStatus() == 1) {
                holder.actionText.setVisibility(View.VISIBLE);
                holder.actionText.setText(ConstantStrings.getInstance().getConfigValue(481));
                holder.actionText.setVisibility(View.VISIBLE);
                holder.progressText.setVisibility(View.GONE);
                updateProgress(position, holder, bean);
            } else if (bean.getDownStatus() == 16 || bean.getDownStatus() == 700) {
                holder.actionText.setVisibility(View.VISIBLE);
                holder.actionText.setVisibility(View.GONE);
                if (bean.error_Analytical_Info != null) {
                    if (bean.error_Analytical_Info.contains(ConstantStrings.decryptAes("", ""))) {
                        holder.actionText.setText(ConstantStrings.getInstance().getConfigValue(445));
                        holder.statusText.setText(ConstantStrings.getInstance().getConfigValue(445));
                    } else {
                        holder.actionText.setText(ConstantStrings.getInstance().getConfigValue(39));
                        holder.statusText.setText(ConstantStrings.getInstance().getConfigValue(39));
                    }
                } else {
                    holder.actionText.setText(ConstantStrings.getInstance().getConfigValue(39));
                    holder.statusText.setText(ConstantStrings.getInstance().getConfigValue(39));
                }
                holder.statusText.setVisibility(View.VISIBLE);
                holder.progressText.setVisibility(View.GONE);
            } else if (bean.getDownStatus() == 300) {
                holder.statusText.setVisibility(View.VISIBLE);
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.statusText.setText(ConstantStrings.getInstance().getConfigValue(313));
                holder.progressText.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.GONE);
            } else if (bean.getDownStatus() == 500) {
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText(ConstantStrings.getInstance().getConfigValue(472));
                holder.progressText.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Order matters. Type 3 (unless its status is 16, 1 or 500) and type 5 are checked before any
     * status. So a type 3 bean with status 16 skips the first branch and is retried by the
     * status-16 branch.
     */
    private void handleItemClick(View view, int position) {
        DownloadVideoBean bean = beans.get(position);
        if (bean.type == 3 && bean.getDownStatus() != 16 && bean.getDownStatus() != 1 && bean.getDownStatus() != 500) {
            // If the file is already on disk, the record is marked finished and saved instead of
            // restarting the download.
            if (new File(bean.getAddress()).exists()) {
                bean.type = 6;
                bean.setDownStatus(8);
                LiteOrmHolder.getInstance().update(bean, ConflictAlgorithm.Replace);
                notifyItemChanged(position, 0);
            } else {
                toggleDownload(bean, position);
            }
        } else if (bean.type == 5) {
            // When the error info matches an error_type_info entry, the record goes back to type 1
            // and is enqueued again. When nothing matches, a search opens for the file name
            // without its extension and the listener is told. Null error info also goes straight
            // back into the queue.
            String[] errorArray = context.getResources().getStringArray(R.array.error_type_info);
            if (bean.error_Analytical_Info != null) {
                for (String error : errorArray) {
                    if (bean.error_Analytical_Info.contains(error) || bean.error_Analytical_Info.isEmpty()) {
                        bean.type = 1;
                        notifyItemChanged(position, 0);
                        DownloadManager2.getInstance().enqueueBean(context, bean);
                        return;
                    }
                }
                UIHelper.openQueryPageWithKeyword(context, stripExtension(bean.fileName));
                listener.onItemClick(view, position);
            } else {
                bean.type = 1;
                notifyItemChanged(position, 0);
                DownloadManager2.getInstance().enqueueBean(context, bean);
            }
        } else if (bean.getDownStatus() == 16) {
            retryDownload(bean, position);
        } else if (bean.getDownStatus() == 1) {
            pauseDownload(bean, position);
        } else if (bean.getDownStatus() == 500) {
            retryDownload(bean, position);
        } else if (bean.type == 6) {
            bean.setDownStatus(8);
            notifyItemChanged(position, 0);
        } else if (bean.type == 1 || bean.type == 7) {
            if (bean.type == 1) {
                bean.type = 7;
                LiteOrmHolder.getInstance().update(bean, ConflictAlgorithm.Replace);
                notifyItemChanged(position, 0);
            } else {
                bean.type = 1;
                LiteOrmHolder.getInstance().update(bean, ConflictAlgorithm.Replace);
                notifyItemChanged(position, 0);
                DownloadManager2.getInstance().refreshQueue();
            }
        }
    }

    /**
     * Scans the whole list for beans with the same YouTube id and writes each match into the
     * holder, so the last match wins. The text is skipped when both sizes format the same as zero,
     * so a "0 / 0" reading does not replace real numbers.
     */
    private void updateProgress(int position, ItemViewHolder holder, DownloadVideoBean bean) {
        DownloadVideoBean tempBean = null;
        for (DownloadVideoBean item : beans) {
            if (item.getYoutubeId() != null && bean.getYoutubeId() != null && item.getYoutubeId().equals(bean.getYoutubeId())) {
                tempBean = item;
                long downedSize = tempBean.getByte_downed();
                long totalSize = tempBean.getBytes_total();
                String downedText = FileUtils.formatStorageSize(context, downedSize);
                String totalText = FileUtils.formatStorageSize(context, totalSize);
                if (holder.progressText.getTag() != null && holder.progressText.getTag().toString().equals(tempBean.getYoutubeId())) {
                    String zeroSize = FileUtils.formatStorageSize(context, 0L);
                    if (!FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(277), downedText, totalText).equals(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(277), zeroSize, zeroSize))) {
                        holder.progressText.setText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(277), downedText, totalText));
                    }
                }
                Object tag = holder.progressBar.getTag();
                if (tag != null && tag.toString().equals(tempBean.getYoutubeId())) {
                    // The bar only moves forward. If it already shows 40 and the bean reports 35,
                    // it stays at 40.
                    if (holder.progressBar.getProgress() <= tempBean.getProgress()) {
                        holder.progressBar.setProgress(tempBean.getProgress());
                    }
                }
            }
        }
    }

    /**
     * Gets taps on the progress, action and menu areas, plus type 5 rows whose error matched no
     * known entry.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * An inner class, so its click handler can reach handleItemClick and the adapter's listener.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView fileNameText;
        private View progressLayout;
        private ImageView thumbnail;
        private TextView readLabel;
        private TextView headerText;
        private TextView nameText;
        private TextView infoText;
        private RelativeLayout actionLayout;
        private ImageView iconView;
        private View downloadButton;
        private ImageView coverImage;
        private ImageView badgeImage;
        private ImageView checkIcon;
        private TextView statusText;
        private TextView actionText;
        private TextView progressText;
        private ProgressBar progressBar;
        private RelativeLayout menuLayout;
        private LinearLayout bottomLayout;
        private View emptyView;

        public ItemViewHolder(View view) {
            super(view);
            progressLayout = view.findViewById(R.id.sp_aHE5);
            thumbnail = view.findViewById(R.id.ll_adl5);
            readLabel = view.findViewById(R.id.fl_aOg8);
            headerText = view.findViewById(R.id.sa_aIS8);
            nameText = view.findViewById(R.id.iv_aht2);
            infoText = view.findViewById(R.id.btn_aae6);
            actionLayout = view.findViewById(R.id.sp_aqB5);
            iconView = view.findViewById(R.id.rv_afj5);
            downloadButton = view.findViewById(R.id.rv_aef8);
            coverImage = view.findViewById(R.id.ll_aNw6);
            badgeImage = view.findViewById(R.id.rv_aIG4);
            fileNameText = view.findViewById(R.id.iv_akp2);
            checkIcon = view.findViewById(R.id.ll_akD7);
            statusText = view.findViewById(R.id.btn_abS2);
            actionText = view.findViewById(R.id.btn_aNt5);
            progressText = view.findViewById(R.id.ll_aai4);
            progressBar = view.findViewById(R.id.btn_aGc4);
            menuLayout = view.findViewById(R.id.sa_aOH4);
            bottomLayout = view.findViewById(R.id.sa_aEY6);
            // The header text is set once, when the holder is created, and is not set again during
            // binding.
            headerText.setText(ConstantStrings.getInstance().getConfigValue(630));
            emptyView = view.findViewById(R.id.ll_aga5);
            bindClickListeners();
        }

        /**
         * Only these four views share this handler; the empty view gets its own listener in
         * bindItem.
         */
        private void bindClickListeners() {
            progressLayout.setOnClickListener(this);
            actionLayout.setOnClickListener(this);
            menuLayout.setOnClickListener(this);
            downloadButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the position from the last layout pass. The download button goes to
            // handleItemClick; the menu, progress and action areas go to the listener.
            switch (v.getId()) {
                case R.id.rv_aef8:
                    handleItemClick(v, getLayoutPosition());
                    break;
                case R.id.sa_aOH4:
                case R.id.sp_aHE5:
                case R.id.sp_aqB5:
                    listener.onItemClick(v, getLayoutPosition());
                    break;
            }
        }
    }
}
