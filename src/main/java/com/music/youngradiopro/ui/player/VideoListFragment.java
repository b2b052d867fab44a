/*
 * Video list screen: a four-column staggered grid with pull-to-refresh and pull-to-load-more, a
 * title filter over the loaded items, a VIP banner and a banner ad. onCreateView inflates and
 * binds the views. onActivityCreated reads the stored source, wires listeners and the adapter in
 * setupViews, starts the first request and may show a notice. Refresh and reload reset page to 1,
 * load-more increments it. The request callback fills videoList, and refreshAdapter hands it to
 * the adapter together with regionTag. The banner ad follows onResume, onPause and the
 * user-visible hint.
 */
package com.music.youngradiopro.ui.player;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.AdConfigBean;
import com.music.youngradiopro.data.bean.VideoListBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.irons.BannerAdManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.fragment.BaseFragment;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.activity.SubscriptionInfoActivity;
import com.music.youngradiopro.ui.dialogs.NoticeDialog;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

import java.util.ArrayList;
import java.util.List;

import analytics.JsonUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class VideoListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
  /**
   * Evaluated once when the class loads. Used as the preference key that records whether the VIP
   * dialog was already shown.
   */
  public static final String NOTICE_SHOWN_KEY = ConfigHelper.decryptAes("", "");
  /**
   * Page 1 means a fresh list. Only then is videoList cleared before new items are added.
   */
  private int page = 1;
  private int pageSize = 30;
  private String source;
  private List<VideoListBean.VideoBean> videoList;
  private VideoAdapter adapter;
  private LoadingDialog dialog;
  private String regionTag;
  /**
   * Reused across filter calls and cleared at the start of each one.
   */
  List<VideoListBean.VideoBean> filteredVideos = new ArrayList<>();

  SmartRefreshLayout refreshLayout;
  RecyclerView recyclerView;
  View loadingView;
  LinearLayout adContainer;
  Button retryButton;
  View emptyView;
  TextView loadingText;
  ImageView menuButton;
  ImageView helpButton;
  EditText searchInput;
  public LinearLayout vipBanner;
  public TextView subtitleText;
  private LevelPlayBannerAdView adView;

  private void bindViews(View rootView) {
    refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.iv_afb7);
    recyclerView = (RecyclerView) rootView.findViewById(R.id.rl_aJG1);
    loadingView = rootView.findViewById(R.id.sa_aEY6);
    adContainer = (LinearLayout) rootView.findViewById(R.id.sa_aEg0);
    retryButton = (Button) rootView.findViewById(R.id.sa_aFs6);
    emptyView = rootView.findViewById(R.id.rl_aAR7);
    loadingText = (TextView) rootView.findViewById(R.id.iv_aCP1);
    menuButton = (ImageView) rootView.findViewById(R.id.iv_akP4);
    helpButton = (ImageView) rootView.findViewById(R.id.fl_aEH5);
    searchInput = (EditText) rootView.findViewById(R.id.fl_aFf7);
    vipBanner = (LinearLayout) rootView.findViewById(R.id.ll_abL4);
    subtitleText = (TextView) rootView.findViewById(R.id.sp_aKh9);
    // The retry listener is attached during binding, so it exists before setupViews runs.
    bindRetryClick();
  }

  private void setupViews() {
    // A vipSwitch of 1 shows the VIP banner. The dialog appears only while the stored flag is
    // false, and the flag is written right after show(), so the dialog appears once until
    // preferences are cleared.
    if (AdBrandManager.getInstance().vipSwitch == 1) {
      if (vipBanner != null) {
        vipBanner.setVisibility(View.VISIBLE);
      }
      if (!PrefsUtils.getBoolean(getActivity(), NOTICE_SHOWN_KEY, false)) {
        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(getActivity(), new ConfirmDialog2.ConfirmDialogListener() {
          @Override
          public void onConfirm() {
            SubscriptionInfoActivity.start(getActivity(), 0);
          }
        });
        confirmDialog2.show();
        PrefsUtils.putBoolean(getActivity(), NOTICE_SHOWN_KEY, true);
      }
    } else {
      if (vipBanner != null) {
        vipBanner.setVisibility(View.GONE);
      }
    }
    // The click handler is attached even when the banner is hidden, so it still works if the
    // banner is shown later.
    if (vipBanner != null) {
      vipBanner.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          SubscriptionInfoActivity.start(getActivity(), 0);
        }
      });
    }
    if (menuButton != null) {
      menuButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          UIHelper.openMorePage(getActivity());
        }
      });
    }
    if (helpButton != null) {
      helpButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          UIHelper.openSettingsFromActivity(getActivity());
        }
      });
    }
    // videoList is created here. Because of this, loadData and filterVideos must run after
    // setupViews, and onActivityCreated keeps that order.
    videoList = new ArrayList<>();
    if (refreshLayout != null) {
      refreshLayout.setOnRefreshListener(this);
      refreshLayout.setOnLoadMoreListener(this);
      // Load-more only runs on an explicit pull, never automatically when the list end is reached.
      refreshLayout.setEnableAutoLoadMore(false);
    }
    if (recyclerView != null) {
      recyclerView.setFocusableInTouchMode(false);
      recyclerView.setFocusable(false);
      recyclerView.setHasFixedSize(true);
      recyclerView.setNestedScrollingEnabled(false);
      // Up to 300 bound views are kept off-screen. A new pool per fragment means recycled views
      // are not shared with other lists.
      recyclerView.setItemViewCacheSize(300);
      recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
      // Four spans in orientation 1, which is StaggeredGridLayoutManager.VERTICAL. This matches
      // VideoAdapter's quarter-width items.
      StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, 1);
      recyclerView.setLayoutManager(staggeredGridLayoutManager);
      adapter = new VideoAdapter(activity);
      recyclerView.setAdapter(adapter);
    }
    if (searchInput != null) {
      searchInput.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
          String filterText = s.toString();
          // Filters on every edit, so the grid narrows as the user types.
          filterVideos(filterText);
        }
      });
      searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
          // The search action only calls tryShowAd and may send the broadcast. Returning false
          // leaves the action to the default IME handling.
          if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String txt = searchInput.getText().toString();
            if (AdBrandManager.getInstance().tryShowAd(txt, getActivity()) && getActivity() != null) {
              Intent intent = new Intent();
              intent.setAction(MainActivity.pendingAction);
              intent.putExtra(ConfigHelper.decryptAes("", ""), 2);
              getActivity().sendBroadcast(intent);
            }
          }
          return false;
        }
      });
    }
  }

  private boolean hasUserInfo() {
    // An empty string gives false, malformed JSON is caught and gives false, and a non-null parsed
    // UserInfo gives true.
    String userInfoJson = PrefsUtils.getStringNoContext(EventCodes.USER_INFO_KEY, "");
    if (!TextUtils.isEmpty(userInfoJson)) {
      try {
        Gson gson = new Gson();
        UserInfo userInfo = gson.fromJson(userInfoJson, UserInfo.class);
        return userInfo != null;
      } catch (Exception e) {
      }
    }
    return false;
  }

  private void loadData() {
    // The spinner stays visible and retry stays hidden until one of the two callbacks runs.
    loadingView.setVisibility(View.VISIBLE); //显示加载圈
    retryButton.setVisibility(View.GONE);
    ApiRequests.postEmptyG1(new ApiCallback2() {
      @Override
      public void onSuccess(int code, String responseBody) {
        loadingView.setVisibility(View.GONE);
        finishLoadMore();
        finishRefresh(true);
        if (retryButton != null) {
          retryButton.setVisibility(View.VISIBLE);
        }
        // On the first page, this callback shows the empty view. The response body is not read
        // here.
        if (page == 1) {
          emptyView.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onFailure(int code, String error) {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        finishLoadMore();
        finishRefresh(true);
        // The first page replaces the list, and later pages append to it.
        if (page == 1) {
          videoList.clear();
        }
        VideoListBean baseEntity = JsonUtils.fromJson(error, VideoListBean.class);
        if (baseEntity != null) {
          List<VideoListBean.VideoBean> infolist_t = baseEntity.data.infolist_t;
          // A missing or empty item list falls through to the empty-view check. regionTag is
          // updated only when items arrive.
          if (infolist_t != null && infolist_t.size() > 0) {
            regionTag = baseEntity.data.vreg;
            videoList.addAll(baseEntity.data.infolist_t);
            refreshAdapter();
            // Returning here skips the empty view below.
            return;
          }
        }
        if (page == 1) {
          emptyView.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  public static VideoListFragment newInstance() {
    // Arguments start as an empty Bundle. Nothing is read from them in this class.
    Bundle args = new Bundle();
    VideoListFragment fragment = new VideoListFragment();
    fragment.setArguments(args);
    return fragment;
  }


  private void refreshAdapter() {
    if (adapter != null) {
      // regionTag becomes the adapter's query, which each detail launch receives.
      adapter.setData(videoList, regionTag);
      adapter.notifyDataSetChanged();
    }
  }

  private void bindRetryClick() {
    if (retryButton != null) {
      retryButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          reload();
        }
      });
    }
  }

  private void showNoticeIfNeeded() {
    // A stored "SHOW_NOTICE" of true suppresses the dialog. This class never writes that key, so
    // otherwise the dialog shows each time onActivityCreated runs.
    if (PrefsUtils.getBoolean(getActivity(), "SHOW_NOTICE", false)) {
      return;
    }
    NoticeDialog noticeDialog = new NoticeDialog(getActivity());
    noticeDialog.show();
  }

  /**
   * Ends the load-more indicator. Passing false would also mark that no more data is available,
   * but every call in this class passes true.
   */
  private void finishRefresh(boolean b) {
    if (refreshLayout != null) {
      refreshLayout.finishLoadMore();
      if (!b) {
        refreshLayout.setNoMoreData(true);
      }
    }
  }

  /**
   * Ends the pull-to-refresh indicator.
   */
  private void finishLoadMore() {
    if (refreshLayout != null) {
      refreshLayout.finishRefresh();
    }
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // Incremented before the request, so the callback's page checks see the new page.
    page++;
    loadData();
  }

  public void showBannerAd() {
    if (adContainer == null) {
      return;
    }
    boolean isOpen = AdBrandManager.getInstance().isBannerEnabled();
    if (!isOpen) {
      return;
    }
    // The banner is only handled while the fragment is marked visible to the user.
    if (getUserVisibleHint()) {
      if (adView == null) {
        // The first visible show creates the banner through BannerAdManager. Later calls only
        // resume its refresh.
        adView = BannerAdManager.loadBanner(getActivity(), new LevelPlayBannerAdViewListener() {
          @Override
          public void onAdLoaded(@NonNull LevelPlayAdInfo adInfo) {
            adContainer.setVisibility(View.VISIBLE);
          }

          @Override
          public void onAdLoadFailed(@NonNull LevelPlayAdError adError) {
            // A failed load leaves the container's visibility unchanged.
            System.out.println();
          }
        });
        if (adView != null) {
          // An Android view can have only one parent, so the banner is detached first. Otherwise
          // addView would throw IllegalStateException.
          if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
          }
          adContainer.addView(adView);
          adView.loadAd();
        }
      } else {
        BannerAdManager.resumeBannerRefresh();
      }
    }
  }

  public void hideBannerAd() {
    if (adView == null) {
      return;
    }
    // Refresh is paused only when a banner exists and banners are still enabled.
    boolean isOpen = AdBrandManager.getInstance().isBannerEnabled();
    if (!isOpen) {
      return;
    }
    BannerAdManager.pauseBannerRefresh();
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Resets paging, so the callback clears videoList before adding items.
    page = 1;
    loadData();
  }

  @Override
  protected void onFirstLoad() {
  }

  @Override
  public void onStarted() {
    if (loadingText != null) {
      loadingText.setText(AppUiUtils.getStringById(R.string.text_loading));
    }
    if (retryButton != null) {
      retryButton.setText(AppUiUtils.getStringById(R.string.retry));
    }
    if (subtitleText != null) {
      subtitleText.setText(ConfigHelper.decryptAes("", ""));
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The source field is replaced only when the stored value is non-empty.
    String so = (String) PrefsStore.getPref(getContext(), "source", "");
    if (!TextUtils.isEmpty(so)) {
      this.source = so;
    }
    // setupViews must come before loadData, because loadData's callback uses videoList and the
    // adapter created there.
    setupViews();
    loadData();
    showNoticeIfNeeded();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.hostcarouseloccr, container, false);
    bindViews(view);
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    hideBannerAd();
  }

  @Override
  public void onResume() {
    super.onResume();
    showBannerAd();
    AdConfigBean adConfig = AdBrandManager.getInstance().getAdConfig();
    // Checked on every resume, so onboarding can appear again after each resume until user info is
    // stored. It needs a non-null ad config whose getK4() is 1.
    if (!hasUserInfo() && adConfig != null && adConfig.getK4() == 1) {
      // Kept in a field so that the onFinish callback and dismissDialog can close it.
      dialog = StartupHelper.createDialog(getActivity());
      StartupHelper.showOnboarding(getActivity(), dialog, new StartupHelper.OnFinishListener() {
        @Override
        public void onFinish() {
          dialog.dismiss();
        }
      });
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The visible hint can change before the fragment is attached, so the banner calls wait for an
    // activity.
    if (isVisibleToUser) {
      if (getActivity() != null) {
        showBannerAd();
      }
    } else {
      if (getActivity() != null) {
        hideBannerAd();
      }
    }
  }

  public void dismissDialog() {
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  public void reload() {
    page = 1;
    loadData();
  }

  public void filterVideos(String query) {
    // An empty query restores the full videoList through refreshAdapter.
    if (TextUtils.isEmpty(query)) {
      filteredVideos.clear();
      refreshAdapter();
      return;
    }
    filteredVideos.clear();
    // Case-insensitive substring match that skips untitled items. For example, "Rock" matches
    // "Hard rock live". With an empty videoList the adapter is not updated and keeps its current
    // items.
    if (videoList.size() > 0 && !TextUtils.isEmpty(query)) {
      for (VideoListBean.VideoBean video : videoList) {
        if (!TextUtils.isEmpty(video.title)) {
          if (video.title.toLowerCase().contains(query.toLowerCase())) {
            filteredVideos.add(video);
          }
        }
      }
      // The adapter copies filteredVideos, so clearing it on the next call does not change what is
      // shown until setData runs again.
      adapter.setData(filteredVideos, regionTag);
      adapter.notifyDataSetChanged();
    }
  }
}
