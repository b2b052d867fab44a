package com.music.youngradiopro.util;

import android.os.storage.StorageManager;
import com.music.youngradiopro.base.App;
import java.util.Map;
import java.util.Set;

public class PointEvent {

    private static StorageManager storageManager;

    public  static void account_cl(int method) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.account_cl);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + method);
        upPoint(dataMap);
    }

    public  static void account_sh() {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.account_sh);
        upPoint(dataMap);
    }

    public  static void actor_cl(int actor_id, String actor_name, String actor_figure, String occupation, String genre, int rank, String nationality, String language, String place_of_birth, String biography) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.actor_cl);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), actor_name);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), actor_figure);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), occupation);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), genre);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), nationality);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), language);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), place_of_birth);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), biography);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + actor_id);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + rank);
        upPoint(dataMap);
    }

    public  static void actor_sh(String actor_name, String actor_figure) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.actor_sh);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), actor_name);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), actor_figure);
        upPoint(dataMap);
    }

    public  static void additem_search_cl(int position, int type, String keyword, int image_now) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.additem_search_cl);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + position);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + type);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), keyword);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + image_now);
        upPoint(dataMap);
    }

    public  static void additem_search_sh(int position) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.additem_search_sh);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + position);
        upPoint(dataMap);
    }

    public  static void additem_searchresult_cl(int position, int type, String keyword, String result_name, String result_id) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.additem_searchresult_cl);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + position);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + type);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), keyword);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + result_name);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + result_id);
        upPoint(dataMap);
    }

    public  static void additem_searchresult_sh(int position) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.additem_searchresult_sh);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + position);
        upPoint(dataMap);
    }

    public  static void app_guide_cl(String screen_name, String index, String operation_item) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.app_guide_cl);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), screen_name);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), index);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), operation_item);
        upPoint(dataMap);
    }

    public  static void app_guide_sh(String screen_name, String index) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.app_guide_sh);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), screen_name);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), index);
        upPoint(dataMap);
    }

    public  static void cast_cl(String cast_id, String cast_name, String cast_intro, String cast_cover, String host, String audio_url, String image_url, String audio_duration, String image_duration, String region, String intro) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.cast_cl);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cast_id);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cast_name);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cast_intro);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cast_cover);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), host);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), image_url);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), audio_url);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), audio_duration);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), image_duration);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), region);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), intro);
        upPoint(dataMap);
    }

    public  static void cast_intite_cl(String share_id, String friend_id) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.cast_intite_cl);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), share_id);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), friend_id);
        upPoint(dataMap);
    }

    public  static void cast_intite_sh(String share_id) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.cast_intite_sh);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), share_id);
        upPoint(dataMap);
    }

    public  static void cast_sh(String cast_id, String cast_name, String cast_intro, String cast_cover) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.cast_sh);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cast_id);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cast_name);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cast_intro);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cast_cover);
        upPoint(dataMap);
    }

    public  static void checkin_cl(int method, int date, int count) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.checkin_cl);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + method);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + date);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + count);
        upPoint(dataMap);
    }

    public  static void checkin_sh(int date) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.checkin_sh);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + date);
        upPoint(dataMap);
    }

    public  static void collection_cl(int cast_id, String cast_name, String cast_collecttime) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.collection_cl);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + cast_id);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + cast_name);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + cast_collecttime);
        upPoint(dataMap);
    }

    public  static void collection_sh(int cast_id, int has_share, int has_comment, int has_collect) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.collection_sh);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + cast_id);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + has_share);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + has_comment);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + has_collect);
        upPoint(dataMap);
    }

    public  static void comment_len(String comment_id, String user_id, String cast_id, String reply_id, String comment, long like, String hate, String comment_time) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.comment_len);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), comment_id);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), user_id);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cast_id);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), reply_id);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), comment);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + like);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), hate);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), comment_time);
        upPoint(dataMap);
    }

    public  static void conduction(String activity, String operation_item, String channel) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.conduction);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), activity);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), operation_item);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), channel);
        upPoint(dataMap);
    }

    public  static void d_guide_cl_new(int step) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.d_guide_cl_new);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + 1);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + step);
        upPoint(dataMap);
    }

    public  static void d_guide_sh_new() {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.d_guide_sh_new);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + 1);
        upPoint(dataMap);
    }


    // Replaces null values with empty strings.
    private static void detailWithPointData(Map<String, String> dataMap) {
        if (dataMap != null && dataMap.size() > 0) {


            Set<Map.Entry<String, String>> entries = dataMap.entrySet();


            for (Map.Entry<String, String> p : entries) {
                if (p.getValue() == null) {
                    p.setValue("");
                }

            }
        }
    }


    public static void down_all_type_cl(String task_id,String url,String path, String size, String fileName, int state) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_d_task_added);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), task_id);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), task_id);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), url);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), path);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), size);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), fileName);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + state);
        upPoint(dataMap);
    }

    public static void down_list_sh(int position, int type, int num) {
        Map<String, String> dataMap = getCommons(App.getContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.down_list_sh);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + position);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + type);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + num);
        upPoint(dataMap);
    }

    public static void downloaded_cl(int cast_id) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.downloaded_cl);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + cast_id);
        upPoint(dataMap);
    }


    public static void downloaded_sh(int cast_id) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.downloaded_sh);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + cast_id);
        upPoint(dataMap);
    }

    public static void downloading_cl(int cast_id, int original_id) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.downloading_cl);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + cast_id);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + original_id);
        upPoint(dataMap);
    }

    public static void downloading_sh(int cast_id, int original_id) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.downloading_sh);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + cast_id);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + original_id);
        upPoint(dataMap);
    }

    public static void explore_cl(String tags, String title, String subject, String subjectType,String jswork) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.explore_cl);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), jswork);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tags);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), title);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), subject);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), subjectType);
        upPoint(dataMap);
    }

}
