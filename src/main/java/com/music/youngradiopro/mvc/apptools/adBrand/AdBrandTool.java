/*
 * Keeps app-wide ad, subscription and trial-usage state in one lazily created singleton.
 * Subscription status is read from several persisted flags through SPUtil and
 * SharedPreferencesUtil, and each setter that marks the user subscribed refills the trial counters
 * through cleanNum. Trial use of the cast, download and HD features is tracked as stored counters,
 * and an unspent sign-in reward from MovieUtils is consumed before a counter is touched. Movie and
 * download modes switch on when sword and a resolution field match the decoded openss strings.
 * isOPenDUi also starts a server check in getOpenType, which may enable download mode later and
 * broadcast a UI refresh to MainActivity.
 */
package com.music.youngradiopro.mvc.apptools.adBrand;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.kochava.tracker.events.Events;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.AirplayBean;
import com.music.youngradiopro.data.bean.PlaylistBean;
import com.music.youngradiopro.data.bean.ProductPriceList;
import com.music.youngradiopro.data.bean.SignInBean;
import com.music.youngradiopro.data.bean.ResolutionBean;
import com.music.youngradiopro.data.bean.SubscribeBean;
import com.music.youngradiopro.data.bean.TabBean;
import com.music.youngradiopro.data.bean.AnimeBean;
import com.music.youngradiopro.data.bean.AnimePlayBean;
import com.music.youngradiopro.downservice.movieservice.MovieUtils;
import com.music.youngradiopro.mvc.common.ApiListener;
import com.music.youngradiopro.mvc.common.AppNetApi;
import com.music.youngradiopro.mvc.helper.UserHelper;
import com.music.youngradiopro.mvc.utils.GsonUtils;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.SPUtil;
import com.music.youngradiopro.util.SharedPreferencesUtil;
import com.music.youngradiopro.util.UiUtils;

import java.util.List;

/**
 * Holds shared mutable state in public fields that other code reads and writes directly, so the
 * values live only as long as the process, unlike the persisted preference keys used by the
 * methods.
 */
public class AdBrandTool {
    private static AdBrandTool instance;
    public static String u_a_r = "";
    private String TAG=getClass().getSimpleName();

    /**
     * 15 * 60 evaluates to 900 seconds.
     */
    public long banner_ad_secs = 15 * 60;
    public long lastSyncTimeK8;
    public long lastSyncTimeK5;
    public String cachedResolutionA;
    public String[] cachedStringArray;
    public PlaylistBean playlist_reg;
    public List<String> tel1;
    public String[] cachedResolutionList;
    /**
     * 3 * 60 evaluates to 180 seconds.
     */
    public long mbanner_secs = 3 * 60;
    public int mreward = 0;
    public int search_union=0;
    public int ad_play_sec = 10;

    /**
     * 1 * 10 evaluates to 10 seconds.
     */
    public int line_sw_sec = 1 * 10;
    /**
     * 6 * 60 evaluates to 360.
     */
    public int play_lock_tlimit = 6 * 60;
    public int cast_times = 3;
    public int downLoad_times = 3;
    public SubscribeBean.DataBean3 dataBean3;
    public List<SubscribeBean.DataBean2> dataBean2List;
    /**
     * Channel codes that the getSubAvailableType value is compared against; SUB_TYPE and
     * SUB_NO_SUB both hold "0".
     */
    public String SUB_TYPE = "0";
    public String SUB_GOOGLE = "1";
    public String SUB_STRIPE = "2";
    public String SUB_NO_SUB = "0";
    public String SUB_PAY_PAL = "3";
    public String SUB_ALL_SUB = "100";
    public String h1;
    public TabBean.DataBean.Tab9Bean tab9;
    public boolean mIptvPip = false;
    public String EXPIRES_DATE_MS;
    public AnimeBean mGuideBackAnimeBean;
    public boolean showAdFlagGPremLogin = false;
    public boolean showGuideMoDialog = false;
    public boolean todayFirstOpenApp = false;
    public boolean isShowGuideLogin = true;
    public boolean showAdFlagGIptvD = true;
    public String mResolution;
    public int xcd_availble;
    public AnimeBean iptvExitBean;
    public AnimePlayBean mGuidePlayBackAnimeBean;
    private boolean isShowBrand = false;
    private boolean Incentive_video = false;
    private boolean MovieOpenOrOn = false;
    public boolean showInterstitialAdFlag = true;
    public boolean showAdFlagPlayPage=false;
    public boolean enterPlayAC = false;
    public String DDResolution;
    private boolean DLOpenOrOn =false;
    public String sword;
    /**
     * Decoded once when the singleton is built. openss2 is matched in isOpenMUI, openss1 in
     * isOPenDUi and openss3 in getOpenType.
     */
    public String openss1 = LanguageStringUtils.myDecryptNB(new byte[]{},
            new byte[]{});
    public String openss2 = LanguageStringUtils.myDecryptNB(new byte[]{},
            new byte[]{});
    public String openss3 = LanguageStringUtils.myDecryptNB(new byte[]{},
            new byte[]{});
    private boolean MttOpenOrOn = false;
    /**
     * Reset to zero by resetPreloadInterstitial and resetPreloadVideo.
     */
    private int interstitialRequestNum = 0;
    private int videoRequestNum = 0;
    public List<String> myd;
    /**
     * One-shot guard for supportKocSubEvent; it starts true in each new process.
     */
    public boolean sendSupportKocSubEvent = true;
    public List<List<String>> whale_regular;

