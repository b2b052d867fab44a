/*
 * Backs an ExpandableListView of local folders, where each group is a folder and each child is one
 * of its downloaded video files, with an optional multi-select mode. Selection lives in
 * checkStates, a map from group position to a map from child position to a flag. The constructor
 * builds it and resetCheckStates rebuilds it; child checkboxes write single entries through
 * setChecked, and a group checkbox overwrites its whole inner map before redrawing.
 * getSelectedFiles and getSelectedItems walk that map back to the folder list and skip positions
 * that no longer exist. setCheckMode toggles whether checkboxes appear and redraws, without
 * clearing any selection.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.LocalFolderBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.FormatUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FileListAdapter extends BaseExpandableListAdapter {

    // 上下文
    private Context context;

    // 本地文件列表
    private List<LocalFolderBean> folders;

    // 是否进入多选状态
    private boolean checkMode = false;

    // 多选记录(Hashmap:子条目/Map:组-子 选择状态)
    private Map<Integer, HashMap<Integer, Boolean>> checkStates = new HashMap<>();

    /**
     * 文件条目操作监听
     */
    private FileActionListener listener;

    /**
     * Each folder position starts with every child unchecked, and null folders get no entry, so
     * isChecked reads false for them. The folder list must be non-null here, and each non-null
     * folder must return a non-null file list, since both are dereferenced without a guard.
     */
    public FileListAdapter(Context context, List<LocalFolderBean> folders) {
        this.context = context;
        this.folders = folders;

        // 初始化勾选数据
        for (int i = 0; i < folders.size(); i++) {

            if (folders.get(i) == null) {
                continue;
            }

            List<DownloadVideoBean> files = folders.get(i).getDvbList();

            // 结构： 组节点->(子节点->状态)
            HashMap<Integer, Boolean> map = new HashMap<>();

            // 子节点
            for (int j = 0; j < files.size(); j++) {
                map.put(j, false);
            }
            // Keys are group positions, so the map matches the rows only while the folder list
            // keeps its order; resetCheckStates rebuilds it from the current list.
            checkStates.put(i, map);
        }
    }

    @Override
    public boolean hasStableIds() {
        // The ids are the positions themselves, as getGroupId and getChildId return them.
        return true;
    }

    @Override
    public int getGroupCount() {
        if (folders == null) {
            return 0;
        } else {
            return folders.size();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null folder or a null file list counts as an empty group, so getChildView is never
        // asked for its children.
        if (folders.get(groupPosition) == null) {
            return 0;
        }

        if (folders.get(groupPosition).getDvbList() == null) {
            return 0;
        }

        return folders.get(groupPosition).getDvbList().size();
    }

    @Override
    public LocalFolderBean getGroup(int groupPosition) {
        return folders.get(groupPosition);
    }

    @Override
    public DownloadVideoBean getChild(int groupPosition, int childPosition) {
        return folders.get(groupPosition).getDvbList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 获取选中文件列表
     */
    public List<File> getSelectedFiles() {

        if (checkStates == null) {
            return null;
        }

        // 选中文件
        List<File> mFiles = new ArrayList<>();

        // Results follow HashMap iteration order over group and child positions, which need not
        // match the on-screen order.
        for (Integer rootPosition : checkStates.keySet()) {
            HashMap<Integer, Boolean> subPositions = checkStates.get(rootPosition);
            if (subPositions == null) {
                continue;
            }
            Set keySet = subPositions.keySet();
            for (Object sub : keySet) {
                Boolean check = subPositions.get(sub);
                if (check) {

                    if (folders == null) {
                        continue;
                    }

                    // These checks skip selection entries whose group or child position lies
                    // beyond the current lists, as happens when the data shrinks after checkStates
                    // was built. For example, with 2 folders an entry for group 3 is ignored.
                    if (!(folders.size() > rootPosition)) {
                        continue;
                    }

                    LocalFolderBean rootBean = folders.get(rootPosition);

                    if (rootBean == null) {
                        continue;
                    }

                    if (rootBean.getDvbList() == null) {
                        continue;
                    }

                    if (!(rootBean.getDvbList().size() > (Integer) sub)) {
                        continue;
                    }

                    DownloadVideoBean fileBean = rootBean.getDvbList().get((Integer) sub);
                    // Each selected bean's address becomes a File path, and whether that file
                    // exists is not checked here.
                    File mFile = new File(fileBean.getAddress());
                    mFiles.add(mFile);
                }

            }
        }

        return mFiles;
    }

    /**
     * 获取所有选中条目
     */
    public List<DownloadVideoBean> getSelectedItems() {

        if (checkStates == null) {
            return null;
        }

        // 选中条目
        List<DownloadVideoBean> mFiles = new ArrayList<>();

        // This is the same walk as getSelectedFiles, but it returns the beans themselves instead
        // of Files built from their addresses.
        for (Integer rootPosition : checkStates.keySet()) {
            HashMap<Integer, Boolean> subPositions = checkStates.get(rootPosition);
            if (subPositions == null) {
                continue;
            }
            Set keySet = subPositions.keySet();
            for (Object sub : keySet) {
                Boolean check = subPositions.get(sub);
                if (check) {

                    if (folders == null) {
                        continue;
                    }

                    if (!(folders.size() > rootPosition)) {
                        continue;
                    }

                    LocalFolderBean rootBean = folders.get(rootPosition);

                    if (rootBean == null) {
                        continue;
                    }

                    if (rootBean.getDvbList() == null) {
                        continue;
                    }

                    if (!(rootBean.getDvbList().size() > (Integer) sub)) {
                        continue;
                    }

                    DownloadVideoBean fileBean = rootBean.getDvbList().get((Integer) sub);
                    mFiles.add(fileBean);
                }

            }
        }

        return mFiles;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.viewblst, parent, false);

            holder = new ChildHolder();
            holder.playButton = convertView.findViewById(R.id.sp_ahb3);
            holder.thumbnail = convertView.findViewById(R.id.ll_adl5);
            holder.nameText = convertView.findViewById(R.id.iv_aht2);
            holder.infoText = convertView.findViewById(R.id.btn_aae6);
            holder.checkBox = convertView.findViewById(R.id.iv_aby0);
            holder.moreButton = convertView.findViewById(R.id.rv_afj5);
            holder.clickArea = convertView.findViewById(R.id.sp_adf9);

            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        // The listeners below capture this final copy, because holder is reassigned and so cannot
        // be captured.
        final ChildHolder captured = holder;

        LocalFolderBean zhangmu = folders.get(groupPosition);

        DownloadVideoBean fileBean = folders.get(groupPosition).getDvbList().get(childPosition);

        // This is set before the existence check, so rows for missing files still get this
        // drawable on the play button.
        holder.playButton.setMyImageDrawable(443);

        // 文件不存在时不填充内容
        File fileBeanFile = new File(fileBean.getAddress());

        // For a missing file the method returns before binding the thumbnail, name, info text,
        // checkbox or any listener.
        if (!fileBeanFile.exists()) {
            return convertView;
        }

        long fileLength = fileBeanFile.length();

        long lastModified = fileBeanFile.lastModified();

        // The thumbnail path is the video's parent directory path with the string from
        // ConfigHelper.decryptAes appended directly; no separator is added here.
        File thumbnailFile = new File(fileBeanFile.getParent()
                + ConfigHelper.decryptAes("", "")
        );

        // 设置缩略图
        holder.playButton.setVisibility(View.GONE);
        holder.thumbnail.setVisibility(View.VISIBLE);
        // For every existing file the thumbnail is shown and the play button is hidden.
        ImageLoader.loadFileWithPlaceholder(context, holder.thumbnail, thumbnailFile);

        String fileBeanFileName = fileBean.getFileName();
        // When the bean has no display name, the file name on disk is used instead. If that name
        // contains the marker returned by decryptAes, only the text from four characters past the
        // marker's start is kept. For example, a marker found at index 2 gives startIndex 6, so a
        // 10-character name keeps characters 6 to 9, while a name of 6 characters or fewer stays
        // whole.
        if (TextUtils.isEmpty(fileBeanFileName)) {
            fileBeanFileName = fileBeanFile.getName();
            if (fileBeanFileName.contains(ConfigHelper.decryptAes("", ""))) {
                int startIndex = fileBeanFileName.indexOf(ConfigHelper.decryptAes("", "")) + 4;
                if (fileBeanFileName.length() > startIndex) {
                    fileBeanFileName = fileBeanFileName.substring(startIndex, fileBeanFileName.length());
                }
            }
        }

        // 去掉后缀名
        int endIndex = fileBeanFileName.lastIndexOf(".");
        // With no dot the whole name is kept; otherwise everything from the last dot on is
        // dropped, so "clip.part.mp4" becomes "clip.part".
        if (endIndex < 0) endIndex = fileBeanFileName.length();
        fileBeanFileName = fileBeanFileName.substring(0, endIndex);

        // 设置文件名
        holder.nameText.setText(fileBeanFileName + "");

        // 设置勾选框样式
        holder.checkBox.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        // Check mode swaps the more button for the checkbox.
        holder.moreButton.setVisibility(checkMode ? View.GONE : View.VISIBLE);

        // 防止视图复用影响
        holder.checkBox.setTag(fileBeanFile);

        // The tag set just above records which file this view currently shows. The box is reset on
        // every bind because the view may be recycled from another row, and only in check mode is
        // its selection read back from checkStates.
        holder.checkBox.setSelected(false);
        holder.checkBox.setMyImageDrawable(352);

        if (checkMode) {
            holder.checkBox.setSelected(isChecked(groupPosition, childPosition));
            holder.checkBox.setMyImageDrawable(352);
        }

        // 注册勾选操作
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle reads the view's own selected flag, then sets drawable 272 when the
                // box becomes selected and 352 when it does not, the same pairing used throughout
                // the adapter.
                captured.checkBox.setSelected(!captured.checkBox.isSelected());
                boolean keySelected = captured.checkBox.isSelected();

                if (keySelected) {
                    captured.checkBox.setMyImageDrawable(272);
                } else {
                    captured.checkBox.setMyImageDrawable(352);
                }

                // checkStates is written only if the tag still equals the file captured at bind
                // time, so a click on a view since rebound to another row does not mark the old
                // position. File.equals compares the abstract paths.
                if (fileBeanFile.equals(view.getTag())) {
                    setChecked(groupPosition, childPosition, keySelected);
                }

            }
        });

        // 处理文件相关参数（文件大小）
        String size = FileUtils.formatStorageSize(context, fileLength);

        // 处理文件相关参数（文件类型）
        String fileType = fileBeanFile.getName().substring(fileBeanFile.getName().lastIndexOf(".") + 1, fileBeanFile.getName().length()).toUpperCase();
        // The type is the text after the last dot, uppercased. With no dot, lastIndexOf gives -1
        // and the whole name is used, so "movie.mp4" gives "MP4" and "movie" gives "MOVIE". A type
        // equal, ignoring case, to config value 640 is shown as config value 666 instead.
        if (fileType.equalsIgnoreCase(ConfigHelper.getInstance().getConfigValue(640))) {
            fileType = ConfigHelper.getInstance().getConfigValue(666);
        }

        // 处理文件相关参数（修改日期）
        String modify = DateUtils.formatIsoDate(lastModified);

        // The info line fills config template 320 with the formatted size, the type and the
        // ISO-formatted modification date, in that order.
        holder.infoText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(320), size, fileType, modify));

        // This row-wide click only flips the checkbox's look and never calls setChecked, so
        // checkStates and the selection getters are unaffected by it.
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                captured.checkBox.setSelected(!captured.checkBox.isSelected());
                if (captured.checkBox.isSelected()) {
                    captured.checkBox.setMyImageDrawable(272);
                } else {
                    captured.checkBox.setMyImageDrawable(352);
                }
            }
        });

        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.nextmismatchprfx, parent, false);

            holder = new GroupHolder();
            holder.titleView = convertView.findViewById(R.id.sp_anF3);
            holder.checkBox = convertView.findViewById(R.id.sa_ahj5);
            holder.actionText = convertView.findViewById(R.id.rv_aHz6);

            // The label is set once at inflation; the group checkbox later switches it between
            // config values 589 and 540.
            holder.actionText.setText(ConfigHelper.getInstance().getConfigValue(540));

            holder.divider = convertView.findViewById(R.id.sp_agu9);

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // 第一组不显示分割线
        if (groupPosition == 0) {
            // The divider is hidden only above the first group.
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // 展开状态
        if (isExpanded) {
            // The title's selected state mirrors the group's expansion.
            holder.titleView.setSelected(true);
        } else {
            holder.titleView.setSelected(false);
        }

        // 更新当前节点名字（文件名：文件数）
        LocalFolderBean root = getGroup(groupPosition);
        int childSize = root.getDvbList() == null ? 0 : root.getDvbList().size();
        String childSizeStr = childSize + "";

        // The title fills config template 266 with the folder name and its file count, where a
        // null file list counts as 0. Unlike getChildrenCount, this needs a non-null folder at the
        // position.
        holder.titleView.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(266), root.getName(), childSizeStr));

        // The title listener receives the expansion state as of this bind.
        final boolean captureExpanded = isExpanded;

        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onGroupClick(captureExpanded, root, groupPosition, view);
                }
            }
        });

        // The group position tag lets the checkbox listener detect that this view has been rebound
        // to a different group.
        holder.checkBox.setTag(groupPosition);

        // The group box's own state is not stored, so each bind shows it unselected with drawable
        // 352, whatever its children's states are.
        holder.checkBox.setSelected(false);
        holder.checkBox.setMyImageDrawable(352);

        // 是否可勾选
        holder.checkBox.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        if (!checkMode) {
            holder.checkBox.setSelected(false);
            holder.checkBox.setMyImageDrawable(352);
        }

        final GroupHolder groupHolder = holder;

        // Tapping the label only flips the group box's look; unlike tapping the box itself, it
        // does not change checkStates.
        holder.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                groupHolder.checkBox.setSelected(!groupHolder.checkBox.isSelected());
                if (groupHolder.checkBox.isSelected()) {
                    groupHolder.checkBox.setMyImageDrawable(272);
                } else {
                    groupHolder.checkBox.setMyImageDrawable(352);
                }
            }
        });

        // 注册勾选操作
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                groupHolder.checkBox.setSelected(!groupHolder.checkBox.isSelected());
                if (groupHolder.checkBox.isSelected()) {
                    groupHolder.checkBox.setMyImageDrawable(272);
                } else {
                    groupHolder.checkBox.setMyImageDrawable(352);
                }

                // 防止视图复用影响
                if (Integer.parseInt(view.getTag().toString()) == groupPosition) {

                    boolean newCheck = groupHolder.checkBox.isSelected();
                    if (newCheck) {
                        // 如果文件夹被单击，设置所有文件为选中状态
                        HashMap<Integer, Boolean> map = new HashMap<>();
                        if (root != null && root.getDvbList() != null) {
                            for (int i = 0; i < root.getDvbList().size(); i++) {
                                map.put(i, true);
                            }
                        }

                        // 记录组的新状态
                        checkStates.put(groupPosition, map);

                        groupHolder.actionText.setText(ConfigHelper.getInstance().getConfigValue(589));

                    } else {
                        // 如果未选择此文件夹，则将所有文件重置为未选中
                        HashMap<Integer, Boolean> map = new HashMap<>();
                        if (root != null && root.getDvbList() != null) {
                            for (int i = 0; i < root.getDvbList().size(); i++) {
                                map.put(i, false);
                            }
                        }

                        // Unchecking writes an all-false map sized to the current list and
                        // restores label 540.
                        groupHolder.actionText.setText(ConfigHelper.getInstance().getConfigValue(540));

                        checkStates.put(groupPosition, map);
                    }
                    // Redrawing makes the child rows reread isChecked, so in check mode their
                    // boxes show the group's new state.
                    notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    /**
     * 设置文件条目操作监听
     */
    public void setListener(FileActionListener listener) {
        this.listener = listener;
    }

    /**
     * 获取子项的勾选状态
     */
    private boolean isChecked(int groupPosition, int position) {
        // A missing group or child entry reads as unchecked.
        if (checkStates.containsKey(groupPosition)) {
            HashMap<Integer, Boolean> childCheckStates = checkStates.get(groupPosition);
            if (childCheckStates.containsKey(position)) {
                return childCheckStates.get(position);
            }
        }
        return false;
    }

    /**
     * 重置勾选状态
     */
    public void resetCheckStates() {

        // Every group's map is rebuilt as all false, treating a null file list as empty. Entries
        // whose keys lie beyond the current folder count are kept, and the selection getters skip
        // them. With a null folder list the map is emptied.
        if (folders != null) {
            // 初始化勾选数据
            for (int i = 0; i < folders.size(); i++) {

                if (folders.get(i) == null) {
                    continue;
                }

                List<DownloadVideoBean> files = folders.get(i).getDvbList();

                // 结构： 组节点->(子节点->状态)
                HashMap<Integer, Boolean> map = new HashMap<>();

                if (files != null) {
                    // 子节点
                    for (int j = 0; j < files.size(); j++) {
                        map.put(j, false);
                    }
                }
                checkStates.put(i, map);
            }
        } else {
            checkStates.clear();
        }
    }

    /**
     * 设置子项的勾选状态
     */
    private void setChecked(int groupPosition, int position, boolean check) {
        // The group's inner map is created on first use, so a position can be marked even for a
        // group the constructor skipped.
        if (checkStates.containsKey(groupPosition)) {
            HashMap<Integer, Boolean> childCheckStates = checkStates.get(groupPosition);
            childCheckStates.put(position, check);
            checkStates.put(groupPosition, childCheckStates);
        } else {
            HashMap<Integer, Boolean> childCheckStates = new HashMap<>();
            childCheckStates.put(position, check);
            checkStates.put(groupPosition, childCheckStates);
        }
    }

    /**
     * 获取勾选状态
     */
    public Map<Integer, HashMap<Integer, Boolean>> getCheckStates() {
        // This returns the live map, so changes made by the caller affect what the adapter shows
        // and selects.
        return checkStates;
    }

    /**
     * 是否进入多选状态
     */
    public boolean isCheckMode() {
        return checkMode;
    }

    /**
     * 设置多选状态
     */
    public void setCheckMode(boolean checkMode) {
        // Selections are kept across mode changes; call resetCheckStates to clear them.
        this.checkMode = checkMode;
        notifyDataSetChanged();
    }

    public static class ChildHolder {
        // 播放按钮
        IconImageView playButton;

        // 文件缩略图
        ImageView thumbnail;

        // 文件名称
        TextView nameText;

        // 文件信息
        TextView infoText;

        // 多选框
        IconImageView checkBox;

        // 更多操作
        ImageView moreButton;

        // 点击区域
        View clickArea;
    }

    public static class GroupHolder {
        // 文件夹标题（文件夹名：文件数）
        TextView titleView;

        // 多选框
        IconImageView checkBox;

        // 全选
        TextView actionText;

        // 组间分割线
        View divider;
    }

    /**
     * 文件条目项点击监听
     */
    public interface FileActionListener {

        public void onChildClick2(LocalFolderBean curZhangmu, DownloadVideoBean curItem, int zhangmuIndex, int episodeIndex, View view);

        /**
         * isExpanded is the state captured when the group view was last bound.
         */
        public void onGroupClick(boolean isExpanded, LocalFolderBean curZhangmu, int zhangmuIndex, View view);
    }

}
