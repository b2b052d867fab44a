/*
 * Shows the downloaded audio files in a selectable list, with a select-all toggle and two actions
 * on the checked items. onCreateView binds the views and draws an empty header. onActivityCreated
 * creates the presenter and adapter, then loads the list. loadSongs reads the files on a worker
 * thread and hands them to showSongs on the UI thread, which refills and sorts the list the
 * adapter shares. Selection lives in each bean's isSelect flag, and allSelected mirrors whether
 * every bean is checked. One action turns the checked files into Song objects for a popup; the
 * other passes them to the presenter's confirmDelete.
 */
package com.music.youngradiopro.mvc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.mvc.adapter.LocalFileAdapter2;
import com.music.youngradiopro.mvc.presenter.LocalFilePresenter;
import com.music.youngradiopro.mvc.presenter.MediaListUtils;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.FormatUtils;
import analytics.ThreadUtils;
import analytics.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalSongsFragment extends BaseFragment implements View.OnClickListener,
        LocalFileAdapter2.ItemClickListener {
    private LinearLayout selectAllButton;

    private TextView countLabel;

    private TextView selectedCountText;

    private TextView selectAllLabel;

    private IconImageView selectAllIcon;

    private RecyclerView songList;

    private TextView emptyText;

    private LinearLayout playlistButton;
    private LinearLayout deleteButton;
    private LocalFileAdapter2 songAdapter;
    private LocalFilePresenter songPresenter;
    /**
     * The adapter receives this same list instance in setupList. showSongs therefore clears and
     * refills it in place; assigning a new list here would leave the adapter drawing the old one.
     */
    private List<DownloadVideoBean> songs = new ArrayList<>();
    /**
     * True only while every bean in songs has isSelect set. It picks the text and icon of the
     * select-all control.
     */
    private boolean allSelected = false;
    /**
     * Sort mode passed to MediaListUtils.sortBeans on each load. setupList overwrites it from
     * preferences, with 101 as the fallback.
     */
    private int sortType = 101;

    @Override
    protected void onFirstLoad() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.wellstatementchnk, container, false);

        // bindViews calls updateHeader while songs is still empty, so the first header shows a
        // count of 0.
        bindViews(mRoot);
        return mRoot;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setupList must run first, because the async result of loadSongs reaches showSongs, which
        // notifies the songAdapter created there.
        setupList();
        loadSongs();
    }

    /**
     * A count above zero shows the label, filled from a configured template; zero or less hides
     * it.
     */
    private void showSelectedCount(int count) {
        if (count > 0) {
            selectedCountText.setVisibility(View.VISIBLE);
            String countLabel = ConstantStrings.getInstance().getConfigValue(393);
            selectedCountText.setText(FormatUtils.formatText(countLabel, count));
        } else {
            selectedCountText.setVisibility(View.GONE);
        }
    }

    private void updateSelectAllLabel() {
        if (allSelected) {
            selectAllLabel.setText(ConstantStrings.getInstance().getConfigValue(589));
            selectAllIcon.setMyImageDrawable(272);
        } else {
            selectAllLabel.setText(ConstantStrings.getInstance().getConfigValue(540));
            selectAllIcon.setMyImageDrawable(352);
        }
    }

    private void updateHeader() {
        final String countSuffix = ConstantStrings.getInstance().getConfigValue(52);
        // The template receives the suffix string and the current list size as text, e.g. "12" for
        // twelve files.
        countLabel.setText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(266), countSuffix, "" + songs.size()));
        updateSelectAllLabel();
    }

    /**
     * Runs on the UI thread. The selected-count label is hidden on every reload, whatever isSelect
     * values the incoming beans carry. An empty result also resets allSelected and empties songs,
     * so the header falls back to zero.
     */
    private void showSongs(List<DownloadVideoBean> localFiles) {
        showSelectedCount(0);
        if (localFiles.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            songList.setVisibility(View.GONE);
            allSelected = false;
            songs.clear();
            updateHeader();
            songAdapter.notifyDataSetChanged();
            return;
        }

        emptyText.setVisibility(View.GONE);
        songList.setVisibility(View.VISIBLE);
        this.songs.clear();
        this.songs.addAll(localFiles);
        // Sorting happens after the copy and before the notify, so the adapter only ever draws the
        // sorted order.
        MediaListUtils.sortBeans(sortType, songs);

        updateHeader();

        songAdapter.notifyDataSetChanged();

    }

    /**
     * Cuts at the last dot only: "song.mp3" gives "song", "a.b.m4a" gives "a.b", and a name
     * without a dot comes back unchanged.
     */
    private String stripExtension(String fileName) {
        int lastIndex = fileName.lastIndexOf(".");
        if (lastIndex != -1) {
            fileName = fileName.substring(0, lastIndex);
        }
        return fileName;
    }

    /**
     * Keeps list order and returns an empty list when nothing is checked.
     */
    private List<DownloadVideoBean> getSelectedSongs() {
        List<DownloadVideoBean> selected = new ArrayList<>();
        for (DownloadVideoBean item : songs) {
            if (item.isSelect) {
                selected.add(item);
            }
        }
        return selected;
    }

    private void setupList() {
        // The stored preference is cast to int, so it must hold an Integer.
        sortType = (int) PrefsStore.getPref(activity, ConstantStrings.decryptAes("", ""), 101);

        songPresenter = new LocalFilePresenter(activity, this);

        songList.setFocusableInTouchMode(false);
        songList.setFocusable(false);
        songList.setLayoutManager(new LinearLayoutManager(activity));
        songAdapter = new LocalFileAdapter2(activity, songs, this);
        songList.setAdapter(songAdapter);
    }

    private void loadSongs() {
        allSelected = false;
        // The loading indicator stays up until the UI-thread callback below dismisses it.
        showLoading();
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                final List<DownloadVideoBean> files = MediaListUtils.getDownloadedAudios();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSongs(files);
                        dismissLoadingDialog();
                    }
                });
            }
        });
    }

    private void bindViews(View mRoot) {
        countLabel = mRoot.findViewById(R.id.ll_aPs6);
        selectedCountText = mRoot.findViewById(R.id.btn_aKk4);
        selectAllButton = mRoot.findViewById(R.id.rl_aFS8);
        selectAllLabel = mRoot.findViewById(R.id.ll_aku3);
        selectAllIcon = mRoot.findViewById(R.id.sa_akJ3);
        songList = mRoot.findViewById(R.id.rl_aJG1);
        emptyText = mRoot.findViewById(R.id.iv_aau2);
        playlistButton = mRoot.findViewById(R.id.fl_akd4);
        deleteButton = mRoot.findViewById(R.id.rv_alH1);

        TextView playPlaylistLabel = mRoot.findViewById(R.id.btn_aBi4);
        playPlaylistLabel.setText(ConstantStrings.getInstance().getConfigValue(661));
        TextView deleteLabel = mRoot.findViewById(R.id.iv_aDq2);
        deleteLabel.setText(ConstantStrings.getInstance().getConfigValue(308));

        selectAllButton.setOnClickListener(this);
        playlistButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        updateHeader();
        showSelectedCount(0);

    }

    /**
     * With no selection, shows a toast and stops. Otherwise each file becomes a Song whose title
     * is the file name without its extension and whose id is the bean's youtube id passed through
     * DownloadManager2.stripExtension; the other fields are empty strings.
     */
    private void playSelected() {
        List<DownloadVideoBean> localFiles = getSelectedSongs();
        if (localFiles.size() == 0) {
            ToastUtils.showShortToast(ConstantStrings.getInstance().getConfigValue(372));
            return;
        }
        List<Song> musicList = new ArrayList<>();
        for (DownloadVideoBean localFile : localFiles) {
            musicList.add(new Song(stripExtension(localFile.fileName), "", "", "", DownloadManager2.getInstance().stripExtension(localFile.getYoutubeId())));
        }
        DialogHelper.showPopupWindow(activity, musicList, 2);
    }

    private void saveSelected() {
        List<DownloadVideoBean> localFiles = getSelectedSongs();
        if (localFiles.size() == 0) {
            ToastUtils.showShortToast(ConstantStrings.getInstance().getConfigValue(372));
            return;
        }
        // The selection is handed over unchanged; nothing here clears the flags or reloads the
        // list.
        songPresenter.confirmDelete(localFiles, false);
    }

    /**
     * Writes the new state into every bean. Example: with 5 songs, the first tap checks all 5 and
     * shows 5; the second tap unchecks all, the recount gives 0 and the label hides. On an empty
     * list, allSelected still flips to true.
     */
    private void toggleSelectAll() {
        allSelected = !allSelected;
        for (DownloadVideoBean item : songs) {
            item.isSelect = allSelected;
        }
        updateSelectAllLabel();
        if (allSelected) {
            showSelectedCount(songs.size());
        } else {
            showSelectedCount(getSelectedSongs().size());
        }
        songAdapter.notifyDataSetChanged();
    }

    /**
     * position must index into songs. Unchecking always clears allSelected. Checking sets it only
     * if no unchecked bean remains: with 3 songs and 2 checked, tapping the third makes
     * allSelected true.
     */
    private void toggleSong(int position) {
        DownloadVideoBean localFile = songs.get(position);
        localFile.isSelect = !localFile.isSelect;

        boolean isAll = false;
        if (localFile.isSelect) {
            isAll = true;
            for (DownloadVideoBean item : songs) {
                if (!item.isSelect) {
                    isAll = false;
                    break;
                }
            }
        }
        this.allSelected = isAll;
        updateSelectAllLabel();
        showSelectedCount(getSelectedSongs().size());
        songAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_aFS8: {
                toggleSelectAll();
                break;
            }

            case R.id.fl_akd4: {
                playSelected();
                break;
            }

            case R.id.rv_alH1: {
                saveSelected();
                break;
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Only a click on the view with id sp_aje5 toggles the row; clicks on other child views
        // are ignored.
        switch (v.getId()) {
            case R.id.sp_aje5: {
                toggleSong(position);
                break;
            }
        }
    }

    /**
     * Public entry point that reruns the full load, resetting allSelected and refetching the
     * files.
     */
    public void reloadSongs() {
        loadSongs();
    }
}
