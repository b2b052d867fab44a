package com.music.youngradiopro.util;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.apptools.sub.GoogleSubManager;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.helper.UserHelper;
import com.music.youngradiopro.share.CheckUtils;
import java.util.Map;

public class PointEvent {

    public static void subscribe_status(String type, int result, int response_code, String scene,String login_m, String product_type, String payment_source, String product_id, String product_price, String coupon_code,int trial_period_days, String xoid, String order_id, String app_id) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), DataPointUitls.subscribe_status);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), result+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), response_code+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), scene);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), login_m);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), product_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), payment_source);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), product_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), product_price);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), coupon_code);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), trial_period_days+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), xoid);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), order_id);
        if (UserHelper.isLogin()) {
            map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), UserHelper.getPersonInfo().app_id);
        }
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), app_id);
        Purchase purchase = GoogleSubManager.getInstance().getLocalPurchase();
        if (purchase != null) {
            String sku = purchase.getSkus().get(0);
            map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), sku);
        }
        upPoint(map);
    }

    public static void movielist_cl(String paramValue, String paramName, int paramOrder, String item_asin, String item_name, String is_auth, String source, String tab, String genres, String year, String region, String release_order, String sort) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), DataPointUitls.movielist_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), paramOrder+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), paramName);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), paramValue);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), item_asin+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), item_name);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), is_auth);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), source);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), tab);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), genres);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), year);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), region);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), release_order);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), sort);
        upPoint(map);
    }

    public static void vip_cl(String paramValue, int paramOrder, String paramName, String item_asin, String item_name) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), DataPointUitls.vip_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), paramValue + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), paramOrder + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), paramName + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), item_asin);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), item_name);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), CheckUtils.isAppInstalled(App.getContext(), CheckUtils.getToolsPackage()) ? "1" : "0");
        upPoint(map);
    }

    public static void home_movies_cl(int row, int order) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), DataPointUitls.home_movies_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), row+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), order+"");
        upPoint(map);
    }

    public static void youngtunes_download_finished(String url, String title, String artist, int result, String answer, int page, int size, String downloader, String ext1, String ext2, String ext3, String ext4) {
        String youtubeId = AddDataUtils.newInstance().getYoutubeId(url);
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), DataPointUitls.youngtunes_download_finished);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), youtubeId + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), title + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), artist + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), result + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), answer + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), page + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), size + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), downloader + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), ext1 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), ext2 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), ext3 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), ext4 + "");
        upPoint(map);
    }

    public static void search_result_cl_all(int row, String type, int search_key_success, String search_key, int prev_action, int flv_video_error, int result_is_ok, String result_name) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        String paramName;
        if (!TextUtils.isEmpty(search_key)) {
            paramName = search_key.replace("&", " ");
        } else {
            paramName = search_key;
        }
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), DataPointUitls.search_result_cl_all);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), row + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), type + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), search_key_success + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), paramName);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), prev_action + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), flv_video_error + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), result_is_ok + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), result_name);
        upPoint(map);
    }

    public static void youngtunes_home_sh(int position, String paramValue, String paramName) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), DataPointUitls.youngtunes_home_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), position + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), paramValue);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), paramName);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), DevicesUtils.hasSimCard() ? "1" : "0");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}),
                SharedPreferencesUtil.getString(App.getContext(), LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}),""));
        upPoint(map);
    }

    public static void app_guide_sh(String ext1, String ext2, String button, String ext3) {
        app_guide_sh(ext1, ext2, button, "", ext3);
    }

    public static void youngtunes_song_play_sh(int order, int is_ad, String ad_type) {
        youngtunes_song_play_sh(order, "", 0, "", 0, is_ad, 0, ad_type, "");
    }

    public static void home_m_sh_new(int position, String sectionTag, String sectionId, String blockId, String blockName, String itemIndex, String itemId, String itemName, String itemType, String tabIndex, String ext1, String ext2) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), DataPointUitls.home_m_sh_new);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), position + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), sectionTag);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), sectionId);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), blockId);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), blockName);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), itemIndex);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), itemId);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), itemName);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), itemType);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), tabIndex);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), ext1);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), ext2);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), SharedPreferencesUtil.getString(UiUtils.getContext(), Constants.OP_PAGE_TYPE, "0"));
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), NotificationsUtils.isNotificationEnabled(UiUtils.getContext()) ? "1" : "2");
        upPoint(map);
    }

    public static void movie_play_cl(String resource_type, String resource_name, int resource_id, int resource_episode, String billing_cycle, String user_days_enrolled_since, int row, int order, String country, String ext1, int is_auth, String ext2, String ext3, String ext4, String ext5) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        String cl_record = DataPointUitls.movie_play_cl;
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), cl_record);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), resource_id + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), resource_type + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), resource_name + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), resource_episode + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), billing_cycle + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), user_days_enrolled_since + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), row + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), order + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), country);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), ext1);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), ext2);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), ext3);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), ext4);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), ext5);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), is_auth + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), UserHelper.isLogin() ? "1" : "2");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), CheckUtils.isAppInstalled(App.getContext(), CheckUtils.getToolsPackage()) ? "1" : "0");
        // append "event),resource),seconds)," to the ad brand record
        String dest = cl_record.replace(AppConstant.base_prefix+"_", "");
        AdBrandTool.u_a_r = AdBrandTool.u_a_r+dest+ ")"+","+resource_type+")"+","+System.currentTimeMillis()/1000L+"),";
        upPoint(map);
    }

    public static void  home_m_cl_new(String sectionTag, String sectionId, String blockId, String blockName, String itemIndex, String itemId, String itemName, String itemType, String tabIndex) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), DataPointUitls.home_m_cl_new);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), sectionTag);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), sectionId);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), blockId);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), blockName);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), itemIndex);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), itemId);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), itemName);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), itemType);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), tabIndex);
        upPoint(map);
    }

    public static void home_movies_cl( int row, String tab, String order, String item_id, String item_name, String genres, String video_quality, String video_audio, String fb_pixel_id,String tiktok_id) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        String cl_record = DataPointUitls.home_movies_cl;
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), cl_record);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), row + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), tab + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), order + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), item_id + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), item_name + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), genres + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), video_quality);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), video_audio);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), fb_pixel_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), tiktok_id);
        // append "event),tab),seconds)," to the ad brand record
        String dest=cl_record.replace(AppConstant.base_prefix+"_", "");
        AdBrandTool.u_a_r = AdBrandTool.u_a_r+dest+")"+","+tab+")"+","+System.currentTimeMillis()/1000L+"),";
        upPoint(map);
    }
}
