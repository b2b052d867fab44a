/*
 * Shows one online playlist: a collapsing header with cover, title and description, a song list,
 * and bottom bars for selection, download, add-to-playlist and share. onResume calls getData,
 * which loads finished downloads into the adapter and calls getCloudData; that shows any locally
 * synced copy right away, and then getNetCloudData fetches the server copy, stores it, refills
 * datas and calls onSuccess to rebuild playListcache and the header. Saving the playlist flips
 * isFavorite first, then either calls the account API through the collection callbacks or writes
 * playListcache through AppRepository, and the failure handlers flip it back. Download progress
 * arrives as EventBus messages and favorite changes as RxBus events, and both update songs in
 * datas in place.
 */
package com.music.youngradiopro.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.core.api.ApiCallback;
import com.music.youngradiopro.core.api.RadioApi;
import com.music.youngradiopro.core.user.UserManager;
import analytics.JsonUtils;
import analytics.Logger;
import analytics.ThreadUtils;
import com.music.youngradiopro.data.AppRepository;
import com.music.youngradiopro.data.DataHolder;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.PlaylistCategory;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.CollectionResultBean;
import com.music.youngradiopro.data.event.FavoriteChangeEvent;
import com.music.youngradiopro.data.event.ICallback;
import com.music.youngradiopro.data.event.PlayListUpdatedEvent;
import com.music.youngradiopro.data.newnet.ApiCallback2;
import com.music.youngradiopro.data.newnet.RequestSources;
import com.music.youngradiopro.downservice.FileInfo;
import com.music.youngradiopro.mvc.model.CloudExtraInfo;
import com.music.youngradiopro.mvc.model.SongSheet;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.LocalSongRecordBean;
import com.music.youngradiopro.mvc.model.SongInfoResponse;
import com.music.youngradiopro.mvc.model.SongInfo;
import com.music.youngradiopro.mvc.presenter.PlaylistSyncPresenter;
import com.music.youngradiopro.newplayer.PlaylistFactory;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.ui.adapter.SongListAdapter4;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.popwindow.SongOptionsDialog3;
import com.music.youngradiopro.ui.popwindow.PlayQueueDialog;
import com.music.youngradiopro.util.DownloadController;
import com.music.youngradiopro.util.DialogUtil;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.LogUtil;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.ShareUtils;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.StringFormatUtil;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import com.shapps.mintubeapp.bus.RxBus;

public class OnlinePlaylistActivity extends BaseActivity {

    /**
     * A single handler for every bound view, dispatching on the view id. The bulk download,
     * add-to-playlist and edit-toggle branches all end with selectStatusChange, so acting from the
     * bottom bar also toggles selection mode.
     */
    @OnClick({2131362231, 2131362942, 2131362433, 2131363040, 2131363133, 2131362646, 2131362928, 2131362573,
            2131363086, 2131363259, 2131363034, 2131362192, 2131363132})
    public void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.dKQZ:
                selectStatusChange();
                break;
            case R.id.dEEr:
                finish();
                break;
            case R.id.dLeQ:
                StatisticsUtil.logPlaylistEvent(mSourceFrom + "", "15", "", albumId, "");
                // Bulk download runs only after bottomIsClickType(true) has enabled the bar and at
                // least one song is selected. The selection is copied into a new list before it
                // goes to the dialog.
                if (bottomClickType) {
                    if (mAdapter != null
                            && mAdapter.getSelectedSongs() != null
                            && mAdapter.getSelectedSongs().size() > 0) {
                        final List<Song> mdatas = new ArrayList<>();
                        mdatas.addAll(mAdapter.getSelectedSongs());
                        DialogUtil.showAddtoDownload(OnlinePlaylistActivity.this, mdatas, 2, new DialogUtil.DownLoadListener() {
                            @Override
                            public void onPosClickListener() {
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
                // Refreshes the download badge from DataHolder's task count 3000 ms later. A count
                // of 0 hides the badge; any other count is shown as text.
                ThreadUtils.runOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (DataHolder.getInstance().getTaskDownSize() == 0) {
                            tv_search_num.setVisibility(View.GONE);
                        } else {
                            tv_search_num.setVisibility(View.VISIBLE);
                            tv_search_num.setText("" + DataHolder.getInstance().getTaskDownSize());
                        }
                    }
                }, 3000L);
                selectStatusChange();
                break;
            case R.id.dcUi:
                if (bottomClickType) {
                    if (mAdapter != null
                            && mAdapter.getSelectedSongs() != null
                            && mAdapter.getSelectedSongs().size() > 0) {
                        final List<Song> mdatas = new ArrayList<>();
                        mdatas.addAll(mAdapter.getSelectedSongs());
                        showAddtoPlayList2(OnlinePlaylistActivity.this, mdatas);
                    } else {
                        // The bar is enabled but nothing is selected, so a toast replaces the
                        // dialog.
                        ToastUtil.show(this, LanguageManager.getInstance().getString(15));
                    }
                }
                StatisticsUtil.logPlaylistEvent(mSourceFrom + "", "14", "", albumId, "");
                selectStatusChange();
                break;
            case R.id.dcjM:
                // The flag is flipped before any request, so the rest of the flow treats it as the
                // requested new state. onFavoriteChanged and its callbacks flip it back when the
                // save fails.
                isFavorite = !isFavorite;
                if (isFavorite) {
                    StatisticsUtil.logPlaylistEvent(mSourceFrom + "", "2", "", albumId, "");
                } else {
                    StatisticsUtil.logPlaylistEvent(mSourceFrom + "", "6", "", albumId, "");
                }
                onFavoriteChanged();
                // Sends the push registration id with this playlist. It does nothing when no id is
                // stored.
                saveRegId();
                break;
            // Leaves search: brings back the edit bar, hides the search bar and go-link row, and
            // reloads the full datas into the adapter.
            case R.id.deMn:
                ly_all_edit_view.setVisibility(View.VISIBLE);
                ly_all_search_view.setVisibility(View.GONE);
                ly_go_link.setVisibility(View.GONE);
                mAdapter.setData(datas);
                break;
            // Download-all enters selection mode with every song ticked. setChecked(true) triggers
            // the checkbox listener's selectAll only if the box changes state, so selectAll(true)
            // is also called directly. Passing isEdit true to changUI skips its statistics event.
            case R.id.deRS:
                StatisticsUtil.logPlaylistEvent(mSourceFrom + "", "11", "", albumId, "");
                ly_add_save_list.setVisibility(View.GONE);
                editAll = !editAll;
                if (mAdapter != null)
                    mAdapter.setSelectionMode(editAll);
                mCbExit.setChecked(true);
                mAdapter.selectAll(true);
                changUI(editAll, true);
                break;
            case R.id.dfCp:
                ly_all_edit_view.setVisibility(View.GONE);
                ly_all_search_view.setVisibility(View.VISIBLE);
                StatisticsUtil.logPlaylistEvent(mSourceFrom + "", "13", "", albumId, "");
                break;
            // Cancel in the edit bar toggles selection mode without making the add-to-playlist row
            // visible, unlike selectStatusChange.
            case R.id.dfwQ:
                editAll = !editAll;
                if (mAdapter != null)
                    mAdapter.setSelectionMode(editAll);
                changUI(editAll, false);
                break;
            case R.id.dfxM:
                StatisticsUtil.logPlaylistEvent(mSourceFrom + "", "16", "", albumId, "");
                PlaylistUtils.shareSong(this, "app", "", 4, "");
                break;
            // Opens PlaylistDetailActivity with the id, type and playlist name; a null or empty
            // name is sent as an empty string. Songs are attached as a new ArrayList only when
            // datas has at least one entry.
            case R.id.dHrp:
                Intent searchIntent = new Intent(this, PlaylistDetailActivity.class);
                searchIntent.putExtra("key_id", albumId);
                if (TextUtils.isEmpty(songSheetBean.playlist_name)) {
                    searchIntent.putExtra("title", "");
                } else {
                    searchIntent.putExtra("title", songSheetBean.playlist_name);
                }
                searchIntent.putExtra("KEY_type", mtype);
                if (datas != null && datas.size() > 0) {
                    searchIntent.putExtra("KEY_PLAY_LIST", new ArrayList(datas));
                }
                startActivity(searchIntent);
                break;
            // Play all starts at index 0. Before onSuccess has built playListcache, an empty
            // Playlist is passed.
            case R.id.diKR:
                StatisticsUtil.logPlaylistEvent(mSourceFrom + "", "1", "", albumId, "");
                if (playListcache != null) {
                    playListcache.playingIndex = 0;
                } else {
                    playListcache = new Playlist();
                    playListcache.playingIndex = 0;
                }
                UIHelper.openPlayerFrom(this, playListcache, 0, mSourceFrom, true, 103, 1, albumId);
                break;
            // Tapping the error view shows the loading view and reloads everything.
            case R.id.dljU:
                showLoadingView();
                getData();
                break;
            default:
                break;
        }
    }

