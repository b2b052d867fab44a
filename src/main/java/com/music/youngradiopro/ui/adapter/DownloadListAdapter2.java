/*
 * Shows download records as poster cards in a three-column grid and turns taps on them into
 * download state changes. Each bind picks either finished rendering or progress rendering from the
 * record's status, and loads a local or remote poster. A tap on a card opens the video when it is
 * finished. Otherwise the tap changes the bean's status, refreshes the row and sends a request to
 * DownloadService or to a download manager. The "more" button opens an ActionDialog whose delete
 * and download actions reuse the same list and positions, so the list passed to setData is shared
 * with the caller.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.ActionItemBean;
import com.music.youngradiopro.data.bean.DownloadTaskBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.downservice.movieservice.DownloadScheduler;
import com.music.youngradiopro.downservice.movieservice.DownloadService;
import com.music.youngradiopro.downservice.movieservice.DownloadItem;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.ui.activity.SeriesEpisodesActivity;
import com.music.youngradiopro.ui.dialogs.ActionDialog;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.UIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import analytics.ThreadUtils;

public class DownloadListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 屏幕宽度
    private final int screenWidth;

    /**
     * Each index in this list is the adapter position; click handlers and the dialog index into it
     * directly, so it must stay in step with what was last notified.
     */
    private List<DownloadBean> data = new ArrayList<>();
    /**
     * Used for inflating, opening screens and starting DownloadService.
     */
    private Activity context;
    private LayoutInflater inflater;

    /**
     * The screen width is read once here, and every holder sizes its card from it.
     */
    public DownloadListAdapter2(Activity context) {
        this.context = context;
        // 初始化时获取屏幕宽度
        screenWidth = DeviceInfo3.getScreenWidth(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first holder and reused afterwards. viewType is ignored
        // because every row uses the same layout.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.quitexclusivetopc, parent, false);
        DownloadViewHolder holder = new DownloadViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DownloadViewHolder h = (DownloadViewHolder) holder;
        DownloadBean movieDown = data.get(position);

        // The displayed title comes from fileName; when the name contains the configured marker,
        // it is cut just before the first occurrence of that marker.
        String title = movieDown.fileName;

        if(title.contains(ConfigHelper.decryptAes("", ""))) {
            title = title.substring(0, title.indexOf(ConfigHelper.decryptAes("", "")));
        } else if(title.contains(ConfigHelper.decryptAes("", ""))) {
            title = title.substring(0, title.indexOf(ConfigHelper.decryptAes("", "")));
        }

        h.titleView.setText(title);

        // The parent path of the download address is tried as a local poster first. If nothing
        // exists there, the remote downPosterUrl is used, with the same placeholder in both cases.
        String mCoverUrl = FileIntentHelper.getParentPath(new File(movieDown.getAddress()));

        if(new File(mCoverUrl).exists()) {
            ImageLoader.loadUrl(AppUiUtils.getAppContext(), h.poster, mCoverUrl, R.drawable.ideaincrementspll);
        } else {
            ImageLoader.loadUrl(AppUiUtils.getAppContext(), h.poster, movieDown.downPosterUrl, R.drawable.ideaincrementspll);
        }
        // 设置进度状态
        if (movieDown.getDownStatus() == 8) {
            // Status 8 is the only value rendered as finished; every other status, including
            // paused or failed ones, goes through progress rendering.
            bindCompletedState(movieDown, h);
        } else {
            bindProgressState(movieDown, h);
        }
    }

    /**
     * Only the reference is stored and nothing is notified, so the caller must call a notify
     * method afterwards. Later removals made here also change the caller's list.
     */
    public void setData(List<DownloadBean> data) {
        this.data = data;
    }

    public List<DownloadBean> getData() {
        return data;
    }

    @Override
    public int getItemCount() {

        return data.size();
    }

    /**
     * 视频列表ViewHolder
     */
    private class DownloadViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemContainer;
        ImageView poster;
        TextView titleView;
        AppCompatImageView moreButton;
        LinearLayout progressLayout;
        TextView percentText;
        TextView speedText;
        TextView statusText;
        LinearLayout bottomLayout;

        /**
         * Views are looked up once per holder and kept for reuse across binds.
         */
        public DownloadViewHolder(View v) {
            super(v);
            itemContainer = v.findViewById(R.id.ll_aNX1);
            poster = v.findViewById(R.id.sa_aQm1);
            titleView = v.findViewById(R.id.iv_aht2);
            moreButton = v.findViewById(R.id.ll_aeq5);
            progressLayout = v.findViewById(R.id.rl_aII6);
            percentText = v.findViewById(R.id.ll_aai4);
            speedText = v.findViewById(R.id.btn_aNt5);
            statusText = v.findViewById(R.id.ll_aFH7);
            bottomLayout = v.findViewById(R.id.rv_aGZ8);


            // 3列海报宽度
            int cardWidth = (screenWidth - 64) / 3;

            // 设置海报容器
            ViewGroup.LayoutParams posterParams = itemContainer.getLayoutParams();
            // With a 1080 px screen, the card width is (1080 - 64) / 3 = 338 and the height is 338
            // * 268 / 182 = 497, using integer division.
            posterParams.width = cardWidth;
            posterParams.height = cardWidth * 268 / 182; // 保持182:268比例
            itemContainer.setLayoutParams(posterParams);

// 底部区域控制
            ViewGroup.LayoutParams params1 = bottomLayout.getLayoutParams();
            // The text area below the poster is given the card width so long titles wrap under the
            // poster instead of widening the cell.
            params1.width = cardWidth;
            params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bottomLayout.setLayoutParams(params1);

            // 绑定点击事件
            bindClicks();
        }

        private void bindClicks() {
            // “更多”按钮逻辑
            moreButton.setOnClickListener(v -> {
                // The position is read at click time, not captured at bind time, so the bean
                // matches the row as it currently stands.
                int pos = getLayoutPosition();
                DownloadBean bean = data.get(pos);
                showOptionsDialog(bean, pos);
                // 点击删除 并 弹窗
                EventReporter.reportPairCounts(3,1);
            });

            // Item 点击逻辑
            itemContainer.setOnClickListener(v -> {
                int pos = getLayoutPosition();
                DownloadBean bean = data.get(pos);
                // Finished items open playback; every other item goes through the state machine in
                // handleItemTap.
                if (bean.getDownStatus() == 8) {
                    openDetail(bean);
                } else {
                    handleItemTap(bean, pos);
                }
            });

        }
    }

    /**
     * 启动详情页：从 MovieDown 获取所需字段
     */
    private void openDetail(DownloadBean item) {
        // videofrom 0 opens a single video with ads; any other value opens the episode list for
        // that id.
        if (item.videofrom == 0) {
            UIHelper.openVideoWithAds(context, item.getMovie_id(), item.title, 1,2,"","",false);
            // 用户点开视频 次数
            EventReporter.reportPairCounts(2,1);
        } else {
            SeriesEpisodesActivity.start(context, item.getMovie_id(), item.title, 0, "");
        }

    }

    /**
     * 处理 Item 点击：根据下载状态调整
     */
    private void handleItemTap(DownloadBean item, int pos) {
        // A non-null payload lets the default item animator rebind the same holder instead of
        // cross-fading a new one. The two-argument onBindViewHolder still does the full bind.
        Integer payload = 0;
        // The check order matters. A type 3 item is only reconciled here when it is not in status
        // 16, 1 or 500; in those statuses it falls through to the status checks below.
        if (item.type == 3 && (item.getDownStatus() != 16
                && item.getDownStatus() != 1
                && item.getDownStatus() != 500)) {
            File videoFile = new File(item.getAddress());
            if (videoFile.exists()) {
                // When the file is already on disk, the record is marked type 6 with status 8 and
                // persisted with REPLACE, so it shows as finished on the next bind.
                item.type = 6;
                item.setDownStatus(8);
                LiteOrmHolder.getInstance().update(item, ConflictAlgorithm.Replace);
                notifyItemChanged(pos, payload);
            } else {
                toggleDownload(item, pos);
            }
            return;
        }
        if(item.type == 5){
            // A type 5 item is switched to type 1 and queued again through the second manager
            // instead of the service.
            item.type = 1;
            notifyItemChanged(pos, payload);
            MovieDownloadManager2.getInstance().queueDownload(item);
            return;
        }
        if (item.getDownStatus() == 16) {

            retryDownload(item, pos);
            return;
        }

        if (item.getDownStatus() == 1) {
            pauseDownload(item, pos);
            return;
        }

        if (item.getDownStatus() == 500) {
            retryDownload(item, pos);

            return;
        }

        // Type 6 is only corrected in memory to status 8, without a database write.
        if(item.type == 6){
            item.setDownStatus(8);
            notifyItemChanged(pos, payload);
            return;
        }

        // 其他状态：启动/暂停
        if (item.type == 1 ||item.type == 7 || item.type == 2) {
            toggleDownload(item, pos);
            MovieDownloadManager2.getInstance().scheduleRefresh();
            MovieDownloadManager.getInstance().triggerNext();
        }
    }

    /**
     * 切换暂停/继续下载
     */
    private void toggleDownload(DownloadBean bean, int pos) {
        // The task is built before the bean is changed, so task.status holds the old status that
        // the branch below tests.
        DownloadItem task = buildMovieTask(bean);
        // Without a download URL there is nothing to send, so neither the bean nor the row is
        // touched.
        if(task.url == null){
            return;
        }
        // Example: an item in status 1 becomes 300, while an item in 300 becomes 1. The same
        // resume action is sent in both directions.
        if (task.status != 300) {
            // 暂停

            // 点击暂停 一次
            EventReporter.reportPairCounts(5,1);
            bean.setDownStatus(300);
        } else {
            // 继续
            bean.downStatus = 1;
            // 点击下载 一次
            EventReporter.reportPairCounts(6,1);
        }
        Integer payload = 0;
        notifyItemChanged(pos, payload);

        sendServiceIntent(DownloadService.ACTION_RESUME_TASK, task);
    }

    /**
     * 暂停下载
     */
    private void pauseDownload(DownloadBean bean, int pos) {
        // This is only reached in status 1, and the task is built first, so the service receives
        // status 1 while the bean shows 300.
        DownloadItem task = buildMovieTask(bean);
        bean.downStatus = 300;
        sendServiceIntent(DownloadService.ACTION_RESUME_TASK, task);
        Integer payload = 0;
        notifyItemChanged(pos, payload);
    }

    /**
     * 重试下载
     */
    private void retryDownload(DownloadBean bean, int pos) {

        EventReporter.reportPairCounts(7,1);
        DownloadItem task = buildMovieTask(bean);
        // The row is shown as running at once, before the bean is handed to the scheduler.
        bean.downStatus = 1;
        Integer payload = 0;
        notifyItemChanged(pos, payload);

        DownloadScheduler.getInstance().enqueue(bean);
    }

    /**
     * 删除下载项与文件
     */
    private void deleteMovie(DownloadBean movieDown) {

        // Database and file removal run on a background thread. Any exception ends that work
        // without reporting it.
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                // 删除数据库记录
                LiteOrmHolder.getInstance().delete(new WhereBuilder(DownloadBean.class,
                        "", new String[]{"" + movieDown.id}));

                try {
                    // A single video is removed by deleting the parent folders of its address,
                    // with and without the marker suffix, then the title-named folders under the
                    // download path.
                    if(movieDown.videofrom == 0){
                        // 删除源文件
                        File file = new File(movieDown.getAddress() + ConfigHelper.decryptAes("", ""));

                        if (file.exists()) {
                            FileUtils.deletePath(file.getParent());
                        }
                        file = new File(movieDown.getAddress());

                        if (file.exists()) {
                            FileUtils.deletePath(file.getParent());
                        }

                        // 删除下载目录下的文件
                        file = new File(AppPaths.getFilesDownloadPath(DownloadListAdapter2.this.context) + "/" + movieDown.getTitle() + ConfigHelper.decryptAes("", ""));
                        if (file.exists()) {
                            FileUtils.deleteDirectory(file.getPath());
                        }

                        file = new File(AppPaths.getFilesDownloadPath(DownloadListAdapter2.this.context) + "/" + movieDown.getTitle() + ConfigHelper.decryptAes("", ""));
                        if (file.exists()) {
                            FileUtils.deleteDirectory(file.getPath());
                        }
                        System.out.println();
                    }else{

                        // 删除子集
                        List<DownloadTaskBean> items = MovieDownloadManager.getInstance().findTasksByListId(movieDown.getMovie_id());
                        LiteOrmHolder.getInstance().delete(items);


                        // 删除源文件
                        for(int index = 0;index< items.size();index++){
                            DownloadTaskBean bean = items.get(index);

                            File file = new File(bean.getAddress() + ConfigHelper.decryptAes("", ""));

                            if (file.exists()) {
                                FileUtils.deletePath(file.getParent());
                            }
                            file = new File(bean.getAddress());

                            if (file.exists()) {
                                FileUtils.deletePath(file.getParent());
                            }

                            DownloadItem task = buildEpisodeTask(bean);

                            Activity mContext = context;
                            Intent i = new Intent(mContext, DownloadService.class);
                            i.setAction(DownloadService.ACTION_REMOVE_TASK);
                            i.putExtra(ConfigHelper.decryptAes("", ""), task);


                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.startForegroundService(i);
                            } else {
                                context.startService(i);
                            }
                        }

                        System.out.println();
                    }

                } catch (Exception e) {
                    return;
                }

            }


        });
        // This remove request for the item itself is sent right after scheduling, without waiting
        // for the background deletion to finish.
        DownloadItem task = buildMovieTask(movieDown);

        Activity mContext = context;
        Intent i = new Intent(mContext, DownloadService.class);
        i.setAction(DownloadService.ACTION_REMOVE_TASK);
        i.putExtra(ConfigHelper.decryptAes("", ""), task);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }

    }

    /**
     * 根据数据库bean构造 DownloadItem
     */
    private DownloadItem buildMovieTask(DownloadBean movieDown){
        // The status is copied as it is at call time; callers rely on this when they change the
        // bean afterwards.
        DownloadItem task = new DownloadItem();
        task.status = movieDown.downStatus;
        // The service task name is the movie id and fileName, each followed by the configured
        // marker.
        task.name = movieDown.getMovie_id() + ConfigHelper.decryptAes("", "")+ movieDown.fileName + ConfigHelper.decryptAes("", "");
        task.url = movieDown.downUrl;
        task.movieId = movieDown.getMovie_id();
        task.path = movieDown.path;
        // videoFrom is set to 0 here whatever the bean's own videofrom is.
        task.videoFrom = 0;
        task.rights = movieDown.getSpare3();
        return task;
    }


    /**
     * 构造 DownloadItem
     */
    private DownloadItem buildEpisodeTask(DownloadTaskBean episode) {
        DownloadItem task = new DownloadItem();
        task.status = episode.downStatus;
        // Episode tasks keep fileName unchanged and take their id from tvId, unlike
        // buildMovieTask.
        task.name = episode.fileName;
        task.url = episode.downUrl;
        task.movieId = episode.getTvId();
        task.path = episode.path;
        task.videoFrom = 2;
        task.rights = episode.getSpare3();
        return task;
    }

    /**
     * 发送服务请求
     */
    private void sendServiceIntent(String action, DownloadItem task) {
        Intent i = new Intent(context, DownloadService.class);
        i.putExtra(ConfigHelper.decryptAes("", ""), task);
        i.setAction(action);
        // From API 26 the service must be started with startForegroundService, which requires it
        // to call startForeground shortly after starting; older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
    }

