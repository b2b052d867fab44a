/*
 * Drives the library screen: counts and lists for downloads, device music, recently played,
 * favorites, radio favorites, cloud music, and the user's own and online-favorite playlists. Most
 * refresh methods check that the fragment is added and resumed, load data on a background thread
 * or an Rx io scheduler, and post view updates back to the main thread. Refreshes come from
 * onResume through mainChangeSelect, from the local broadcasts in actions, and from RxBus events.
 * Logged-in users read UserManager data keyed by the PERSONAL_UID preference, and logged-out users
 * read PlaylistDbHelper and other local stores.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import app.lifecycle.LocalBroadcastHelper;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.core.api.ApiCallback;
import com.music.youngradiopro.core.api.RadioApi;
import com.music.youngradiopro.util.LogUtil;
import analytics.ThreadUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.core.download.AudioListUtil;
import com.music.youngradiopro.mvc.presenter.MyLibraryPresenter;
import com.music.youngradiopro.mvc.helper.PlaylistDbHelper;
import com.music.youngradiopro.core.user.UserManager;
import com.music.youngradiopro.data.AppRepository;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.LocalPlaylist;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.RadioStationListResponse;
import com.music.youngradiopro.data.bean.RedPointEvent;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.event.FavoriteChangeEvent;
import com.music.youngradiopro.data.event.PlayListUpdatedEvent;
import com.music.youngradiopro.data.event.PodcastSubUpdatedEvent;
import com.music.youngradiopro.data.event.VotEvent;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.mvc.activity.DownloadListActivity;
import com.music.youngradiopro.mvc.activity.DownloadsActivity;
import com.music.youngradiopro.mvc.model.CloudPlaylist;
import com.music.youngradiopro.mvc.model.FavoriteSong;
import com.music.youngradiopro.mvc.model.RecentlyPlayed;
import com.music.youngradiopro.mvc.model.UserInfo;
import com.music.youngradiopro.ui.activity.MediaTabActivity;
import com.music.youngradiopro.ui.activity.ContentPage;
import com.music.youngradiopro.ui.activity.CypjActivity;
import com.music.youngradiopro.ui.activity.PlayerActivity2;
import com.music.youngradiopro.ui.activity.PlaylistDetailActivity;
import com.music.youngradiopro.ui.activity.RadioFavoriteActivity;
import com.music.youngradiopro.ui.adapter.PlaylistAdapter2;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.dialogs.NotificationTipsDialog;
import com.music.youngradiopro.ui.widget.AddPlaylistDialog;
import com.music.youngradiopro.ui.widget.MyListView;
import com.music.youngradiopro.ui.widget.MyScrollView;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.NetworkUtil;
import com.music.youngradiopro.util.PlayHistoryUtils;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.StringFormatUtil;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.view.CircleImageView;
import com.shapps.mintubeapp.bus.RxBus;
import com.shapps.mintubeapp.event.FavoritesUpdatedEvent;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyLibraryFragment extends BaseFragment implements View.OnClickListener {

    public static final String ALBUMID = "ALBUMID";
    @BindView(R.id.scroll_view)
    MyScrollView scroll_view;
    @BindView(R.id.rl_radio_fav)
    RelativeLayout rl_radio_fav;
    @BindView(R.id.radio_fav_size)
    TextView radio_fav_size;

    /**
     * Profile row. setLoginStateUI hides it, together with ll_login and rl_cloud_music, unless
     * download mode or the priority switch is on.
     */
    @BindView(R.id.rl_pro_info)
    RelativeLayout rl_pro_info;
    @BindView(R.id.civ_user_head)
    CircleImageView civ_user_head;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.rl_cloud_music)
    RelativeLayout rl_cloud_music;
    @BindView(R.id.tv_cloud_m)
    TextView tv_cloud_m;
    @BindView(R.id.tv_cloud_music_size)
    TextView tv_cloud_music_size;

    /**
     * Audio download row. Its label is set by setDownloadUi, and its count and two badges (a plain
     * dot and a numeric unread count) are set by deaiDlUI.
     */
    @BindView(R.id.rl_down_audio)
    RelativeLayout rl_down_audio;
    @BindView(R.id.tv_down_audio_name)
    TextView tv_down_audio_name;
    /**
     * Plain dot badge. deaiDlUI shows it only when there are audio downloads, none are unread and
     * the D_A_RED flag is set; tv_dot_down_audio_size shows the unread count instead.
     */
    @BindView(R.id.tv_dot_down_audio)
    TextView tv_dot_down_audio;
    @BindView(R.id.tv_down_audio_size)
    TextView tv_down_audio_size;
    @BindView(R.id.tv_dot_down_audio_size)
    TextView tv_dot_down_audio_size;

    /**
     * Video download row. It follows the same rules as the audio row, with D_V_RED as its flag.
     */
    @BindView(R.id.rl_down_video)
    RelativeLayout rl_down_video;
    @BindView(R.id.tv_down_video_name)
    TextView tv_down_video_name;
    @BindView(R.id.tv_dot_down_video)
    TextView tv_dot_down_video;
    @BindView(R.id.tv_down_video_size)
    TextView tv_down_video_size;
    @BindView(R.id.tv_dot_down_video_size)
    TextView tv_dot_down_video_size;

    @BindView(R.id.tv_play_list)
    TextView tv_play_list;
    @BindView(R.id.textView_playlist)
    TextView textView_playlist;
    @BindView(R.id.textView_radio)
    TextView textView_radio;
    @BindView(R.id.rl_last_playlists)
    RelativeLayout rl_last_playlists;
    @BindView(R.id.ad_container)
    LinearLayout adContainer;

    /**
     * Create-playlist row. A click opens the add dialog, and setClick_MyPlaylists shows or hides
     * it together with lv_create and rl_favorites.
     */
    @BindView(R.id.rl_me_create_song)
    RelativeLayout rl_me_create_song;
    @BindView(R.id.tvCreateSong)
    TextView tvCreateSong;
    @BindView(R.id.textView)
    TextView title_create;
    @BindView(R.id.tvCreateSongNumber)
    TextView tvCreateSongNumber;
    @BindView(R.id.iv_create_song_select_type)
    ImageView iv_create_song_select_type;
    /**
     * Own-playlist list. updateCreate replaces its adapter and item listener on each reload, and
     * clearDataUI replaces them with an empty adapter.
     */
    @BindView(R.id.lv_create)
    MyListView lv_create;

    @BindView(R.id.rl_favorites)
    RelativeLayout rl_favorites;
    @BindView(R.id.favoritesIcon)
    ImageView favoritesIcon;
    @BindView(R.id.favoritesSize)
    TextView favoritesSize;
    @BindView(R.id.tvFavoriteSongNumber)
    TextView tvFavoriteSongNumber;
    @BindView(R.id.iv_favorite_song_select_type)
    ImageView iv_favorite_song_select_type;

    /**
     * Online-favorite playlist list. updateOnlineFav fills it, and the online-favorite header
     * click shows or hides it.
     */
    @BindView(R.id.lv_onlineFav)
    MyListView lv_onlineFav;

    @BindView(R.id.rl_last_played)
    RelativeLayout rl_last_played;
    @BindView(R.id.recent_size)
    TextView recent_size;
    @BindView(R.id.tvDownloadTitle)
    TextView tvDownloadTitle;
    @BindView(R.id.tvDownsize)
    TextView tvDownsize;
    @BindView(R.id.rl_device_music)
    RelativeLayout rl_device_music;
    @BindView(R.id.ll_online_fav_playlist)
    LinearLayout ll_online_fav_playlist;
    @BindView(R.id.ll_my_playlist_head)
    LinearLayout ll_my_playlist_head;
    @BindView(R.id.tv_me_favorite_song_tip)
    TextView tv_me_favorite_song_tip;
    @BindView(R.id.iv_down_video)
    ImageView iv_down_video;
    /**
     * Badge on the playlists row. A RedPointEvent turns it on and stores the saveplaylist
     * preference, so onActivityCreated can show it again; setClick_Playlists clears both.
     */
    @BindView(R.id.tv_dot_down_my_connect)
    TextView tv_dot_down_my_connect;

    @BindView(R.id.ll_into_profile)
    LinearLayout ll_into_profile;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_my_title)
    TextView tv_my_title;

    /**
     * Set in onAttach and used for preferences, adapters and starting activities. It is null
     * before the fragment is attached.
     */
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_library;
    }

    /**
     * Nothing is loaded lazily here; loading starts from onResume through mainChangeSelect.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Local broadcast actions the receiver is registered for in onActivityCreated. An action
     * handled in setReceive but absent from this array would never be delivered.
     */
    private String[] actions = new String[]{"User_Login_Success", "User_SignUp_Success", "SaveToDb_Mydl", "SaveToDb_CollectFavorate", "RxReflesh", "User_Head_info", "SaveToDb_CollectOnlineFavAndCreate", "User_SignOut", "CollectCreatePlaylist", "CollectOnlineFavPlaylist"};

    /**
     * Forwards every registered local broadcast to setReceive. The receiver is unregistered in
     * onDestroy.
     */
    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d("[Aava] 收到本地广播: " + intent.getAction());
            setReceive(context, intent);
        }
    };
    /**
     * Dispatches on the action string. Login and sign-up zero the counts, redraw the header and
     * set UserManager's refresh flag. Sign-out also recomputes the playlist totals from local
     * data. Save-to-database actions refresh only the section whose data changed. Broadcasts that
     * arrive while the fragment is detached are dropped, and most target methods also return early
     * while it is not resumed.
     */
    private void setReceive(Context context, Intent intent) {
        if (!isAdded()) return;
        if ("User_Login_Success".equals(intent.getAction())) {
            clearDataUI();
            setLoginStateUI();
            UserManager.setNeedRefresh(true);
        } else if ("User_SignUp_Success".equals(intent.getAction())) {
            clearDataUI();
            UserManager.setNeedRefresh(true);
            setLoginStateUI();
        } else if ("User_SignOut".equals(intent.getAction())) {
            clearDataUI();
            setLoginStateUI();
            // After sign-out the counts come from local storage again, so the playlist totals are
            // recomputed after clearing.
            updatePlaylistUi();
        } else if ("RxReflesh".equals(intent.getAction())) {
            updatePlaylistUi();
        } else if ("User_Head_info".equals(intent.getAction())) {
            // 刷新：个人头像、显示名称
            setLoginStateUI();
        } else if ("SaveToDb_Mydl".equals(intent.getAction())) {
            setCloudMusicView();
        } else if ("SaveToDb_CollectFavorate".equals(intent.getAction())) {
            setFavorites();
        } else if ("SaveToDb_CollectOnlineFavAndCreate".equals(intent.getAction())) {
            // This action covers both saves, so both playlist sections are reloaded.
            dealCreatePlaylist();
            dealOnlineFavPlaylist();
        } else if ("CollectCreatePlaylist".equals(intent.getAction())) {
            dealCreatePlaylist();
        } else if ("CollectOnlineFavPlaylist".equals(intent.getAction())) {
            dealOnlineFavPlaylist();
        }
    }
    /**
     * Resets the cloud-music, favorites and both playlist counts to 0 with the shared 403 format
     * and installs empty adapters. This keeps the previous user's data off the screen while the
     * new data loads.
     */
    private void clearDataUI() {
        if (!isAdded()) return;
        // 个人音乐、在线Favorate、自建播放单
        if (tv_cloud_music_size != null) {
            tv_cloud_music_size.setText(StringFormatUtil.format(LanguageManager.getInstance().getString(403), "0"));
        }
        if (favoritesSize != null) {
            favoritesSize.setText(StringFormatUtil.format(LanguageManager.getInstance().getString(403), "0"));
        }
        if (tvCreateSongNumber != null) {
            tvCreateSongNumber.setText(StringFormatUtil.format(LanguageManager.getInstance().getString(403), "0"));
        }
        // MODE_PRACTICE and MODE_EASY are the same modes updateCreate and updateOnlineFav later
        // use for these two lists.
        final PlaylistAdapter2 adapter = new PlaylistAdapter2(context, PlaylistAdapter2.MODE_PRACTICE, new ArrayList<Playlist>());
        lv_create.setAdapter(adapter);
        if (tvFavoriteSongNumber != null) {
            tvFavoriteSongNumber.setText(StringFormatUtil.format(LanguageManager.getInstance().getString(403), "0"));
        }
        PlaylistAdapter2 favsAdp = new PlaylistAdapter2(context, PlaylistAdapter2.MODE_EASY, new ArrayList<Playlist>());
        lv_onlineFav.setAdapter(favsAdp);
    }
    private void showAds() {
    }

    // 音频、视频
    private void setDownloadUi(final boolean isOpenUI) {
        // The labels are set right away on the UI thread. The counts and badges follow later from
        // LoadDownloadsTask, which reads downloads in the background and reaches deaiDlUI through
        // UpdateDownloadsTask.
        if (!isAdded()) return;
        if (!isOnResume) return;
        if (tv_down_audio_name != null && tv_down_video_name != null) {
            boolean downloadMode = PrefUtil.getBoolean(context, "DOWNLOAD_MODE", false);
            boolean changViewsStatus = (boolean) SpUtil.get(context, "PRIORITY_SWITCH_STATUS", false);
            // Either preference switches the audio row to string 149 instead of 52; the video row
            // gets string 74 in both branches.
            if (downloadMode || changViewsStatus) {
                tv_down_audio_name.setText(LanguageManager.getInstance().getString(149));
                tv_down_video_name.setText(LanguageManager.getInstance().getString(74));
            } else {
                tv_down_audio_name.setText(LanguageManager.getInstance().getString(52));
                tv_down_video_name.setText(LanguageManager.getInstance().getString(74));
            }
        }
        // 加载下载条目数据源
        ThreadUtils.runOnBackground(new LoadDownloadsTask(MyLibraryFragment.this, isOpenUI));
    }
    /**
     * Applies the download lists on the UI thread. It checks isAdded and isOnResume again because
     * the background load can finish after the fragment has been stopped or detached.
     */
    final void deaiDlUI(final boolean isOpenUI, List<DownloadVideoBean> allAudioListCurr, List<DownloadVideoBean> allVideoListCurr, List<DownloadVideoBean> dotAudioList, List<DownloadVideoBean> dotVideoList) {
        if (!isAdded()) return;
        if (!isOnResume) return;
        if (tv_down_audio_size != null && tv_down_video_size != null) {
            // Counts appear only after the DOWNLOAD_SaoMiaoKU_Finish flag is set. Before that,
            // both count labels stay hidden whatever the list sizes are, and afterwards an empty
            // list still hides its own label.
            boolean isOpenScanDown = PrefUtil.getBoolean(context, "DOWNLOAD_SaoMiaoKU_Finish", false);
            if (isOpenScanDown) {
                if (allAudioListCurr.size() == 0) {
                    tv_down_audio_size.setVisibility(View.GONE);
                } else {
                    tv_down_audio_size.setVisibility(View.VISIBLE);
                    tv_down_audio_size.setText(StringFormatUtil.format(LanguageManager.getInstance().getString(403), "" + allAudioListCurr.size()));
                }
                if (allVideoListCurr.size() == 0) {
                    tv_down_video_size.setVisibility(View.GONE);
                } else {
                    tv_down_video_size.setVisibility(View.VISIBLE);
                    tv_down_video_size.setText(StringFormatUtil.format(LanguageManager.getInstance().getString(403), "" + allVideoListCurr.size()));
                }
            } else {
                tv_down_audio_size.setVisibility(View.GONE);
                tv_down_video_size.setVisibility(View.GONE);
            }
        }
        // These flags decide whether the plain dot appears when nothing is unread. The row click
        // handlers clear them once no unread items remain.
        boolean downAo = (boolean)  SpUtil.get(ResourceUtil.getContext(),"D_A_RED",false);
        boolean downVo = (boolean)  SpUtil.get(ResourceUtil.getContext(),"D_V_RED",false);
        // 红点
        if (tv_dot_down_audio != null && tv_dot_down_audio_size != null) {
            if (allAudioListCurr.size() == 0) {
                tv_dot_down_audio.setVisibility(View.GONE);
                tv_dot_down_audio_size.setVisibility(View.GONE);
            } else {
                if (dotAudioList.size() == 0) {
                    if (downAo) {
                        tv_dot_down_audio.setVisibility(View.VISIBLE);
                    }
                    tv_dot_down_audio_size.setVisibility(View.GONE);
                } else {
                    tv_dot_down_audio.setVisibility(View.GONE);
                    tv_dot_down_audio_size.setVisibility(View.VISIBLE);
                    tv_dot_down_audio_size.setText(getNumStr(dotAudioList.size() + ""));
                }
            }
        }
        if (tv_dot_down_video != null && tv_dot_down_video_size != null) {
            if (allVideoListCurr.size() == 0) {
                tv_dot_down_video.setVisibility(View.GONE);
                tv_dot_down_video_size.setVisibility(View.GONE);
            } else {
                if (dotVideoList.size() == 0) {
                    if (downVo) {
                        tv_dot_down_video.setVisibility(View.VISIBLE);
                    }
                    tv_dot_down_video_size.setVisibility(View.GONE);
                } else {
                    tv_dot_down_video.setVisibility(View.GONE);
                    tv_dot_down_video_size.setVisibility(View.VISIBLE);
                    tv_dot_down_video_size.setText(getNumStr(dotVideoList.size() + ""));
                }
            }
        }
    }

    /**
     * Called by CreatePlaylistCallback on both outcomes. A null dialog, or one already hidden, is
     * left alone.
     */
    final void dismissProgressDialog(LoadingDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // 超过两位数时显示省略号
    private String getNumStr(String num) {
        // Works on the decimal string: "99" has length 2 and is returned as is, while "100" has
        // length 3 and becomes "...".
        return num.length() > 2 ? "..." : num;
    }

    /**
     * Reloads the recently played playlist into the shared DataSource.recentPlayList in the
     * background, then shows its song count on the UI thread. A missing playlist or song list
     * counts as 0.
     */
    private void setLastPlayed() {
        if (!isAdded()) return;
        if (!isOnResume) return;
        if (recent_size == null) return;
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // 查询最近播放表
                DataSource.recentPlayList = PlaylistDbHelper.findPrimaryPlaylist();
                int size = 0;
                if (DataSource.recentPlayList != null && DataSource.recentPlayList.songs != null) {
                    size = DataSource.recentPlayList.songs.size();
                }
                final int finalSize = size;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may be detached by the time the count arrives, so the
                        // update is skipped then.
                        if (!isAdded()) return;
                        recent_size.setText(StringFormatUtil.format(LanguageManager.getInstance().getString(403), "" + finalSize));
                    }
                });
            }
        });
    }

    /**
     * Logged in, the count and cover come from UserManager's favorite songs for PERSONAL_UID,
     * which are copied into favorateDataList for setClick_Favorites. Logged out, they come from
     * the local secondary playlist, which is cached in DataSource.favoritePlayList for the same
     * click handler.
     */
    private void setFavorites() {
        if (!isAdded()) return;
        if (!isOnResume) return;
        if (favoritesIcon == null || favoritesSize == null) return;
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                final int size;
                final List<FavoriteSong> loaded;
                // The login state is read once and captured, so the UI step follows the same
                // branch that loaded the data even if the user logs in or out in between.
                final boolean loggedIn = UserManager.isLoggedIn();
                if (loggedIn) {
                    // 已登录：读取收藏歌曲表
                    loaded = UserManager.getFavoriteSongs(PrefUtil.getString(App.getAppContext(), "PERSONAL_UID", ""));
                    size = loaded.size();
                } else {
                    loaded = null;
                    // 未登录：读取本地 favorite 播放单
                    Playlist favoritePlaylist = PlaylistDbHelper.findSecondaryPlaylist();
                    DataSource.favoritePlayList = favoritePlaylist;
                    if (favoritePlaylist != null && favoritePlaylist.songs != null) {
                        size = favoritePlaylist.songs.size();
                    } else {
                        size = 0;
                    }
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // favorateDataList is replaced only in this UI-thread step.
                        // setClick_Favorites also reads it on the UI thread.
                        if (loggedIn) {
                            favorateDataList.clear();
                            favorateDataList.addAll(loaded);
                        }
                        favoritesSize.setText(StringFormatUtil.format(LanguageManager.getInstance().getString(403), "" + size));
                        // size - 1 is the last entry; with 3 favorites it is index 2. The list is
                        // picked by the branch taken above, so size fits it.
                        if (size != 0) {
                            // 用最后一条收藏的封面作为图标
                            String coverUrl = loggedIn
                                    ? "https://i.ytimg.com/vi/" + favorateDataList.get(size - 1).youtube_id + "/hqdefault.jpg"
                                    : "https://i.ytimg.com/vi/" + DataSource.favoritePlayList.songs.get(size - 1).getYoutube_id() + "/hqdefault.jpg";
                            // This is skipped for an empty list, which leaves the previous icon in
                            // place.
                            ImageLoader.loadImage(context, favoritesIcon, coverUrl);
                        }
                    }
                });
            }
        });
    }

    /**
     * Logged in: the count comes from the server through RadioApi, and on failure the old text
     * stays. Logged out: the count comes from PlayHistoryUtils.getAllBeans. Empty or
     * unparseable data shows 0.
     */
    private void initRadioUi() {
        // 查询台 Favorite 列表
        if (UserManager.isLoggedIn()) {
            // 登录，拉取线上的台 favorite 列表
            RadioApi.getFavoriteRadios(UserManager.getUserId(), new ApiCallback() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    RadioStationListResponse radioFav = JsonParser.fromJson(response, RadioStationListResponse.class);
                    if (radioFav != null && radioFav.data != null && radioFav.data.size() > 0) {
                        radio_fav_size.setText(StringFormatUtil.format(LanguageManager.getInstance().getString(403), "" + radioFav.data.size()));
                    } else {
                        radio_fav_size.setText(StringFormatUtil.format(LanguageManager.getInstance().getString(403), "0"));
                    }
                }
                @Override
                public void onFailed(int statusCode, String response) {
                }
            });
        } else {
            // 读取本地列表
            ArrayList stations = PlayHistoryUtils.getAllBeans();
            if (stations != null && stations.size() > 0) {
                radio_fav_size.setText(StringFormatUtil.format(LanguageManager.getInstance().getString(403), "" + stations.size()));
            } else {
                radio_fav_size.setText(StringFormatUtil.format(LanguageManager.getInstance().getString(403), "0"));
            }
        }
    }
    /**
     * Sets the downloads title, then counts the device music rows from queryPlayListMusic(1L) on
     * the io scheduler and shows the count on the main thread. An empty result hides the count
     * label, and errors are only logged.
     */
    public void loadLocalMusic() {
        if (!isAdded()) return;
        if (!isOnResume) return;
        if (tvDownloadTitle == null) return;
        tvDownloadTitle.setText(LanguageManager.getInstance().getString(567));
        addSubscription(AppRepository.getInstance().queryPlayListMusic(1L)
                //设置在哪个线程订阅，在哪个线程结果回调
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LocalMusic>>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("dlj-", "=onError=" + e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        LogUtil.i("dlj-", "=onCompleted=");
                    }

                    @Override
                    public void onNext(List<LocalMusic> list) {
                        // onNext runs asynchronously after the query, so the view is null-checked
                        // here instead of relying on the checks at the top.
                        if(tvDownsize != null) {
                            if (list.size() == 0) {
                                tvDownsize.setVisibility(View.GONE);
                            } else {
                                tvDownsize.setVisibility(View.VISIBLE);
                                tvDownsize.setText(StringFormatUtil.format(LanguageManager.getInstance().getString(403), "" + list.size()));
                            }
                        }
                    }
                }));
    }

    // 创建播放单
    private void setClick_MyPlaylists() {
        // The arrow's selected state acts as the expanded flag; initPageView sets it to true
        // first, so the first click collapses the section. The list, the create row and the
        // favorites row are shown or hidden together.
        boolean isExtend = !iv_create_song_select_type.isSelected();
        iv_create_song_select_type.setSelected(isExtend);
        if (isExtend) {
            lv_create.setVisibility(View.VISIBLE);
            rl_me_create_song.setVisibility(View.VISIBLE);
            rl_favorites.setVisibility(View.VISIBLE);
        } else {
            lv_create.setVisibility(View.GONE);
            rl_me_create_song.setVisibility(View.GONE);
            rl_favorites.setVisibility(View.GONE);
        }
    }
    /**
     * Logs type 2 for logged-in users and 1 for logged-out users, the convention every
     * logLibraryClick call here follows. It then toggles the online-favorite list the same way
     * setClick_MyPlaylists toggles its section.
     */
    private void setClick_OnlineFavPlayHead() {
        if (UserManager.isLoggedIn()) {
            StatisticsUtil.logLibraryClick(2, 12);
        } else {
            StatisticsUtil.logLibraryClick(1, 12);
        }
        boolean isExtend = !iv_favorite_song_select_type.isSelected();
        iv_favorite_song_select_type.setSelected(isExtend);
        if (isExtend) {
            lv_onlineFav.setVisibility(View.VISIBLE);
        } else {
            lv_onlineFav.setVisibility(View.GONE);
        }
    }
    private void setClick_radioFavourite() {
        if (UserManager.isLoggedIn()) {
            StatisticsUtil.logLibraryClick(2, 18);
        } else {
            StatisticsUtil.logLibraryClick(1, 18);
        }
        Intent intent = new Intent(getActivity(), RadioFavoriteActivity.class);
        getActivity().startActivity(intent);
    }
    /**
     * Builds the list passed to the detail screen. Logged in, each FavoriteSong in
     * favorateDataList, as last filled by setFavorites, becomes a Song. Logged out, the songs are
     * copied from DataSource.favoritePlayList. If setFavorites has not delivered yet, the list is
     * empty.
     */
    private void setClick_Favorites() {
        if (!isAdded()) return;
        // 收藏音乐界面：收藏条目播放列表
        StatisticsUtil.recordClick("favorite", "favorite", false, false);
        StatisticsUtil.recordClick("", "column_fav_video", false, false);
        ArrayList<Song> favoriteList = new ArrayList<>();
        if (UserManager.isLoggedIn()) {
            // 登录用户
            StatisticsUtil.logLibraryClick(2, 7);
            for (FavoriteSong value : favorateDataList) {
                Song bean = new Song(value.song_name, value.album_name, value.order + "", value.artist_name, value.youtube_id);
                favoriteList.add(bean);
            }
        } else {
            // 非登录用户
            StatisticsUtil.logLibraryClick(1, 7);
            if (DataSource.favoritePlayList != null && DataSource.favoritePlayList.songs != null) {
                favoriteList.addAll(DataSource.favoritePlayList.songs);
            }
        }
        // Uses title 229, page flag 1 and an empty album id. An empty list adds no play list or
        // cover extra to the intent.
        gotoPlayFavoriteList(getContext(), LanguageManager.getInstance().getString(229), favoriteList, 7, 1, "");
    }
    private void setClick_LastPlayed() {
        if (!isAdded()) return;
        // 最近播放列表
        UIHelper.showRecentPlayed(getActivity());
    }

    private void setClick_deviceMusic() {
        if (UserManager.isLoggedIn()) {
            StatisticsUtil.logLibraryClick(2, 13);
        } else {
            StatisticsUtil.logLibraryClick(1, 13);
        }
        UIHelper.showDeviceMusic(context);
        StatisticsUtil.logEntryClick("2", "2");
    }
    /**
     * Recomputes unread audio from all downloads on the UI thread. The D_A_RED flag is cleared
     * only when nothing is unread, while the dot view is hidden in every case before the list
     * screen opens.
     */
    private void setClick_DownAudio() {
        List<DownloadVideoBean> dotAudioList = AudioListUtil.getUnreadAudioList(AudioListUtil.getAllDownloads());
        if (dotAudioList == null || dotAudioList.size() < 1) {
            SpUtil.put(ResourceUtil.getContext(),"D_A_RED",false);
        }
        tv_dot_down_audio.setVisibility(View.GONE);
        context.startActivity(new Intent(context, DownloadListActivity.class));
        StatisticsUtil.logEntryClick("4", "2");
        if (UserManager.isLoggedIn()) {
            StatisticsUtil.logLibraryClick(2, 4);
        } else {
            StatisticsUtil.logLibraryClick(1, 4);
        }
    }
    /**
     * Same as setClick_DownAudio, but for video, using D_V_RED and DownloadsActivity.
     */
    private void setClick_DownVideo() {
        List<DownloadVideoBean> dotVideoList = AudioListUtil.getUnreadVideoList(AudioListUtil.getAllDownloads());
        if (dotVideoList == null || dotVideoList.size() < 1) {
            SpUtil.put(ResourceUtil.getContext(),"D_V_RED",false);
        }
        tv_dot_down_video.setVisibility(View.GONE);
        context.startActivity(new Intent(context, DownloadsActivity.class));
        StatisticsUtil.logEntryClick("5", "2");
        if (UserManager.isLoggedIn()) {
            StatisticsUtil.logLibraryClick(2, 5);
        } else {
            StatisticsUtil.logLibraryClick(1, 5);
        }
    }

    /**
     * Clears the playlists badge and its saveplaylist preference before opening the player list,
     * so onActivityCreated will not show the badge again.
     */
    private void setClick_Playlists() {
        if (tv_dot_down_my_connect!=null){
            tv_dot_down_my_connect.setVisibility(View.GONE);
            SpUtil.put(context, "saveplaylist", false);
        }
        PlayerActivity2.startMyActivity(context);
    }

    /**
     * Wires the rows that onClick handles and marks both section arrows as selected. The sections
     * therefore start in the expanded state, and the first header click collapses them.
     */
    private void initPageView() {
        if (!isAdded()) return;
        rl_last_played.setOnClickListener(this);
        rl_device_music.setOnClickListener(this);
        rl_radio_fav.setOnClickListener(this);
        rl_me_create_song.setOnClickListener(this);
        rl_favorites.setOnClickListener(this);
        iv_create_song_select_type.setSelected(true);
        ll_my_playlist_head.setOnClickListener(this);
        iv_favorite_song_select_type.setSelected(true);
        ll_online_fav_playlist.setOnClickListener(this);
    }
    
    /**
     * Updates the count only for logged-in users, reading cloud songs synchronously for
     * PERSONAL_UID. When logged out the text is left as it is, which after sign-out is the 0 set
     * by clearDataUI.
     */
    private void setCloudMusicView() {
        if (!isAdded()) return;
        if (!isOnResume) return;
        if (tv_cloud_music_size == null) return;
        if (UserManager.isLoggedIn()) {
            String personalUid = PrefUtil.getString(App.getAppContext(), "PERSONAL_UID", "");
            int saveSongs = UserManager.getCloudSongs(personalUid).size();
            tv_cloud_music_size.setText(StringFormatUtil.format(LanguageManager.getInstance().getString(403), "" + saveSongs));
        }
    }
    /**
     * Shows the avatar and name only when download mode or the priority switch is on; with a
     * switch on but null user info, the header is left untouched. Otherwise the login, profile and
     * cloud-music rows are hidden, and this method never sets them visible again.
     */
    private void setLoginStateUI() {
        // 登录态处理、用户信息处理
        if (!isAdded()) return;
        if (!isOnResume) return;
        if (ll_login == null || rl_pro_info == null || civ_user_head == null || tv_user_name == null || rl_cloud_music == null) return;
        UserInfo loginData = UserManager.getUserInfo();
        boolean downloadMode = PrefUtil.getBoolean(context, "DOWNLOAD_MODE", false);
        boolean changViewsStatus = (boolean) SpUtil.get(context, "PRIORITY_SWITCH_STATUS", false);
        if (downloadMode || changViewsStatus) {
            if (loginData != null) {
                ImageLoader.loadUrl(context, civ_user_head, loginData.user_face, R.drawable.ic_user_head_default);
                tv_user_name.setText(loginData.user_name);
            }
        } else {
            ll_login.setVisibility(View.GONE);
            rl_pro_info.setVisibility(View.GONE);
            rl_cloud_music.setVisibility(View.GONE);
        }
    }


    /**
     * Logs one library-show statistics event with six counts and whether the notification prompt
     * was shown. It runs only when isEntryPage is true, which mainChangeSelect passes only for
     * isOpenUI; onResume passes false, so resuming alone never logs this event.
     */
    private void setPointEvent(boolean isEntryPage) {
        if (!isAdded()) return;
        if (!isOnResume) return;
        if (!isEntryPage) return;
        // 打点！type 1未登录 2已登录
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // Logged-in counts come from UserManager keyed by PERSONAL_UID, and logged-out
                // counts come from PlaylistDbHelper. Both calls pass the counts in the same
                // argument order.
                if (UserManager.isLoggedIn()) {
                    String uid = PrefUtil.getString(App.getAppContext(), "PERSONAL_UID", "");
                    // 在线 Favorate 列表数量
                    int onlineFavorateSize = UserManager.getOnlineFavPlaylists(uid).size();
                    int savedSongSize = UserManager.getSavedSongs(uid).size();
                    // 收藏列表里面的音/视频
                    int collectMusicSize = UserManager.getFavoriteSongs(uid).size();
                    // 自建列表数量
                    int createSize = UserManager.getCreatedPlaylists(uid).size();
                    int collectLocalMusic = UserManager.getCollectedLocalSongs(uid).size();
                    int playlistSize = UserManager.getSavedPlaylists(uid).size();
                    // isShowNotificeDialog holds whatever the latest setUserVisibleHint call
                    // stored when this background task runs.
                    StatisticsUtil.logLibraryShow(2, onlineFavorateSize,createSize,savedSongSize,collectMusicSize,collectLocalMusic,playlistSize,isShowNotificeDialog?1:0);
                } else {
                    // 在线收藏列表数量
                    int onlineFavSize = PlaylistDbHelper.countAlbumPlaylists();
                    int savedSongSize = PlaylistDbHelper.countSongListItems();
                    // 收藏列表里面的音/视频
                    int collectMusicSize = PlaylistDbHelper.countSecondaryPlaylistSongs();
                    // 自建播放单数
                    int createSize = PlaylistDbHelper.countAllFavorites();
                    int collectLocalMusic = PlaylistDbHelper.countPrimaryPlaylistSongs();
                    int playlistSize = PlaylistDbHelper.countPresenterItems();
                    StatisticsUtil.logLibraryShow(1, onlineFavSize,createSize,savedSongSize,collectMusicSize,collectLocalMusic,playlistSize,isShowNotificeDialog?1:0);
                }
            }
        });
    }
    /**
     * True from onResume until onStop. Most refresh methods return early while it is false, and
     * asynchronous UI steps such as deaiDlUI check it again.
     */
    private boolean isOnResume = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Playlist total shown as "( n )" in textView_playlist: 1 plus the online-favorite and
     * own-playlist counts, with a null list counted as 0. For example, 2 and 3 give ( 6 ). It is
     * written on a background thread and read in the UI runnable that the same thread posts.
     */
    int total = 1;
    /**
     * Set in onActivityCreated; savePlayList relies on it being set.
     */
    private AppRepository mRepository;
    /**
     * Created in onActivityCreated. Its upData callback calls updatePlaylistUi, and
     * updatePlaylistUi in turn calls its syncSongList in the background.
     */
    private MyLibraryPresenter myLibraryPresenter;

    private List<RecentlyPlayed> recentlyPlayedDataList = new ArrayList<>();
    /**
     * Logged-in favorite songs. setFavorites replaces the contents on the UI thread, and
     * setClick_Favorites reads them to build the play list.
     */
    private List<FavoriteSong> favorateDataList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Sets up the presenter and repository, subscribes to RxBus, registers the local receiver
        // and wires the clicks. The receiver is unregistered in onDestroy.
        super.onActivityCreated(savedInstanceState);
        myLibraryPresenter = new MyLibraryPresenter(new MyLibraryPresenter.upData() {
            @Override
            public void upDataPlaylist() {
                updatePlaylistUi();
            }
        });
        mRepository = AppRepository.getInstance();

        addSubscription(subscribeEvent());

        LocalBroadcastHelper.registerReceiver(actions, localReceiver);

        initPageView();
        // Restores the playlists badge stored by a RedPointEvent. It is only turned on here;
        // setClick_Playlists clears it.
        boolean ck = (boolean) SpUtil.get(context, "saveplaylist", false);
        if (ck) tv_dot_down_my_connect.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setViewText() {
        tv_play_list.setText(LanguageManager.getInstance().getString(185));
        textView_radio.setText(LanguageManager.getInstance().getString(123));
        tv_me_favorite_song_tip.setText(LanguageManager.getInstance().getString(150));
        tv_cloud_m.setText(LanguageManager.getInstance().getString(24));
        tv_my_title.setText(LanguageManager.getInstance().getString(44));
        tvCreateSong.setText(LanguageManager.getInstance().getString(96));
        title_create.setText(LanguageManager.getInstance().getString(46));
        tv_last_play.setText(LanguageManager.getInstance().getString(101));
    }
    @BindView(R.id.tv_last_play)
    TextView tv_last_play;

    /**
     * Schedules three steps. The first is a background sync of the presenter's song list plus a
     * reload of the shared recent and favorite playlists. The second is setLastPlayed, which
     * reloads the recent playlist on its own task. The third is a background count of playlists
     * for textView_playlist.
     */
    public void updatePlaylistUi() {
        if (!isAdded()) return;
        if (!isOnResume) return;
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                myLibraryPresenter.syncSongList();
                // 查询最近播放列表
                DataSource.recentPlayList = PlaylistDbHelper.findPrimaryPlaylist();
                // 查询 favorite 播放单
                DataSource.favoritePlayList = PlaylistDbHelper.findSecondaryPlaylist();
            }
        });
        setLastPlayed();
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // Logged in, the count uses the cached cloud playlists for PERSONAL_UID. Logged
                // out, it uses the local album playlists and user-made song lists. If both lists
                // are null, the label shows ( 1 ).
                if (UserManager.isLoggedIn()) { // 已登录用户
                    // 在线Favorate列表
                    List<CloudPlaylist> onlineFavList = UserManager.getOnlineFavPlaylists(PrefUtil.getString(App.getAppContext(), "PERSONAL_UID", ""));
                    // 自建列表
                    List<CloudPlaylist> createList = UserManager.getCreatedPlaylists(PrefUtil.getString(App.getAppContext(), "PERSONAL_UID", ""));
                    if (onlineFavList != null && createList != null) {
                        total = 1 + onlineFavList.size() + createList.size();
                    } else if (onlineFavList != null) {
                        total = 1 + onlineFavList.size();
                    } else if (createList != null) {
                        total = 1 + createList.size();
                    } else {
                        total = 1;
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textView_playlist.setText("( " + total + " )");
                        }
                    });
                } else { // 未登录用户
                    // 在线收藏列表
                    List<Playlist> onlineFavList = PlaylistDbHelper.getAlbumPlaylists();
                    // 自建列表
                    List<LocalSongList> createList = PlaylistDbHelper.getAllFavorites();
                    if (onlineFavList != null && createList != null) {
                        total = 1 + onlineFavList.size() + createList.size();
                    } else if (onlineFavList != null) {
                        total = 1 + onlineFavList.size();
                    } else if (createList != null) {
                        total = 1 + createList.size();
                    } else {
                        total = 1;
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textView_playlist.setText("( " + total + " )");
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens PlaylistDetailActivity with only key_id, title and cover. Unlike gotoPlayFavoriteList,
     * it sends no KEY_type and no song list, so the detail screen has only the key to go on.
     */
    private void gotoPlayListNew(Context context, String title, int type, String coverImg, String key_id) {
        Intent intent = new Intent(context, PlaylistDetailActivity.class);
        intent.putExtra("key_id", key_id);
        intent.putExtra("title", title);
        intent.putExtra("COVER_IMG", coverImg);
        context.startActivity(intent);
    }

    private void dealCreatePlaylist() {
            /*
             * 自建播放单列表
             * 1、用户已登录：读取缓存到本地的自建播放单…
             * 2、用户未登录：读取本地自建播放单…
             * */
        if (!isAdded()) return;
        if (!isOnResume) return;
        if (tvCreateSongNumber == null) return;
        // Both branches map their rows to Playlist beans with the same fields, so updateCreate can
        // treat them alike.
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                if (UserManager.isLoggedIn()) {
                    List<CloudPlaylist> createCloudList = UserManager.getCreatedPlaylists(PrefUtil.getString(App.getAppContext(), "PERSONAL_UID", ""));
                    final List<Playlist> playlistInfo = new ArrayList<>();
                    for (CloudPlaylist item : createCloudList) {
                        Playlist bean = new Playlist();
                        // Cloud rows keep the local auto-increment id as id and the server
                        // playlist_id as albumId.
                        bean.id = item.id_auto_increment;
                        bean.numOfSongs = item.songs_cnts;
                        bean.name = item.name;
                        bean.cover = item.cover;
                        bean.albumId = item.playlist_id;
                        playlistInfo.add(bean);
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateCreate(true, playlistInfo);
                        }
                    });
                } else {
                    // 用户未登录：读取本地条目
                    List<LocalSongList> createPlayList = PlaylistDbHelper.getAllFavorites(); // 自建播放单列表
                    final List<Playlist> playlistInfo = new ArrayList<>();
                    for (LocalSongList item : createPlayList) {
                        Playlist bean = new Playlist();
                        bean.id = item.getId();
                        bean.numOfSongs = item.getSongNumber();
                        bean.name = item.getName();
                        bean.cover = item.getCover();
                        // Local rows have no server id, so their numeric id, as a string, serves
                        // as albumId.
                        bean.albumId = "" + item.getId();
                        playlistInfo.add(bean);
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateCreate(false, playlistInfo);
                        }
                    });
                }
            }
        });
    }
    private void dealOnlineFavPlaylist() {
            /*
             * 在线 Favorite 播放单列表
             * 1、用户已登录：读取缓存到本地的在线fav播放单…
             * 2、用户未登录：读取本地在线fav播放单…
             * */
        if (!isAdded()) return;
        if (!isOnResume) return;
        if (tvFavoriteSongNumber == null) return;
        // Logged-in rows are converted from CloudPlaylist the same way as in dealCreatePlaylist.
        // Logged-out rows are already Playlist beans and go to updateOnlineFav unchanged.
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                if (UserManager.isLoggedIn()) {
                    List<CloudPlaylist> onlineFavorList = UserManager.getOnlineFavPlaylists(PrefUtil.getString(App.getAppContext(), "PERSONAL_UID", ""));
                    final List<Playlist> playlistInfo = new ArrayList<>();
                    for (CloudPlaylist item : onlineFavorList) {
                        Playlist bean = new Playlist();
                        bean.id = item.id_auto_increment;
                        bean.numOfSongs = item.songs_cnts;
                        bean.name = item.name;
                        bean.cover = item.cover;
                        bean.albumId = item.playlist_id;
                        playlistInfo.add(bean);
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateOnlineFav(playlistInfo);
                        }
                    });
                } else {
                    // 用户未登录：读取本地条目
                    List<Playlist> onlineFavList = PlaylistDbHelper.getAlbumPlaylists();
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateOnlineFav(onlineFavList);
                        }
                    });
                }
            }
        });
    }
    /**
     * Rebuilds the own-playlist adapter with multi-select on. The count shows one more than the
     * rows, matching the 1 added in updatePlaylistUi; for example, three playlists give ( 4 ).
     */
    private void updateCreate(boolean isLogin, List<Playlist> playlistInfo) {
        if (!isAdded()) return;
        // 自建播放单条目
        tvCreateSongNumber.setText("( " + (playlistInfo.size() + 1) + " )");
        final PlaylistAdapter2 adapter = new PlaylistAdapter2(context, PlaylistAdapter2.MODE_PRACTICE, playlistInfo);
        adapter.setMultiSelect(true);
        lv_create.setAdapter(adapter);
        lv_create.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0 && position <= playlistInfo.size() - 1) { // 越界判断，防崩闪退！
                    // isLogin only selects the statistics type; navigation is the same in both
                    // cases.
                    if (isLogin) {
                        StatisticsUtil.logLibraryClick(2, 8);
                    } else {
                        StatisticsUtil.logLibraryClick(1, 8);
                    }
                    Playlist item = playlistInfo.get(position);
                    StatisticsUtil.recordClick(item.id + "", item.name + "", false, false);
                    adapter.notifyDataSetChanged();
                    // albumId becomes key_id on the detail screen: the server id when logged in,
                    // the local row id when logged out.
                    gotoPlayListNew(getContext(), item.name, 9, item.cover, item.albumId + "");
                } else {
                    LogUtil.e("My Library --> 自建条目点击， 出现异常！position:" + position + ", createPlayList.size():" + playlistInfo.size());
                }
            }
        });
    }
    private void updateOnlineFav(List<Playlist> playlistInfo) {
        if (!isAdded()) return;
        // 在线播放单条目
        tvFavoriteSongNumber.setText("( " + playlistInfo.size() + " )");
        final PlaylistAdapter2 adapter = new PlaylistAdapter2(context, PlaylistAdapter2.MODE_EASY, playlistInfo);
        lv_onlineFav.setAdapter(adapter);
        lv_onlineFav.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < 0 || position > playlistInfo.size() - 1) {
                    LogUtil.e("My Library --> 在线fav条目点击， 出现异常！position:" + position + ", onlineFavPlayList.size():" + playlistInfo.size());
                    return;
                }
                Playlist item = playlistInfo.get(position);
                // Online favorites record albumId, while own playlists record the numeric id.
                StatisticsUtil.recordClick(item.albumId, item.name, false, false);
                adapter.notifyDataSetChanged();
                // An empty cover opens the online playlist without a cover image; otherwise the
                // cover is passed on. Both calls use 0 and 4 as the trailing arguments.
                if (TextUtils.isEmpty(item.cover)) {
                    UIHelper.showOnlinePlaylist(getActivity(), item.name, item.albumId, 0, 4);
                } else {
                    UIHelper.showOnlinePlaylistWithCover(getActivity(), item.name, item.albumId, 0, item.cover, 4);
                }
            }
        });
    }
    
    private void gotoPlayFavoriteList(Context context, String title, ArrayList<Song> albumList, int type, int pageFlag, String albumId) {
        // A null title falls back to app_name_bold. Only a non-empty list adds KEY_PLAY_LIST and a
        // cover built from the last song's youtube_id, the same entry setFavorites uses for the
        // icon.
        String finalTitle = title == null ? ResourceUtil.getString(R.string.app_name_bold) : title;
        Intent intent = new Intent(context, PlaylistDetailActivity.class);
        intent.putExtra("key_id", albumId);
        intent.putExtra("KEY_type", pageFlag);
        intent.putExtra("title", finalTitle);
        if (albumList != null && albumList.size() > 0) {
            intent.putExtra("KEY_PLAY_LIST", albumList);
            // 传递"我的Favorite"播放列表 -> 传递封面图片地址
            intent.putExtra("COVER_IMG", "https://i.ytimg.com/vi/" + albumList.get(albumList.size() - 1).youtube_id + "/hqdefault.jpg");
        }
        context.startActivity(intent);
    }

    // 新增播放单
    private void showAddDialog() {
        // Blank input (after trimming) logs a failed create and returns before dismiss, so the
        // dialog stays open. Logged-in users create the playlist on the server through
        // userCreatePlaylist. Logged-out users save it locally, and the success is logged as soon
        // as the save is started, not when it finishes.
        final AddPlaylistDialog dialog = new AddPlaylistDialog(getActivity());
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确定按钮
                String palylistName = ((EditText) dialog.getInputView()).getText().toString().trim();
                if (TextUtils.isEmpty(palylistName)) {
                    StatisticsUtil.logCreatePlaylist("2", "1", "1", palylistName);
                    ToastUtil.show("input is empty");
                    return;
                } else {
                    if (UserManager.isLoggedIn()) {
                        // 已登录的用户：在线创建播放单，成功后再加入到本地数据库
                        userCreatePlaylist(palylistName);
                    } else {
                        Playlist bean = new Playlist();
                        bean.favorite = false;
                        bean.name = palylistName;
                        // 未登录用户：本地创建播放单
                        savePlayList(bean);
                        StatisticsUtil.logCreatePlaylist("2", "1", "2", palylistName);
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel logs "2" as the second argument with an empty name, then closes the
                // dialog.
                StatisticsUtil.logCreatePlaylist("2", "2", "1", "");
                dialog.dismiss();
            }
        });
        dialog.show();
        // 打点、弹出播放单弹窗
        StatisticsUtil.logCreatePlaylistDialog("1");
    }
    /**
     * Writes a new LocalPlaylist with an empty cover on the io scheduler. On success it recomputes
     * the playlist counts on the main thread; errors are ignored, so a failed save leaves the UI
     * unchanged.
     */
    private void savePlayList(Playlist pl) {
        LocalPlaylist localPlaylist = new LocalPlaylist();
        localPlaylist.setName(pl.name);
        localPlaylist.setSongNumber(pl.numOfSongs);
        localPlaylist.setCover("");
        addSubscription(mRepository.createLocalSongNew(localPlaylist)
                //设置在哪个线程订阅，在哪个线程结果回调
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LocalPlaylist>() {
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onNext(LocalPlaylist data) {
                        updatePlaylistUi();
                    }
                }));
    }
    /**
     * Shows a loading dialog before the request, and CreatePlaylistCallback dismisses it on either
     * outcome. The user id is read from PERSONAL_UID, the same key used for every logged-in lookup
     * here.
     */
    private void userCreatePlaylist(String btSaveData) {
        // 用户登录创建播放单接口，根据服务器返回创建结果添加到本地数据库
        final LoadingDialog progressDialog = new LoadingDialog(context);
        progressDialog.setMessage(ResourceUtil.getString(R.string.text_loading));
        progressDialog.show();
        String userId = PrefUtil.getString(App.getAppContext(), "PERSONAL_UID", "");
        RadioApi.createPlaylist(userId, btSaveData, new CreatePlaylistCallback(MyLibraryFragment.this, progressDialog, btSaveData, userId));
    }

    /**
     * Marks the fragment resumed before calling mainChangeSelect, because the refresh methods it
     * calls return early while isOnResume is false.
     */
    @Override
    public void onResume() {
        super.onResume();
        isOnResume = true;
        mainChangeSelect(false);
        BannerAdManager.getInstance().showBanner(adContainer, getActivity());
    }

    /**
     * Clearing the flag here rather than in onPause keeps refreshes running while the fragment is
     * paused but not yet stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        isOnResume = false;
    }

    /**
     * Each time the page becomes visible, the banner is shown and the notification prompt is
     * considered. The prompt appears only when notifications are off and more than 2 * 24 * 60 *
     * 60 * 1000 = 172,800,000 ms have passed since the stored NOTIFICATIONSTIPS time. A missing
     * time reads as 0, so it always passes the time test.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            BannerAdManager.getInstance().showBanner(adContainer, getActivity());
            // 通知未开启且距上次提示超过两天时提示
            if (!NetworkUtil.areNotificationsEnabled(context) && (System.currentTimeMillis() - PrefUtil.getLong(getContext(), "NOTIFICATIONSTIPS", 0L)) > 2 * 24 * 60 * 60 * 1000L) {
                isShowNotificeDialog = true;
                showNoticeDialog();

            } else {
                isShowNotificeDialog = false;
            }
        }
    }

    /**
     * Whether the latest visibility change showed the notification prompt; setPointEvent reports
     * it as 1 or 0.
     */
    private boolean isShowNotificeDialog;

    /**
     * Either button stores the current time in NOTIFICATIONSTIPS, which starts a new two-day wait.
     * Confirm also opens the notification settings. Confirm logs 22 and cancel logs 23, each with
     * the usual login type.
     */
    private void showNoticeDialog() {
        NotificationTipsDialog noNotificationDialog=new NotificationTipsDialog(getActivity(), LanguageManager.getInstance().getString(705),LanguageManager.getInstance().getString(713),LanguageManager.getInstance().getString(701));
        noNotificationDialog.show();
        noNotificationDialog.setListener(new NotificationTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                int type = UserManager.isLoggedIn() ? 2 : 1;
                StatisticsUtil.logLibraryClick(type, 22);
                PrefUtil.putLong(getContext(), "NOTIFICATIONSTIPS", System.currentTimeMillis());
                NetworkUtil.openNotificationSettings(getContext());
            }

            @Override
            public void onCancel() {
                int type = UserManager.isLoggedIn() ? 2 : 1;
                StatisticsUtil.logLibraryClick(type, 23);
                PrefUtil.putLong(getContext(), "NOTIFICATIONSTIPS", System.currentTimeMillis());
            }

        });
    }

    /**
     * Full refresh, run with false on every resume. Each step checks its own preconditions, and
     * most load in the background, so they are started back to back; the library-show event is
     * logged only when isOpenUI is true.
     */
    public void mainChangeSelect(boolean isOpenUI) {
        if (!isAdded()) return;
        setDownloadUi(isOpenUI); // 下载页按钮
        loadLocalMusic(); // 下载页标题
        initRadioUi(); // 台数量
        setLoginStateUI(); // 登录态处理、用户信息
        setCloudMusicView();
        updatePlaylistUi();
        if (isOpenUI) {
            setPointEvent(isOpenUI);
        }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        // When AdBrandManager reports type zero, the recent-played count becomes invisible but
        // keeps its space; setLastPlayed still writes its text.
        if (AdBrandManager.getInstance().isTypeZero()) {
            recent_size.setVisibility(View.INVISIBLE);
        }
        tv_login.setOnClickListener(this);
        rl_down_audio.setOnClickListener(this);
        rl_down_video.setOnClickListener(this);
        rl_last_playlists.setOnClickListener(this);
        rl_pro_info.setOnClickListener(this);
        rl_cloud_music.setOnClickListener(this);
        // The radio count is loaded here, and onResume loads it again through mainChangeSelect.
        initRadioUi();
    }

    /**
     * Handles RxBus events on the main thread. Playlist, vote and "my_aa" events recompute the
     * playlist totals, favorite changes reload the favorites row, and several string events only
     * log or do nothing. Each value takes the first branch it matches, and the event classes are
     * tested before the string comparisons.
     */
    private Subscription subscribeEvent() {
        // 回调在 main 线程更新 Ui
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object data) {
                        if (data instanceof PlayListUpdatedEvent) {
                            updatePlaylistUi();
                        } else if (data instanceof PodcastSubUpdatedEvent) {
                        } else if (data instanceof FavoriteChangeEvent) {
                            // 加载收藏条目的标题和封面图片
                            setFavorites();
                        } else if (data instanceof FavoritesUpdatedEvent) {
                            // 刷新最近播放列表
                            AppRepository.getInstance().update(DataSource.recentPlayList)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe();
                            setLastPlayed();
                        } else if (data instanceof VotEvent) {
                            updatePlaylistUi();
                        } else if (data.equals("my_aa")) {
                            updatePlaylistUi();
                        } else if (data.equals("home")) {
                            setLastPlayed();
                        } else if (data.equals("islogin")) {
                        } else if (data.equals("delfav")) {
                            setLastPlayed();
                        } else if (data.equals("SYNC_OR_LOGIN_SUCCESS") || data.equals("FAV_OR_UNFAV_PLAYLIST") || data.equals("REFRESH_MYLOCAL")) {
                        } else if (data.equals("RX_RED_POINT")) {
                            LogUtil.d("-------------RX_RED_POINT");
                        } else if (data.equals("REFRESH_SCAN")) {
                            initRedPointLocal();
                        } else if (data.equals("DOWN_POINT")) {
                            LogUtil.d("-------------DOWN_POINT");
                        } else if (data instanceof RedPointEvent) {
                            // A RedPointEvent only turns the badge on and stores that state; a
                            // false value leaves the badge as it is.
                            if (tv_dot_down_my_connect!=null){
                                if (((RedPointEvent) data).isHasPoint()){
                                    tv_dot_down_my_connect.setVisibility(View.VISIBLE);
                                    SpUtil.put(context, "saveplaylist", true);
                                }
                            }
                        }
                    }
                }).subscribe(RxBus.emptySubscriber());
    }
    /**
     * Reads SCAN_SIZE with -1 as the missing value and only logs when the value is positive; no
     * view changes.
     */
    private void initRedPointLocal() {
        int denomSize = PrefUtil.getInt(App.getInstance().getApplicationContext(), "SCAN_SIZE", -1);
        if (denomSize > 0) {
            Log.d("Other", " 222222   true");
        }
    }

    /**
     * RxJava 2 overload: subscribes the Flowable on io and delivers to the given subscriber on the
     * main thread. Nothing is returned, so the caller keeps no handle to cancel it.
     */
    public <T> void addSubscription(Flowable<T> observable, org.reactivestreams.Subscriber<T> subscriber) {
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onActivityCreated, before the base class tears
        // down.
        LocalBroadcastHelper.unregisterReceiver3(localReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Routes clicks from the rows wired in initPageView and initView. Most entries log a
        // library click with type 2 for logged-in and 1 for logged-out users, before or after
        // navigating.
        switch (v.getId()) {
            case R.id.tv_login: // 登录
                if (UserManager.isLoggedIn()) {
                    StatisticsUtil.logLibraryClick(2, 1);
                } else {
                    StatisticsUtil.logLibraryClick(1, 1);
                }
                UIHelper.showLogin(context, "2");
                break;
            case R.id.rl_last_playlists: // 播放单
                setClick_Playlists();
                break;
            case R.id.rl_me_create_song: // 创建播放单
                if (UserManager.isLoggedIn()) {
                    StatisticsUtil.logLibraryClick(2, 11);
                } else {
                    StatisticsUtil.logLibraryClick(1, 11);
                }
                showAddDialog();
                break;
            case R.id.ll_online_fav_playlist: // Favorite 播放单列表（在线）
                setClick_OnlineFavPlayHead();
                break;
            case R.id.ll_my_playlist_head: // 播放单列表（展开）
                setClick_MyPlaylists();
                break;
            case R.id.rl_radio_fav: // 台 favorite列表
                setClick_radioFavourite();
                break;
            case R.id.rl_favorites: // 收藏条目列表
                setClick_Favorites();
                break;
            case R.id.rl_last_played: // 播放历史列表
                setClick_LastPlayed();
                break;
            case R.id.rl_down_audio: // 下载页：音频列表
                setClick_DownAudio();
                break;
            case R.id.rl_down_video: // 下载页：视频列表
                setClick_DownVideo();
                break;
            case R.id.rl_device_music: // 本地音乐
                setClick_deviceMusic();
                break;
            case R.id.rl_pro_info: // 进入个人信息页
                // The profile page is chosen through CypjActivity.EXTRA_PAGE, set to ContentPage.PROFILE's
                // value.
                Intent intent = new Intent(getActivity(), CypjActivity.class);
                intent.putExtra(CypjActivity.EXTRA_PAGE, ContentPage.PROFILE.getValue());
                context.startActivity(intent);
                if (UserManager.isLoggedIn()) {
                    StatisticsUtil.logLibraryClick(2, 2);
                } else {
                    StatisticsUtil.logLibraryClick(1, 2);
                }
                break;
            case R.id.rl_cloud_music: // 云端歌曲列表入口按钮
                // Opens the cloud music screen; this row is clickable only when setLoginStateUI
                // has not hidden it.
                Intent intent2 = new Intent(context, MediaTabActivity.class);
                context.startActivity(intent2);
                if (UserManager.isLoggedIn()) {
                    StatisticsUtil.logLibraryClick(2, 3);
                } else {
                    StatisticsUtil.logLibraryClick(1, 3);
                }
                break;
            default:
                break;
        }
    }
}
