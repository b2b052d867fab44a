/*
 * Shows downloaded files grouped by folder in a checkable expandable list, so the user can either
 * export the selected items as songs or ask the presenter to delete them. onCreate binds the views
 * and wraps the shared songs list in a FileListAdapter in check mode, then asks the presenter to
 * load downloads. The presenter answers through the DownloadView callbacks: showSongs refills that
 * same list and expandAllGroups opens every group. Both header buttons share one click listener
 * that routes to export or delete, and onDestroy posts Constants.downloadEditEvent on the default
 * EventBus.
 */
package com.music.youngradiopro.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.LocalFolderBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.mvp.other.MvpActivity;
import com.music.youngradiopro.mvp.presenters.DownloadPresenter;
import com.music.youngradiopro.ui.adapter.FileListAdapter;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.DownloadManager2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import views.DownloadView;

public class DownloadEditActivity extends MvpActivity<DownloadPresenter> implements DownloadView,
        FileListAdapter.FileActionListener, ExpandableListView.OnChildClickListener {

    private boolean exportPending = false;
    FileListAdapter songAdapter;
    ExpandableListView groupList;
    TextView titleText;
    TextView confirmText;
    /**
     * This is the backing list handed to the adapter in onCreate. showSongs changes it in place
     * instead of replacing it, so the adapter always sees the same instance.
     */
    List<LocalFolderBean> songs;

    /**
     * One listener serves both header buttons and dispatches on the view id. The delete branch
     * passes the adapter's current selection to the presenter's confirmDelete.
     */
    private final View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.sp_aQE3:
                    handleExportClick(DownloadEditActivity.this);
                    return;
                case R.id.sp_aqX3:
                    // This guard returns quietly if onCreate has not yet built the adapter or no
                    // presenter exists.
                    if (DownloadEditActivity.this.songAdapter == null || DownloadEditActivity.this.presenter == null) {
                        return;
                    }
                    List<DownloadVideoBean> selectedFiles = DownloadEditActivity.this.songAdapter.getSelectedItems();
                    DownloadPresenter s = (DownloadPresenter) DownloadEditActivity.this.presenter;
                    s.confirmDelete(selectedFiles);
                    return;
                default:
                    return;
            }
        }
    };

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i2, long j) {
        return false;
    }

    @Override
    public void onChildClick2(LocalFolderBean fileGroupBean, DownloadVideoBean fileItemBean, int i, int i2, View view) {
    }

    /**
     * The loop expands each index from 0 to getGroupCount() - 1, so with 3 folders it opens groups
     * 0, 1 and 2. It does nothing before onCreate has set up the adapter and the list.
     */
    @Override
    public void expandAllGroups() {
        if (this.songAdapter != null && this.groupList != null) {
            int groupCount = this.songAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                this.groupList.expandGroup(i);
            }
        }
    }

    /**
     * This static bridge lets the anonymous listener reach the private exportSongs.
     */
    static void handleExportClick(DownloadEditActivity activity) {
        activity.exportSongs();
    }

    @Override
    protected DownloadPresenter createPresenter() {
        return new DownloadPresenter(this, this);
    }

    /**
     * Runs at the end of onCreate, after findViewById has assigned both labels. Called any
     * earlier, it would dereference null fields.
     */
    protected void applyLocalizedTexts() {
        titleText.setText(ConfigHelper.getInstance().getString(661));
        confirmText.setText(ConfigHelper.getInstance().getString(308));
    }

    @Override
    public void onGroupClick(boolean z, LocalFolderBean fileGroupBean, int i, View view) {
        // Only clicks on the sp_anF3 view in a group header count, and only for an index the
        // adapter still has. When z is true the group is collapsed; otherwise it is expanded with
        // animation.
        if (view.getId() == R.id.sp_anF3 && this.songAdapter != null && this.groupList != null && this.songAdapter.getGroupCount() > i) {
            if (z) {
                this.groupList.collapseGroup(i);
                return;
            }
            this.groupList.expandGroup(i, true);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // 1. 请求无 ActionBar
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

// 2. 获取 window
        Window window2 = getWindow();

// 3. 清除半透明状态栏
        window2.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 清掉透明标志
        window2.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE); // 布局延伸到状态栏下

// 4. 设置状态栏透明
        window2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // 允许绘制状态栏区域
        window2.setStatusBarColor(Color.TRANSPARENT); // 状态栏透明色

        // requestFeature above must run before any content view is installed, which is why the
        // window setup comes before super.onCreate. The findViewById calls below expect the layout
        // to be in place once super returns.
        super.onCreate(bundle);
        this.titleText = (TextView) findViewById(R.id.btn_aBi4);
        this.confirmText = (TextView) findViewById(R.id.iv_aDq2);
        this.groupList = (ExpandableListView) findViewById(R.id.sa_aQp5);

        findViewById(R.id.sp_aQE3).setOnClickListener(this.headerClickListener);
        findViewById(R.id.sp_aqX3).setOnClickListener(this.headerClickListener);
        setupToolbarWithTitle(ConfigHelper.getInstance().getString(449));

        // The adapter keeps this list instance, and showSongs fills it later once the presenter
        // delivers data.
        this.songs = new ArrayList();
        this.songAdapter = new FileListAdapter(this, this.songs);
        // Check mode makes rows selectable, and the export and delete actions read that selection
        // through getSelectedItems.
        this.songAdapter.setCheckMode(true);
        this.songAdapter.setListener(this);
        this.groupList.setAdapter(this.songAdapter);
        this.groupList.setOnChildClickListener(this);
        // The initial load only happens when a presenter exists; the true flag is passed straight
        // through to loadDownloads.
        if (this.presenter != null) {
            ((DownloadPresenter) this.presenter).loadDownloads(true);
        }
        applyLocalizedTexts();
    }

    @Override
    protected void onDestroy() {
        // The event is posted before super.onDestroy, while the activity is still alive.
        EventBus.getDefault().post(Constants.downloadEditEvent);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.blueclockwisetms;
    }

    @Override
    protected boolean hasStateView() {
        return true;
    }

    @Override
    public void showSongs(List<LocalFolderBean> list) {
        // A null or empty list leaves songs empty and shows the empty state; otherwise the items
        // are copied in and the content is shown.
        this.songs.clear();
        if (list != null && list.size() > 0) {
            this.songs.addAll(list);
        }
        if (this.songs != null && this.songs.size() > 0) {
            stateView.showContent();
        } else {
            stateView.showEmpty();
        }
        // Check states are reset so selections from earlier data do not carry over to the new
        // rows, and only then is the adapter notified.
        this.songAdapter.resetCheckStates();
        this.songAdapter.notifyDataSetChanged();
    }

    private void exportSongs() {
        this.exportPending = false;
        // Nothing happens when getSelectedFiles is null or empty.
        if (this.songAdapter != null && this.songAdapter.getSelectedFiles() != null && this.songAdapter.getSelectedFiles().size() > 0) {
            List<Song> songs = new ArrayList();
            List<DownloadVideoBean> selectedItems = this.songAdapter.getSelectedItems();
            for (int i = 0; i < selectedItems.size(); i++) {
                DownloadVideoBean fileItem = selectedItems.get(i);
                // Each Song takes the file name without its last extension as the first field,
                // three empty strings, and the youtube id passed through DownloadManager2's
                // stripExtension.
                songs.add(new Song(stripExtension(fileItem.fileName), "", "", "", DownloadManager2.getInstance().stripExtension(fileItem.getYoutubeId())));
            }
            // The built list goes to DialogHelper.showPopupWindow with the value 2.
            DialogHelper.showPopupWindow(this, songs, 2);
        }
    }

    private String stripExtension(String fileName) {
        // Cuts at the last dot, so "song.mp3" gives "song" and "a.b.mp3" gives "a.b". A name with
        // no dot is returned unchanged. fileName must not be null.
        int lastIndexOf = fileName.lastIndexOf(".");
        return lastIndexOf != -1 ? fileName.substring(0, lastIndexOf) : fileName;
    }
}
