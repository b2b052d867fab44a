package com.music.youngradiopro.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.helper.UserHelper;
import java.util.HashMap;
import java.util.Map;

public class PointEvent {

    public static void home_pop_sh() {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_pop_sh);
        PointEvent.upPoint(commons);
    }

    public static void home_pop_cl(int position) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_pop_cl);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        PointEvent.upPoint(commons);
    }

    public static void home_notify_sh(String type) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_notify_sh);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        PointEvent.upPoint(commons);
    }

    public static void gui_pop_sh(String type) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.gui_pop_sh);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        PointEvent.upPoint(commons);
    }

    public static void gui_pop_cl(String type) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.gui_pop_cl);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        PointEvent.upPoint(commons);
    }

    public static void feedback_cl(String type, String content) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.feedback_cl);
        if (!TextUtils.isEmpty(type)) {
            commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        }
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), content);
        PointEvent.upPoint(commons);
    }

    public static void invite_cl(int total, int lastTotal) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.invite_cl);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), total + "");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), lastTotal + "");
        PointEvent.upPoint(commons);
    }

    public static void home_m_sh_new(int type, String list_name, String list_id, String region, String genre, String section, String module_name, String language, String movie_id, String movie_name) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_m_sh_new);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type + "");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), list_name);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), list_id);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), region);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), genre);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), section);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), module_name);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), language);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), movie_id);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), movie_name);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), SharedPreferencesUtil.getString(UiUtils.getContext(), Constants.OP_PAGE_TYPE, "0"));
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), NotificationsUtils.isNotificationEnabled(UiUtils.getContext()) ? "1" : "2");
        PointEvent.upPoint(commons);
    }

    public static void home_m_cl_new(String type, String list_name, String list_id, String region, String genre, String section, String module_name, String language, String movie_id, String movie_name, String rank, String play_time, String total_time) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_m_cl_new);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), list_name);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), list_id);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), region);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), genre);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), section);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), module_name);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), language);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), movie_id);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), movie_name);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), rank);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), play_time);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), total_time);
        PointEvent.upPoint(commons);
    }

    public static void explore_sh(String result, String index) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.explore_sh);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), result);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), index);
        PointEvent.upPoint(commons);
    }

    public static void explore_new_cl(String oprate, String type, String search_key, String list_name, String list_id, String region, String genre, String section, String module_name, String movie_id, String movie_name) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.explore_cl);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), oprate);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), search_key);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), list_name);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), list_id);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), region);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), genre);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), section);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), module_name);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), movie_id);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), movie_name);
        PointEvent.upPoint(commons);
    }

    public static void home_radio_sh(String source) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_radio_sh);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source);
        PointEvent.upPoint(commons);
    }

    public static void home_movies_sh(int type, String movie, int position) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_movies_sh);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type + "");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + movie);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), NotificationsUtils.isNotificationEnabled(UiUtils.getContext()) ? "1" : "2");
        PointEvent.upPoint(commons);
    }

    public static void home_movies_cl(int type, String movie, String region, String genre, String rank, int position) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        String pointName = DataPointUitls.home_movies_cl;
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pointName);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type + "");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + movie);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + region);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + genre);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + rank);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        String subName = pointName.replace(AppConstant.base_prefix + "_", "");
        AdBrandTool.u_a_r = AdBrandTool.u_a_r + subName + ")," + movie + ")," + System.currentTimeMillis() / 1000 + "),";
        PointEvent.upPoint(commons);
    }

    public static void home_radio_cl(int position, String source, String radioId, String radioName) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_radio_cl);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), radioId);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), radioName);
        PointEvent.upPoint(commons);
    }

    public static void follow_guide_sh(String source) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.follow_guide_sh);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source);
        PointEvent.upPoint(commons);
    }

    public static void follow_guide_cl(String list, int position) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.follow_guide_cl);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), list);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        PointEvent.upPoint(commons);
    }

    public static void fullscreen_sh(int screen) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.fullscreen_sh);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), screen + "");
        PointEvent.upPoint(commons);
    }

    private static Map<String, String> getCommons(Context context) {
        String uid;
        Map<String, String> commons = new HashMap<>();
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "2");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getAndroidId(context));
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getVersionName(context));
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), String.valueOf(DevicesUtils.getVersionCode(context)));
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getMcc(context) + "");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getSystemDescLanguage());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getSystemVersion());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getSDK_INT()+"");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getBrand());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getModel());

        String userAgentRef = SharedPreferencesUtil.getString(UiUtils.getContext(), LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "");
        if (userAgentRef != null && userAgentRef.length() > 0) {
            commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), userAgentRef);
        } else {
            commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "");
        }
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getDeviceDensity(context) + "");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), UserHelper.isLogin() ? "1" : "0");
        if (TextUtils.isEmpty(UserHelper.getUid())) {
            uid = "0";
        } else {
            uid = UserHelper.getUid();
        }
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), uid);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "1");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getTimeZoneValue());
        // 渠道
        if (!TextUtils.isEmpty(ShareUtils.getChannelName())) {
            commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ShareUtils.getChannelName() + "");
        }
        //store
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getInstallerPackageName(App.getContext()));

        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getNetWorkStatus(context) + "");

        long currentTimeMillis = System.currentTimeMillis();
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), currentTimeMillis / 1000 + "");
        long installTime=DevicesUtils.getInstallLen();
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), installTime / 1000 + "");
        try {
            PackageManager packageManager = UiUtils.getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(UiUtils.getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), firstInstallTime / 1000 + "");
        } catch (PackageManager.NameNotFoundException e) {
            commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "0");
            e.printStackTrace();
        }

        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "69");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), SharedPreferencesUtil.getString(App.getContext(), LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ""));
        // 是否有sd 卡
        if (isExternalStorageMounted(context)) {
            commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "1");
        } else {
            commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "0");
        }
        String cl_dm = SharedPreferencesUtil.getString(UiUtils.getContext(), Constants.FCM_REGID, "");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cl_dm);
        String chooseIds = (String) SPUtil.getData(context, Constants.INTEREST_CHOOSE, "");
        if (!TextUtils.isEmpty(chooseIds)) {
            commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), chooseIds + "");
        }

        String idfa=SharedPreferencesUtil.getString(App.getContext(), Constants.IDFA, "");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), idfa);

        return commons;
    }
}
