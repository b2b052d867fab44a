/*
 * Feeds an ExpandableListView from a list of DownPageBean groups. Each group's viewType selects
 * one of three header looks (an empty notice, a download group or a recommendation group), and its
 * downPageItemList supplies the child rows. getGroupView and getChildView inflate a layout once
 * per recycled row and cache its views in GroupViewHolder or ChildViewHolder. They then show only
 * the section that matches the group's viewType and hand off to a bind method. Download rows go to
 * bindDownloadedItem or bindDownloadingItem depending on status and type. The tap handler on an
 * in-progress row edits the bean, may persist it through LiteOrmHolder and may send a task to
 * DownloadService. Recommendation rows either start a Playlist built from the whole group or, when
 * either of two preference flags is set, open a permission request and a popup list.
 */
package com.music.youngradiopro.mvc.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.downservice.DownloadInfo;
import com.music.youngradiopro.downservice.DownloadService;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.mvc.model.DownPageBean;
import com.music.youngradiopro.mvc.model.DownPageItemBean;
import com.music.youngradiopro.mvc.model.SongInfoBean;
import com.music.youngradiopro.mvc.model.SongSheetBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PermissionManager;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.UIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Held by reference and read on every adapter call. It is never copied, so after changing it
     * the caller has to call notifyDataSetChanged before the list redraws.
     */
    private List<DownPageBean> groups;
    /**
     * Song ids whose recommendation rows get the alternate add icon. It starts empty and
     * setSelectedIds replaces it as a whole.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * The isSelected argument carries different things per callback. For onGroupClick it is the
     * group's expansion state, and for onChildClick it is the row's isLastChild flag. Both are
     * captured when the row was bound, not when it is tapped.
     */
    public interface ClickListener {
        void onGroupClick(View view, int groupPosition, boolean isSelected);
        void onChildClick(View View, int groupPosition, int childPosition, boolean isSelected);
    }

    /**
     * Passed as the first value to DownloadLogger on each recommendation tap. It stays 1 unless
     * setSourceType changes it.
     */
    private int sourceType = 1;
    // 点击监听器
    private ClickListener listener;

    /**
     * The listener is called from every click handler without a null check, so it must be
     * non-null.
     */
    public DownloadExpandableAdapter(Context context, List<DownPageBean>groups, DownloadExpandableAdapter.ClickListener listener) {
        this.context = context;
        this.groups = groups;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group, including empty-notice and recommendation groups, needs a non-null
        // downPageItemList, because this call and getChildView index it directly.
        return groups.get(groupPosition).downPageItemList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).downPageItemList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs both positions into one id. For example, group 2, child 5 gives 2*10000+5 = 20005.
        // Ids stay distinct only while a group has fewer than 10000 children.
        return groupPosition * 10000 + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are built from positions rather than from the beans, so they do not follow an item
        // when the lists change.
        return false;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Inflation and the findViewById lookups happen only for a new row. A recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.ideaoptimizestrm, parent, false);

            holder.downloadHeader = convertView.findViewById(R.id.iv_aLH3);
            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.iv_aNL4);
            holder.labelView = (TextView) convertView.findViewById(R.id.btn_aOn4);
            // The label text is set only at inflation, so recycled header rows keep it without
            // setting it again.
            holder.labelView.setText(ConfigHelper.getInstance().getConfigValue(653));
            holder.titleView = (TextView) convertView.findViewById(R.id.sp_anF3);
            holder.iconView = (ImageView) convertView.findViewById(R.id.sa_apC9);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.sa_aKC7);
            holder.editLayout = (LinearLayout) convertView.findViewById(R.id.ll_aQS5);

            holder.emptyView = (TextView) convertView.findViewById(R.id.sp_aaj0);

            holder.recommendHeader = convertView.findViewById(R.id.btn_aLh9);
            holder.recommendTitle = (TextView) convertView.findViewById(R.id.rv_aod4);
            holder.recommendLayout = (LinearLayout) convertView.findViewById(R.id.ll_alH9);
            holder.recommendArrow = (ImageView) convertView.findViewById(R.id.btn_aGD2);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Exactly one of the three header sections is made visible for the group's type. A
        // viewType outside these three leaves a recycled row's visibility as it was left by its
        // previous group.
        int viewType = groups.get(groupPosition).viewType;

        if (viewType == DownPageBean.TYPE_NODATA) {
            holder.emptyView.setVisibility(View.VISIBLE);
            holder.downloadHeader.setVisibility(View.GONE);
            holder.recommendHeader.setVisibility(View.GONE);

        }
        else if (viewType == DownPageBean.TYPE_DOWNFILE) {
            holder.emptyView.setVisibility(View.GONE);
            holder.downloadHeader.setVisibility(View.VISIBLE);
            holder.recommendHeader.setVisibility(View.GONE);
            bindGroupHeader(holder, groupPosition, isExpanded);
        }
        else if (viewType == DownPageBean.TYPE_RECOM) {
            holder.emptyView.setVisibility(View.GONE);
            holder.downloadHeader.setVisibility(View.GONE);
            holder.recommendHeader.setVisibility(View.VISIBLE);
            bindRecommendHeader(holder, groupPosition, isExpanded);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // Mirrors getGroupView: a single row layout holds the downloaded, downloading and
        // recommendation sections, and the binders switch between them by visibility.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.pairprogressppr, parent, false);

            holder.downloadedLayout = convertView.findViewById(R.id.sp_aHE5);
            holder.downloadedCover = (ImageView) convertView.findViewById(R.id.ll_adl5);
            holder.readLabel = (TextView) convertView.findViewById(R.id.fl_aOg8);
            holder.downloadedName = (TextView) convertView.findViewById(R.id.iv_aht2);
            holder.downloadedInfo = (TextView) convertView.findViewById(R.id.btn_aae6);
            holder.downloadedAction = (RelativeLayout) convertView.findViewById(R.id.sp_aqB5);
            holder.downloadedIcon = (ImageView) convertView.findViewById(R.id.rv_afj5);
            holder.downloadingLayout = convertView.findViewById(R.id.rv_aef8);
            holder.downloadingCover = (ImageView) convertView.findViewById(R.id.ll_aNw6);
            holder.downloadingPlaceholder = (ImageView) convertView.findViewById(R.id.rv_aIG4);
            holder.downloadingName = (TextView) convertView.findViewById(R.id.iv_akp2);

            holder.pausedIcon = (ImageView) convertView.findViewById(R.id.ll_akD7);
            holder.statusText = (TextView) convertView.findViewById(R.id.btn_abS2);
            holder.speedText = (TextView) convertView.findViewById(R.id.btn_aNt5);
            holder.sizeText = (TextView) convertView.findViewById(R.id.ll_aai4);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.btn_aGc4);

            holder.downloadingAction = (RelativeLayout) convertView.findViewById(R.id.sa_aOH4);
            holder.downloadingInfoLayout = (LinearLayout) convertView.findViewById(R.id.sa_aEY6);
            holder.recommendLayout = convertView.findViewById(R.id.sa_aFd6);
            holder.songName = (TextView) convertView.findViewById(R.id.sa_anu6);
            holder.songDetail = (TextView) convertView.findViewById(R.id.ll_anN3);
            holder.addLayout = (RelativeLayout) convertView.findViewById(R.id.sa_agn8);
            holder.addIcon = (IconImageView) convertView.findViewById(R.id.sp_aQM1);
            holder.guideView = convertView.findViewById(R.id.rv_aIX5);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Empty-notice groups match neither branch below, so their children, if any, keep whatever
        // sections a recycled row last showed.
        DownPageBean parent1 = groups.get(groupPosition);

        int viewType = parent1.viewType;
        if (viewType == DownPageBean.TYPE_DOWNFILE) {
            holder.recommendLayout.setVisibility(View.GONE);
            DownloadVideoBean downVideoBean = parent1.downPageItemList.get(childPosition).downVideoBean;
            // An item takes the finished layout when its status is 8 or its type is 6. Any other
            // combination, such as type 3 with status 1, goes to the in-progress layout.
            if (downVideoBean.getDownStatus() == 8 || downVideoBean.type==6) {
                holder.downloadedLayout.setVisibility(View.VISIBLE);
                holder.downloadingLayout.setVisibility(View.GONE);
                bindDownloadedItem(groupPosition, childPosition, isLastChild, holder);
                //验证无误显示异常状态的修改为正常状态
                if (downVideoBean.type==6 && downVideoBean.getDownStatus()!=8) {
                    // This corrects the status in memory only. Nothing here writes it to the
                    // database.
                    downVideoBean.setDownStatus(8);
                }
            } else {
                holder.downloadedLayout.setVisibility(View.GONE);
                holder.downloadingLayout.setVisibility(View.VISIBLE);
                // Any exception thrown while binding is swallowed. The row then keeps whatever its
                // in-progress views held from the previous binding.
                try {
                    bindDownloadingItem(groupPosition, childPosition, isLastChild, holder);
                } catch (Exception ignored) {
                }
            }
        }
        else if (viewType == DownPageBean.TYPE_RECOM) {
            holder.downloadedLayout.setVisibility(View.GONE);
            holder.downloadingLayout.setVisibility(View.GONE);
            // The recommendation section replaces both download sections, which are hidden first
            // so a recycled download row does not show through.
            holder.recommendLayout.setVisibility(View.VISIBLE);
            bindRecommendItem(groupPosition, childPosition, isLastChild, holder);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Builds a fresh DownloadInfo from the bean's status, name, url, id and second address.
     * Callers may then change the task or the bean independently before sending.
     */
    private DownloadInfo toDownloadTask(DownloadVideoBean observer) {
        DownloadInfo mDownloadTask = new DownloadInfo();
        mDownloadTask.status = observer.downStatus;
        mDownloadTask.name = observer.fileName;
        mDownloadTask.url = observer.downUrl;
        mDownloadTask.youtubeId = observer.getYoutubeId();
        mDownloadTask.path = observer.getAddress2();
        return mDownloadTask;
    }

    /**
     * Linear scan with equals on the given id, so the id must be non-null. The cost grows with the
     * size of selectedIds on each row bind.
     */
    private boolean containsId( String id) {
        for (String selectedId : selectedIds) {
            if (id.equals(selectedId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps the task in an Intent addressed to DownloadService with the given action string.
     */
    private void sendDownloadAction(String action, DownloadInfo downTask) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), downTask);
        intent.setAction(action);
        // On Android O and later, starting a service from the background needs
        // startForegroundService. Older versions use the plain startService call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }


    /**
     * Sends the task with its status forced to 300, and sets the bean's own status to 1 so the
     * next redraw shows it as status 1 at once.
     */
    private void startDownload( DownloadVideoBean item) {
        DownloadInfo downTask = toDownloadTask(item);
        downTask.status = 300;
        item.downStatus = 1;
        sendDownloadAction(DownloadService.ACTION_RESUME, downTask);
        notifyDataSetChanged();
    }

    /**
     * Flips the bean between 300 and 1 based on its current status: any value other than 300
     * becomes 300, and 300 becomes 1. The task sent still carries the status from before the flip.
     */
    private void toggleDownload(DownloadVideoBean item) {
        DownloadInfo downTask = toDownloadTask(item);
        if (downTask.status != 300) {
            item.downStatus = 300;
            sendDownloadAction(DownloadService.ACTION_RESUME, downTask);
        } else {
            item.downStatus = 1;
            sendDownloadAction(DownloadService.ACTION_RESUME, downTask);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the bean to status 300 in memory. The task sent carries the bean's previous status.
     */
    private void pauseDownload( DownloadVideoBean item) {
        DownloadInfo downTask = toDownloadTask(item);
        item.downStatus = 300;
        sendDownloadAction(DownloadService.ACTION_RESUME, downTask);
        notifyDataSetChanged();
    }

    /**
     * Public flag that holds the expansion state of the recommendation header bound most recently.
     */
    public boolean groupSelected= false;

    /**
     * Fills the download group header. The title comes from config template 266 with the group
     * name and its child count. For example, a group with 3 items passes the name and "3".
     */
    private void bindGroupHeader(GroupViewHolder holder, final int groupPosition, final boolean isExpanded) {
        DownPageBean parent = groups.get(groupPosition);
        holder.titleView.setText(FormatUtils.formatText(
                ConfigHelper.getInstance().getConfigValue(266),
                parent.name,
                parent.downPageItemList.size()+""));

        // The arrow's selected state follows the expansion flag, so the drawable can swap on its
        // selector states.
        if (isExpanded) {
            holder.arrowView.setSelected(true);
        } else {
            holder.arrowView.setSelected(false);
        }

        holder.editLayout.setVisibility(View.GONE);

        // Only these two config-named groups set the icon here. Any other group name keeps the
        // icon left on a recycled header.
        if (parent.name.equals( ConfigHelper.getInstance().getConfigValue(138)) ){
            holder.iconView.setImageResource(R.drawable.ideaincrementspll);
        }
        else if (parent.name.equals( ConfigHelper.getInstance().getConfigValue(461))){
            holder.iconView.setImageResource(R.drawable.ideaincrementspll);
        }

        // The edit area is hidden just above, but it still gets a listener, so the callback fires
        // as soon as something makes it visible.
        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onGroupClick(view, groupPosition, isExpanded);
            }
        });
        holder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onGroupClick(view, groupPosition, isExpanded);
            }
        });
    }

    /**
     * Fills a finished row from the file at the bean's address. The isSelected argument is
     * getChildView's isLastChild flag, passed through unchanged to onChildClick.
     */
    private void bindDownloadedItem( int groupPosition, final int childPosition, final boolean isSelected, ChildViewHolder holder) {
        DownloadVideoBean downVideoBean = groups.get(groupPosition).downPageItemList.get(childPosition).downVideoBean;
        File file = new File(downVideoBean.getAddress());

        String path = FileIntentHelper.getParentPath(file);
        // The cover is loaded from a path derived from the file's parent, with a bundled drawable
        // as the fallback image.
        ImageLoader.loadUrlNoContextSized(holder.downloadedCover,path,R.drawable.ideaincrementspll);
        // The read marker is set both ways because the row may be recycled from an item with the
        // opposite state.
        if (downVideoBean.isRead()) {
            holder.readLabel.setVisibility(View.VISIBLE);
        }
        else {
            holder.readLabel.setVisibility(View.GONE);
        }
        String displayFileName = FileIntentHelper.getDisplayFileName(downVideoBean, file);
        holder.downloadedName.setText(displayFileName);

        String formattedFileSize = FileIntentHelper.getFormattedFileSize(file);
        String modifiedTime = FileIntentHelper.formatModifiedTime(file);
        String fileExtensionType = FileIntentHelper.getFileExtensionType(file);
        // The info line fills config template 320 with the file's size, extension type and
        // modified time, all taken from the file on disk.
        holder.downloadedInfo.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(320) ,formattedFileSize, fileExtensionType ,modifiedTime));

        holder.downloadedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChildClick(view, groupPosition, childPosition, isSelected);
            }
        });
        holder.downloadedAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChildClick(view, groupPosition, childPosition, isSelected);
            }
        });
    }

    /**
     * Fills an in-progress row. Before showing progress, it checks whether the target file has
     * already appeared.
     */
    private void bindDownloadingItem( int groupPosition, final int childPosition, final boolean isSelected, ChildViewHolder holder) {
        DownloadVideoBean downVideoBean = groups.get(groupPosition).downPageItemList.get(childPosition).downVideoBean;

        // The file is already on disk: mark the item as finished
        File file = new File(downVideoBean.getAddress());
        // Returning here leaves this row's views unbound for this pass. The database write and
        // notifyDataSetChanged make the next pass see type 6 in getChildView, which shows the
        // finished layout.
        if(file.exists()){
            downVideoBean.type = 6;
            downVideoBean.setDownStatus(8);
            LiteOrmHolder.getInstance().update(downVideoBean, ConflictAlgorithm.Replace);
            notifyDataSetChanged();
            return;
        }

        // These three views start hidden on every bind. Each branch below turns on only what it
        // needs, so a recycled row does not keep another item's status.
        holder.statusText.setVisibility(View.GONE);
        holder.sizeText.setVisibility(View.GONE);
        holder.pausedIcon.setVisibility(View.GONE);
        holder.downloadingName.setText(downVideoBean.getFileName());

        // The youtube id is stored as a tag so refreshDownloadProgress can check that the bar
        // still belongs to the same item before updating it.
        holder.progressBar.setTag(downVideoBean.getYoutubeId());
        if (!TextUtils.isEmpty(downVideoBean.getYoutubeId())) {
            holder.progressBar.setProgress(downVideoBean.getProgress());
        }

        long byte_downed = downVideoBean.getByte_downed();
        long bytes_total = downVideoBean.getBytes_total();
        String formatStorageSize = FileUtils.formatStorageSize(context, byte_downed);
        String formatStorageSize2 = FileUtils.formatStorageSize(context, bytes_total );

        holder.sizeText.setTag(downVideoBean.getYoutubeId());
        holder.sizeText.setText(FormatUtils.formatText (ConfigHelper.getInstance().getConfigValue(277) , formatStorageSize ,formatStorageSize2
        ));

        // The cover path stays empty unless the address parses to a file that exists. In that case
        // it becomes the parent directory plus a configured suffix, and the loader's fallback
        // drawable covers the empty case.
        String str = "";
        if (!TextUtils.isEmpty(downVideoBean.getAddress())) {
            Uri uri = Uri.parse(str + downVideoBean.getAddress());
            File file2 = new File(uri.getPath());
            if (file2.exists()) {
                str = file2.getParentFile().getAbsolutePath() + ConfigHelper.decryptAes("", "");
            }
        }

        holder.downloadingPlaceholder.setVisibility(View.GONE);
        holder.downloadingCover.setVisibility(View.VISIBLE);
        ImageLoader.loadUrlNoContextSized(holder.downloadingCover, str, R.drawable.ideaincrementspll);

        holder.speedText.setVisibility(View.VISIBLE);
        // Branches are tried in order. Items whose videofrom is not 2 are split by type 1, 7, 2 or
        // 5. Items with videofrom 2, or with type 3 not caught above, are split by download status
        // instead.
        if (downVideoBean.getVideofrom() != 2 && downVideoBean.type == 1) {
            holder.speedText.setTag(downVideoBean.getYoutubeId());
            holder.speedText.setText(ConfigHelper.getInstance().getConfigValue(107));

            holder.sizeText.setTag(downVideoBean.getYoutubeId());
            // The tag was set to this id on the line before, so for a non-null id this check
            // passes and the size line is hidden.
            if (holder.sizeText.getTag().toString().equals(downVideoBean.getYoutubeId())) {
                holder.sizeText.setVisibility(View.GONE);
            }
            holder.speedText.setTextColor(context.getResources().getColor(R.color.btn_abX));
        }
        else if (downVideoBean.getVideofrom() != 2 && downVideoBean.type == 7) {
            // Type 7 shows the status label, the paused icon and config text 313 in place of the
            // speed and size lines.
            holder.statusText.setVisibility(View.VISIBLE);
            holder.pausedIcon.setVisibility(View.VISIBLE);
            holder.statusText.setText(ConfigHelper.getInstance().getConfigValue(313));

            holder.sizeText.setVisibility(View.GONE);
            holder.speedText.setVisibility(View.GONE);

            holder.speedText.setTextColor(context.getResources().getColor(R.color.btn_abX));
        }
        else if (downVideoBean.getVideofrom() != 2 && downVideoBean.type == 2) {
            holder.speedText.setTag(downVideoBean.getYoutubeId());
            holder.speedText.setText(ConfigHelper.getInstance().getConfigValue(135));

            holder.sizeText.setTag(downVideoBean.getYoutubeId());
            if (holder.sizeText.getTag().toString().equals(downVideoBean.getYoutubeId())) {
                holder.sizeText.setVisibility(View.GONE);
            }
            holder.speedText.setTextColor(context.getResources().getColor(R.color.btn_abX));
        }
        else if (downVideoBean.getVideofrom() != 2 && downVideoBean.type == 5) {
            holder.speedText.setTag(downVideoBean.getYoutubeId());
            holder.speedText.setText(ConfigHelper.getInstance().getConfigValue(33));

            holder.sizeText.setTag(downVideoBean.getYoutubeId());
            if (holder.sizeText.getTag().toString().equals(downVideoBean.getYoutubeId())) {
                holder.sizeText.setVisibility(View.GONE);
            }
            holder.speedText.setTextColor(context.getResources().getColor(R.color.sa_aDH));

            // Chooses between two messages for a type 5 item. It shows config text 33 if any entry
            // of the error_type_info array contains the item's error info, and config text 639
            // otherwise.
            String[] strArr = context.getResources().getStringArray(R.array.error_type_info);
            for (int i = 0; i < strArr.length; i++) {
                String str2 = strArr[i];
                if (str2.contains(downVideoBean.error_Analytical_Info)) {
                    holder.speedText.setText(ConfigHelper.getInstance().getConfigValue(33));
                    // Returning on a match also skips attaching the two click listeners at the end
                    // of this method. The row keeps whatever listeners a previous binding set.
                    return;
                }
            }
            holder.speedText.setText(ConfigHelper.getInstance().getConfigValue(639));
        }

        else if (downVideoBean.getVideofrom() == 2 || downVideoBean.type== 3) {
            holder.speedText.setTextColor(context.getResources().getColor(R.color.btn_abX));
            holder.speedText.setTag(downVideoBean.getYoutubeId());
            // Speed and size show only while status is 2 and the total size is known. With
            // bytes_total at 0, status 2 matches no branch and all three status views stay hidden.
            if (downVideoBean.getDownStatus() == 2 && bytes_total > 0) {
                holder.speedText.setVisibility(View.VISIBLE);
                long videoSpeed = downVideoBean.getSpeed();

                holder.speedText.setText(AppUiUtils.formatFileSize(videoSpeed) + "" );

                holder.sizeText.setVisibility(View.VISIBLE);
                refreshDownloadProgress(groupPosition, holder, downVideoBean);
            } else if(downVideoBean.getDownStatus() == 8) {
                holder.speedText.setVisibility(View.VISIBLE);
                holder.speedText.setText( ConfigHelper.getInstance().getConfigValue(245));
                holder.sizeText.setVisibility(View.VISIBLE);
            } else if (downVideoBean.getDownStatus() == 1) {
                holder.speedText.setVisibility(View.VISIBLE);
                holder.speedText.setText(ConfigHelper.getInstance().getConfigValue(481));
                holder.speedText.setVisibility(View.VISIBLE);
                holder.sizeText.setVisibility(View.GONE);
                refreshDownloadProgress(groupPosition, holder, downVideoBean);
            }
            else if (downVideoBean.getDownStatus() == 16
                    || downVideoBean.getDownStatus() == 700) {
                holder.speedText.setVisibility(View.VISIBLE);
                holder.speedText.setText(ConfigHelper.getInstance().getConfigValue(39));
                holder.speedText.setVisibility(View.GONE);

                holder.statusText.setText(ConfigHelper.getInstance().getConfigValue(39));
                holder.statusText.setVisibility(View.VISIBLE);
                holder.sizeText.setVisibility(View.GONE);

            }
            else if (downVideoBean.getDownStatus() == 300) {
                holder.statusText.setVisibility(View.VISIBLE);
                holder.pausedIcon.setVisibility(View.VISIBLE);
                holder.statusText.setText(ConfigHelper.getInstance().getConfigValue(313));

                holder.sizeText.setVisibility(View.GONE);
                holder.speedText.setVisibility(View.GONE);
            }
            else if (downVideoBean.getDownStatus() == 500) {
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText(ConfigHelper.getInstance().getConfigValue(472));

                holder.sizeText.setVisibility(View.GONE);
                holder.speedText.setVisibility(View.GONE);
            }
        }

        // The action area only reports the tap to the listener. The row body below handles the tap
        // itself.
        holder.downloadingAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onChildClick(view, groupPosition, childPosition, isSelected);
            }
        });

        //下載狀態錶
        holder.downloadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in this order: type 3, type 5, status 16, status 1, status 500,
                // type 6, then types 1 and 7. For example, a type 1 item with status 1 reaches the
                // status 1 branch and is never flipped to type 7.
                DownloadVideoBean b = downVideoBean;

                // Type 3 is handled here only when the status is not 16, 1 or 500. Those three
                // statuses fall through to their own branches further down.
                if (b.type == 3 && b.getDownStatus() != 16 && downVideoBean.getDownStatus() != 1
                        && downVideoBean.getDownStatus() != 500) {
                    File file = new File(downVideoBean.getAddress());
                    // This repeats the file check from bind time. If the file now exists, the item
                    // is promoted to type 6, status 8 and persisted instead of being toggled.
                    if(file.exists()){
                        b.type = 6;
                        b.setDownStatus(8);
                        LiteOrmHolder.getInstance().update(downVideoBean, ConflictAlgorithm.Replace);
                        notifyDataSetChanged();
                        return;
                    }

                    toggleDownload(downVideoBean);
                }
                else if (b.type == 5) {
                    b.type = 1;
                    notifyDataSetChanged();

                    //重新下载异常下载对象
                    DownloadManager2.getInstance().enqueueBean(context, downVideoBean);
                }
                else if(b.getDownStatus() == 16){
                    startDownload(downVideoBean);
                }
                else if(downVideoBean.getDownStatus() == 1){
                    pauseDownload(downVideoBean);
                }
                else if(downVideoBean.getDownStatus() == 500){
                    startDownload(downVideoBean);
                }
                else if (b.type == 6) {
                    b.setDownStatus(8);
                    notifyDataSetChanged();
                }
                else if (b.type == 1 || b.type == 7) {
                    if (b.type == 1) {
                        b.type = 7;
                        LiteOrmHolder.getInstance().update(downVideoBean, ConflictAlgorithm.Replace);
                        notifyDataSetChanged();
                    }
                    else {
                        b.type = 1;
                        LiteOrmHolder.getInstance().update(downVideoBean, ConflictAlgorithm.Replace);
                        notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * Fills a recommendation row from the item's SongInfoBean. The song, album and artist names
     * must be non-null, since trim is called on each.
     */
    private void bindRecommendItem(int groupPosition, final int childPosition, final boolean isSelected, ChildViewHolder holder) {
        final DownPageBean parentBean = groups.get(groupPosition);
        final List<DownPageItemBean> items = parentBean.downPageItemList;
        final DownPageItemBean item = items.get(childPosition);
        final String topTrackId = item.topTrackId;
        final SongSheetBean songSheetBean = item.songSheetBean;
        final SongInfoBean songInfoBean = item.songInfoBean;

        holder.songName.setText(songInfoBean.song_name.trim());
        holder.songDetail.setText(songInfoBean.album_name.trim() + " " + songInfoBean.artist_name.trim());

        boolean show_dummy = PrefsUtils.getBoolean(context, AppConstants.SHOW_DUMMY, false);
        boolean open_extra_func = (Boolean) PrefsStore.getPref(context, AppConstants.OPEN_EXTRA_FUNC, Boolean.FALSE);
        // The add icon and guide depend on either preference flag being set. When both are false,
        // only the play action stays visible.
        boolean audio_ad_enable = show_dummy || open_extra_func;

        boolean ask_player_select = audio_ad_enable;

        if (!ask_player_select) {
            holder.addIcon.setVisibility(View.GONE);
            holder.guideView.setVisibility(View.GONE);
        }
        else {
            holder.addIcon.setVisibility(View.VISIBLE);
            // The guide shows while DISPLAY_GUIDE is unset or true. addSongWithDialog clears it on
            // the first add tap.
            if (PrefsUtils.getBoolean(context, AppConstants.DISPLAY_GUIDE, true)) {
                holder.guideView.setVisibility(View.VISIBLE);
            }
            else {
                holder.guideView.setVisibility(View.GONE);
            }
        }

        // The add icon switches drawable depending on whether this song's yid is in selectedIds.
        if (containsId(songInfoBean.yid)) {
            holder.addIcon.setMyImageDrawable(441);
        } else {
            holder.addIcon.setMyImageDrawable(400);
        }

        holder.recommendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadLogger.noopIntsAndText(sourceType,1, 1, 4, songInfoBean.song_name);
                // Playback receives the whole group list and this row's index, so the player
                // starts at the tapped song.
                openPlaylist(topTrackId, songSheetBean, songInfoBean, parentBean.downPageItemList, childPosition);
            }
        });
        holder.addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadLogger.noopIntsAndText(sourceType,1, 13, 4, songInfoBean.song_name);
                addSongWithDialog(songInfoBean, childPosition);
            }
        });
    }

    /**
     * Converts every item of the group into a Song in list order, so indexes in the Playlist match
     * child positions. The playing index is set before prepare is called.
     */
    private void openPlaylist(String topTrackId, SongSheetBean songSheetBean,
                              final SongInfoBean songInfo, List<DownPageItemBean> items, int selectedIndex) {
        List<Song> songs = new ArrayList<Song>();
        for (int i = 0; i < items.size(); i++) {
            DownPageItemBean item = items.get(i);
            SongInfoBean songInfoBean = item.songInfoBean;
            Song song = new Song(
                    songInfoBean.song_name,
                    songInfoBean.album_name,
                    songInfoBean.order + "",
                    songInfoBean.artist_name,
                    songInfoBean.yid);
            songs.add(song);
        }
        Playlist playlist = new Playlist();
        playlist.addSong(songs, 0);
        playlist.name = songSheetBean.playlist_name;
        playlist.playingIndex = selectedIndex;
        playlist.prepare();

        int from_type = 1;
        UIHelper.playPlaylist(context, playlist, 3, 103, from_type, null);
    }

    /**
     * Clears the one-time guide before checking the flags, so the first tap hides the guide even
     * when both flags are off and the method then returns.
     */
    private void addSongWithDialog(final SongInfoBean songInfoBean, int childPosition) {

        boolean diplay_guide = PrefsUtils.getBoolean(context, AppConstants.DISPLAY_GUIDE, true);
        if (diplay_guide) {
            PrefsUtils.putBoolean(context, AppConstants.DISPLAY_GUIDE, false);
            notifyDataSetChanged();
        }

        boolean show_dummy = PrefsUtils.getBoolean(context, AppConstants.SHOW_DUMMY, false);
        if (!show_dummy && !(Boolean) PrefsStore.getPref(context, AppConstants.OPEN_EXTRA_FUNC, Boolean.FALSE)) {
            return;
        }

        // The context is cast to Activity, so the adapter must be built with an Activity for this
        // path. The popup opens only after the permission is granted.
        PermissionManager.requestSinglePermission((Activity) context, 2, new PermissionManager.PermissionCallback() {

            @Override
            public void onGranted(int requestCode) {
                Song song = new Song(
                        songInfoBean.song_name,
                        songInfoBean.album_name,
                        songInfoBean.order + "",
                        songInfoBean.artist_name,
                        songInfoBean.yid);
                List<Song> songs = new ArrayList<Song>();
                songs.add(song);
                DialogHelper.showPopupList(context, songs, 9);
            }
        });
    }

    /**
     * Records the expansion state in groupSelected and mirrors it on the arrow. It then picks the
     * title text from config text 483 or 92, depending on the same two preference flags the rows
     * use.
     */
    private void bindRecommendHeader(GroupViewHolder holder, final int groupPosition, final boolean isExpanded) {

        if (isExpanded) {
            groupSelected = true;
            holder.recommendArrow.setSelected(true);
        }
        else {
            groupSelected = false;
            holder.recommendArrow.setSelected(false);
        }

        boolean show_dummy = PrefsUtils.getBoolean(context, AppConstants.SHOW_DUMMY, false);
        boolean open_extra_func = (Boolean) PrefsStore.getPref(context, AppConstants.OPEN_EXTRA_FUNC, Boolean.FALSE);
        boolean audio_ad_enable = show_dummy || open_extra_func;

        boolean is_audio_ad = audio_ad_enable;

        if (!is_audio_ad) {
            holder.recommendTitle.setText(ConfigHelper.getInstance().getConfigValue(483));
        }
        else {
            holder.recommendTitle.setText(ConfigHelper.getInstance().getConfigValue(92));
        }

        holder.recommendHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupClick(v, groupPosition, isExpanded);
            }
        });
    }


    /**
     * Scans the group for beans whose youtube id equals this bean's, and updates only views whose
     * tags still hold that id. This keeps a recycled row from showing another item's numbers.
     */
    private void refreshDownloadProgress( int groupPosition,ChildViewHolder holder, DownloadVideoBean b) {
        DownPageBean parent = groups.get(groupPosition);
        for (int i = 0; i < parent .downPageItemList.size(); i++) {
            DownloadVideoBean downVideoBean = parent.downPageItemList.get(i).downVideoBean;
            if (downVideoBean.getYoutubeId().equals(b.getYoutubeId())) {
                long byte_downed = downVideoBean.getByte_downed();
                long bytes_total = downVideoBean.getBytes_total();
                String formatStorageSize = FileUtils.formatStorageSize(context, byte_downed);
                String formatStorageSize2 = FileUtils.formatStorageSize(context, bytes_total );

                if (holder.sizeText.getTag().toString().equals(downVideoBean.getYoutubeId())) {
                    String formatStorageSize3 = FileUtils.formatStorageSize(context, 0L );
                    String divi2 = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(277), formatStorageSize, formatStorageSize2);
                    String divi = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(277), formatStorageSize3, formatStorageSize3);
                    // Skips the update when the text would read the same as the text built for 0
                    // bytes of 0. For example, with 0 downloaded and 0 total the two strings
                    // match, and the earlier text stays.
                    if (!divi2.equals(divi))
                    {
                        holder.sizeText.setText(FormatUtils.formatText (ConfigHelper.getInstance().getConfigValue(277), formatStorageSize,  formatStorageSize2
                        ));
                    }
                }

                Object obj = holder.progressBar.getTag();
                if (obj!=null && obj.toString().equals(downVideoBean.getYoutubeId())) {
                    // Progress only moves forward. If the bar shows 40 and the bean reports 35,
                    // the bar stays at 40.
                    if (holder.progressBar.getProgress()<=downVideoBean.getProgress()) {
                        holder.progressBar.setProgress(downVideoBean.getProgress());
                    }
                }
            }
        }
    }

    /**
     * Caches one group row's views. The row holds three alternative sections (download header,
     * empty notice and recommendation header), and getGroupView toggles between them.
     */
    public class GroupViewHolder {
        View downloadHeader;
        LinearLayout editLayout;
        LinearLayout titleLayout;
        ImageView iconView;
        TextView titleView;
        TextView labelView;

        ImageView arrowView;

        TextView emptyView;
        View recommendHeader;
        TextView recommendTitle;
        LinearLayout recommendLayout;
        ImageView recommendArrow;
    }


    /**
     * Caches one child row's views in three alternative sections: finished file, in-progress
     * download and recommendation. Only one is visible after a bind.
     */
    public class ChildViewHolder {
        public View downloadedLayout;
        public ImageView downloadedCover;
        public TextView readLabel;
        public TextView downloadedName;
        public TextView downloadedInfo;
        public RelativeLayout downloadedAction;
        public ImageView downloadedIcon;

        //正在下载
        public View downloadingLayout;
        public ImageView downloadingCover;
        public ImageView downloadingPlaceholder;
        public TextView downloadingName;
        public ImageView pausedIcon;
        public TextView statusText;
        public TextView speedText;
        public TextView sizeText;
        public ProgressBar progressBar;
        public RelativeLayout downloadingAction;
        public LinearLayout downloadingInfoLayout;


        public View recommendLayout;
        public TextView songName;
        public TextView songDetail;
        public RelativeLayout addLayout;
        public IconImageView addIcon;
        public View guideView;
    }

    /**
     * Keeps the caller's list by reference. Later changes to it show up on the next redraw, since
     * nothing here calls notifyDataSetChanged, and a null list would fail in containsId.
     */
    public void setSelectedIds(List<String> songIds) {
        selectedIds = songIds;
    }

    /**
     * Affects only later recommendation taps. Rows already bound read the field when they are
     * tapped.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