    private AdBrandTool() {
    }

    /**
     * Double-checked locking: the outer check skips the class lock once the instance exists, and
     * the inner check stops two threads that both saw null from each creating an instance.
     */
    public static AdBrandTool getInstance() {
        if (instance == null) {
            synchronized (AdBrandTool.class) {
                if (instance == null) {
                    instance = new AdBrandTool();
                }
            }
        }
        return instance;
    }

    public List<List<String>> getWhale_regular() {
        return whale_regular;
    }


    /**
     * The default "1" equals SUB_GOOGLE, so with nothing stored isGoogleSubStatus returns true,
     * isNoSubStatus returns false and isSubFunction returns true.
     */
    private String getSubAvailableType() {
        String subType = (String) SPUtil.getData(UiUtils.getContext(), Constants.SUB_AVAILABLE, "1");
        return subType;
    }


    public void setSubAvailable(String subType) {
        SPUtil.saveData(UiUtils.getContext(), Constants.SUB_AVAILABLE, subType);
    }

    public boolean isGoogleSubStatus() {
        return TextUtils.equals(getSubAvailableType(), SUB_GOOGLE);
    }

    public boolean isStripStatus() {
        return TextUtils.equals(getSubAvailableType(), SUB_STRIPE);
    }

    public boolean isNoSubStatus() {
        return TextUtils.equals(getSubAvailableType(), SUB_NO_SUB);
    }

    // functions are limited for non-subscribers wherever a subscription can be bought
    public boolean isSubFunction() {
        return !isNoSubStatus();
    }

    public boolean isPaypalStatus() {
        return TextUtils.equals(getSubAvailableType(), SUB_PAY_PAL);
    }

    /**
     * Returns the in-memory flag set by setIsShow, not a stored value, so it is false again after
     * each process start until setIsShow runs.
     */
    public boolean isShowAD() {
        return isShowBrand;

    }
    /**
     * Persists the VIP source; getVipFrom returns "0" when nothing was saved.
     */
    public void setVipFrom(String from) {//vip来自
        SharedPreferencesUtil.setString(App.getContext(), Constants.VIP_FROM, from);
    }
    public String getVipFrom() {
        String from = SharedPreferencesUtil.getString(App.getContext(), Constants.VIP_FROM, "0");//vip来自
        return from;
    }

    public boolean isDLOpenOrOn() {
        return DLOpenOrOn;
    }
    public void setDLOpenOrOn(boolean dLOpenOrOn) {
        this.DLOpenOrOn = dLOpenOrOn;
    }
    public boolean getMovieOpenOrOn() {
        return MovieOpenOrOn;
    }

    public void setMovieOpenOrOn(boolean movieOpenOrOn) {
        this.MovieOpenOrOn = movieOpenOrOn;
    }

    public void setIsShow(boolean isShowBrand) {
        this.isShowBrand = isShowBrand;
    }

    public String getDeviceSubPid() {
        // Returns an empty string when no device subscription id was stored.
        String pid = SharedPreferencesUtil.getString(App.getContext(), Constants.DEVICE_SUB_NAME, "");
        return pid;
    }

