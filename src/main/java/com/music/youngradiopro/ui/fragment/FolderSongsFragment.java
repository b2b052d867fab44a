/*
 * Shows the local songs under one folder and lets the user play one, open an action dialog for
 * one, or play the whole folder. The folder path and song count come from the fragment arguments.
 * onViewCreated builds the list and asks the presenter to load every local song, and the presenter
 * answers through loadDataRefresh, which keeps only songs whose path contains the folder path. The
 * string events REFRESH_SCAN and REFRESH_SCAN_DATABASE either rebuild the list or reload the
 * songs.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.CardRequestInfo;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.mvp.other.BaseFragment;
import com.music.youngradiopro.mvp.presenters.DeviceStoragePresenter;
import com.music.youngradiopro.mvp.views.IDeviceStorageView;
import com.music.youngradiopro.ui.adapter.LocalMusicAdapter;
import com.music.youngradiopro.ui.adapter.ItemClickListener;
import com.music.youngradiopro.ui.dialogs.SongActionDialog;
import com.music.youngradiopro.ui.irecyclerview.IRecyclerView;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.StringFormatUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FolderSongsFragment extends BaseFragment<DeviceStoragePresenter> implements IDeviceStorageView {
    /**
     * These are argument keys; onActivityCreated reads the same values written as literals, so
     * renaming one here needs the same change there.
     */
    public static final String FOLDERNAMEPATH = "FOLDERNAMEPATH";
    public static final String FOLDERSONGCOUNT = "FOLDERSONGCOUNT";
    LocalMusicAdapter adapter;
    /**
     * loadDataRefresh clears and refills this one instance in place, and the play handler passes
     * it with the tapped position, so that position indexes the filtered list.
     */
    List<LocalMusic> data;
    boolean isCreate;
    @BindView(R.id.dgyX)
    IRecyclerView listDevice;
    @BindView(R.id.diKR)
    LinearLayout llPlayall;
    @BindView(R.id.dFdF)
    LinearLayout ll_manager;
    private String mFolderName;
    private int mSongCount;
    @BindView(R.id.dhAT)
    RelativeLayout rlGetPer;
    @BindView(R.id.dhQr)
    RelativeLayout rlSetting;
    @BindView(R.id.doVr)
    TextView tvEmpty;
    @BindView(R.id.dmeE)
    TextView tvSongnum;
    @BindView(R.id.dCAm)
    TextView tv_play_all;
    @BindView(R.id.dgUC)
    TextView tv_title;
    /**
     * Copied into the CardRequestInfo for the action dialog; the play and dialog calls pass the
     * same 107 as a literal.
     */
    int source = 107;

    public static FolderSongsFragment newInstance(Bundle args) {
        FolderSongsFragment fragment = new FolderSongsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.w4font_trigger;
    }

    @Override
    protected void loadData() {
        // Without an attached activity there is no context for the layout manager or adapter, so
        // nothing is built.
        if (this.mActivity == null) {
            return;
        }
        this.rlGetPer.setVisibility(View.GONE);
        this.listDevice.setLayoutManager(new LinearLayoutManager(this.mActivity));
        this.listDevice.setRefreshEnabled(false);
        this.listDevice.setLoadMoreEnabled(false);
        // A fresh list and adapter are made on every call, so a REFRESH_SCAN event drops the old
        // ones and the list view gets a new adapter.
        this.data = new ArrayList<>();
        this.data.clear();
        this.adapter = new LocalMusicAdapter(this.mActivity, this.data);
        this.adapter.setOnItemChildClickListener(new ItemClickListener<LocalMusic>() {
            @Override
            public void onItemClick(int pos, LocalMusic music, View view) {
                if (music == null) {
                    return;
                }
                // Both preference flags are reset before either action, even when the tapped child
                // matches neither id.
                SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE2", false);
                SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE", 0);
                if (view != null && view.getId() == R.id.dCqQ) {
                    StatisticsUtil.logEvent(53, "", "", false, "");
                    UIHelper.playLocalMusic(FolderSongsFragment.this.mActivity, FolderSongsFragment.this.data, pos, 107, 3);
                } else if (view != null && view.getId() == R.id.dEhP) {
                    CardRequestInfo cardRequestInfo = new CardRequestInfo();
                    cardRequestInfo.source = FolderSongsFragment.this.source;
                    cardRequestInfo.pagetype = 2;
                    cardRequestInfo.cardtype = 5;
                    cardRequestInfo.name = music.getName();
                    SongActionDialog dialog = new SongActionDialog(cardRequestInfo, FolderSongsFragment.this.mActivity, music, false, 107, 3);
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            }
        });
        this.listDevice.setIAdapter(this.adapter);
        // Loading runs only when a presenter exists; its result comes back through
        // loadDataRefresh.
        DeviceStoragePresenter presenter = this.mPresenter;
        if (presenter != null) {
            presenter.loadLocalMusic();
        }
    }

    @Override
    public void loadDataRefresh(List<LocalMusic> list) {
        // Nothing happens until the views are bound and loadData has made the adapter.
        if (this.tvEmpty != null) {
            if (this.adapter != null) {
                if (list != null) {
                    // Keep only the songs stored under the selected folder
                    List<LocalMusic> folderSongs = new ArrayList<>();
                    for (LocalMusic music : list) {
                        // This is a substring test: with folder path /storage/Music/Rock, the song
                        // /storage/Music/Rock/a.mp3 is kept and /storage/Pop/b.mp3 is dropped.
                        // mFolderName must already be set from the arguments.
                        if (music.getLocalPath().contains(this.mFolderName)) {
                            folderSongs.add(music);
                        }
                    }
                    this.data.clear();
                    this.data.addAll(folderSongs);
                    this.tvEmpty.setVisibility(View.GONE);
                    this.adapter.setBitmapCache(this.mPresenter.getMapList());
                    this.adapter.setData(this.data);
                    // The number shown is the count passed in the arguments, not the size of
                    // folderSongs.
                    this.tvSongnum.setText(StringFormatUtil.format(LanguageManager.getInstance().getText(642), "" + this.mSongCount));
                    return;
                }
                // Only a null list reaches here; it clears the adapter, shows 0 and shows the
                // empty label.
                this.tvSongnum.setText(StringFormatUtil.format(LanguageManager.getInstance().getText(642), "0"));
                this.adapter.setData(null);
                this.tvEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The folder path and count are read here, and in the fragment lifecycle this comes after
        // onViewCreated has already called loadData; the filtering in loadDataRefresh needs
        // mFolderName set by the time results arrive.
        if (getArguments() != null) {
            this.mFolderName = getArguments().getString("FOLDERNAMEPATH");
            this.mSongCount = getArguments().getInt("FOLDERSONGCOUNT");
        }
        // The manage row is hidden here but stays bound to onRescan.
        this.ll_manager.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from the default EventBus so onEvent stops receiving strings after
        // destroy.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String event) {
        // Events match by exact string; REFRESH_SCAN rebuilds the list and adapter, while
        // REFRESH_SCAN_DATABASE only reloads songs into the existing adapter.
        if (event.equals("REFRESH_SCAN")) {
            loadData();
        } else if (event.equals("REFRESH_SCAN_DATABASE")) {
            DeviceStoragePresenter presenter = this.mPresenter;
            if (presenter != null) {
                presenter.loadLocalMusic();
            }
        }
    }

    @Override
    protected DeviceStoragePresenter createPresenter() {
        return new DeviceStoragePresenter(this, this.mActivity);
    }

    @OnClick({R.id.dFdF, R.id.diKR, R.id.dhAT, R.id.dhQr})
    public void onRescan(View view) {
        // This runs for all four bound views, but only the play-all row goes on to log and ask the
        // presenter for a playlist id for this folder.
        SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE2", false);
        if (view.getId() == R.id.diKR) {
            StatisticsUtil.logEvent(52, "", "", false, "");
            DeviceStoragePresenter presenter = this.mPresenter;
            if (presenter != null) {
                presenter.getLocalPlayListId(107, this.mFolderName);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.isCreate = true;
        loadData();
    }

    @Override
    public void setViewText() {
        // Labels come from LanguageManager by numeric text id, not from string resources.
        this.tv_play_all.setText(LanguageManager.getInstance().getText(213));
        this.tvEmpty.setText(LanguageManager.getInstance().getText(244));
        this.tv_title.setText(LanguageManager.getInstance().getText(469));
    }
}
