/*
 * Shows downloaded files grouped into folders in an ExpandableListView with selection enabled, so
 * the user can add chosen files to a playlist or delete them. onCreate builds the adapter around
 * the activity-owned parent list and asks DownloadPresenter to load downloads. The presenter
 * answers through showSongs, which refills that same list in place. The add button turns the
 * selected items into Song objects for the add-to-playlist dialog, and the delete button hands
 * them to presenter.confirmDelete.
 */
package com.music.youngradiopro.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvp.presenters.DownloadPresenter;
import com.music.youngradiopro.data.bean.LocalFolderBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.mvp.other.MvpActivity;
import com.music.youngradiopro.ui.adapter.FileListAdapter;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import views.DownloadView;

/**
 * 加入保存列表
 */

public class SaveToPlaylistActivity extends MvpActivity<DownloadPresenter> implements DownloadView, FileListAdapter.FileActionListener, ExpandableListView.OnChildClickListener {

    @BindView(R.id.doTd)
    View addTo;
    @BindView(R.id.dolI)
    View delete;
    @BindView(R.id.dBCt)
    TextView tv_delete;
    @BindView(R.id.dDAq)
    TextView tv_addto;
    @BindView(R.id.dOfZ)
    ExpandableListView listView;

    FileListAdapter adapter;

    /**
     * Shared with the adapter, which is built around this same instance, so it is changed in place
     * and never reassigned after onCreate.
     */
    List<LocalFolderBean> parent;
    private boolean hasVideo = false;

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
        tv_delete.setText(LanguageManager.getInstance().getString(661));
        tv_addto.setText(LanguageManager.getInstance().getString(308));
    }

    @Override
    protected DownloadPresenter createPresenter() {
        return new DownloadPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q11quick_magnify;
    }

    protected boolean hasActionBar() {
        return true;
    }

    @Override
    protected boolean hasStateView() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, because requestWindowFeature has to be called before any
        // content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setStatusBarColor exists only from API 21. The layout flags let content draw under the
        // now transparent status bar, and the translucent flag is cleared so the colour takes
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }

        super.onCreate(savedInstanceState);
        initToolBar(LanguageManager.getInstance().getString(449));

        parent = new ArrayList<>();
        adapter = new FileListAdapter(this, parent);
        adapter.setCheckMode(true);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(this);


        // The load is skipped when there is no presenter, and the list then stays empty.
        if (presenter != null)
            presenter.loadDownloads(true);

    }


    /**
     * Returning false leaves child clicks unconsumed, so the list's default handling still runs.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }

    /**
     * Drops only the text after the last dot: "a.b.mp3" becomes "a.b", a name with no dot is
     * returned unchanged, and ".mp3" becomes an empty string.
     */
    private String formatFileName(String fileName) {
        int index = fileName.lastIndexOf(".");
        if (index != -1) return fileName.substring(0, index);
        return fileName;
    }

    @Override
    protected void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().post("onDownLoadList");
        super.onDestroy();
    }

    /**
     * Clears first, so a null or empty parentList leaves an empty list and shows the empty state;
     * otherwise the new folders replace the old ones.
     */
    @Override
    public void showSongs(List<LocalFolderBean> parentList) {
        this.parent.clear();
        if (parentList != null && parentList.size() > 0)
            this.parent.addAll(parentList);
        if (parent != null && parent.size() > 0) {
            stateView.showContent();
        } else {
            stateView.showEmpty();
        }
        // Check states are reset because selections recorded against the old rows would not match
        // the refilled list.
        adapter.resetCheckStates();
        adapter.notifyDataSetChanged();

    }

    /**
     * Returns early when the adapter is missing or getSelectedFiles is null or empty. Each
     * selected item becomes a Song named from its file name without extension ("track.m4a" gives
     * "track"), with three empty strings and the stripped getYoutubeId value.
     */
    private void doSaveToPlayList() {
        hasVideo = false;
        if (adapter == null || adapter.getSelectedFiles() == null || adapter.getSelectedFiles().size() <= 0)
            return;
        List<Song> list = new ArrayList<>();
        List<DownloadVideoBean> checkChild = adapter.getSelectedItems();
        for (int i = 0; i < checkChild.size(); i++) {
            DownloadVideoBean item = checkChild.get(i);
            Song song = new Song(formatFileName(item.fileName), "", "", "", com.music.youngradiopro.util.DownloadManager2.getInstance().stripExtension(item.getYoutubeId()));
            list.add(song);
        }
        DialogUtil.showAddtoPlayList(this, list, 2);
    }

    @OnClick({R.id.doTd, R.id.dolI})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.doTd:
                doSaveToPlayList();
                break;
            case R.id.dolI:
                // Passes the current selection, which may be empty, straight to confirmDelete.
                if (adapter != null && presenter != null) {
                    List<DownloadVideoBean> checkChild = adapter.getSelectedItems();
                    presenter.confirmDelete(checkChild);
                }
                break;
        }
    }


    /**
     * Only taps on the view with id sp_anF3 toggle the group. parentPosition is checked against
     * the group count first, so a stale position after a reload is ignored. Expanding is animated
     * and collapsing is not.
     */
    @Override
    public void onGroupClick(boolean isExpanded, LocalFolderBean parent,
                                          int parentPosition, View v) {
        int id = v.getId();
        if (id == R.id.sp_anF3) {
            if (adapter != null && listView != null
                    && adapter.getGroupCount() > parentPosition) {
                if (isExpanded) {
                    listView.collapseGroup(parentPosition);
                } else {
                    listView.expandGroup(parentPosition, true);
                }
            }
        }
    }

    @Override
    public void onChildClick2(LocalFolderBean playlistGroup, DownloadVideoBean item,
                                         int parentPosition, int childPosition, View v) {

    }

    @Override
    public void expandAllGroups() {

        if (adapter != null && listView != null) {
            int count = adapter.getGroupCount();
            for (int i = 0; i < count; i++) {
                listView.expandGroup(i);
            }
        }
    }
}
