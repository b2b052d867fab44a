package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.AppSwitches;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.AdConfigBean;
import com.music.youngradiopro.data.bean.BookBean;
import com.music.youngradiopro.data.bean.PlayableMediaBean;
import com.music.youngradiopro.data.bean.LocalSong;
import com.music.youngradiopro.data.bean.ChapterBean;
import com.music.youngradiopro.data.bean.PushBean;
import com.music.youngradiopro.data.bean.CachedPushBean;
import com.music.youngradiopro.data.bean.HotSearchBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.event.RefreshEvent;
import com.music.youngradiopro.data.event.ProgressEvent;
import com.music.youngradiopro.downservice.movieservice.DownloadService;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.irons.LevelPlayInitHelper;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.CommonValues;
import com.music.youngradiopro.mvc.common.SuccessListener;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.receiver.EncodedStrings;
import com.music.youngradiopro.receiver.NetworkReceiver;
import com.music.youngradiopro.ui.dialogs.WarningDialog;
import com.music.youngradiopro.ui.dialogs.NoticeDialog;
import com.music.youngradiopro.ui.dialogs.ShareDialog2;
import com.music.youngradiopro.ui.dialogs.PricePromptDialog;
import com.music.youngradiopro.ui.fragment.HomeFragment2;
import com.music.youngradiopro.ui.fragment.SubscriptionFragment2;
import com.music.youngradiopro.ui.fragment.HomeTabFragment;
import com.music.youngradiopro.ui.fragment.SubscriptionFragment3;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.player.LocalMusicFragment;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.MediaChangeWatcher;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.BeanConvertUtils;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.view.MarqueeTextView;
import com.shapps.mintubeapp.utils.EventDispatcher;
import analytics.JsonUtils;
import playback.PlaybackListener;
import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements PlaybackListener {
    private Context appContext = this;
    private String accessToken = "";
    private String categoryId = "5";
    private CallbackManager callbackManager;
    public static boolean  adLoaded=false;

    ImageView logoView;
    IconImageView ivTabTwo,drawerView;
    TextView buttonLabel,adLabelText;
    TextView albumText;
    IconImageView bannerImage,coverImage;
    RelativeLayout adBannerLayout,bannerLayout;
    TextView castHintText;
    String lastSource,lastTitle2;
    private SubscriptionFragment3 fragmentH;
    private LocalMusicFragment pagerAdapter;
    private SubscriptionFragment2 downloadFragment;
    private HomeTabFragment homeFragment;
    private HomeFragment2 activityBean;
    MarqueeTextView marqueeText;
    ShareDialog2 promoDialog;
    View placeholderView;
    private boolean isResumed = false;
    private boolean isServiceBound;
    private DownloadService downloadService;
    private MediaChangeWatcher adPresenter;
    private CastSession castSession;

    BookBean currentBook=null;
    ChapterBean currentChapter=null;
    NetworkReceiver networkReceiver;
    private static boolean forceExit=false;
    private HomeWatcherReceiver homeWatcher;
    private NoticeDialog loadingDialog8;

    private void handleDeepLink(Uri uri, String utmSource, String utmCampaign, String utmMedium) {
        try {
            if(!AppSwitches.isLinkEnabled()){
                return;
            }
            if (uri == null) {
                return;
            }

            // links older than one day are ignored
            String expire = uri.getQueryParameter(ConfigHelper.decryptAes("",""));
            if(!TextUtils.isEmpty(expire)){
                int expireTime=Integer.parseInt(expire);
                if(System.currentTimeMillis()/1000-expireTime>24 * 3600){
                    return;
                }
            }
            String referral = uri.getQueryParameter(ConfigHelper.decryptAes("",""));
            SyncHelper.syncUserByToken(referral);
            String bookType = uri.getQueryParameter(ConfigHelper.decryptAes("",""));
            String type = uri.getQueryParameter(ConfigHelper.decryptAes("",""));
            String bookId = uri.getQueryParameter(ConfigHelper.decryptAes("",""));
            String bookName = uri.getQueryParameter(ConfigHelper.decryptAes("",""));
            String chapterSeq = uri.getQueryParameter(ConfigHelper.decryptAes("",""));
            if(!TextUtils.isEmpty(type)){
                PrefsUtils.putString2(this, AppConstants.KEY_LINK_TYPE, type);
            }
            if(!TextUtils.isEmpty(bookType)){
                if(bookType.trim().contains(ConfigHelper.decryptAes("",""))||
                        bookType.trim().contains(ConfigHelper.decryptAes("",""))||
                        bookType.trim().contains(ConfigHelper.decryptAes("",""))||
                        bookType.trim().contains(ConfigHelper.decryptAes("",""))
                        ){
                    if(TextUtils.isEmpty(bookId)){
                        if(!bookType.contains(ConfigHelper.decryptAes("",""))&&!bookType.trim().contains(ConfigHelper.decryptAes("",""))){
                            PrefsUtils.putString2(this,AppConstants.KEY_LINK_CATEGORY,bookType);
                            new PricePromptDialog(this,CommonValues.getLinkDialogConfig(),type).show();
                        }else if (TextUtils.equals(type, "2")) {
                            PrefsUtils.putString2(this,AppConstants.KEY_LINK_CATEGORY,bookType);
                        }
                    }else{
                        if(!bookType.contains(ConfigHelper.decryptAes("",""))&&!bookType.trim().contains(ConfigHelper.decryptAes("",""))){
                            PrefsUtils.putString2(this,AppConstants.KEY_LINK_CATEGORY,bookType);
                            if (TextUtils.isEmpty(PrefsUtils.getString3(App.getContext(), AppConstants.KEY_LINK_FLAG, ""))) {
                                PrefsUtils.putString2(this, AppConstants.KEY_LINK_FLAG, "1");
                                PrefsUtils.putString2(this, AppConstants.KEY_PENDING_LINK_TYPE, type);
                            }
                        }else if (TextUtils.equals(type, "2")) {
                            PrefsUtils.putString2(this,AppConstants.KEY_LINK_CATEGORY,bookType);
                        }
                        if (TextUtils.equals(bookName, ConfigHelper.decryptAes("",""))) {
                            PlayerActivity.launch(this, bookId, "", 1, -1, "", "", false,false, false, false,"",false,1.0f,false);
                        } else {
                            VideoPlayerActivity.launch(this, bookId, "", chapterSeq, "", 2, -1, "", "", false, false,false,false,"",false,1.0f,false);
                        }
                    }
                }
            }
            PrefsStore.putPref(this,AppConstants.KEY_DEEP_LINK_HANDLED,Boolean.TRUE);
            if(TextUtils.isEmpty(PrefsUtils.getString3(this, AppConstants.KEY_DEEP_LINK,""))){
                String link = uri.toString();
                link+=ConfigHelper.decryptAes("","")+utmMedium+ConfigHelper.decryptAes("","")+utmSource+ConfigHelper.decryptAes("","")+utmCampaign;
                PrefsUtils.putString2(this,AppConstants.KEY_DEEP_LINK,link);
                EventDispatcher.getInstance().post(new RefreshEvent());
            }
            categoryId = "5";
            handleSavedDeepLink();
            EventReporter.reportTripleValue(type,bookType,TextUtils.isEmpty(referral)?"0":"1");

        } catch (Exception e) {
        }
    }
    private void initDeepLinks() {
        String savedCategory = PrefsUtils.getString3(this, AppConstants.KEY_LINK_CATEGORY, "");
        if(!TextUtils.isEmpty(savedCategory)&&savedCategory.contains(ConfigHelper.decryptAes("",""))&&SyncHelper.isLoggedIn()&&!AdBrandManager.getInstance().isBrandAdActive()){
            if(PrefsUtils.getBoolean2(App.getContext(), AppConstants.KEY_SHOW_LINK_PROMPT,true)){
                PrefsUtils.putBoolean2(App.getContext(), AppConstants.KEY_SHOW_LINK_PROMPT,false);
                new PricePromptDialog(this,CommonValues.getPromptDialogConfig(),"").show();
            }
        }
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        if(!TextUtils.isEmpty(PrefsUtils.getString3(this, AppConstants.KEY_DEEP_LINK,""))){
            return;
        }

        try {
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(getIntent())
                    .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                        @Override
                        public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                            Uri deepLink = null;
                            String utmSource="";
                            String utmMedium="";
                            String utmCampaign="";
                            if (pendingDynamicLinkData != null) {
                                utmSource=pendingDynamicLinkData.getUtmParameters().getString("utm_source");
                                utmCampaign=pendingDynamicLinkData.getUtmParameters().getString("utm_campaign");
                                utmMedium=pendingDynamicLinkData.getUtmParameters().getString("utm_medium");
                                deepLink = pendingDynamicLinkData.getLink();
                            }
                            handleDeepLink(deepLink, utmSource,utmCampaign,utmMedium);
                        }
                    })
                    .addOnFailureListener(this, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                        }
                    });
        }catch (Exception e){

        }
        //刚安装
        AppLinkData.fetchDeferredAppLinkData(this,
                new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                        if(null != appLinkData){
                            Uri deepLink=appLinkData.getTargetUri();
                            if (null != deepLink) {
                                if(TextUtils.isEmpty(PrefsUtils.getString3(MainActivity.this, AppConstants.KEY_DEEP_LINK,""))){
                                    PrefsUtils.putString2(MainActivity.this, AppConstants.KEY_DEEP_LINK,deepLink.toString());
                                    categoryId="3";
                                    handleSavedDeepLink();
                                    EventDispatcher.getInstance().post(new RefreshEvent());
                                }
                            }
                        }
                    }
                });

    }
    private void showPromoDialog(int mode){
        forceExit=false;
        new WarningDialog(this, new WarningDialog.WarningListener() {
            @Override
            public void onConfirm() {
                PlaylistUtils.shareSong(MainActivity.this,ConfigHelper.decryptAes("",""),"",3,"");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onClose() {
            }
        }).show();
    }

    private void fetchAdConfig2() {
        ApiRequests.postWithType69Z(new ApiCallback2() {
            @Override
            public void onError(int code, String msg) {
                PrefsStore.putPref(MainActivity.this,AppConstants.KEY_AD_CONFIG_STATE,0);
            }

            @Override
            public void onResponse(int code, String response) {
                AdConfigBean.DataBean payload = JsonUtils.fromJson2(response, AdConfigBean.class).data;
                if (payload != null) {
                    AdBrandManager.getInstance().ironSourceState = payload.is;
                    LevelPlayInitHelper.getInstance().init(MainActivity.this, new SuccessListener() {
                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onSuccess() {
                            adLoaded=true;
                        }
                    });
                }
            }
        });
    }

    private void logStoredValue() {
        String referral=String.valueOf(PrefsUtils.getInt2(this,AppConstants.KEY_REFERRAL_ID,0));
        SyncHelper.syncUserByToken(referral);
    }

    private void bindClickListeners() {
        int[] viewIds = {};
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.dispatchClick(MainActivity.this, view);
            }
        };
        for (int i = 0; i < 33; i++) {
            View view = findViewById(viewIds[i]);
            if (view != null) {
                view.setOnClickListener(clickListener);
            }
        }
    }

    // maps a tab view to its position, or returns the given default
    private int getTabIndex(View view, int defaultIndex) {
        switch (view.getId()) {
            case com.music.youngradiopro.R.id.fl_ahz6:
                return 2;
            case com.music.youngradiopro.R.id.iv_ahY5:
                return 3;
            case com.music.youngradiopro.R.id.ll_ahz2:
                return 1;
            case com.music.youngradiopro.R.id.sp_ahZ2:
                return 0;
            default:
                return defaultIndex;
        }
    }

    private void handleMediaIntent(Intent intent) {
        try {
            if (intent == null) return;
            PlayableMediaBean playableMedia = (PlayableMediaBean) intent.getSerializableExtra(AppConstants.EXTRA_SHARED_MEDIA);
            if (playableMedia == null) return;
            if (playableMedia.isAudio) {
                PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_MEDIA_TYPE, 0);
            } else {
                PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_MEDIA_TYPE, 1);
            }
            PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_OPENED_FROM_SHARE, Boolean.TRUE);
            PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_PLAY_SHARED_MEDIA, Boolean.TRUE);
            List<LocalSong> arrayList = new ArrayList<>();
            LocalSong song = new LocalSong();
            song.setFileName(playableMedia.getFileName());
            song.setAbsPath(playableMedia.getAddress());
            song.setMusicId(playableMedia.getYoutubeId());
            song.setnId(playableMedia.getId());
            arrayList.add(song);
            UIHelper.playStreamWithAds(this, playableMedia.getAddress(), 3, playableMedia.getId(), 0, 106, 3, arrayList);
        } catch (Exception e) {
        }
    }

    private void showTrendingSearch(HotSearchBean mHotBean) {
        if (mHotBean != null) {
            List<HotSearchBean.TrendingSearchBean> beanList = mHotBean.getTrending_search();
            if (beanList != null && beanList.size() >= 3) {
                ArrayList<String> list = new ArrayList<>();
                if (beanList.size() >= 10) {
                    for (int n = 0; n < 10; n++) {
                        list.add(beanList.get(n).getKey_word());
                    }

                } else {
                    for (int n = 0; n < beanList.size(); n++) {
                        list.add(beanList.get(n).getKey_word());

                    }
                }
                marqueeText.setList(list);
                marqueeText.startScroll();
            }
        }
    }


    private void loadPushNotifications() { //加载推送
        try {
            // moves the cached push entries over once
            if (PrefsUtils.getBoolean2(AppUiUtils.getAppContext(), AppConstants.KEY_MIGRATE_PUSH_CACHE, true)) {
                DataManager.getInstance().getCachedPushes().map(new Func1<List<CachedPushBean.DataBean>, List<PushBean.DataBean>>() {
                    @Override
                    public List<PushBean.DataBean> call(List<CachedPushBean.DataBean> cachedList) {
                        List<PushBean.DataBean> pushList = new ArrayList<>();
                        if (cachedList != null) {
                            if (cachedList.size() >= 31) {
                                pushList.addAll(BeanConvertUtils.toDataBeanList(cachedList.subList(0, 30)));
                            } else {
                                pushList.addAll(BeanConvertUtils.toDataBeanList(cachedList));
                            }
                        }
                        return pushList;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Action1<List<PushBean.DataBean>>() {
                            @Override
                            public void call(List<PushBean.DataBean> datas) {
                                if (datas.size() > 0) {
                                    DataManager.getInstance().savePushes(datas).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                            .subscribe();
                                }
                                LiteOrmHolder.getInstance().deleteAll(CachedPushBean.DataBean.class);
                                PrefsUtils.putBoolean2(AppUiUtils.getAppContext(), AppConstants.KEY_MIGRATE_PUSH_CACHE, false);
                            }

                        }
                );
            }
            long timeStamp = DeviceInfo3.getLongSetting();
            long timeDiff = System.currentTimeMillis() - timeStamp;
            if (timeDiff < 3600000 && PrefsUtils.getBoolean2(AppUiUtils.getAppContext(), AppConstants.KEY_FIRST_PUSH_CHECK, true)) {
                PrefsUtils.putBoolean2(AppUiUtils.getAppContext(), AppConstants.KEY_FIRST_PUSH_CHECK, false);
                return;
            }
            long lastPushTime = PrefsUtils.getLong2(this, AppConstants.KEY_LAST_PUSH_TIME, 0l);
            ApiRequests.postWithUserId(DeviceInfo3.getLongSetting() / 1000 + "", lastPushTime + "", new ApiCallback2() {
                @Override
                public void onError(int code, String msg) {

                }

                @Override
                public void onResponse(int code, String response) {
                    PushBean mBean = JsonUtils.fromJson2(response, PushBean.class);
                    if (mBean != null && mBean.getData() != null) {
                        List<PushBean.DataBean> beanList = mBean.getData().getPush();
                        if (beanList != null && beanList.size() > 0) {
                            PrefsUtils.putLong2(MainActivity.this.getApplicationContext(), AppConstants.KEY_LAST_PUSH_TIME, beanList.get(0).getPush_time());
                            List<PushBean.DataBean> arrayList = new ArrayList<>();
                            for (PushBean.DataBean response1 : beanList) {
                                if (!TextUtils.equals(response1.getFlag(), EncodedStrings.encodedString27) && !TextUtils.equals(response1.getFlag(), EncodedStrings.encodedString29)) {
                                    arrayList.add(response1);
                                }
                            }
                            if (arrayList.size() > 0) {
                                DataManager.getInstance().savePushes(arrayList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe();
                                EventDispatcher.getInstance().post(new ProgressEvent(arrayList.size()));
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

  
}