    public void setDeviceSubPid(String pid) {
        SharedPreferencesUtil.setString(App.getContext(), Constants.DEVICE_SUB_NAME, pid);
    }

    /**
     * Uses SharedPreferencesUtil rather than SPUtil, and isSubscribedType reads it the same way.
     * Passing true refills the trial counters through cleanNum; passing false leaves them
     * unchanged.
     */
    public void setDeviceSubscribedType(boolean subscribed) {
        SharedPreferencesUtil.setBoolean(UiUtils.getContext(), Constants.SEVER_SUBSCRIBED_TYPE_DEVICE, subscribed);
        if (subscribed) {
            cleanNum();
        }

    }

    /**
     * Sets the local subscription flag; true also refills the trial counters.
     */
    public void setSubscribedType(boolean subscribed) {
        SPUtil.saveData(UiUtils.getContext(), Constants.SUBSCRIBED_TYPE, subscribed);
        if (subscribed) {
            cleanNum();
        }
    }

    /**
     * Sets the Stripe server flag, which isSubscribedType honours only while the user is logged
     * in.
     */
    public void setStripSeverSubscribedType(boolean subscribed) {
        SPUtil.saveData(UiUtils.getContext(), Constants.SEVER_SUBSCRIBED_TYPE_STRIP, subscribed);
        if (subscribed) {
            cleanNum();
        }
    }

    /**
     * Reads only the local flag and ignores the server and device flags.
     */
    public boolean isLocalSubscribedType() {
        return (boolean) SPUtil.getData(UiUtils.getContext(), Constants.SUBSCRIBED_TYPE, false);
    }

    /**
     * The local and device flags count whether or not the user is logged in; the Google and Stripe
     * server flags count only when UserHelper.isLogin is true. Example: logged out with only the
     * Google flag set gives false; after login the same state gives true.
     */
    public boolean isSubscribedType() {
        boolean subscribed = (boolean) SPUtil.getData(UiUtils.getContext(), Constants.SUBSCRIBED_TYPE, false);
        boolean subscribed_Google = (boolean) SPUtil.getData(UiUtils.getContext(), Constants.SEVER_SUBSCRIBED_TYPE_GOOGLE, false);
        boolean subscribed_strip = (boolean) SPUtil.getData(UiUtils.getContext(), Constants.SEVER_SUBSCRIBED_TYPE_STRIP, false);
        boolean deviceSub = SharedPreferencesUtil.getBoolean(UiUtils.getContext(), Constants.SEVER_SUBSCRIBED_TYPE_DEVICE, false);
        if (UserHelper.isLogin()){
            return subscribed||subscribed_Google||subscribed_strip||deviceSub;
        }else {
            return subscribed||deviceSub;
        }

    }

    /**
     * Sets the Google server flag; true also refills the trial counters.
     */
    public void setGoogleSeverSubscribedType(boolean subscribed) {
        SPUtil.saveData(UiUtils.getContext(), Constants.SEVER_SUBSCRIBED_TYPE_GOOGLE, subscribed);
        if (subscribed) {
            cleanNum();
        }
    }

    public boolean isIncentive_video() {
        return Incentive_video;
    }

    public void setIncentive_video(boolean incentive_video) {
        Incentive_video = incentive_video;
    }

    /**
     * With a null activity nothing happens; otherwise it only records the interstitial request
     * time.
     */
    public void initAd(Activity act) {
        if (act == null) return;
        preloadInterstitialAd(act);
    }


    /**
     * Set to System.currentTimeMillis() by the matching preload method.
     */
    private long lastVideoRequestTime;
    private long lastInterstitialRequestTime;

    /**
     * 预加载视频广告
     */
    private void preloadVideoAd(Activity act) {
        if (act == null) return;

        lastVideoRequestTime = System.currentTimeMillis();
    }

    /**
     * 预加载插屏广告
     */
    private void preloadInterstitialAd(Activity act) {
        if (act == null) return;

        lastInterstitialRequestTime = System.currentTimeMillis();
    }