    /**
     * Resets the cached playlist to its first song, creating an empty one if none is loaded, then
     * opens the play page without passing that playlist.
     */
    @OnClick(2131363240)
    public void onViewClicked() {
        getIntent().getIntExtra("MAIN_COME_FROM", 1);

        if (playListcache != null) {
            playListcache.playingIndex = 0;
        } else {
            playListcache = new Playlist();
            playListcache.playingIndex = 0;
        }
        UIHelper.openPlayPage(this, 102, 1);

    }

    /**
     * Header state, recomputed from the AppBarLayout offset in initToolBar.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Intent extra keys read by getIntentData and getNewData.
     */
    public static final String COVER_IMG = "COVER_IMG";
    public static final String KEY_ID = "key_id";
    public static final String KEY_type = "KEY_type";
    public static final String SOURCE_FROM = "SOURCE_FROM";
    /**
     * Not private, so AddCollectionCallback can log under the same tag.
     */
    String TAG = OnlinePlaylistActivity.class.getSimpleName();

    @BindView(R.id.deMm)
    TextView mTvTitle;
    @BindView(R.id.dhti)
    ImageView mIvRight;
    @BindView(R.id.dlZJ)
    ImageView mIvSave;
    @BindView(R.id.dAbp)
    ImageView mIvCover;
    @BindView(R.id.dbeg)
    ImageView mIvDrop;
    @BindView(R.id.dMqH)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.dhAj)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.deKS)
    Toolbar mToolbar;
    @BindView(R.id.dGdc)
    RecyclerView mListView;
    @BindView(R.id.dDgF)
    View loading;
    @BindView(R.id.dljU)
    View error;
    @BindView(R.id.dmeE)
    TextView mTvSongs;
    @BindView(R.id.dDmX)
    TextView mTvSave;
    @BindView(R.id.dcmU)
    TextView mTvDesc;
    @BindView(R.id.dcjM)
    View favParent;
    @BindView(R.id.diKR)
    LinearLayout mPlayAll;
    @BindView(R.id.deRS)
    View ly_download_all;
    @BindView(R.id.dfCp)
    View edit_search;
    @BindView(R.id.dbdR)
    View ly_all_edit_view;
    @BindView(R.id.dGoo)
    View ly_all_edit_child_view;
    @BindView(R.id.diWG)
    View ly_all_search_view;
    @BindView(R.id.dDWH)
    View ly_go_link;
    @BindView(R.id.dfwQ)
    TextView tv_edit_cancel;
    @BindView(R.id.dfOz)
    Button btn_retry;
    @BindView(R.id.deFf)
    LinearLayout adContainer;
    @BindView(R.id.dKUT)
    CoordinatorLayout rootAnimation;

    /**
     * The Playlist handed to the player. onSuccess rebuilds it from datas on each load. The play
     * actions only set playingIndex, and create an empty Playlist when nothing has loaded yet.
     * onFavoriteChanged passes it to AppRepository for the local save or delete.
     */
    private Playlist playListcache;
    @BindView(R.id.dHrp)
    TextView tv_gosearch;
    @BindView(R.id.dhXi)
    View ly_botton_download_view;
    @BindView(R.id.dCAm)
    TextView tv_play_all;

    @BindView(R.id.dhuQ)
    AppCompatImageView iv_save_list;
    @BindView(R.id.dATq)
    TextView tv_save_list;
    @BindView(R.id.dhrp)
    AppCompatImageView iv_add_to_download;
    @BindView(R.id.dIBL)
    TextView tv_add_to_download;
    @BindView(R.id.deMn)
    TextView tv_cancel;
    @BindView(R.id.dIqu)
    TextView tv_download;
    @BindView(R.id.dKgk)
    TextView tv_share_title;
    @BindView(R.id.dCvX)
    TextView tv_select_title;
    @BindView(R.id.dfke)
    TextView tv_select;
    @BindView(R.id.dJFf)
    TextView tv_select_num;
    @BindView(R.id.dKiK)
    TextView tv_search_context;
    @BindView(R.id.doHp)
    TextView tv_search_num;
    @BindView(R.id.dcyu)
    RelativeLayout search_right_download;
    @BindView(R.id.dLeQ)
    View ly_add_to_download;
    @BindView(R.id.dcUi)
    View ly_add_save_list;
    @BindView(R.id.dfxM)
    View ly_share;
    @BindView(R.id.ditN)
    View mRlCtn;
    @BindView(R.id.dKQZ)
    View mVEdit;
    @BindView(R.id.dktQ)
    CheckBox mCbExit;
    @BindView(R.id.dJvY)
    View mVAddToplaylist;
    /**
     * Read from App.prefs IS_LOGIN whenever intent data is read. The favorite flow asks
     * UserManager.isLoggedIn instead.
     */
    boolean isLogin;
    /**
     * Created in onCreate, handed to SongOptionsDialog3, and given each activity result in
     * onActivityResult.
     */
    CallbackManager callbackManager;


    /**
     * The adapter and playListcache are built over this same list. It is cleared and refilled in
     * place on the main thread.
     */
    ArrayList<Song> datas = new ArrayList<>();
    private CollapsingToolbarLayoutState state;
    /**
     * Read from the stored flag in getIntentData and getNewData. initFav and onSuccess set the save
     * icon and label from it.
     */
    boolean isFavorite = false;
    /**
     * Playlist metadata. getCloudData copies fields into it from the stored JSON, and
     * getNetCloudData replaces the whole object with the server's. It starts as an empty
     * SongSheet, so onSuccess and the detail click can read its fields before any load.
     */
    private SongSheet songSheetBean = new SongSheet();
    private SongListAdapter4 mAdapter;
    /**
     * Source code from the SOURCE_FROM extra, default 4. It is sent with every statistics event
     * and player launch.
     */
    public int mSourceFrom;
    public int mtype;
    /**
     * Playlist id from the KEY_ID extra. getData, getCloudData and getNetCloudData return at once
     * when it is null or empty. It also completes the FAVORITE_ALBUM preference key and is the id
     * sent in collection requests.
     */
    private String albumId;
    /**
     * Cover URL from the COVER_IMG extra. When it is set, initFav loads it and onSuccess ignores
     * the server cover. AddCollectionRunnable stores it as the collection's cover.
     */
    public String mImage;
    /**
     * Songs ticked one by one through the row checkbox. The bulk actions read
     * mAdapter.getSelectedSongs() instead.
     */
    List<Song> songLists = new ArrayList<>();

    /**
     * Finished downloads keyed by youtube id without its last three characters. getData only adds
     * or overwrites entries, so entries build up across reloads.
     */
    private Map<String, DownloadVideoBean> downMap = new HashMap<>();
    /**
     * Shown when a row is tapped, and dismissed in onPause and onResume.
     */
    private LoadingDialog loadSingleDialog;
    /**
     * Selection-mode flag. Each toggle site flips it and passes the new value to the adapter and
     * to changUI.
     */
    boolean editAll = false;
    /**
     * Whether the bottom bar's bulk actions are enabled; changed only through bottomIsClickType.
     */
    private boolean bottomClickType = false;
    /**
     * True from onResume until onStop. Download updates that arrive while it is false are dropped.
     */
    private boolean isOnResume = false;

    /**
     * Fills the static labels from LanguageManager string ids.
     */
    @Override
    protected void setViewText() {
        mTvSave.setText(LanguageManager.getInstance().getString(410));
        tv_download.setText(LanguageManager.getInstance().getString(137));
        tv_gosearch.setText(LanguageManager.getInstance().getString(105));
        tv_play_all.setText(LanguageManager.getInstance().getString(102));
        tv_save_list.setText(LanguageManager.getInstance().getString(35));
        tv_add_to_download.setText(LanguageManager.getInstance().getString(137));
        tv_cancel.setText(LanguageManager.getInstance().getString(589));
        tv_edit_cancel.setText(LanguageManager.getInstance().getString(589));
        tv_select_title.setText(LanguageManager.getInstance().getString(261));
        tv_share_title.setText(LanguageManager.getInstance().getString(331));
        tv_select.setText(LanguageManager.getInstance().getString(540));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d1publish_ratio;
    }

    /**
     * Called from onCreate and again from onNewIntent. Each call builds a new adapter over the
     * same datas list, attaches it, and sets the retry listener again.
     */
    protected void initView() {
        showLoadingView();
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        initAdapter();
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mAdapter);
        mListView.setHasFixedSize(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window.requestFeature only works before content is added to the window, so it runs
        // before super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // On API 21 and above the layout draws under a transparent status bar. The translucent
        // flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set so that setStatusBarColor
        // takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        callbackManager = CallbackManager.Factory.create();
        loadSingleDialog = new LoadingDialog(this);
        // Order matters: initView creates mAdapter before bottomIsClickType can read its
        // selection, and getIntentData sets isFavorite and mImage before initFav draws from them.
        initView();
        getIntentData();
        initToolBar();
        initRight();
        initFav();
        bottomIsClickType(false);

        // setPackage limits the com.comm.myreceiver broadcast to receivers in this app.
        Intent mIntent = new Intent();
        mIntent.setAction("com.comm.myreceiver");
        mIntent.setPackage(getPackageName());
        sendBroadcast(mIntent);

        // The edit toggle shows only when download mode or the priority switch is on; initRight
        // applies the same test to the download bars.
        if (PrefUtil.getBoolean(this, "DOWNLOAD_MODE",
                false) || (Boolean) SpUtil.get(this, "PRIORITY_SWITCH_STATUS", false)) {
            mVEdit.setVisibility(View.VISIBLE);
        } else {
            mVEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the stored push id, the title currently shown and albumId to the server. The reply is
     * only logged, and songId and youtubeId are empty strings here.
     */
    private void saveRegId() {
        String regid = PrefUtil.getString(this, "JPUSH_REGID", "");
        if (TextUtils.isEmpty(regid)) return;
        String songId = "";
        String name = "" + mTvTitle.getText().toString().trim();
        String youtubeId = "";
        LogUtil.d("saveRegId", "=onSuccess=params=[regid:" + regid + "; name=" + name +
                "; albumId=" + albumId + "; songid=" + songId + "; youtubeId=" + youtubeId + "]");
        ShareUtils.addSubscription(RequestSources.saveRagidAndPlaylist(1, regid, name, "" + albumId, "0", "0"), new ApiCallback2<CollectionResultBean>() {
            @Override
            public void onFailure(String msg) {
                LogUtil.d("saveRegId", "=onFailure=" + msg);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(CollectionResultBean data) {
                LogUtil.d("saveRegId", "=onSuccess=" + data.getStatus() + "=" + data.getMsg());
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Forwards every result to the Facebook CallbackManager, which the song options dialog was
     * given.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Toggles selection mode from the bottom bar and shows the add-to-playlist row. Because isEdit
     * is false, changUI logs a statistics event.
     */
    private void selectStatusChange() {
        ly_add_save_list.setVisibility(View.VISIBLE);
        editAll = !editAll;
        if (mAdapter != null)
            mAdapter.setSelectionMode(editAll);
        changUI(editAll, false);
    }

    /**
     * true highlights the save and download icons and shows the selected count formatted into
     * string 393, which needs mAdapter to exist. false greys the icons and hides the count with
     * INVISIBLE, so it keeps its layout space.
     */
    public void bottomIsClickType(boolean bottomClickType) {
        this.bottomClickType = bottomClickType;
        if (bottomClickType) {
            iv_save_list.setSelected(true);
            tv_save_list.setTextColor(getResources().getColor(R.color.aet));
            iv_add_to_download.setSelected(true);
            tv_add_to_download.setTextColor(getResources().getColor(R.color.aet));
            tv_select_num.setVisibility(View.VISIBLE);
            String numSelect = StringFormatUtil.format(LanguageManager.getInstance().getString(393),
                    mAdapter.getSelectedSongs().size());
            tv_select_num.setText(numSelect);
        } else {
            iv_save_list.setSelected(false);
            tv_save_list.setTextColor(getResources().getColor(R.color.ael));
            iv_add_to_download.setSelected(false);
            tv_add_to_download.setTextColor(getResources().getColor(R.color.ael));
            tv_select_num.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * isAll is the new selection-mode state. true shows the add-to-playlist and select-all rows
     * and hides the ad container and the edit bar; false reverses this. isEdit true skips the
     * statistics event.
     */
    private void changUI(boolean isAll, boolean isEdit) {
        if (!isEdit) {
            if (isAll) {
                StatisticsUtil.logPlaylistEvent(mSourceFrom
                                + "",
                        "3",
                        "", albumId, "");
            } else {
                StatisticsUtil.logPlaylistEvent(mSourceFrom
                                + "",
                        "7",
                        "", albumId, "");
            }
        }
        mVAddToplaylist.setVisibility(isAll ? View.VISIBLE : View.GONE);
        adContainer.setVisibility(isAll ? View.GONE : View.VISIBLE);
        if (mCbExit != null) {
            // Unchecking the box fires its listener, which clears every selection in the adapter
            // when selection mode ends.
            if (!isAll) {
                mCbExit.setChecked(false);
            }
            ly_all_edit_child_view.setVisibility(isAll ? View.VISIBLE : View.GONE);
            ly_all_edit_view.setVisibility(isAll ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * onEvent runs on the posting thread, the EventBus default, so the row update is moved to the
     * UI thread. The first song whose youtube id equals the file id without its extension is
     * marked as downloading, with size and progress, and only that row is redrawn using payload
     * "tag". Later songs with the same id are not updated.
     */
    private void upDateProgress(final FileInfo info) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (info == null || datas.size() <= 0) {
                    return;
                }
                // Skipped while stopped; the getData call in onResume reloads download state when
                // the user returns.
                if (!isOnResume) {
                    return;
                }
                for (int i = 0; i < datas.size(); i++) {
                    Song maybe_position = datas.get(i);
                    if (TextUtils.equals(maybe_position.getYoutube_id(),
                            com.music.youngradiopro.util.DownloadManager2.getInstance().stripExtension(info.youtubeId))) {
                        maybe_position.setDownType(3);
                        maybe_position.setTotalSize(info.totalSize);
                        maybe_position.setProgress(info.progress);
                        maybe_position.setDownStatus(2);
                        mAdapter.notifyItemChanged(i, "tag");
                        return;
                    }
                }
            }
        });
    }

    /**
     * Same lookup as upDateProgress, but only the status from the event is copied onto the
     * matching song.
     */
    private void upDataUi(final FileInfo info) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (info == null || datas.size() <= 0) {
                    return;
                }
                if (!isOnResume) {
                    return;
                }
                for (int i = 0; i < datas.size(); i++) {
                    Song maybe_position = datas.get(i);
                    if (TextUtils.equals(maybe_position.getYoutube_id(),
                            com.music.youngradiopro.util.DownloadManager2.getInstance().stripExtension(info.youtubeId))) {
                        maybe_position.setDownType(3);
                        maybe_position.setDownStatus(info.status);
                        mAdapter.notifyItemChanged(i, "tag");
                        return;
                    }
                }
            }
        });
    }

    private void showAddtoPlayList2(Context context, final List<Song> mSongs) {
        DialogUtil.showAddtoPlayList(context, mSongs, 2);
    }

    /**
     * The badge shows DataHolder's pending task count and is hidden at zero. The download bar and
     * download-all button appear only when download mode or the priority switch is on.
     */
    private void initRight() {
        mIvRight.setVisibility(View.VISIBLE);
        if (DataHolder.getInstance().getTaskDownSize() == 0) {
            tv_search_num.setVisibility(View.GONE);
        } else {
            tv_search_num.setVisibility(View.VISIBLE);
            tv_search_num.setText("" + DataHolder.getInstance().getTaskDownSize());
        }
        search_right_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.openDownloadPage(OnlinePlaylistActivity.this);
                StatisticsUtil.logDownloadClick(2, 2);
            }
        });

        boolean isDownloadNewMode = PrefUtil.getBoolean(this,
                "DOWNLOAD_MODE", false);
        boolean isPriority = (boolean) SpUtil.get(this, "PRIORITY_SWITCH_STATUS", false);
        if (isDownloadNewMode || isPriority) {
            isDownloadNewMode = true;
        }
        ly_botton_download_view.setVisibility(isDownloadNewMode ? View.VISIBLE : View.GONE);
        ly_download_all.setVisibility(isDownloadNewMode ? View.VISIBLE : View.GONE);
    }

    private void initToolBar() {
        setSupportActionBar(mToolbar);
        if (mCbExit != null) {
            // Checking or unchecking select-all selects or clears every row. Tapping the label
            // toggles the box, so it goes through the same listener.
            mCbExit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mAdapter != null) {
                        mAdapter.selectAll(isChecked);
                    }
                }
            });
            tv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCbExit.setChecked(!mCbExit.isChecked());
                }
            });
        }

        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 is fully expanded, and an absolute offset of at least the total scroll
                // range is fully collapsed; anything between is intermediate.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
                // Fades the header content as the bar collapses. With a scroll range of 300,
                // offset -150 gives alpha 0.5, so the content is drawn at 1 - 0.5 = 0.5; offset 0
                // gives full opacity and -300 gives none.
                float alpha = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                mRlCtn.setAlpha(1 - alpha);
            }
        });

    }

    /**
     * Draws the save button from isFavorite. It loads the cover and a blurred backdrop only when
     * the intent supplied an image URL.
     */
    private void initFav() {

        favParent.setVisibility(View.VISIBLE);
        mIvSave.setImageResource(isFavorite ? R.drawable.p14collins_finished : R.drawable.y10first_bawled);
        mTvSave.setText(isFavorite ? LanguageManager.getInstance().getString(237) : LanguageManager.getInstance().getString(410));

        if (!TextUtils.isEmpty(mImage)) {
            ImageLoader.loadImage(this, mIvCover, mImage);
            ImageLoader.loadBlurImage(this, mIvDrop, mImage);
        }
    }

    /**
     * Runs after the click has flipped isFavorite. Logged-in users go through the server
     * collection calls. Otherwise playListcache is created or deleted in the local repository on
     * an io thread, and the results are handled on the main thread.
     */
    private void onFavoriteChanged() {
        if (UserManager.isLoggedIn()) {
            if (isFavorite) {
                userAddCollections(albumId);
            } else {
                userDelCollections(albumId);
            }
        } else {
            if (isFavorite) {
                // The FAVORITE_ALBUM preference and the button are written only in onCompleted. If
                // the save fails they keep their old values, and onError flips the flag back to
                // match.
                AppRepository.getInstance().create(playListcache).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                        .mainThread()).subscribe(new Subscriber<Playlist>() {
                    @Override
                    public void onCompleted() {
                        SpUtil.put(OnlinePlaylistActivity.this, "FAVORITE_ALBUM" + albumId, isFavorite);
                        mIvSave.setImageResource(isFavorite ? R.drawable.p14collins_finished : R.drawable.y10first_bawled);
                        mTvSave.setText(isFavorite ? LanguageManager.getInstance().getString(237) :
                                LanguageManager.getInstance().getString(410));
                        PlaylistUtils.updateRedPoint("" + albumId, "" + mTvTitle.getText().toString(),
                                false, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        isFavorite = !isFavorite;
                        Logger.error(e.getLocalizedMessage());
                        ToastUtil.show(OnlinePlaylistActivity.this, e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Playlist playList1) {
                        // Announces the saved playlist on RxBus, then counts the stored playlists.
                        RxBus.getInstance().post(new PlayListUpdatedEvent(playList1));
                        getPlayList();
                    }

                    @Override
                    public void onStart() {

                    }
                });
            } else {

                // Same pattern for removal: the preference and button change only on completion,
                // and an error restores the flag.
                AppRepository.getInstance().delete(playListcache).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                        .mainThread()).subscribe(new Subscriber<Playlist>() {
                    @Override
                    public void onCompleted() {
                        SpUtil.put(OnlinePlaylistActivity.this, "FAVORITE_ALBUM" + albumId, isFavorite);
                        mIvSave.setImageResource(isFavorite ? R.drawable.p14collins_finished : R.drawable.y10first_bawled);
                        mTvSave.setText(isFavorite ? LanguageManager.getInstance().getString(237) :
                                LanguageManager.getInstance().getString(410));
                        PlaylistUtils.updateRedPoint("" + albumId, "" + mTvTitle.getText().toString(),
                                false, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        isFavorite = !isFavorite;
                        ToastUtil.show(OnlinePlaylistActivity.this, e.getLocalizedMessage());

                    }

                    @Override
                    public void onNext(Playlist song) {
                        RxBus.getInstance().post(new PlayListUpdatedEvent(song));

                    }

                    @Override
                    public void onStart() {

                    }
                });

            }
        }
    }

    /**
     * Loads all stored playlists. When the count is a positive even number, for example 2 or 4 but
     * not 0 or 3, it calls checkPageEvent for the favorites category. Errors are ignored.
     */
    private void getPlayList() {
        addSubscription(AppRepository.getInstance().playLists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Playlist>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<Playlist> playLists) {
                        int count = playLists == null ? 0 : playLists.size();
                        if (count > 0 && count % 2 == 0) {
                            PlaylistUtils.checkPageEvent(PlaylistCategory.FAV_PLAYLISTS);
                        }
                    }

                    @Override
                    public void onStart() {
                    }
                }));
    }

    /**
     * The adapter reads datas directly, so changes to that list show after a notify. The
     * row-button listener dispatches on the clicked view's id, and row taps go to onItemClick.
     */
    private void initAdapter() {
        mAdapter = new SongListAdapter4(this, datas);
        mAdapter.setListener(new SongListAdapter4.OnSongActionListener() {
            @Override
            public void onItemButtonClick(View parentView, final Song song, final int position) {
                switch (parentView.getId()) {
                    // With download mode or the priority switch on, this button opens the download
                    // dialog for this one song. Otherwise it toggles the song's favorite through
                    // saveFav.
                    case R.id.sa_agn8:
                        boolean isDownloadNewMode = PrefUtil.getBoolean(OnlinePlaylistActivity.this,
                                "DOWNLOAD_MODE", false);
                        boolean isPriority = (boolean) SpUtil.get(OnlinePlaylistActivity.this,
                                "PRIORITY_SWITCH_STATUS", false);
                        if (isDownloadNewMode || isPriority) {
                            final List<Song> mdatas = new ArrayList<Song>();
                            mdatas.add(song);
                            DialogUtil.showAddtoDownload(OnlinePlaylistActivity.this, mdatas, 2, new DialogUtil.DownLoadListener() {
                                @Override
                                public void onPosClickListener() {
                                    if (mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        } else {
                            saveFav(position);
                        }
                        break;
                    case R.id.ll_aeq5:
                        StatisticsUtil.logPlaylistEvent(mSourceFrom
                                        + "",
                                "5",
                                song.getYoutube_id(), "", "" + position);
                        showOperatDialog(song);
                        break;
                    case R.id.sa_apM8:
                        // The checkbox's new state decides whether the song is added to or removed
                        // from songLists. remove drops the first equal entry.
                        if (((CheckBox) parentView).isChecked()) {
                            songLists.add(song);
                        } else {
                            songLists.remove(song);
                        }
                        break;
                    default:
                        break;
                }
            }

            // Shows the loading dialog, then logs the tap and sets playingIndex on a background
            // thread. The choice of what to play is made on the main thread.
            @Override
            public void onItemClick(View view, final Song song, final int position) {
                if (song == null) return;
                if (loadSingleDialog != null) loadSingleDialog.show();
                ThreadUtils.runInBackground(new Runnable() {
                    public void run() {
                        StatisticsUtil.logPlaylistEvent(mSourceFrom
                                        + "",
                                "4",
                                song.getYoutube_id(),
                                albumId, "" + position);
                        if (playListcache != null) {
                            playListcache.playingIndex = position;
                        } else {
                            playListcache = new Playlist();
                            playListcache.playingIndex = position;
                        }
                        ThreadUtils.runOnMain(new Runnable() {
                            public void run() {
                                // With the go-link row visible, only the tapped song is played and
                                // it is added to the global queue. Otherwise the whole cached
                                // playlist is opened at the tapped position.
                                if (ly_go_link.getVisibility() == View.VISIBLE) {

                                    boolean isDownloadNewMode = PrefUtil.getBoolean(OnlinePlaylistActivity.this,
                                            "DOWNLOAD_MODE", false);
                                    boolean isPriority = (boolean) SpUtil.get(OnlinePlaylistActivity.this,
                                            "PRIORITY_SWITCH_STATUS", false);
                                    if (isDownloadNewMode || isPriority) {
                                        isDownloadNewMode = true;
                                    }
                                    if (!isDownloadNewMode) {

                                        Playlist playList =
                                                new Playlist(song);
                                        playList.name = song.song_name;
                                        playList.prepare();
                                        playList.playingIndex =
                                                DataSource.playList.playingIndex + 1;

                                        if (DataSource.playList != null) {
                                            // Inserts the tapped song right after the current one
                                            // and advances the index, so the global queue now
                                            // points at it. For example, with playingIndex 4 the
                                            // song goes to slot 5 and the index becomes 5.
                                            DataSource.playList.addSong(song,
                                                    DataSource.playList.playingIndex + 1);
                                            DataSource.playList.playingIndex++;
                                        }

                                        UIHelper.openPlayer(OnlinePlaylistActivity.this, playList,
                                                mSourceFrom,
                                                103, 1, albumId);
                                    } else {
                                        Playlist playList =
                                                new Playlist(song);
                                        playList.name = song.song_name;
                                        playList.prepare();
                                        playList.playingIndex =
                                                DataSource.playList.playingIndex + 1;

                                        if (DataSource.playList != null) {
                                            DataSource.playList.addSong(song,
                                                    DataSource.playList.playingIndex + 1);
                                            DataSource.playList.playingIndex++;
                                        }

                                        // In download or priority mode the one-song list becomes a
                                        // PlayQueue, which is saved in DataHolder under
                                        // play_queue_youtube before the queue player opens.
                                        PlayQueue playQueue = PlaylistFactory.createSongPlaylist(playList);
                                        DataHolder.getInstance().save(
                                                "play_queue_youtube",
                                                playQueue);
                                        UIHelper.openQueuePlayer(OnlinePlaylistActivity.this,
                                                playQueue, 1, 104);
                                    }
                                } else {
                                    UIHelper.openPlayer(OnlinePlaylistActivity.this, playListcache,
                                            mSourceFrom,
                                            103, 1, albumId);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Toggles the favorite for the song at position. A copy holding its name, album, order, artist
     * and youtube id is wrapped in a one-song Playlist, and the repository is asked to set the
     * favorite to the opposite of the current flag. The in-memory flag and the toast change only
     * in onNext, and errors are ignored, so a failure leaves the flag as it was.
     */
    private void saveFav(final int position) {

        final Song song = datas.get(position);
        Song item;
        item = new Song(song.song_name, song.album_name, "" + song.order,
                song.artist_name, song.youtube_id);
        List<Song> songList = new ArrayList<>();
        songList.add(item);
        Playlist playList = new Playlist();
        playList.addSong(songList, 0);
        AppRepository.getInstance().setSongAsFavorite(playList, !song.favorite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Playlist>() {
                    public void onCompleted() {
                    }

                    public void onError(Throwable e) {
                    }


                    public void onNext(Playlist playList) {
                        if (!song.favorite) {
                            song.favorite = true;
                            ToastUtil.show(OnlinePlaylistActivity.this,
                                    LanguageManager.getInstance().getString(147));
                        } else {
                            song.favorite = false;
                            ToastUtil.show(OnlinePlaylistActivity.this,
                                    LanguageManager.getInstance().getString(4));
                        }
                        RxBus.getInstance().post(new PlayListUpdatedEvent(playList));
                    }
                });
    }

    /**
     * Hides the go-link row and clears the search label. It then starts the download query and,
     * without waiting for it, loads the cloud data.
     */
    private void getData() {
        if (TextUtils.isEmpty(albumId)) return;
        ly_go_link.setVisibility(View.GONE);
        tv_gosearch.setText("");

        addSubscription(AppRepository.getInstance().getDownloads(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DownloadVideoBean>>() {
                    public void onCompleted() {
                    }

                    public void onError(Throwable e) {
                    }

                    public void onNext(List<DownloadVideoBean> downloadItems) {
                        if (downloadItems != null) {
                            for (DownloadVideoBean downloadItem : downloadItems) {
                                String youtubeId = downloadItem.getYoutubeId();
                                // Only downloads with status 8 and a non-empty id go into the map.
                                if (downloadItem.getDownStatus() == 8
                                        && !TextUtils.isEmpty(youtubeId)) {

                                    // key finished downloads by id without its last 3 characters
                                    int idx = youtubeId.length() - 3;
                                    // For example, a 14-character id is stored under its first 11
                                    // characters. Ids of 3 characters or fewer give idx 0 or less
                                    // and are skipped.
                                    if (idx > 0 && youtubeId.length() > idx) {
                                        String name = youtubeId.substring(0, idx);
                                        downMap.put(name, downloadItem);
                                    }
                                }
                            }
                            // The whole accumulated map goes to the adapter, then every row is
                            // redrawn.
                            mAdapter.setLocalBeans((Map) downMap);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }));

        getCloudData();
    }

    private void getCloudData() {
        if (TextUtils.isEmpty(albumId)) return;
        // When SyncHelper has a flag for this album, the stored track records replace datas and
        // are drawn at once. The server fetch below runs either way.
        if (SyncHelper.isFlagSet(albumId)) {
            datas.clear();
            List<LocalSongRecordBean> list =
                    SyncHelper.loadDistinctTrackRecords(albumId);
            for (LocalSongRecordBean playlistSongRecord : list) {
                Song song = new Song();
                song.song_name = playlistSongRecord.song_name;
                song.album_name = playlistSongRecord.album_name;
                song.order = "" + playlistSongRecord.order;
                song.artist_name = playlistSongRecord.artist_name;
                song.youtube_id = playlistSongRecord.youtube_id;
                song.type = 1;
                datas.add(song);
            }
            try {
                // Header metadata is read from the first record's expandStr. An empty list or bad
                // JSON throws here; the error is caught and only logged, so the songs still show
                // with the previous header fields.
                CloudExtraInfo bean = JsonUtils.fromJson(list.get(0).expandStr,
                        CloudExtraInfo.class);
                songSheetBean.fav_flag = bean.data.fav_flag;
                songSheetBean.playlist_cover = bean.data.playlist_cover;
                songSheetBean.playlist_creator = bean.data.playlist_creator;
                songSheetBean.playlist_desc = bean.data.playlist_desc;
                songSheetBean.playlist_name = bean.data.playlist_name;
            } catch (Exception e) {
                Logger.debugTagged(TAG, "getCloudData..本地expandBean异常:" + e.toString());
            }
            onSuccess();
        }
        getNetCloudData();
    }

    /**
     * Shared by the collection callbacks and runnables. It closes the dialog only when it is
     * non-null and showing, so a second call does nothing.
     */
    static void dismissProgressDialog(LoadingDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Null checks let these run before or without the bound views.
     */
    protected void showLoadingView() {
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
        if (error != null) {
            error.setVisibility(View.GONE);
        }
    }

    protected void showDataView() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (mListView != null) {
            mListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the options dialog for one song with the Facebook callback manager; onResult closes
     * it.
     */
    private void showOperatDialog(Song song) {
        SongOptionsDialog3 popWindow = new SongOptionsDialog3(OnlinePlaylistActivity.this,
                callbackManager, song, 103, 3);
        popWindow.setListener(new SongOptionsDialog3.SongOptionsListener() {
            @Override
            public void onPlay() {
            }

            @Override
            public void onQueue() {

            }

            @Override
            public void onResult(boolean isClose) {
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }

            @Override
            public void onFavorite() {

            }
        });
        if (!popWindow.isShowing()) {
            popWindow.show();
        }
    }


    /**
     * SOURCE_FROM defaults to 4 and KEY_type to 0. isFavorite comes from the preference named
     * FAVORITE_ALBUM followed by albumId, so id 123 reads FAVORITE_ALBUM123, and it is false when
     * that preference is not set.
     */
    private void getIntentData() {
        albumId = getIntent().getStringExtra(KEY_ID);
        mtype = getIntent().getIntExtra(KEY_type, 0);
        mImage = getIntent().getStringExtra(COVER_IMG);
        mSourceFrom = getIntent().getIntExtra(SOURCE_FROM, 4);
        isFavorite = (Boolean) SpUtil.get(this, "FAVORITE_ALBUM" + albumId, false);
        StatisticsUtil.logPlaylistOpen(mSourceFrom + "", albumId);
        isLogin = App.prefs.getBoolean("IS_LOGIN",
                false);
    }


    /**
     * Draws whatever is in datas and songSheetBean. It shows the list, shows retry when datas is
     * empty, sets the title, the search hint built from the title, the description and the save
     * button, then rebuilds playListcache and the song count.
     */
    private void onSuccess() {
        btn_retry.setVisibility(View.GONE);
        if (datas == null) return;
        showDataView();
        String title = null;
        String icon = null;
        String des = null;
        if (datas.size() == 0) {
            btn_retry.setVisibility(View.VISIBLE);
        } else {
            btn_retry.setVisibility(View.GONE);
        }
        title = songSheetBean.playlist_name;
        des = songSheetBean.playlist_desc;
        icon = songSheetBean.playlist_cover;

        // An empty name or description leaves the previous text in place.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
            String numTitle = StringFormatUtil.format(LanguageManager.getInstance().getString(122), title);
            tv_gosearch.setHint(numTitle);
        }
        if (!TextUtils.isEmpty(des)) mTvDesc.setText(des);
        mIvSave.setImageResource(isFavorite ? R.drawable.p14collins_finished : R.drawable.y10first_bawled);
        mTvSave.setText(isFavorite ? LanguageManager.getInstance().getString(237) :
                LanguageManager.getInstance().getString(410));
        // A cover passed in the intent takes priority, so the server cover is loaded only when
        // none was passed. Load errors are swallowed.
        if (TextUtils.isEmpty(mImage)) {
            try {
                ImageLoader.loadImage(this, mIvCover, icon);
                ImageLoader.loadBlurImage(this, mIvDrop, icon);
            } catch (Exception e) {
            }
        }

        // A new Playlist is built on every call, so any playingIndex set earlier is lost.
        playListcache = new Playlist();
        playListcache.name = title;
        playListcache.albumId = albumId;
        playListcache.cover = icon;
        playListcache.addSong(datas, 0);
        playListcache.prepare();

        mAdapter.setData(datas);
        mAdapter.notifyDataSetChanged();

        // The song count is formatted into string 642, for example "12" for twelve songs.
        String numSong = StringFormatUtil.format(LanguageManager.getInstance().getString(642), datas.size() + "");
        mTvSongs.setText(numSong);
    }

    /**
     * Same reads as getIntentData, but from the intent given to onNewIntent, because getIntent
     * still returns the old intent unless setIntent is called.
     */
    private void getNewData(Intent intent) {
        albumId = intent.getStringExtra(KEY_ID);
        mtype = intent.getIntExtra(KEY_type, 0);
        mImage = intent.getStringExtra(COVER_IMG);
        mSourceFrom = intent.getIntExtra(SOURCE_FROM, 4);
        isFavorite = (Boolean) SpUtil.get(this, "FAVORITE_ALBUM" + albumId, false);
        StatisticsUtil.logPlaylistOpen(mSourceFrom + "", albumId);
        isLogin = App.prefs.getBoolean("IS_LOGIN",
                false);
    }

    @Override
    protected void onPause() {
        if (loadSingleDialog != null) {
            loadSingleDialog.dismiss();
        }
        super.onPause();
    }

    /**
     * Every resume reloads the playlist: it dismisses the row loading dialog, refreshes the
     * playing indicator, re-enables download updates and calls getData.
     */
    @Override
    protected void onResume() {
        if (loadSingleDialog != null) {
            loadSingleDialog.dismiss();
        }
        FileIntentHelper.updatePlayingIndicator(mIvRight);
        isOnResume = true;
        super.onResume();
        showAds();
        getData();
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Subscribe
    public void onEvent(Message msg) {
        Log.d(TAG, "onEvent: ------------");
        if (msg == null) return;
        // arg1 1001 marks download progress and status events
        if (msg.arg1 == 1001) {
            // what 5, 6 and 7 carry a status change and go to upDataUi; 16 carries progress and
            // goes to upDateProgress.
            switch (msg.what) {
                case 5:
                    upDataUi((FileInfo) msg.obj);
                    break;
                case 6:
                    upDataUi((FileInfo) msg.obj);
                    break;
                case 7:
                    upDataUi((FileInfo) msg.obj);
                    break;
                case 16:
                    upDateProgress((FileInfo) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Matches the registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * For each FavoriteChangeEvent, copies the favorite flag to the first adapter song with the
     * same youtube id. Every event, including that one, then goes on to RxBus's default handler.
     */
    @Override
    protected Subscription getInitSubscription() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof FavoriteChangeEvent) {
                            Song song = ((FavoriteChangeEvent) event).song;
                            for (Song song1 : mAdapter.getData()) {
                                if (song1.youtube_id.equals(song.youtube_id)) {
                                    song1.favorite = song.favorite;
                                    break;
                                }
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultHandler());
    }

    /**
     * Lowers the badge number by one for each broadcast while the badge is visible, and hides it
     * when the number reaches 0. The number is parsed from the badge text, so that text must stay
     * a plain integer.
     */
    public class DownloadBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (tv_search_num.getVisibility() == View.VISIBLE) {
                    int numCount = Integer.valueOf(tv_search_num.getText().toString()) - 1;
                    if (numCount == 0) {
                        tv_search_num.setVisibility(View.GONE);
                    } else {
                        tv_search_num.setVisibility(View.VISIBLE);
                        tv_search_num.setText("" + numCount);
                    }
                }
            }
        }
    }

    /**
     * Shows a loading dialog and reads the user id from PERSONAL_UID, which is empty if not set.
     * It sends the add request with an AddCollectionCallback that owns the dialog from then on.
     */
    public void userAddCollections(String playlistId) {
        final LoadingDialog progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(ResourceUtil.getString(R.string.text_loading));
        progressDialog.show();

        String uid = PrefUtil.getString(App.getContext(),
                "PERSONAL_UID",
                "");
        RadioApi.addCollection(uid, playlistId,
                new AddCollectionCallback(this, playlistId, uid, progressDialog));
    }

    /**
     * Add path through DataSource. Status 200 redraws the save button, updates the red point and
     * posts FAV_OR_UNFAV_PLAYLIST on RxBus. A network failure or any other status flips isFavorite
     * back, and a response without a body changes nothing.
     */
    public void userAddCollections1(final String playlistId) {
        DataSource.userAddCollections(playlistId, new ICallback<CollectionResultBean>() {
            @Override
            public void onFailure(Call<CollectionResultBean> call, Throwable t) {
                super.onFailure(call, t);
                isFavorite = !isFavorite;
                ToastUtil.show(OnlinePlaylistActivity.this, LanguageManager.getInstance().getString(585));
            }

            @Override
            public void onResponse(Call<CollectionResultBean> call, Response<CollectionResultBean> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        ToastUtil.show(OnlinePlaylistActivity.this, LanguageManager.getInstance().getString(368));
                        mIvSave.setImageResource(isFavorite ? R.drawable.p14collins_finished : R.drawable.y10first_bawled);
                        mTvSave.setText(isFavorite ? LanguageManager.getInstance().getString(237) :
                                LanguageManager.getInstance().getString(410));
                        PlaylistUtils.updateRedPoint(playlistId, playlistId, true, isFavorite);
                        RxBus.getInstance().post("FAV_OR_UNFAV_PLAYLIST");
                    } else {
                        ToastUtil.show(OnlinePlaylistActivity.this, LanguageManager.getInstance().getString(585));
                        isFavorite = !isFavorite;
                    }
                }
            }
        });
    }

    /**
     * Mirrors userAddCollections for removal, with a DelCollectionCallback owning the dialog.
     */
    public void userDelCollections(String playlistId) {
        final LoadingDialog progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(ResourceUtil.getString(R.string.text_loading));
        progressDialog.show();

        String uid = PrefUtil.getString(App.getContext(),
                "PERSONAL_UID",
                "");
        RadioApi.deleteCollection(uid, playlistId,
                new DelCollectionCallback(this, playlistId, uid, progressDialog));
    }

    /**
     * Remove path through DataSource. Status 200 redraws the button and posts
     * FAV_OR_UNFAV_PLAYLIST. A failure or other status restores isFavorite, and a missing body
     * changes nothing.
     */
    public void userDelCollections1(String playlistId) {
        DataSource.userDelCollections(playlistId, new ICallback<CollectionResultBean>() {
            @Override
            public void onFailure(Call<CollectionResultBean> call, Throwable t) {
                super.onFailure(call, t);
                isFavorite = !isFavorite;
                ToastUtil.show(OnlinePlaylistActivity.this, LanguageManager.getInstance().getString(543));
            }

            @Override
            public void onResponse(Call<CollectionResultBean> call, Response<CollectionResultBean> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        ToastUtil.show(OnlinePlaylistActivity.this, LanguageManager.getInstance().getString(579));
                        mIvSave.setImageResource(isFavorite ? R.drawable.p14collins_finished : R.drawable.y10first_bawled);
                        mTvSave.setText(isFavorite ? LanguageManager.getInstance().getString(237) :
                                LanguageManager.getInstance().getString(410));
                        RxBus.getInstance().post("FAV_OR_UNFAV_PLAYLIST");
                    } else {
                        isFavorite = !isFavorite;
                        ToastUtil.show(OnlinePlaylistActivity.this, LanguageManager.getInstance().getString(543));
                    }
                }
            }
        });
    }

    @Override
    protected void onStop() {
        isOnResume = false;
        super.onStop();
    }

    /**
     * Reuses this activity for another playlist: rebuilds the adapter, reads the new extras, adds
     * the toolbar listeners again and reloads.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initView();
        getNewData(intent);
        initToolBar();
        getData();
    }

    /**
     * Fetches the playlist detail. On failure the error view appears, but the list and retry
     * button change only when datas is empty, so a local copy stays visible. A reply without a
     * bean, data or songs_info ends here, with the loading view already hidden and the list
     * unchanged.
     */
    private void getNetCloudData() {
        if (TextUtils.isEmpty(albumId)) return;
        showLoadingView();
        RadioApi.getPlaylistDetail(albumId, new ApiCallback() {
            @Override
            public void onFailed(int code, String msg) {
                showErrorView();
                if (code == -2) {
                    ToastUtil.show(LanguageManager.getInstance().getString(334));
                }
            }

            @Override
            public void onSuccess(int code, final String data) {
                dissMissLoadingView();
                SongInfoResponse bean = JsonUtils.fromJson(data,
                        SongInfoResponse.class);
                if (bean == null) {
                    return;
                }
                final SongSheet data1 = bean.data;
                if (data1 == null) {
                    return;
                }
                if (data1.songs_info == null) {
                    return;
                }
                songSheetBean = data1;
                // Songs and local records are built off the main thread. datas is replaced only on
                // the main thread, because the adapter reads it.
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        List<LocalSongRecordBean> list = new ArrayList<>();
                        CloudExtraInfo cloudInfo =
                                JsonUtils.fromJson(data,
                                        CloudExtraInfo.class);
                        // The parsed response is serialised again, so each record carries the same
                        // JSON in expandStr; getCloudData later reads it from the first record.
                        String cloudExtraInfo = JsonUtils.toJson(cloudInfo);
                        final List<Song> newDatas = new ArrayList<>();
                        for (SongInfo s : songSheetBean.songs_info) {
                            Song newSong = new Song();
                            newSong.song_name = s.song_name;
                            newSong.album_name = s.album_name;
                            newSong.order = "" + s.order;
                            newSong.artist_name = s.artist_name;
                            newSong.youtube_id = s.yid;
                            newSong.id = s.id;
                            newSong.type = 1;
                            newDatas.add(newSong);
                            LocalSongRecordBean record = new LocalSongRecordBean();
                            record.playlist_id = albumId;
                            record.youtube_id = s.yid;
                            record.id = s.id;
                            record.album_name = s.album_name;
                            record.artist_name = s.artist_name;
                            record.length = s.length;
                            record.order = s.order;
                            record.song_name = s.song_name;
                            record.expandStr = cloudExtraInfo;
                            list.add(record);
                        }
                        ThreadUtils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                datas.clear();
                                datas.addAll(newDatas);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                        // The records are saved after the refill has been posted, and onSuccess is
                        // posted only after the save.
                        PlaylistSyncPresenter.saveLocalSongsList(albumId, list);
                        ThreadUtils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                OnlinePlaylistActivity.this.onSuccess();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Hides the spinner. The list is hidden and retry shown only when no songs are loaded.
     */
    protected void showErrorView() {
        dissMissLoadingView();
        if (mListView != null) {
            if (datas.size() == 0)
                mListView.setVisibility(View.GONE);
        }
        if (btn_retry != null) {
            if (datas.size() == 0)
                btn_retry.setVisibility(View.VISIBLE);
        }
    }

    private void dissMissLoadingView() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    private void showAds() {
    }

    /**
     * Shows a queue-item dialog whose click callback takes no action.
     */
    private void showOperatDialog(String name, String nameSong2, PlayQueueItem playQueueItem, boolean isMediaFile, String typeFrom) {
        PlayQueueDialog dialog = new PlayQueueDialog(this,
                name, nameSong2, playQueueItem, isMediaFile, typeFrom);
        dialog.setClickListener(new PlayQueueDialog.DialogClickListener() {
            @Override
            public void click(int flag) {
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

}