// 操作弹窗展示方法
    private void showOptionsDialog(DownloadBean bean, int position) {
        // 确定弹窗类型
        int contentType =0;
        int dramaId = 0;
        // The dialog is told the episode is available only when the record is finished.
        boolean isAvailableEp = bean.getDownStatus() == 8;
        ActionDialog dialog = new ActionDialog(context, bean.getMovie_id(), bean.title != null ? bean.title : bean.fileName,
                contentType, dramaId, isAvailableEp);

        dialog.setListener(new ActionDialog.ActionListener() {
            @Override

            public void onDelete() {
                // The position captured when the dialog opened is used here. The row leaves the
                // list and the whole list is redrawn before the files are deleted.
                data.remove(position);
                notifyDataSetChanged();
                deleteMovie(bean);
                // 点击删除 并 确认删除
                EventReporter.reportPairCounts(4,1);
            }

            @Override
            public void onSecondaryAction() {
                startDownload(bean,position);
            }

            @Override
            public void onItemSelected(ActionItemBean item) {
            }
        });
        dialog.show();
    }

    /**
     * 启动下载任务
     */
    public void startDownload(DownloadBean item, int pos) {
        // An empty URL also hands the bean to the second manager's queue. The start request is
        // sent to the service in every case, using the task built before queueing.
        DownloadItem task = buildMovieTask(item);

        if (TextUtils.isEmpty(task.url)) {
            MovieDownloadManager2.getInstance().queueDownload(item);
        }


        // 发送下载请求
        Intent i = new Intent(context, DownloadService.class);
        i.setAction(DownloadService.ACTION_START_TASK);
        i.putExtra(ConfigHelper.decryptAes("", ""), task);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }

    }

    /** 仅渲染完成态 */
    private void bindCompletedState(DownloadBean b, DownloadViewHolder h) {
        // Both branches hide the progress row, so finished cards show only the poster and title.
        if (b.videofrom == 1) {
            h.progressLayout.setVisibility(View.GONE);
        } else {
            h.progressLayout.setVisibility(View.GONE);
        }

    }

    /** 渲染进度与状态文案 */
    private void bindProgressState(DownloadBean b, DownloadViewHolder h) {
        h.progressLayout.setVisibility(View.VISIBLE);
        // Speed and percent start hidden on every bind and are shown again only for status 2 of
        // types 1 to 3, so recycled holders do not keep stale values.
        h.speedText.setVisibility(View.GONE);
        h.percentText.setVisibility(View.GONE);

        // 进度
        double progress = 0d;
        double progress2 = 0d;

        long loadingLength2 = b.getLoadingLength();
        long totalSize2 = b.getTotalSize();

        // Example: 250 of 1000 bytes gives a ratio of 0.25 and shows 25 with the configured
        // format. A value of 100 or more is capped at "100%". A non-positive total falls back to
        // the bean's own progress field.
        progress = (double) loadingLength2 / (double) totalSize2;
        progress2 = Math.abs(progress * 100);
        if (progress2 >= 100) {
            h.percentText.setText("100%");
        } else if (totalSize2 == 0 || totalSize2 < 0) {
            h.percentText.setText(b.getProgress() + "%");
        } else {
            h.percentText.setText(FormatUtils.formatText("", progress2) + "%");
        }

        long spd = b.getSpeed();
        h.speedText.setText(AppUiUtils.formatFileSize(spd) + "");

        // 状态文案
        switch (b.type) {
            // Status text comes from numbered config strings. Types 1 and 2 show key 481 for
            // statuses 0, 111 and 1 and key 293 otherwise. Type 3 shows 481 for 1 and 111, 293 for
            // 300, 748 for 500, and for 16 and 700 either 752 or 557, depending on the error info.
            case 1:
            case 2:
            case 3:
                if (b.getDownStatus() == 2) {
                    h.statusText.setText(ConfigHelper.getInstance().getConfigValue(18));
                    h.speedText.setVisibility(View.VISIBLE);
                    h.percentText.setVisibility(View.VISIBLE);
                } else if (b.type == 2 || b.type == 1) {
                    if (b.getDownStatus() == 0 || b.getDownStatus() == 111 ||  b.getDownStatus()== 1) {
                        h.statusText.setText(ConfigHelper.getInstance().getConfigValue(481));
                    } else {
                        h.statusText.setText(ConfigHelper.getInstance().getConfigValue(293));
                    }
                } else {
                    if (b.getDownStatus() == 1 || b.getDownStatus() == 111) {
                        h.statusText.setText(ConfigHelper.getInstance().getConfigValue(481));
                    } else if (b.getDownStatus() == 300) {
                        h.statusText.setText(ConfigHelper.getInstance().getConfigValue(293));
                    } else if (b.getDownStatus() == 500) {
                        h.statusText.setText(ConfigHelper.getInstance().getConfigValue(748));
                    } else if ((b.getDownStatus() == 16
                            || b.getDownStatus() == 700)) {
                        if (!TextUtils.isEmpty(b.error_Analytical_Info)
                                && b.error_Analytical_Info.contains(ConfigHelper.decryptAes("", ""))) {
                            h.statusText.setText(ConfigHelper.getInstance().getConfigValue(752));
                        } else {
                            h.statusText.setText(ConfigHelper.getInstance().getConfigValue(557));
                        }
                    }
                }
                break;
            // Types 4 and 5 always show key 557 and type 7 shows key 293. Type 6 and any other
            // type leave the status text as it was.
            case 4:
            case 5:
                h.statusText.setText(ConfigHelper.getInstance().getConfigValue(557));
                break;
            case 7:
                h.statusText.setText(ConfigHelper.getInstance().getConfigValue(293));
                break;
        }
    }
}
