/*
 * Lists local music whose path contains a folder path taken from the arguments, using an MVP
 * presenter that loads the music and calls onMusicLoaded back. onViewCreated binds views and click
 * handlers, then calls initData to build the adapter and request recent musics, and initViews to
 * set texts from ConfigHelper. onMusicLoaded filters the presenter's result into the shared
 * musicList, which both the adapter and the play action read. Tapping a row's play view plays the
 * list from that row, and tapping its other view opens an options dialog. EventBus string events
 * either rebuild the list or only reload it.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.CardInfoBean;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.mvp.other.BaseMvpFragment;
import com.music.youngradiopro.mvp.presenters.LocalMusicPresenter;
import com.music.youngradiopro.ui.adapter.ItemClickListener;
import com.music.youngradiopro.ui.adapter.LocalMusicAdapter;
import com.music.youngradiopro.ui.dialogs.MusicOptionsDialog;
import com.music.youngradiopro.ui.irecyclerview.IRecyclerView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import views.LocalMusicView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LocalMusicFragment2 extends BaseMvpFragment<LocalMusicPresenter> implements LocalMusicView {

    /**
     * Argument keys; callers must build the bundle for newInstance with these same constants.
     */
    public static final String ARG_PATH = ConfigHelper.decryptAes("", "");
    public static final String ARG_POSITION = ConfigHelper.decryptAes("", "");

    IRecyclerView recyclerView;
    LocalMusicAdapter adapter;
    List<LocalMusic> musicList;

    TextView emptyView;
    TextView countText;

    TextView footerText;

    /**
     * Same source value 107 that is passed literally to the play, dialog and presenter calls
     * below.
     */
    int source = 107;

    LinearLayout buttonLayout;


    RelativeLayout scanLayout;

    boolean loaded;

    TextView hintText;

    private String pathFilter;
    /**
     * Taken from the ARG_POSITION argument and shown in the count text, instead of the size of the
     * filtered list.
     */
    private int musicCount;

    public static LocalMusicFragment2 newInstance(Bundle bundle) {
        LocalMusicFragment2 fragment = new LocalMusicFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widelibraryxpr;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // pathFilter is read here, which is after onViewCreated has already requested the data, so
        // onMusicLoaded needs it set by the time the result arrives.
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            pathFilter = getArguments().getString(ARG_PATH);
            musicCount = getArguments().getInt(ARG_POSITION);
        }
        // Depends on onViewCreated having already found buttonLayout.
        buttonLayout.setVisibility(View.GONE);
    }


    /**
     * Also re-run on the REFRESH_SCAN event. Each run replaces musicList and the adapter with new
     * instances before requesting data again.
     */
    @Override
    protected void initData() {
        // Returns early without a host activity, since the layout manager, adapter and presenter
        // all need it.
        if (activity == null) {
            return;
        }
        scanLayout.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        musicList = new ArrayList<>();

        musicList.clear();
        adapter = new LocalMusicAdapter(activity, musicList);

        adapter.setOnItemChildClickListener(new ItemClickListener<LocalMusic>() {
            @Override
            public void onItemClick(int position, LocalMusic localMusic, View view) {
                if (localMusic == null) {
                    return;
                }
                // Every row click first resets both sort preferences: the sort option is marked
                // closed and the local-music sort goes back to 0.
                PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.IS_SORT_OPTION_OPEN, false);
                PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.SORT_OPTION_LOCAL_MUSIC, 0);

                // Branches on the tapped child view; a tap on any other view only resets the
                // preferences.
                if (view != null && view.getId() == R.id.sp_adf9) {
                    EventReporter.reportFlagged(53, "", "",
                            false, "");

                    // Plays the whole shared musicList from the tapped position, so playback
                    // follows the filtered list's order.
                    UIHelper.playLocalMusicList(activity, musicList,
                            position, 107, 3);
                } else if (view != null && view.getId() == R.id.rv_afj5) {

                    // Report metadata handed to the dialog: page type 2, card type 5 and the
                    // song's name.
                    CardInfoBean reportBean = new CardInfoBean();
                    reportBean.source = source;
                    reportBean.pagetype = 2;
                    reportBean.cardtype = 5;
                    reportBean.name = localMusic.getName();
                    MusicOptionsDialog dialog = new MusicOptionsDialog(reportBean,
                            activity, localMusic, false, 107, 3);
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            }
        });

        recyclerView.setIAdapter(adapter);
        if (presenter != null) {
            presenter.loadRecentMusics();
        }
    }

    /**
     * Bound to four views in onViewCreated, but only rl_ajT5 does more than close the sort option:
     * it asks the presenter to play the musics matching pathFilter.
     */
    public void onActionClick(View view) {
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.IS_SORT_OPTION_OPEN, false);
        if (view.getId() == R.id.rl_ajT5) {
            EventReporter.reportFlagged(52, "", "", false, "");
            if (presenter != null) {
                presenter.playMatchingMusics(107, pathFilter);
            }
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Strings other than the two below are ignored; event must be non-null because equals is
     * called on it.
     */
    @Subscribe
    public void onEvent(String event) {

        if (event.equals("REFRESH_SCAN")) {

            // Rebuilds the adapter and reloads, while the database event only reloads into the
            // existing adapter.
            initData();

        } else if (event.equals("REFRESH_SCAN_DATABASE")) {
            if (presenter != null) {
                presenter.loadRecentMusics();
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.sa_anj5);
        emptyView = view.findViewById(R.id.fl_aQG8);
        countText = view.findViewById(R.id.sp_aoz1);

        footerText = view.findViewById(R.id.iv_aht2);

        buttonLayout = view.findViewById(R.id.btn_agM4);
        hintText = view.findViewById(R.id.rv_aCo7);

        scanLayout = view.findViewById(R.id.iv_aiH8);

        view.findViewById(R.id.rl_ajT5).setOnClickListener(this::onActionClick);
        view.findViewById(R.id.rv_alK1).setOnClickListener(this::onActionClick);
        view.findViewById(R.id.iv_aOl9).setOnClickListener(this::onActionClick);
        view.findViewById(R.id.rv_akh4).setOnClickListener(this::onActionClick);

        loaded = true;

        initData();

        initViews();
    }

    /**
     * Acts only once both the views and the adapter exist. A null list shows the empty view with a
     * count of 0; a non-null list hides the empty view, even if filtering leaves it empty.
     */
    @Override
    public void onMusicLoaded(List<LocalMusic> musics) {
        if (emptyView != null && adapter != null) {

            if (musics != null) {
                // Lọc danh sách theo thư mục tương ứng
                List<LocalMusic> filteredList = new ArrayList<>();
                for (LocalMusic music : musics) {
                    // Plain substring match: a filter of /sdcard/Music keeps both
                    // /sdcard/Music/a.mp3 and /sdcard/MusicOld/b.mp3.
                    if (music.getLocalPath().contains(pathFilter)) {
                        filteredList.add(music);
                    }
                }

                // Updated in place because the adapter and the play click both hold this same
                // musicList instance.
                musicList.clear();
                musicList.addAll(filteredList);
                emptyView.setVisibility(View.GONE);
                // The adapter gets the presenter's bitmap cache before its data is set.
                adapter.setBitmapCache(presenter.getBitmapCache());
                adapter.setData(musicList);

                // The number inserted into config template 642 is musicCount from the arguments,
                // not filteredList.size().
                countText.setText(FormatUtils.formatText(ConfigHelper.getInstance()
                        .getConfigValue(642), musicCount + ""));
            } else {
                countText.setText(FormatUtils.formatText(ConfigHelper.getInstance()
                        .getConfigValue(642), "0"));
                adapter.setData(null);

                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets all three texts from ConfigHelper config values by index; the views must already be
     * bound in onViewCreated.
     */
    @Override
    public void initViews() {
        hintText.setText(ConfigHelper.getInstance().getConfigValue(213));
        emptyView.setText(ConfigHelper.getInstance().getConfigValue(244));
        footerText.setText(ConfigHelper.getInstance().getConfigValue(469));
    }


    @Override
    protected LocalMusicPresenter createPresenter() {
        return new LocalMusicPresenter(this, activity);
    }

}