    /**
     * Zeroes the request count before preloading again.
     */
    public void resetPreloadInterstitial(Activity act) {
        interstitialRequestNum = 0;
        preloadInterstitialAd(act);
    }
    public void resetPreloadVideo(Activity act) {
        videoRequestNum = 0;
        preloadVideoAd(act);
    }
    public boolean showInterstitialAd() {
        return false;
    }
    public boolean getGuideXinAppSwitch() {
        return true;
    }


    public boolean isALLSubStatus() {
        return TextUtils.equals(getSubAvailableType(), SUB_ALL_SUB);
    }
    /**
     * Sends one Kochava event and one Firebase event once per process, or again whenever force is
     * true. The guard is cleared before sending, so a send that throws is not retried without
     * force, and the exception is swallowed.
     */
    public void supportKocSubEvent(boolean force){
        try {
            if(sendSupportKocSubEvent || force){
                sendSupportKocSubEvent = false;
                Events.getInstance().send(LanguageStringUtils.myDecryptNB(new byte[]{},
                        new byte[]{}));
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext());
                firebaseAnalytics.logEvent(LanguageStringUtils.myDecryptNB(new byte[]{},
                        new byte[]{}), null);
            }
        }catch (Exception e){

        }
    }

    public TabBean.DataBean.Tab9Bean getTab9() {
        return tab9;
    }

    /**
     * Stores the tab in memory, and persists morder and torder only when the tab is non-null and
     * morder is non-empty; torder is saved even if it is empty.
     */
    public void setTab9(TabBean.DataBean.Tab9Bean tab_beta2) {
        this.tab9 = tab_beta2;
        if (tab_beta2!=null&&!TextUtils.isEmpty(tab_beta2.morder)){
            String morderStr = tab_beta2.morder;
            String torder= tab_beta2.torder;
            SPUtil.saveData(UiUtils.getContext(), Constants.TAB_MORDER_M, morderStr);
            SPUtil.saveData(UiUtils.getContext(), Constants.TAB_MORDER_T, torder);
        }
    }

    /**
     * Storing a discount of 1 also clears any saved deeplink.
     */
    public void setGuideDiscount(int Discount) {
        SharedPreferencesUtil.setInt(App.getContext(), Constants.GUIDE_DISCOUNT, Discount);

        if (Discount==1){
            String disCountDeeplink = SharedPreferencesUtil.getString(App.getContext(), Constants.DEEPLINK_PN, "");
            if (!TextUtils.isEmpty(disCountDeeplink)){
                SharedPreferencesUtil.setString(App.getContext(), Constants.DEEPLINK_PN, "");
            }
        }
    }

    /**
     * Returns 0 when no discount was stored.
     */
    public int getGuideDiscount() {
        int discount = (int) SharedPreferencesUtil.getInt(App.getContext(), Constants.GUIDE_DISCOUNT, 0);
        return discount;
    }





    /*部分功能开关的单个次数逻辑*/
    public int get_use_cast_normal_APP_function_num(int num){
        //app内普通cast剩余次数
        int cast_expiences_num2= (int) SPUtil.getData(UiUtils.getContext(), Constants.CAST_EXPERIENCES_NUM_NORMAL_APP, 0);
        // Returns the stored in-app cast count as is, defaulting to 0, with no sign-in records
        // subtracted.
        return cast_expiences_num2;
    }



    /**
     * Remaining count is the stored value minus the unspent day-3 and day-5 sign-in records.
     * Example: stored 3 with two such records gives 1; stored 0 with one record gives -1.
     */
    public int get_use_cast_function_num(){
        //普通cast剩余次数
        int usedNum = getUsedNum(2);
        int cast_expiences_num = (int) SPUtil.getData(UiUtils.getContext(), Constants.CAST_EXPERIENCES_NUM, 0);
        int result = cast_expiences_num -usedNum;
        return result;
    }
    /**
     * A matching sign-in reward is spent first, and in that case the stored counter stays the
     * same; only when none is left does CAST_EXPERIENCES_NUM go up by one.
     */
    public void use_cast_function(int num){
        //普通cast的使用次数
        boolean isUsedCastNum = isUsedNum(2);
        if (!isUsedCastNum){
            int cast_expiences_num = (int) SPUtil.getData(UiUtils.getContext(), Constants.CAST_EXPERIENCES_NUM, 0);
            int result = cast_expiences_num+1;
            SPUtil.saveData(UiUtils.getContext(), Constants.CAST_EXPERIENCES_NUM, result);
        }
    }

    /**
     * Uses the same sign-in category (2) as get_use_cast_function_num, so the same records are
     * subtracted from both counts.
     */
    public int get_use_cast_normal_function_num(int num){
        //新手引导cast剩余次数
        int usedNum = getUsedNum(2);
        int cast_expiences_num2=(int) SPUtil.getData(UiUtils.getContext(), Constants.CAST_EXPERIENCES_NUM_NORMAL, 0);
        int result = cast_expiences_num2 -usedNum;
        return result;
    }


    /**
     * Draws on the same day-3/day-5 sign-in pool as use_cast_function, so a reward spent here is
     * gone for the other counter too.
     */
    public void use_cast_normal_function(int num){
        //新手引导cast的使用次数
        boolean isUsedCastNum = isUsedNum(2);
        if (!isUsedCastNum){
            int cast_expiences_num = (int) SPUtil.getData(UiUtils.getContext(), Constants.CAST_EXPERIENCES_NUM_NORMAL, 0);
            int result = cast_expiences_num+1;
            SPUtil.saveData(UiUtils.getContext(), Constants.CAST_EXPERIENCES_NUM_NORMAL, result);
        }
    }


    /**
     * Always adds one to the in-app counter; sign-in rewards are not checked.
     */
    public void use_cast_normal_APP_function(int num){
        //app内普通cast的使用次数
        int cast_expiences_num = (int) SPUtil.getData(UiUtils.getContext(), Constants.CAST_EXPERIENCES_NUM_NORMAL_APP, 0);
        int result = cast_expiences_num+1;
        SPUtil.saveData(UiUtils.getContext(), Constants.CAST_EXPERIENCES_NUM_NORMAL_APP, result);
    }



    /**
     * Scans only records whose type is 1. Category 1 matches day 1, category 2 matches days 3 and
     * 5, and category 3 matches days 2, 4 and 6. The first match is set to type 0, saved and ends
     * the loop, so at most one record is spent per call. Any other category or an empty list
     * returns false and changes nothing.
     */
    private boolean isUsedNum(int from) {
        //1:签到第1天；2:签到第3，5天；3:签到第2，4，6天。命中则消耗该签到记录
        List<SignInBean> isSignData = MovieUtils.getInstance().getSignInData();
        boolean isUsed = false;
        for (SignInBean signInBean: isSignData){
            if (signInBean.type==1){//只判断type ==1
                if (from==1){
                    if(signInBean.day==1){
                        isUsed = true;
                        signInBean.type=0;
                        MovieUtils.getInstance().saveSignInData(signInBean);
                        break;
                    }
                }else if(from==2){
                    if(signInBean.day==3||signInBean.day==5){
                        isUsed = true;
                        signInBean.type=0;
                        MovieUtils.getInstance().saveSignInData(signInBean);
                        break;
                    }
                }else if(from==3){
                    if(signInBean.day==2||signInBean.day==4||signInBean.day==6){
                        isUsed = true;
                        signInBean.type=0;
                        MovieUtils.getInstance().saveSignInData(signInBean);
                        break;
                    }
                }
            }
        }
        return isUsed;
    }

    /**
     * Counts matching type-1 records without changing them. Example: day 2 and day 4 with type 1
     * and day 6 with type 0, category 3, gives 2.
     */
    private int getUsedNum(int from) {
        List<SignInBean> isSignData = MovieUtils.getInstance().getSignInData();
        int isUsed = 0;
        for (SignInBean signInBean: isSignData){
            if (signInBean.type==1){//只判断type ==1

                if (from==1){
                    if(signInBean.day==1){
                        isUsed++;
                    }
                }else if(from==2){
                    if(signInBean.day==3||signInBean.day==5){
                        isUsed++;
                    }
                }else if(from==3){
                    if(signInBean.day==2||signInBean.day==4||signInBean.day==6){
                        isUsed++;
                    }
                }
            }
        }
        return isUsed;
    }

    /**
     * HD uses sign-in category 3; the stored count defaults to 0.
     */
    public int get_use_hd_function_num(){//清晰度功能

        int usedNum = getUsedNum(3);
        int hd_expiences_num = (int) SPUtil.getData(UiUtils.getContext(), Constants.PLAY_EXPERIENCES_NUM_HD, 0);
        int result = hd_expiences_num -usedNum;//剩余hd次数
        return result;
    }

    /**
     * Download uses sign-in category 1, so at most the day-1 record is subtracted.
     */
    public int get_use_d_function_num(){//下载功能
        int usedNum = getUsedNum(1);
        int dHow = (int) SPUtil.getData(UiUtils.getContext(), Constants.DOW_EXPERIENCES_NUM, 0);
        int result = dHow -usedNum;//剩余下载次数
        return result;
    }
    /**
     * A spent day-1 reward leaves DOW_EXPERIENCES_NUM unchanged; otherwise the counter goes up by
     * one.
     */
    public void use_d_function(){//下载功能
        boolean isUsedCastNum = isUsedNum	(1);
        if (!isUsedCastNum){
            int downconfig = (int) SPUtil.getData(UiUtils.getContext(), Constants.DOW_EXPERIENCES_NUM, 0);
            int result = downconfig+1;//下载次数，
            SPUtil.saveData(UiUtils.getContext(), Constants.DOW_EXPERIENCES_NUM, result);
        }
    }

    /**
     * A spent day-2, 4 or 6 reward leaves the HD counter unchanged; otherwise it goes up by one.
     */
    public void use_hd_function(){//清晰度功能
        boolean isUsedCastNum = isUsedNum(3);
        if (!isUsedCastNum){
            int downconfig = (int) SPUtil.getData(UiUtils.getContext(), Constants.PLAY_EXPERIENCES_NUM_HD, 0);
            int result = downconfig+1;//使用hd功能次数
            SPUtil.saveData(UiUtils.getContext(), Constants.PLAY_EXPERIENCES_NUM_HD, result);
        }
    }

    /**
     * Sets the download counter and all three cast counters to 3; PLAY_EXPERIENCES_NUM_HD is not
     * touched.
     */
    public void cleanNum() {
        SPUtil.saveData(UiUtils.getContext(), Constants.DOW_EXPERIENCES_NUM, 3);

        SPUtil.saveData(UiUtils.getContext(), Constants.CAST_EXPERIENCES_NUM, 3);

        SPUtil.saveData(UiUtils.getContext(), Constants.CAST_EXPERIENCES_NUM_NORMAL, 3);
        SPUtil.saveData(UiUtils.getContext(), Constants.CAST_EXPERIENCES_NUM_NORMAL_APP, 3);



    }

    /**
     * Returns null when nothing is stored or when parsing the stored JSON throws.
     */
    public AirplayBean getAirplayBean() {

        String jiacard = SharedPreferencesUtil.getString(App.getContext(), Constants.AIR_PLAY, "");
        if (!TextUtils.isEmpty(jiacard)) {
            AirplayBean jiaCardBean;
            try {
                jiaCardBean = GsonUtils.jsonToBean(jiacard, AirplayBean.class);
            } catch (Exception e) {
                jiaCardBean = null;
                e.printStackTrace();
            }
            return jiaCardBean;
        } else {
            return null;
        }
    }

    /**
     * Same pattern for JIA_CARD2: null when it is empty or cannot be parsed.
     */
    public ProductPriceList.PriceData2 getJiaCardBean2() {

        String jiacard = SharedPreferencesUtil.getString(App.getContext(), Constants.JIA_CARD2, "");
        if (!TextUtils.isEmpty(jiacard)) {
            ProductPriceList.PriceData2 jiaCardBean;
            try {
                jiaCardBean = GsonUtils.jsonToBean(jiacard, ProductPriceList.PriceData2.class);
            } catch (Exception e) {
                jiaCardBean = null;
                e.printStackTrace();
            }
            return jiaCardBean;
        } else {
            return null;
        }

    }

    /**
     * The result comes only from the stored MTT_TYPE, which must equal 1; the default 0 gives
     * false.
     */
    public boolean isMttOpenOrOn() {
        int type = (int) SPUtil.getData(UiUtils.getContext(), Constants.MTT_TYPE, 0);
        return type==1;
    }
    /**
     * Writes only the in-memory field; isMttOpenOrOn reads from storage.
     */
    public void setMttOpenOrOn(boolean mttOpenOrOn) {
        this.MttOpenOrOn = mttOpenOrOn;
    }

    /**
     * Both mResolution must equal openss2 and sword must equal the argument. On a match the movie
     * flag is set in memory and MOVIE_TYPE is persisted; a mismatch returns false and clears
     * nothing.
     */
    public boolean isOpenMUI(String s) {
        if (TextUtils.equals(mResolution, openss2) && TextUtils.equals(sword, s)) {
            getInstance().setMovieOpenOrOn(true);
            SPUtil.saveData(UiUtils.getContext(), Constants.MOVIE_TYPE, true);
            return true;
        }
        return false;
    }

    /**
     * Delegates with from set to 1.
     */
    public boolean isOPenDUi(String s, Activity mt) {
        return isOPenDUi(s,mt,1);

    }

    /**
     * The server request is started first but completes later, so this call's return value depends
     * only on the current DDResolution and sword. A match turns on download mode, sets the movie
     * flag, persists MOVIE_TYPE and stores OP_PAGE_TYPE "2".
     */
    public boolean isOPenDUi(String s, Activity mt, int from) {
        if (mt!=null)
            getOpenType(s, mt,from);

        if (TextUtils.equals(DDResolution, openss1) && TextUtils.equals(sword, s)) {
            SharedPreferencesUtil.setBoolean(UiUtils.getContext(), Constants.DOWNLOAD_MODE, true);
            getInstance().setMovieOpenOrOn(true);
            SPUtil.saveData(UiUtils.getContext(), Constants.MOVIE_TYPE, true);
            SharedPreferencesUtil.setString(mt, Constants.OP_PAGE_TYPE, "2");
            return true;
        }
        return false;
    }
    /**
     * True only when MY_APP_TOOS_TYPE is exactly "1" and a JIA_CARD2 bean was stored and parses.
     */
    public boolean isOpenToolsType(){
        String toolsType = SharedPreferencesUtil.getString(UiUtils.getContext(), Constants.MY_APP_TOOS_TYPE,"");
        ProductPriceList.PriceData2 jiaCardBean2 = AdBrandTool.getInstance().getJiaCardBean2();
        if (TextUtils.equals(toolsType,"1")&&jiaCardBean2!=null){
            return true;
        }else {
            return false;
        }
    }



    //请求解析结果，匹配时打开下载模式并通知刷新主页
    private void getOpenType(String s, Activity mt, int from) {
        // The callback runs after this method has returned, so callers cannot rely on its effects
        // right away.
        AppNetApi.real_user_auth(s, new ApiListener() {
            @Override
            public void onSuccess(int code, String error) {
                // The second onSuccess argument carries the response JSON, which is parsed as a
                // ResolutionBean.
                ResolutionBean resolutionBean = GsonUtils.jsonToBean(error, ResolutionBean.class);
                if (resolutionBean!=null&&resolutionBean.data!=null&&!TextUtils.isEmpty(resolutionBean.data.resolution)){
                    // Only an exact match with openss3 changes state; any other or missing
                    // resolution is ignored.
                    if (TextUtils.equals(resolutionBean.data.resolution,openss3)){
                        SharedPreferencesUtil.setString(App.getContext(), Constants.DOWNLOAD_Resolution, openss3);
                        // OP_PAGE_TYPE "4" marks this server-driven route, while the local match
                        // in isOPenDUi stores "2".
                        SharedPreferencesUtil.setString(mt, Constants.OP_PAGE_TYPE, "4");
                        SharedPreferencesUtil.setBoolean(UiUtils.getContext(), Constants.DOWNLOAD_MODE, true);

                            getInstance().setMovieOpenOrOn(true);
                            SPUtil.saveData(UiUtils.getContext(), Constants.MOVIE_TYPE, true);

                            // Broadcasts MainActivity.Refresh_UI with an int extra of 2 so the
                            // main screen can refresh for download mode.
                            Intent intent = new Intent();
                            intent.setAction(MainActivity.Refresh_UI);
                            intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{},
                                    new byte[]{}),2);
                            mt.sendBroadcast(intent);



                    }
                }
            }

            // A failed request leaves every flag and stored value as it was.
            @Override
            public void onFailed(int code, String error) {
            }
        });
    }


}
