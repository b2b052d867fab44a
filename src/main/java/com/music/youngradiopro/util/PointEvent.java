/*
 * Builds analytics event records and posts them to a reporting API. Most public methods call
 * getCommons for a fresh HashMap of device, install, account and stored-preference fields. They
 * then add a DataPointUitls event constant and their own arguments, each under a key returned by
 * LanguageStringUtils.myDecryptNB, and pass the map to upPoint. upPoint does nothing unless
 * DataSource.isDowbload() is true; otherwise it turns null values into empty strings, appends a
 * segment to the shared static string AdBrandTool.u_a_r, and posts the map through
 * AppNetApi.newReportPoint with a listener that ignores the outcome. Several playback and home
 * reporters append their own "name),id),seconds)," segment to u_a_r before calling upPoint, so
 * that string grows even when reporting is disabled, while upPoint2 and the varargs reporters at
 * the end take separate paths.
 */
package com.music.youngradiopro.util;

import android.os.storage.StorageManager;
import com.music.youngradiopro.base.App;
import java.util.Map;
import java.util.Set;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.helper.UserHelper;
import java.util.HashMap;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageVolume;
import com.music.youngradiopro.share.CheckUtils;
import java.util.List;
import com.music.youngradiopro.data.SearchPoint;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.bean.DataPointResponse;
import com.music.youngradiopro.data.event.ICallback;
import com.music.youngradiopro.mvc.common.ApiListener;
import com.music.youngradiopro.mvc.common.AppNetApi;
import com.music.youngradiopro.mvc.common.CommonValues;
import retrofit2.Call;
import retrofit2.Response;
import com.android.billingclient.api.Purchase;
import com.music.youngradiopro.mvc.apptools.sub.GoogleSubManager;

public class PointEvent {

    /**
     * Created lazily by isExternalStorageMounted on its first call and then reused by every later
     * call, whatever Context that call passes in; nothing in this class ever resets it to null.
     */
    private static StorageManager storageManager;

    /**
     * The int method is turned into text with "" + method, so 2 is sent as "2". Because getCommons
     * returns a new HashMap on each call, values from an earlier event can never carry over into
     * this record.
     */
    public  static void account_cl(int method) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.account_cl);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + method);
        upPoint(dataMap);
    }

    /**
     * Sends DataPointUitls.account_sh with nothing but the getCommons fields, so this record
     * differs from the others only by its event constant.
     */
    public  static void account_sh() {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.account_sh);
        upPoint(dataMap);
    }

    /**
     * The nine String arguments go in exactly as given, and actor_id and rank are converted with
     * "" + value, so rank 7 becomes "7". A null String argument stays null in the map until
     * upPoint empties it to ""; the two ints can never be null.
     */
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

    /**
     * actor_name and actor_figure are stored without conversion, so a null for either one reaches
     * the server as "" once upPoint has cleaned the map.
     */
    public  static void actor_sh(String actor_name, String actor_figure) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.actor_sh);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), actor_name);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), actor_figure);
        upPoint(dataMap);
    }

    /**
     * The three ints become text and keyword is stored raw. A null keyword therefore arrives as
     * "", while position 0 is sent as "0", so the receiving side has to tell an empty keyword
     * apart from a zero position by key, not by value.
     */
    public  static void additem_search_cl(int position, int type, String keyword, int image_now) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.additem_search_cl);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + position);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + type);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), keyword);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + image_now);
        upPoint(dataMap);
    }

    /**
     * Adds only position; for position 5 the record is the getCommons fields plus the event
     * constant and "5".
     */
    public  static void additem_search_sh(int position) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.additem_search_sh);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + position);
        upPoint(dataMap);
    }

    /**
     * result_name and result_id are joined with "" before they are stored, and in Java that turns
     * a null into the four-letter text "null". keyword is stored raw and so becomes "" when null,
     * meaning two missing values in one record are sent differently.
     */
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

    /**
     * Same shape as additem_search_sh, but reported under DataPointUitls.additem_searchresult_sh:
     * the common fields plus position as text.
     */
    public  static void additem_searchresult_sh(int position) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.additem_searchresult_sh);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + position);
        upPoint(dataMap);
    }

    /**
     * screen_name, index and operation_item are stored as given, and any of them that is null is
     * sent as "" after upPoint cleans the map. A six-string overload further down reports the same
     * constant with more columns.
     */
    public  static void app_guide_cl(String screen_name, String index, String operation_item) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.app_guide_cl);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), screen_name);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), index);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), operation_item);
        upPoint(dataMap);
    }

    /**
     * Two-field version of the app_guide_sh report. Two more overloads further down, with five and
     * four strings, report the same DataPointUitls.app_guide_sh constant with extra columns.
     */
    public  static void app_guide_sh(String screen_name, String index) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.app_guide_sh);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), screen_name);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), index);
        upPoint(dataMap);
    }

    /**
     * Eleven Strings are stored as given, with nulls sent as "". Each key comes from its own
     * LanguageStringUtils.myDecryptNB call, so the order of these puts matters only if two keys
     * turn out equal; in a HashMap the later put then replaces the earlier value.
     */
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

    /**
     * share_id and friend_id go in unchanged, and a null for either one is sent as "".
     */
    public  static void cast_intite_cl(String share_id, String friend_id) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.cast_intite_cl);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), share_id);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), friend_id);
        upPoint(dataMap);
    }

    /**
     * Reports DataPointUitls.cast_intite_sh with share_id as its only field beyond the common
     * ones.
     */
    public  static void cast_intite_sh(String share_id) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.cast_intite_sh);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), share_id);
        upPoint(dataMap);
    }

    /**
     * Adds only the four descriptors that cast_cl also sends, without host, URLs, durations,
     * region or intro; each is stored raw.
     */
    public  static void cast_sh(String cast_id, String cast_name, String cast_intro, String cast_cover) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.cast_sh);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cast_id);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cast_name);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cast_intro);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cast_cover);
        upPoint(dataMap);
    }

    /**
     * method, date and count are ints converted with "" + value, so date 20 is sent as "20". No
     * range check is applied, so a negative count is sent as it is, for example "-1".
     */
    public  static void checkin_cl(int method, int date, int count) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.checkin_cl);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + method);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + date);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + count);
        upPoint(dataMap);
    }

    /**
     * Sends date as text, the only field added to the common ones.
     */
    public  static void checkin_sh(int date) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.checkin_sh);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + date);
        upPoint(dataMap);
    }

    /**
     * cast_id is an int, while cast_name and cast_collecttime are Strings joined with "". A null
     * name is therefore sent as "null" rather than "", unlike fields that are stored raw.
     */
    public  static void collection_cl(int cast_id, String cast_name, String cast_collecttime) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.collection_cl);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + cast_id);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + cast_name);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + cast_collecttime);
        upPoint(dataMap);
    }

    /**
     * Four ints are sent as text. The has_ values are passed through without checks, so the caller
     * decides the encoding, and any int, including 2 or -1, reaches the server as given.
     */
    public  static void collection_sh(int cast_id, int has_share, int has_comment, int has_collect) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.collection_sh);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + cast_id);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + has_share);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + has_comment);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + has_collect);
        upPoint(dataMap);
    }

    /**
     * like is a long converted with "" + like, so a value such as 10000000000 is sent exactly,
     * with every digit. hate and the other Strings are stored raw and become "" when null.
     */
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

    /**
     * activity, operation_item and channel are stored as given, with nulls emptied by upPoint.
     */
    public  static void conduction(String activity, String operation_item, String channel) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.conduction);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), activity);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), operation_item);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), channel);
        upPoint(dataMap);
    }

    /**
     * Puts the literal "1" next to the caller's step, so each record carries that fixed value
     * beside the step number; step 3 is sent as "3".
     */
    public  static void d_guide_cl_new(int step) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.d_guide_cl_new);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + 1);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + step);
        upPoint(dataMap);
    }

    /**
     * Carries the same fixed "1" as d_guide_cl_new, but has no step field.
     */
    public  static void d_guide_sh_new() {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.d_guide_sh_new);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + 1);
        upPoint(dataMap);
    }


    // Replaces null values with empty strings.
    private static void detailWithPointData(Map<String, String> dataMap) {
        // Works in place on the entry set, so it changes the caller's map itself and makes no
        // copy; a null or empty map is skipped. Values already built with "" + x are not touched,
        // because Java string concatenation has turned a null into "null" before this point.
        if (dataMap != null && dataMap.size() > 0) {


            Set<Map.Entry<String, String>> entries = dataMap.entrySet();


            for (Map.Entry<String, String> p : entries) {
                if (p.getValue() == null) {
                    // Map.Entry.setValue writes through to the backing HashMap. Changing a value,
                    // rather than adding or removing a key, is allowed while iterating and does
                    // not raise ConcurrentModificationException.
                    p.setValue("");
                }

            }
        }
    }


    /**
     * Reports DataPointUitls.youngtunes_d_task_added rather than a constant named after this
     * method. state is the only int; url, path, size and fileName are stored raw. An
     * eleven-argument overload near the end reports the same constant.
     */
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

    /**
     * Builds its common fields from App.getContext() instead of the application context most
     * reporters pass in; position, type and num are then added as text.
     */
    public static void down_list_sh(int position, int type, int num) {
        Map<String, String> dataMap = getCommons(App.getContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.down_list_sh);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + position);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + type);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + num);
        upPoint(dataMap);
    }

    /**
     * Adds only cast_id, converted to text, to the common fields.
     */
    public static void downloaded_cl(int cast_id) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.downloaded_cl);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + cast_id);
        upPoint(dataMap);
    }


    /**
     * Mirror of downloaded_cl under DataPointUitls.downloaded_sh, sending cast_id as text.
     */
    public static void downloaded_sh(int cast_id) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.downloaded_sh);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + cast_id);
        upPoint(dataMap);
    }

    /**
     * Both ids are ints turned into text, so 12 and 34 are sent as "12" and "34".
     */
    public static void downloading_cl(int cast_id, int original_id) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.downloading_cl);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + cast_id);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + original_id);
        upPoint(dataMap);
    }

    /**
     * Same two fields as downloading_cl, reported under DataPointUitls.downloading_sh.
     */
    public static void downloading_sh(int cast_id, int original_id) {
        Map<String, String> dataMap = getCommons(App.getInstance().getApplicationContext());
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.downloading_sh);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + cast_id);
        dataMap.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + original_id);
        upPoint(dataMap);
    }

    /**
     * jswork is put first even though it is the last parameter; all five Strings are stored raw.
     * explore_new_cl reports this same DataPointUitls.explore_cl constant with a different set of
     * fields.
     */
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


    /**
     * Adds nothing but the event constant to the common fields. Calling upPoint through the class
     * name here works the same as the unqualified calls elsewhere in the class.
     */
    public static void home_pop_sh() {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_pop_sh);
        PointEvent.upPoint(commons);
    }

    /**
     * position is turned into text with position + "", so -1 is sent as "-1" and 0 as "0".
     */
    public static void home_pop_cl(int position) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_pop_cl);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        PointEvent.upPoint(commons);
    }

    /**
     * type is stored raw and sent as "" when null.
     */
    public static void home_notify_sh(String type) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_notify_sh);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        PointEvent.upPoint(commons);
    }

    /**
     * One raw String, type, added under DataPointUitls.gui_pop_sh.
     */
    public static void gui_pop_sh(String type) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.gui_pop_sh);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        PointEvent.upPoint(commons);
    }

    /**
     * Same one-field shape as gui_pop_sh, reported under DataPointUitls.gui_pop_cl.
     */
    public static void gui_pop_cl(String type) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.gui_pop_cl);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        PointEvent.upPoint(commons);
    }

    /**
     * content is added in every case, while type is optional; the two together decide how many
     * keys the record has.
     */
    public static void feedback_cl(String type, String content) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.feedback_cl);
        // TextUtils.isEmpty is true for both null and "", so in either case type's key is left out
        // of the map entirely rather than being sent with an empty value.
        if (!TextUtils.isEmpty(type)) {
            commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        }
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), content);
        PointEvent.upPoint(commons);
    }

    /**
     * total and lastTotal are ints sent as text; nothing here checks how the two relate to each
     * other.
     */
    public static void invite_cl(int total, int lastTotal) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.invite_cl);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), total + "");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), lastTotal + "");
        PointEvent.upPoint(commons);
    }

    /**
     * Besides ten caller values, adds the stored Constants.OP_PAGE_TYPE (default "0") and "1" or
     * "2" for whether notifications are enabled. type is the only int. Three overloads further
     * down report the same constant with other fields.
     */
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
        // Read from shared preferences on each call through UiUtils.getContext(), so a changed
        // page type shows up in the very next event.
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), SharedPreferencesUtil.getString(UiUtils.getContext(), Constants.OP_PAGE_TYPE, "0"));
        // NotificationsUtils.isNotificationEnabled returning true gives "1"; false gives "2", not
        // "0".
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), NotificationsUtils.isNotificationEnabled(UiUtils.getContext()) ? "1" : "2");
        PointEvent.upPoint(commons);
    }

    /**
     * All thirteen values are Strings stored raw, and null ones are sent as "". Unlike
     * home_m_sh_new, no page-type or notification field is added.
     */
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

    /**
     * result and index are Strings stored raw.
     */
    public static void explore_sh(String result, String index) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.explore_sh);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), result);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), index);
        PointEvent.upPoint(commons);
    }

    /**
     * Reports the DataPointUitls.explore_cl constant, the same one explore_cl uses, with eleven
     * raw Strings. The two methods differ only in the fields that accompany that constant.
     */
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

    /**
     * source is stored raw.
     */
    public static void home_radio_sh(String source) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_radio_sh);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source);
        PointEvent.upPoint(commons);
    }

    /**
     * movie is joined with "", so a null becomes "null". The last field is "1" when notifications
     * are enabled and "2" otherwise, the same encoding home_m_sh_new uses.
     */
    public static void home_movies_sh(int type, String movie, int position) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_movies_sh);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type + "");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + movie);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        // Checked on each call through UiUtils.getContext(), so the value follows the user's
        // current notification setting.
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), NotificationsUtils.isNotificationEnabled(UiUtils.getContext()) ? "1" : "2");
        PointEvent.upPoint(commons);
    }

    /**
     * Sends six values and also extends AdBrandTool.u_a_r. The constant is held in pointName so
     * that the same text serves both as the event field and, with its prefix removed, as the name
     * in the trail segment.
     */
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
        // String.replace removes every occurrence of AppConstant.base_prefix + "_", so with prefix
        // P the constant P_home_x becomes home_x.
        String subName = pointName.replace(AppConstant.base_prefix + "_", "");
        // The append runs before upPoint, so it happens even when upPoint returns early because
        // reporting is off. With subName x, movie "42" and 12345678 ms since the epoch, the trail
        // gains "x),42),12345),"; upPoint may then add its own segment as well.
        AdBrandTool.u_a_r = AdBrandTool.u_a_r + subName + ")," + movie + ")," + System.currentTimeMillis() / 1000 + "),";
        PointEvent.upPoint(commons);
    }

    /**
     * position becomes text, and source, radioId and radioName are stored raw.
     */
    public static void home_radio_cl(int position, String source, String radioId, String radioName) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_radio_cl);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), radioId);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), radioName);
        PointEvent.upPoint(commons);
    }

    /**
     * source is stored raw.
     */
    public static void follow_guide_sh(String source) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.follow_guide_sh);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source);
        PointEvent.upPoint(commons);
    }

    /**
     * list is stored raw and position as text.
     */
    public static void follow_guide_cl(String list, int position) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.follow_guide_cl);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), list);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        PointEvent.upPoint(commons);
    }

    /**
     * Sends the screen int as text.
     */
    public static void fullscreen_sh(int screen) {
        Map<String, String> commons = getCommons(App.getInstance().getApplicationContext());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.fullscreen_sh);
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), screen + "");
        PointEvent.upPoint(commons);
    }

    /**
     * Builds the shared fields used by nearly every reporter. Each call makes a new HashMap and
     * reads device data from DevicesUtils, login state from UserHelper and stored values from
     * SharedPreferencesUtil and SPUtil, so the values reflect the moment of the event. Callers add
     * their own keys afterwards, and a caller key equal to one set here replaces the common value.
     */
    private static Map<String, String> getCommons(Context context) {
        String uid;
        Map<String, String> commons = new HashMap<>();
        // Fixed value "2" that starts the common fields of every record this method builds.
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "2");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getAndroidId(context));
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getVersionName(context));
        // getVersionCode's result is converted through String.valueOf instead of concatenation;
        // for an int both give the same digits.
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), String.valueOf(DevicesUtils.getVersionCode(context)));
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getMcc(context) + "");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getSystemDescLanguage());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getSystemVersion());
        // The SDK level is joined with "", so an API level of 33 is sent as "33".
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getSDK_INT()+"");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getBrand());
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getModel());

        // Reads a stored preference, under a key from LanguageStringUtils.myDecryptNB, with
        // default "". The check below sends the stored text when it has at least one character and
        // "" otherwise, so a null return from the preference read never reaches the map.
        String userAgentRef = SharedPreferencesUtil.getString(UiUtils.getContext(), LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "");
        if (userAgentRef != null && userAgentRef.length() > 0) {
            commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), userAgentRef);
        } else {
            commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "");
        }
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getDeviceDensity(context) + "");
        // "1" when UserHelper.isLogin() is true and "0" when not; some reporters below send their
        // own login flag with a different encoding.
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), UserHelper.isLogin() ? "1" : "0");
        // A null or empty uid is replaced by "0", so this field never carries an empty user id.
        if (TextUtils.isEmpty(UserHelper.getUid())) {
            uid = "0";
        } else {
            uid = UserHelper.getUid();
        }
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), uid);
        // Another fixed value, "1", sent with every common record.
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "1");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getTimeZoneValue());
        // 渠道
        if (!TextUtils.isEmpty(ShareUtils.getChannelName())) {
            // Added only when the channel name is non-empty, so records from an install with no
            // channel name have one key fewer instead of sending "".
            commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ShareUtils.getChannelName() + "");
        }
        //store
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getInstallerPackageName(App.getContext()));

        // The network status is joined with "" to make it a String.
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getNetWorkStatus(context) + "");

        long currentTimeMillis = System.currentTimeMillis();
        // Current time in whole seconds: 12345678 ms becomes "12345", because integer division
        // drops the remainder.
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), currentTimeMillis / 1000 + "");
        long installTime=DevicesUtils.getInstallLen();
        // DevicesUtils.getInstallLen() is divided by 1000 in the same way; the unit it returns is
        // not visible in this class.
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), installTime / 1000 + "");
        // Looks up this package's PackageInfo to read firstInstallTime, which Android gives in
        // milliseconds since the epoch; the value is sent in seconds.
        try {
            PackageManager packageManager = UiUtils.getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(UiUtils.getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), firstInstallTime / 1000 + "");
        } catch (PackageManager.NameNotFoundException e) {
            // When the lookup throws NameNotFoundException, "0" is stored instead, so the key is
            // present either way and the stack trace is printed.
            commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "0");
            e.printStackTrace();
        }

        // Fixed "69". video_cast_error_m and video_cast_error_t compare a
        // LanguageStringUtils.myDecryptNB result against this same literal before they report.
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "69");
        // A second stored preference, read with App.getContext() under a key from
        // LanguageStringUtils.myDecryptNB, defaulting to "".
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), SharedPreferencesUtil.getString(App.getContext(), LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ""));
        // 是否有sd 卡
        if (isExternalStorageMounted(context)) {
            // "1" when isExternalStorageMounted returns true, "0" otherwise.
            commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "1");
        } else {
            commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "0");
        }
        // The stored Constants.FCM_REGID value, or "" when none has been saved.
        String cl_dm = SharedPreferencesUtil.getString(UiUtils.getContext(), Constants.FCM_REGID, "");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cl_dm);
        // The SPUtil.getData result is cast to String, so the value stored under
        // Constants.INTEREST_CHOOSE must be a String or a ClassCastException is thrown. An empty
        // value leaves the key out.
        String chooseIds = (String) SPUtil.getData(context, Constants.INTEREST_CHOOSE, "");
        if (!TextUtils.isEmpty(chooseIds)) {
            commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), chooseIds + "");
        }

        // The stored Constants.IDFA value, read with App.getContext(), defaulting to "".
        String idfa=SharedPreferencesUtil.getString(App.getContext(), Constants.IDFA, "");
        commons.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), idfa);

        return commons;
    }

    /**
     * card_id, card_position, tab_type and type are stored raw, with type put last though it is
     * the first parameter.
     */
    public static void invite_mo_cl(String type, String card_id, String card_position, String tab_type){
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.invite_mo_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), card_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), card_position);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tab_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        PointEvent.upPoint(map);
    }
    /**
     * Three raw Strings; position is a String here, not an int as in most other reporters.
     */
    public static void invite_mo_view(String type , String position , String tab_type){
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.invite_mo_view);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tab_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        PointEvent.upPoint(map);
    }

    /**
     * Sends atDay as text.
     */
    public static void invite_sh(int atDay){
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.invite_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), atDay+"");
        upPoint(map);
    }

    /**
     * tableid is put before id, which is an int converted to text; channel_type and page_type are
     * stored raw.
     */
    public static void iptv_guide_cl(int id , String tableid , String channel_type , String page_type){
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.iptv_guide_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tableid);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), channel_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), AdBrandTool.getInstance().isSubscribedType() ? "" : "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), page_type);
        PointEvent.upPoint(map);
    }
    /**
     * Reports the same DataPointUitls.iptv_guide_cl constant as iptv_guide_cl and adds an exit
     * String, so the server sees both as one event with or without that field.
     */
    public static void iptv_guide_cl_exit(int id , String tableid , String channel_type , String page_type , String exit){
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.iptv_guide_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tableid);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), channel_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), AdBrandTool.getInstance().isSubscribedType() ? "" : "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), page_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), exit);
        PointEvent.upPoint(map);
    }

    /**
     * position, ch_id and ch_type are stored raw, all as Strings.
     */
    public static void iptv_guide_sh(String position , String ch_id , String ch_type){
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.iptv_guide_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ch_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ch_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), AdBrandTool.getInstance().isSubscribedType() ? "" : "");
        PointEvent.upPoint(map);
    }

    /**
     * Same body as iptv_guide_sh, reporting DataPointUitls.iptv_guide_sh. A four-String overload
     * further down reports the same constant and sends "1" or "2" for
     * AdBrandTool.getInstance().isSubscribedType().
     */
    public static void iptv_guide_sh_iptv_guide(String position , String ch_id , String ch_type){
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.iptv_guide_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ch_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ch_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), AdBrandTool.getInstance().isSubscribedType() ? "" : "");
        PointEvent.upPoint(map);
    }
    /**
     * Can return true only from inside the loop over storage volumes. On API levels below N, with
     * a null volume list, or when no removable volume passes the state check, it returns false.
     */
    private static boolean isExternalStorageMounted(Context context) {
        String state = null;

        // Cached in the static field after the first lookup, so later calls reuse this
        // StorageManager whichever Context they are given.
        if (storageManager == null) {
            storageManager = (StorageManager) context.getSystemService("");
        }

        // StorageManager.getStorageVolumes exists from API 24 (N). Below that, volumes stays null
        // and the loop is skipped.
        List<StorageVolume> volumes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? storageManager.getStorageVolumes() : null;
        if (volumes != null) {
            // Non-removable volumes are passed over without any check, so a device whose only
            // volume is built in gives false.
            for (StorageVolume volume : volumes) {
                boolean isRemovable;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    isRemovable = volume.isRemovable();
                    // Only a removable volume leads to a read of
                    // Environment.getExternalStorageState(), and that call reports the state of
                    // the primary shared storage, not of the volume being looped over.
                    if (isRemovable) {
                        state = Environment.getExternalStorageState();
                        if ("".equals(state)) {
                            return true;
                        }
                    }
                }

            }
        }
        return false;
    }

    /**
     * type is sent as text together with UserHelper.getPersonInfo().logtype, which is read
     * directly, so getPersonInfo() must not return null. A three-argument overload further down
     * reports the same constant with more fields.
     */
    public static void library_cl(int type){
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.library_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), UserHelper.getPersonInfo().logtype);
        PointEvent.upPoint(map);
    }
    /**
     * The logtype of UserHelper.getPersonInfo() is the only field added here, so getPersonInfo()
     * must not return null.
     */
    public static void library_sh(){
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.library_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), UserHelper.getPersonInfo().logtype);
        PointEvent.upPoint(map);
    }

    public static void logOut(Map<String, String> extendParm) {
        for (Map.Entry<String, String> entry : extendParm.entrySet()) {

        }
    }

    /**
     * Every value is joined with "", so a null String is sent as "null"; slectitem1 and
     * current_song_get_method are ints.
     */
    public static void lyric_setcl(int slectitem1, String slectitem2, String scense, String current_song_id, String current_song_name, int current_song_get_method) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.lyric_setcl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), slectitem1+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), slectitem2 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), scense + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_id + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_name + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_get_method+"");
        PointEvent.upPoint(map);
    }

    /**
     * time_show is the only int; the six Strings are stored raw, so null ones are sent as "".
     */
    public static void lyric_settime(String show_mode, int time_show, String current_song_id, String current_song_name, String internal_time_show, String scense, String lrc_if_changed) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.lyric_settime);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), show_mode);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_name);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), time_show+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), internal_time_show);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), scense);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), lrc_if_changed);
        PointEvent.upPoint(map);
    }

    /**
     * time_show is sent as text and the six song Strings are stored raw; the put order (id,
     * get_method, name, buy, down, share) differs from the parameter order.
     */
    public static void m_chart_cl(String current_song_id, String current_song_name, String current_song_get_method, String current_song_buy, String current_song_down, String current_song_share, int time_show) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.m_chart_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_get_method);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_name);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_buy);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_down);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_share);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), time_show+"");
        PointEvent.upPoint(map);
    }

    /**
     * Five raw Strings, put in the order id, play, name, get_method, scense.
     */
    public static void m_chart_sh(String current_song_id, String current_song_name,String current_song_play,String current_song_get_method,String scense) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.m_chart_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_play);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_name);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_get_method);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), scense);
        PointEvent.upPoint(map);
    }

    /**
     * select_item, select_item_name, scense and position_id are stored raw.
     */
    public static void m_guide_cl(String select_item,String select_item_name,String scense,String position_id) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.m_guide_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), select_item);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), select_item_name);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), scense);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position_id);
        PointEvent.upPoint(map);
    }

    /**
     * scense is the only field added.
     */
    public static void m_guide_sh(String scense) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.m_guide_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), scense);
        PointEvent.upPoint(map);
    }

    /**
     * The whole body is inside a try that catches Exception and does nothing, so a failure while
     * trimming path, building the common fields or reporting drops the event without any log.
     */
    public static void mcp_cl(int current_song_get_method, String path, String page_name) {
        try {
            // A non-empty path that contains the searched text is cut to end four characters after
            // that text's first index. If that end lies past the length of path, substring throws
            // StringIndexOutOfBoundsException and the catch swallows it.
            if (!TextUtils.isEmpty(path) && path.contains("")) {
                path = path.substring(0, path.indexOf("") + 4);
            }
            Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.mcp_cl);
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_get_method + "");
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), path);
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), page_name);
            PointEvent.upPoint(map);
        } catch (Exception e) {

        }
    }

    /**
     * Same path trimming and silent catch as mcp_cl, but without the get-method field.
     */
    public static void mcp_sh(String path, String page_name) {
        try {
            if (!TextUtils.isEmpty(path) && path.contains("")) {
                path = path.substring(0, path.indexOf("") + 4);
            }
            Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.mcp_sh);
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), path);
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), page_name);
            PointEvent.upPoint(map);
        } catch (Exception e) {

        }
    }


    /**
     * Trims path as mcp_cl does and sends it with slectitem2, all inside the same silent try.
     */
    public static void mcp_time(String path, String slectitem2, long time, long start_time) {

        try {
            if (!TextUtils.isEmpty(path) && path.contains("")) {
                path = path.substring(0, path.indexOf("") + 4);
            }
            Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.mcp_time);
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), path);
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), slectitem2);
            PointEvent.upPoint(map);
        } catch (Exception e) {

        }
    }

    /**
     * current_song_id is the only field added.
     */
    public static void miniplay_sh(String current_song_id) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.miniplay_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_id);
        PointEvent.upPoint(map);
    }

    /**
     * channel is an int sent as text.
     */
    public static void movie_filter_sh(int channel) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movie_filter_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), channel+"");
        PointEvent.upPoint(map);
    }



    /**
     * Sends fifteen caller values plus two computed fields, and extends AdBrandTool.u_a_r. The
     * first group of values is joined with "", so nulls become "null", while genre through genre1
     * are stored raw and become "". box_year is put last.
     */
    public static void movie_play_cast(String source, String title, int source_type, int isPlay, String company_genre, String company_genre1, int company_genre2, int position,
                                       String genre, String box_office, int box_year, String director, String box_save, String industry, String genre1) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movie_play_cast);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source_type+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), title+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), isPlay+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), company_genre+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), company_genre1+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), company_genre2+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), genre);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), box_office);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), director);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), box_save);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), industry);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), genre1);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), box_year+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), UserHelper.isLogin() ? "" : "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), !CheckUtils.isAppInstalled(App.getContext(), CheckUtils.getToolsPackage())?"":"");
        // Strips AppConstant.base_prefix without the "_" the other reporters include, then appends
        // the result, source and the current seconds to u_a_r, before upPoint and so regardless of
        // whether reporting is on.
        AdBrandTool.u_a_r = AdBrandTool.u_a_r+(DataPointUitls.movie_play_cast.replace(AppConstant.base_prefix + "", ""))+""+source+ "" + System.currentTimeMillis()/1000 + "";
        PointEvent.upPoint(map);
    }

    /**
     * index becomes text and is put before movieId. movieId, name, category and lang are joined
     * with "" so nulls become "null", and source is stored raw. The last field is "1" when
     * CheckUtils finds the tools package installed and "0" otherwise.
     */
    public static void movie_play_cl(String movieId, String name, int index, int type, String category,
                                     String lang, int page, int count, String source) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movie_play_cl);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), index + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), movieId + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), category + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), lang + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), page + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), count + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), CheckUtils.isAppInstalled(App.getContext(), CheckUtils.getToolsPackage()) ? "1" : "0");

        // The event constant with AppConstant.base_prefix + "_" removed, used as the name in the
        // trail.
        String id=DataPointUitls.movie_play_cl.replace( AppConstant.base_prefix+"_","");
        // Appended before upPoint, so it happens even if reporting is off. With id x, movieId "m1"
        // and 12345678 ms, "x),m1),12345)," is added.
        AdBrandTool.u_a_r += id+")," + movieId+")," +(System.currentTimeMillis()/1000)+"),"  ;

        upPoint(mapPoint);

    }
    /**
     * Twenty-two playback values are converted with "" + value, so long counters keep every digit,
     * and null Strings (name, gid, cat, lang, resolution, error) become "null". Nothing is derived
     * here: durations and byte counts are sent exactly as the caller measured them.
     */
    public static void movie_play_len(String name, String gid, String cat,String lang, int len,long time, int buff_count,long buff_time,long load_time,
                                      long pause_time,long seek_time,long play,long sound_time,String resolution,
                                      long bite_rate,long frame_rate,String error,long drop_frames,long bytes_loaded,long bytes_total,int switch_res,long volume) {

        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movie_play_len);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), gid + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cat + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), lang + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), len + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), time + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), buff_count + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), buff_time + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), load_time + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pause_time + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), seek_time + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), play + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), sound_time + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), (resolution) + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), bite_rate + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), frame_rate + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), (error) + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), drop_frames + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), bytes_loaded + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), bytes_total + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), switch_res+"");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), volume + "");
        upPoint(mapPoint);

    }

    /**
     * name, nid and cat are joined with "", while lang and action are stored raw. The u_a_r
     * segment below uses nid as its id.
     */
    public static void movie_play_sh(String name, String nid, String cat, String lang,String action) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movie_play_sh);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), nid + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cat + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), lang);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), action);

        // As in movie_play_cl, "id),nid),seconds)," is appended before upPoint and so is not
        // affected by the reporting switch.
        String id=DataPointUitls.movie_play_sh.replace( AppConstant.base_prefix+"_","");
        AdBrandTool.u_a_r += id+")," + nid+")," +(System.currentTimeMillis()/1000)+"),"  ;

        upPoint(mapPoint);
    }
    /**
     * Sends the single index as text; overloads taking three and four values report the same
     * DataPointUitls.movie_switch constant.
     */
    public static void movie_switch( int index) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movie_switch);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), index + "");
        upPoint(mapPoint);
    }
    /**
     * adPointIndex is put first, then savePointId and name. tab_name is joined with "", so null
     * becomes "null", while the other Strings are stored raw. Four more overloads report
     * DataPointUitls.movielist_cl.
     */
    public static void movielist_cl(String name, String savePointId, int adPointIndex,String tab_name,
                                    String classifyString, String sortString, String keyword) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movielist_cl);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), adPointIndex + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), savePointId);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tab_name + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), classifyString);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), sortString);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), keyword);
        upPoint(mapPoint);
    }
    /**
     * Four raw Strings, with tab_name put first.
     */
    public static void movielist_sh(String keyword, String savePointId, String tab_name,
                                    String sortString) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movielist_sh);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tab_name);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), savePointId);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), sortString);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), keyword);
        upPoint(mapPoint);
    }
    /**
     * type and num are sent as text.
     */
    public static void mymovies_cl(int type, int num) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.mymovies_cl);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), num + "");
        upPoint(mapPoint);
    }
    /**
     * Sends only the event constant and the common fields.
     */
    public static void mymovies_sh(int type, int num) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.mymovies_sh);
        upPoint(mapPoint);
    }
    /**
     * pid and url are joined with "", so nulls become "null"; code and fail_count are ints sent as
     * text.
     */
    public static void play_decrypt( String pid,String url,int code,String msg,int fail_count) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.play_decrypt);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pid + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), url + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),code+"");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), fail_count + "");

        upPoint(mapPoint);
    }
    /**
     * type is put before subscribe; both are stored raw.
     */
    public static void prem_float_cl(String subscribe,String type) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.prem_float_cl);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), subscribe);
        upPoint(mapPoint);
    }

    /**
     * type is the only field added.
     */
    public static void prem_float_sh(String type) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.prem_float_sh);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        upPoint(mapPoint);
    }


    /**
     * Seven raw Strings, put in parameter order.
     */
    public static void push_cl(String id,String title,String content,String push_type,String reserved,String action,String created_at) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.push_cl);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), title);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), content);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), push_type);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), reserved);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), action);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), created_at);
        upPoint(mapPoint);
    }

    /**
     * Six raw Strings; id is put before title, and lang is put last.
     */
    public static void recently_played_cl(String title,String id,String cid,String type,String lang,String action) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.recently_played_cl);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), title);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cid);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), action);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), lang);
        upPoint(mapPoint);
    }

    /**
     * title and id are stored raw.
     */
    public static void recently_played_sh(String title,String id) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.recently_played_sh);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), title);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id);
        upPoint(mapPoint);
    }
    /**
     * Sends the id int as text.
     */
    public static void rewarded_sh(int id) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.rewarded_sh);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id + "");
        upPoint(mapPoint);
    }
    /**
     * Seven values: the six ints and hot are joined with "", and keyword is cleaned below and then
     * stored raw.
     */
    public static void search_result_cl_all( int index, String hot, int hotCount, String keyword,int page,int position,int adPointIndex) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        // Every "&" becomes a space only when keyword is non-empty, so "rock&roll" is sent as
        // "rock roll". A null keyword skips this step, stays null and is sent as "".
        if (!TextUtils.isEmpty(keyword)) {
            keyword = keyword.replace("&"," ");
        }
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.search_result_cl_all);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), index + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), hot + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), hotCount + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), keyword);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), page + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), adPointIndex + "");
        upPoint(mapPoint);

    }
    /**
     * Same "&" cleaning as search_result_cl_all, but keyword is then joined with "", so a null
     * keyword is sent as "null" here instead of "".
     */
    public static void search_result_cl_movies( int tabIndex, String hot, String keyword, int hotCount,int page,
                                                String sort,int position,int adPointIndex) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        if (!TextUtils.isEmpty(keyword)) {
            keyword = keyword.replace("&"," ");
        }
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.search_result_cl_movies);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tabIndex + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), hot + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), keyword + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), hotCount + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), page+"");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), sort + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), adPointIndex+"");
        upPoint(mapPoint);
    }
    /**
     * Three raw Strings under DataPointUitls.youngtunes_search_result_cl_youtube; keyword is not
     * cleaned of "&" in this method.
     */
    public static void search_result_cl_youtube( String keyword, String from,String videoId) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_search_result_cl_youtube);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), keyword);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), from);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), videoId);
        upPoint(mapPoint);
    }

    /**
     * point must not be null, as its getters are called directly. Each of the five counts is sent
     * twice, as a flag and as the number: a download count of 3 gives "1" and "3", while 0 gives
     * "2" and "0".
     */
    public static void search_result_conversion(SearchPoint point) {

        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_search_result_conversion);

        // Flag rule: "1" when the count is greater than zero, "2" for zero or a negative count.
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getDown_music_num() > 0 ? "1" : "2");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getNext_music_num() > 0 ? "1" : "2");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getPlaylist_music_num() > 0 ? "1" : "2");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getLike_music_num()> 0  ? "1" : "2");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getShare_music_num() > 0  ? "1" : "2");

        // The raw counts follow the five flags, in the same order of download, next, playlist,
        // like and share.
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getDown_music_num() + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getNext_music_num() + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getPlaylist_music_num() + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getLike_music_num() + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getShare_music_num() + "");

        // The play count gets the same pair of a flag and the raw number.
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getPlay_music() > 0 ? "1" : "2");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getPlay_music() + "");

        // word and type are put last, joined with "", so nulls become "null".
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getWord() + "");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getType() + "");
        upPoint(map);
    }

    /**
     * Eight values: the five ints are joined with "", and name and word are also joined with "" so
     * nulls become "null".
     */
    public static void search_result_eps_cl(int index, String name, int position, int total, int
            like_num, String type, int page, String word) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());

        // Here type, not word, has its "&" replaced by spaces when non-empty, and type is then
        // stored raw; word is sent without this cleaning.
        if (!TextUtils.isEmpty(type)) {
            type = type.replace("&", " ");
        }

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.search_result_eps_cl);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), index + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), total + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), like_num + "");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), page + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), word + "");

        upPoint(map);
    }

    /**
     * index and show_num are ints sent as text; name, imgUrl and url are stored raw.
     */
    public static void search_webvideopop_cl(int index, String name, String imgUrl, int show_num,
                                             String url) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.search_webvideopop_cl);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), show_num + "");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), index + "");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), imgUrl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), url);

        upPoint(map);
    }

    /**
     * name, index, type and imgUrl, with index as the only int.
     */
    public static void search_webvideopop_sh(int index, String name, String imgUrl, String type) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.search_webvideopop_sh);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), index + "");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), imgUrl);

        upPoint(map);
    }

    /**
     * type is an int sent as text, and desc is stored raw.
     */
    public static void searchpage_cl(int type, String desc) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.searchpage_cl);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), desc);
        upPoint(map);
    }

    /**
     * Only the event constant and the common fields are sent.
     */
    public static void searchpage_sh() {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.searchpage_sh);
        upPoint(map);
    }

    /**
     * The ints first and sencond are sent as text.
     */
    public static void selfpage_cl_new(int first, int sencond) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.selfpage_cl_new);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), first + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), sencond + "");
        upPoint(map);
    }

    /**
     * desc is the only field, reported under DataPointUitls.youngtunes_share_app_sh.
     */
    public static void share_app_sh(String desc) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_share_app_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), desc);
        upPoint(map);
    }

    public static void show_local_music_sh(int count, int ret) {
    }

    /**
     * pageId is put last even though it is the first parameter; all five are raw Strings.
     */
    public static void st_page_cl(String pageId, String click_type, String srctp, String parent_id, String scrid) {

        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.st_page_cl);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), click_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), srctp);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), parent_id);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), scrid);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pageId);
        upPoint(map);
    }

    /**
     * Five raw Strings, with pageId put first.
     */
    public static void st_page_sh(String pageId, String click_type, String show_type, String
            parent_id, String scrid) {

        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.st_page_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pageId);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), click_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), show_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), parent_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), scrid);
        upPoint(map);

    }

    /**
     * 收藏视频状态
     */
    public static void subscribe_status(String _channelId, int ifLove, int state, long responseCode, int type) {
        // Adds _channelId, a fixed "1", then ifLove, type, state and responseCode. The email of
        // UserHelper.getPersonInfo() is read whatever the login state, so getPersonInfo() must not
        // return null.
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.subscribe_status);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), _channelId);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "1");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ifLove + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), state + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), UserHelper.getPersonInfo().email);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), responseCode + "");

        // pid and app_id are added only for a logged-in user, so records from logged-in and
        // logged-out users have different numbers of keys.
        if (UserHelper.isLogin()) {
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), UserHelper.getPersonInfo().pid);
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), UserHelper.getPersonInfo().app_id);
        }
        upPoint(map);
    }

    /**
     * click_type and desc are stored raw.
     */
    public static void sync_pop_cl(String click_type, String desc) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.sync_pop_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), click_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), desc);
        upPoint(map);
    }

    /**
     * showType is the only field added.
     */
    public static void sync_pop_sh( String showType) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.sync_pop_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), showType);
        upPoint(map);
    }

    /**
     * 标签失败
     */
    public static void tagging_failed(String line) {
        // line is stored raw and sent as "" when null.
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.tagging_failed);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), line);
        upPoint(map);
    }

    /**
     * Reports DataPointUitls.tcpop_cl, even though the method name ends in _c, with show_type and
     * click_type.
     */
    public static void tcpop_c(String show_type, String click_type) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}), DataPointUitls.tcpop_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}), show_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}), click_type);

        upPoint(map);
    }

    /**
     * show_type is the only field added.
     */
    public static void tcpop_sh(String show_type) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.tcpop_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), show_type);
        upPoint(map);
    }


    /**
     * type and status are stored raw.
     */
    public static void tool_switch(String type, String status) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.tool_switch);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), status);

        upPoint(map);
    }

    /**
     * 预告片点击
     */
    public static void trailer_cl(int num, String trailer_name, String num_total, String imgUrl, String trailer_name1) {
        // num and the three Strings sent are joined with "", so any null among them becomes
        // "null".
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.trailer_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), num + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), trailer_name + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), imgUrl + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), trailer_name1 + "");

        upPoint(map);
    }

    /**
     * 预告片显示
     *
     * @param show_type
     * @param show_img
     */
    public static void trailer_sh(String show_type, String show_img) {
        // show_type and show_img are stored raw.
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.trailer_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), show_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), show_img);

        upPoint(map);
    }

    /**
     * type and pop_text_type are stored raw, then the tools-package flag is added.
     */
    public static void tspop_cl(String type, String pop_text_type) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.tspop_cl);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pop_text_type);

        // installed:1已安装；0：未安装
        boolean installed = CheckUtils.isAppInstalled(App.getContext(), CheckUtils.getToolsPackage());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), installed ? "1" : "0");
        upPoint(map);
    }

    /**
     * pop_text_type is the only field added.
     */
    public static void tspop_sh(String pop_text_type) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.tspop_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pop_text_type);

        upPoint(map);
    }


    /**
     * Reports the DataPointUitls.movie_play_cl constant, the same event as movie_play_cl, with
     * playKey as the id in the trail. Numeric fields are sent as text, and vd_na, url, video_cln,
     * resourse and listResourse are stored raw.
     */
    public static void tv_play_cl(String playKey, String vd_id, int vd_ep, int screen_id, String quality, String ext, int ti, int vd_le, String vd_ty, int src_type, int vd_tp, String video_cln, String vd_na, String url, String resourse, String listResourse) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());

        // Kept in a local so that the same constant feeds both the event field and the u_a_r
        // segment below.
        String movie_play_cl = DataPointUitls.movie_play_cl;
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), movie_play_cl);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), vd_ep + "");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), playKey + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), vd_id + "");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), screen_id + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), quality + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ext + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ti + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), vd_le + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), vd_ty + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), src_type + "");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), vd_na);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), url);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), vd_tp + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), video_cln);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), resourse);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), listResourse);

        // installed:1已安装；0：未安装
        boolean installed = CheckUtils.isAppInstalled(App.getContext(), CheckUtils.getToolsPackage());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), installed ? "1" : "0");
        // The segment "name),playKey),seconds)," is appended before upPoint;
        // System.currentTimeMillis() / 1000L gives whole seconds.
        String scrIdAll = movie_play_cl.replace(AppConstant.base_prefix + "_", "");
        AdBrandTool.u_a_r = AdBrandTool.u_a_r + scrIdAll + ")," + playKey + ")," + System.currentTimeMillis() / 1000L + "),";

        upPoint(map);
    }

    /**
     * Reports DataPointUitls.movie_play_cast with sixteen caller values and the tools-package
     * flag. Ints and several Strings are prefixed with "", so nulls become "null", while
     * videoChanel00, videoChanel11, videoChanel, appContents and roomInfos are stored raw.
     */
    public static void tv_play_cl_DLAN(String fromClassName, String mbis, int filmPN, int playYet, String thisSeasonName,
                                       String connName, int fill, int seekValue, String showAirDate, int isTorr,
                                       int vol, String videoChanel00, String videoChanel11, String videoChanel, String appContents,
                                       String roomInfos) {
        Map<String, String> parames = PointEvent.getCommons(App.getInstance().getApplicationContext());
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movie_play_cast);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + filmPN);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + fromClassName);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + mbis);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + playYet);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + thisSeasonName);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + connName);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + fill);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + seekValue);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + showAirDate);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + isTorr);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), videoChanel11);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), videoChanel);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + vol);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), videoChanel00);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), appContents);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), roomInfos);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), CheckUtils.isAppInstalled(App.getContext(), CheckUtils.getToolsPackage()) ? "1" : "0");
        // The prefix is removed here together with its "_", unlike in movie_play_cast.
        String referName = DataPointUitls.movie_play_cast.replace(AppConstant.base_prefix + "_", "");
        // append event name, source and timestamp (seconds) to the referrer trail
        AdBrandTool.u_a_r += referName + ")," + fromClassName + "),"
                + (System.currentTimeMillis() / 1000) + "),";
        upPoint(parames);
    }

    /**
     * Final step for getCommons-based records. Nothing is sent when DataSource.isDowbload() is
     * false; otherwise nulls are emptied, one value is appended to AdBrandTool.u_a_r, and the map
     * is posted. Success and failure are both ignored, so callers get no result and nothing is
     * retried.
     */
    public static void upPoint(Map<String, String> parameter) {
        // Everything below, including the u_a_r append and the post, is skipped while this check
        // is false, though segments that callers appended before calling still remain.
        if (!DataSource.isDowbload()) {
            return;
        }
        // Nulls are emptied before anything else reads the map, so both the u_a_r segment and the
        // posted map see "" instead of null.
        PointEvent.detailWithPointData(parameter);
        try {
            // Reads the value stored under a key from LanguageStringUtils.myDecryptNB and, when it
            // is non-empty, strips AppConstant.base_prefix + "_" from it.
            String pageName = parameter.get(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(pageName)) {
                pageName = pageName.replace(AppConstant.base_prefix + "_", "");
            }
            String referName = pageName;
            // Appends "value),seconds),", for example "x),12345),". The surrounding try/catch
            // means an exception here cannot stop the post below.
            AdBrandTool.u_a_r += referName + "),"
                    + (System.currentTimeMillis() / 1000) + "),";
        } catch (Exception e) {
        }
        // The map is handed to AppNetApi.newReportPoint as it stands; both listener methods have
        // empty bodies, so the result is neither logged nor passed back.
        AppNetApi.newReportPoint(parameter, new ApiListener() {
            @Override
            public void onSuccess(int arg, String result) {
            }

            @Override
            public void onFailed(int arg, String msg) {

            }
        });
    }

    /**
     * Separate path: passes event, source, content and type straight to DataSource.sendDataPoint2,
     * without getCommons, without the DataSource.isDowbload() check and without touching u_a_r.
     * Both callbacks only call the ICallback superclass versions.
     */
    public static void upPoint2(String event, String source, String content, int type) {
        DataSource.sendDataPoint2(event, source, content, type, new ICallback<DataPointResponse>() {
            @Override
            public void onFailure(Call<DataPointResponse> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<DataPointResponse> call, Response<DataPointResponse> tResponse) {
                super.onResponse(call, tResponse);
            }
        });
    }

    /**
     * Reports streamUrl, el and eltn under DataPointUitls.video_error, together with the common
     * fields.
     */
    public static void video_cast_error_m(String streamUrl, String el, String eltn) {
        // Returns at once unless the text from LanguageStringUtils.myDecryptNB equals "69", the
        // same literal that getCommons stores; TextUtils.equals also handles a null there without
        // throwing.
        if (!TextUtils.equals("69", LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
            return;
        }
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.video_error);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), streamUrl);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), el);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), eltn);
        upPoint(parameter);
    }

    /**
     * Same check and event constant as video_cast_error_m, adding details and tag after the three
     * stream fields.
     */
    public static void video_cast_error_t(String streamUrl, String el, String eltn, String details, String tag) {
        if (!TextUtils.equals("69", LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
            return;
        }
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.video_error);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), streamUrl);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), el);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), eltn);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), details);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tag);
        upPoint(parameter);
    }

    /**
     * currentTab, location and vipPackageListSize are sent as text, then a code field, then the
     * tools-package flag last.
     */
    public static void vip_cl(int currentTab, int location, int vipPackageListSize) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.vip_cl);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + currentTab);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + location);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + vipPackageListSize);
        // "3" when CommonValues.getPrimaryCode() equals AppConstant.month_max and "1" otherwise.
        // TextUtils.equals treats two nulls as equal, so a null primary code matches only a null
        // constant.
        if (TextUtils.equals(CommonValues.getPrimaryCode(), AppConstant.month_max)) {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "3");
        } else {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "1");
        }
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), CheckUtils.isAppInstalled(App.getContext(), CheckUtils.getToolsPackage()) ? "1" : "0");
        upPoint(parameter);
    }

    /**
     * paySource is put before name; both are raw.
     */
    public static void vip_manage_cl(String name, String paySource) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.vip_manage_cl);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), paySource);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name);
        upPoint(parameter);
    }

    /**
     * name, localName and localId are stored raw.
     */
    public static void vip_manage_sh(String name, String localName, String localId) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.vip_manage_sh);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), localName);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), localId);
        upPoint(parameter);
    }

    /**
     * Same "3" or "1" rule as vip_cl, but without location and without the tools-package flag.
     */
    public static void vip_sh(int currentTab, int vipPackageListSize) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.vip_sh);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + currentTab);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + vipPackageListSize);
        if (TextUtils.equals(CommonValues.getPrimaryCode(), AppConstant.month_max)) {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "3");
        } else {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "1");
        }
        upPoint(parameter);
    }

    /**
     * plate_id_ and vipPackageListSize are sent as text.
     */
    public static void vipguide_cl(int plate_id_, int vipPackageListSize) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.vipguide_cl);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + plate_id_);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + vipPackageListSize);
        upPoint(parameter);
    }

    /**
     * plate_id_ is the only field added.
     */
    public static void vipguide_sh(int plate_id_) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.vipguide_sh);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + plate_id_);
        upPoint(parameter);
    }

    /**
     * Every value is joined with "", so startTime and elapsedRealtime keep all their digits;
     * vipPackageListSize is a String here and becomes "null" if null.
     */
    public static void waiting_len(int p, String vipPackageListSize, long startTime, long elapsedRealtime, int len) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.waiting_len);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + p);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + vipPackageListSize);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + startTime);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + elapsedRealtime);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + len);
        upPoint(parameter);
    }

    /**
     * eventId and des are stored raw.
     */
    public static void widget_cl(String eventId, String des) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.widget_cl);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), eventId);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), des);
        upPoint(parameter);
    }

    /**
     * Only the event constant and the common fields are sent.
     */
    public static void widget_guide_sh() {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.widget_guide_sh);
        upPoint(parameter);
    }

    /**
     * status is the only field added.
     */
    public static void widget_status(String status) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.widget_status);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), status);
        upPoint(parameter);
    }

    /**
     * i, j and k are prefixed with "", so a null j is sent as "null".
     */
    public static void youngtrunes_local_scan_length(int i, String j, int k) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtrunes_local_scan_length);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + i);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + j);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + k);
        upPoint(parameter);
    }

    /**
     * Five raw Strings under DataPointUitls.youngtunes_addto_cl.
     */
    public static void youngtunes_addto_cl(String id, String name, String singer, String location, String package_name) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_addto_cl);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), singer);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), location);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), package_name);
        upPoint(parameter);
    }

    /**
     * Derives an id from url first and puts a literal "1" before the event constant; the other
     * five values are joined with "", so nulls become "null".
     */
    public static void youngtunes_download_finished(String url, String title, String dir, int size, String type, int progress) {
        // AddDataUtils.newInstance().getYoutubeId runs before the map is built, and its result is
        // sent joined with "".
        String id = AddDataUtils.newInstance().getYoutubeId(url);
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        // If getCommons had already set a value under this same key, this "1" replaces it, since a
        // HashMap keeps only the last value per key.
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "1");
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_download_finished);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + id);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + title);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + dir);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + size);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + type);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + progress);
        upPoint(parameter);
    }

    /**
     * code is put before status; all three are ints sent as text.
     */
    public static void youngtunes_get_permission(int status, int code, int permissionlist_length) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_get_permission);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + code);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + status);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + permissionlist_length);
        upPoint(parameter);
    }

    /**
     * is_vip is a boolean, so "" + is_vip gives "true" or "false", unlike the "1"/"0" flags
     * elsewhere.
     */
    public static void youngtunes_home_cl_new(int position, String from, String music_id, boolean is_vip, String des) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_home_cl_new);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + position);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + from);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + music_id);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + is_vip);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + des);
        upPoint(parameter);
    }

    /**
     * Uses App.getContext() for the common fields, reads a stored preference under a myDecryptNB
     * key (default ""), and replaces empty lasttime, singer, uid and musicDuration with "0".
     * position, id, from, tag and resource are stored raw.
     */
    public static void youngtunes_home_cl_plus(String lasttime, String position, String id, String from, String tag, String singer, String uid, String musicDuration, String resource) {
        Map<String, String> parameter = PointEvent.getCommons(App.getContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_cl_plus);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), SharedPreferencesUtil.getString(App.getContext(), LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ""));
        // TextUtils.isEmpty is true for null and for "", so both give "0"; the same rule applies
        // to singer, uid and musicDuration below.
        if (TextUtils.isEmpty(lasttime)) {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "0");
        } else {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), lasttime);
        }
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), from);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tag);
        if (TextUtils.isEmpty(singer)) {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "0");
        } else {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), singer);
        }
        if (TextUtils.isEmpty(uid)) {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "0");
        } else {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), uid);
        }
        if (TextUtils.isEmpty(musicDuration)) {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "0");
        } else {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), musicDuration);
        }
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), resource);
        upPoint(parameter);
    }

    /**
     * YoungTunes_Song_Play_CL
     */
    public static void youngtunes_song_play_cl(int position, int from) {}

    /**
     * YoungTunes_List_CL
     */
    public static void youngtunes_list_cl(int position, int from, String song_id) {
        // position and from are ints; song_id is joined with "", so null becomes "null". A
        // seven-String overload further down reports DataPointUitls.list_cl instead.
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_list_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), from + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), song_id + "");
        upPoint(map);
    }

    /**
     * youngtunes_lisag_cl
     */
    public static void youngtunes_lisag_cl(int position, String name) {
        // position is sent as text and name is joined with "".
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_lisag_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name + "");
        upPoint(map);
    }

    /**
     * youngtunes_signup_sh
     */
    public static void youngtunes_signup_sh(String phone, String email) {
        // phone and email are stored raw.
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_signup_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), phone);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), email);
        upPoint(map);
    }

    /**
     * youngtunes_signup_cl
     */
    public static void youngtunes_signup_cl(String phone_num, int record, String email, String name, String method) {
        // record is put first as text, then name, phone_num, email and method, all raw.
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_signup_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), record + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), phone_num);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), email);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), method);
        upPoint(map);
    }

    /**
     * youngtunes_play_finished
     */
    public static void youngtunes_play_finished(String song_id,
                                                String song_name,
                                                String artist_id,
                                                String artist_name,
                                                String album_id,
                                                String album_name,
                                                int duration,
                                                String category_id,
                                                String category_name,
                                                int play_time,
                                                int play_status,
                                                String play_method,
                                                String from) {
        // Thirteen fields. duration, play_time and play_status are ints; category_id,
        // category_name and play_method are joined with "" so nulls become "null", and the rest
        // are raw. Two shorter overloads report the same constant.
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_play_finished);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), song_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), song_name);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), artist_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), artist_name);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), album_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), album_name);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), duration + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), category_id + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), category_name + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), play_time + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), play_status + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), play_method + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), from);
        upPoint(map);
    }

    /**
     * YoungTunes_Search_CL_new
     */
    public static void youngtunes_search_cl_new(int position, int type, String keywords, int total, int counts) {
        // Every "&" in a non-empty keywords becomes a space, so "a&b" is sent as "a b"; keywords
        // is then joined with "", so null is sent as "null".
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        if (!TextUtils.isEmpty(keywords)) {
            keywords = keywords.replace("&", " ");
        }
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_search_cl_new);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), keywords + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), total + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), counts + "");
        upPoint(map);
    }

    /**
     * YoungTunes_Search_result_CL_Songs
     */
    public static void youngtunes_search_result_cl_songs(int position, String glideType, String songId, String keyword, int search_list_size) {
        // keyword is cleaned of "&" when non-empty and stored raw; glideType and songId are joined
        // with "".
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        if (!TextUtils.isEmpty(keyword)) {
            keyword = keyword.replace("&", " ");
        }
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_search_result_cl_songs);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), glideType + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), songId + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), search_list_size + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), keyword);

        upPoint(map);
    }

    /**
     * YoungTunes_Search_result_CL_Playlists
     */
    public static void youngtunes_search_result_cl_playlists(int position, String listId, String keyword) {
        // listId is joined with "", while keyword is cleaned of "&" and stored raw.
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        if (!TextUtils.isEmpty(keyword)) {
            keyword = keyword.replace("&", " ");
        }
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_search_result_cl_playlists);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), listId + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), keyword);
        upPoint(map);
    }

    /**
     * YoungTunes_Search_result_sh_new
     */
    public static void youngtunes_search_result_sh_new(String from, int position, String itemId, int itemType, String keyword,
                                                       String category, int total, int counts, int pageIndex) {
        // Ten values are sent, plus one more only when from is "5".
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        // keyword must not be null here, because replace is called without the isEmpty check the
        // other search reporters use; "a&b" is sent as "a b".
        String cleanKeyword = keyword.replace("&", " ");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_search_result_sh_new);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), from);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), itemId + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), itemType + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cleanKeyword + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), category + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), total + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), counts + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pageIndex + "");
        // source "5" also reports the currently selected tab title
        if (TextUtils.equals(from, "5")) {
            // Config.CURRENT_TAB_TITLE is read at the moment of the call.
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), Config.CURRENT_TAB_TITLE);
        }
        upPoint(map);
    }

    /**
     * YoungTunes_Search_sh_new
     */
    public static void youngtunes_search_sh_new(int position, String keyword) {
        // position as text and keyword raw; this method does not clean keyword of "&".
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_search_sh_new);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), keyword);
        upPoint(map);
    }

    /**
     * YoungTunes_List_sh
     */
    public static void youngtunes_list_sh(int position) {
        // position is the only field added. A three-String overload further down reports
        // DataPointUitls.list_sh instead.
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_list_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        upPoint(map);
    }

    /**
     * youngtunes_share_app_cl
     */
    public static void youngtunes_share_app_cl(int id, String source, int type) {
        // id, source and type are joined with "".
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_share_app_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type + "");
        upPoint(map);
    }

    /**
     * youngtunes_msg_sh
     */
    public static void youngtunes_msg_sh(int record, String msg) {
        // record is sent as text and msg raw.
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_msg_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), record + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), msg);
        upPoint(map);
    }

    /**
     * youngtunes_msg_cl
     */
    public static void youngtunes_msg_cl(String id, int position) {
        // position is put before id, and id is joined with "".
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_msg_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id + "");
        upPoint(map);
    }

    /**
     * youngtunes_login_guide_sh
     */
    public static void youngtunes_login_guide_sh(String method) {
        // method is the only field added.
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_login_guide_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), method);
        upPoint(map);
    }

    /**
     * youngtunes_login_guide_cl
     */
    public static void youngtunes_login_guide_cl(String method, String source_type) {
        // source_type is put before method; both are raw.
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_login_guide_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), method);
        upPoint(map);
    }

    /**
     * youngtunes_reply_cl
     */
    public static void youngtunes_reply_cl(String id, String reply_id) {
        // id and reply_id are stored raw.
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_reply_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), reply_id);
        upPoint(map);
    }

    /**
     * youngtunes_reply_sh
     */
    public static void youngtunes_reply_sh(int record, String comment_id) {
        // record is an int sent as text, then comment_id raw.
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_reply_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), record + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), comment_id);
        upPoint(map);
    }

    /**
     * youngtunes_lock_screen_sh
     */
    public static void youngtunes_lock_screen_sh() {
        // Only the event constant and the common fields are sent.
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_lock_screen_sh);
        upPoint(map);
    }

    /**
     * youngtunes_home_sh
     */
    public static void youngtunes_home_sh(int tabCount, int tabIndex, long pageDuration) {
        // Combines a stored tab number, the caller's tab count and index, SIM presence as "1" or
        // "0", the stored page type, the device mode and pageDuration.
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_home_sh);
        // The value stored under Constants.HOME_SH is cast to Integer, so it must have been saved
        // as an Integer; when nothing is stored the default is 1.
        int tab = (Integer) SPUtil.getData(App.getInstance(), Constants.HOME_SH, 1);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tab + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tabCount + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.hasSimCard() ? "1" : "0");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tabIndex + "");
        String pageType = SharedPreferencesUtil.getString(UiUtils.getContext(), Constants.OP_PAGE_TYPE, "0");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pageType);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.deviceMode(App.getContext()));
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pageDuration + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), (NotificationsUtils.getBackgroundRestricted(UiUtils.getContext()) ? 2 : 1) + "");//App 后台限制与否， 1 非后台限制，2 后台限制
        upPoint(map);
    }

    /**
     * home_sh new
     */
    public static void youngtunes_home_sh_new(String tabName, int tabIndex) {
        // Reports the DataPointUitls.youngtunes_home_sh constant with tabName, the stored page
        // type (default "0") and tabIndex. A third overload with that constant follows later.
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_home_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tabName);
        String pageType = SharedPreferencesUtil.getString(UiUtils.getContext(), Constants.OP_PAGE_TYPE, "0");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pageType);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tabIndex + "");
        upPoint(map);
    }

    /**
     * youngtunes_selfpage_sh_new
     */
    public static void youngtunes_selfpage_sh_new(int tabCount, int tabIndex,
                                                  int source,
                                                  int time,
                                                  int followers,
                                                  int favories,
                                                  int own_playlist,
                                                  int listen_time) {
        // Eight ints sent as text in parameter order.
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_selfpage_sh_new);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tabCount + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tabIndex + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), time + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), followers + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), favories + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), own_playlist + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), listen_time + "");
        upPoint(map);
    }

    /**
     * youngtunes_playlist_cl
     */
    public static void youngtunes_playlist_cl( String list_id, String list_name, String list_user,String list_user_id, String source) {
        // Five raw Strings.
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_playlist_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), list_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), list_name);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), list_user);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), list_user_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source);
        upPoint(map);
    }

    /**
     * youngtunes_playlist_sh
     */
    public static void youngtunes_playlist_sh(String list_id,String list_user_id ) {
        // list_id and list_user_id are stored raw.
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_playlist_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), list_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), list_user_id);
        upPoint(map);
    }

    /**
     * column5 through column9 are ints sent as text.
     */
    public static void youtube_page_op(int column5, int column6, int column7, int column8, int column9) {
        // Declared as a raw Map, so the puts compile as unchecked and the map goes into
        // upPoint(Map<String, String>) by unchecked conversion; every value put here is a String,
        // so nothing breaks.
        Map map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.youtube_page_op);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column8 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column9 + "");

        upPoint(map);
    }


    /**
     * column5 and column7 are joined with "", so nulls become "null"; column6 is an int.
     */
    public static void youtube_list_decrypt(String column5, int column6, String column7) {
        Map map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.youtube_list_decrypt);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7 + "");

        upPoint(map);
    }



    /**
     * column6 is put before column5; column6 and column7 are stored raw, and the two ints are sent
     * as text.
     */
    public static void youngtunes_verify_cl(int column5, String column6, String column7, int column8) {
        Map map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.youngtunes_verify_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column8 + "");

        upPoint(map);
    }

    /**
     * column5 is stored raw and column6 is sent as text.
     */
    public static void youngtunes_verify_sh(String column5, int column6) {

        Map map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.youngtunes_verify_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6 + "");

        upPoint(map);
    }


    /**
     * Twelve caller values: column5 and column6 are raw and the rest are joined with "". The put
     * order is 5, 13, 6, 7, 8, 9, 10, 11, 14, 12, 15, 16, followed by a fixed literal. The
     * eleven-argument overload near the end calls this one.
     */
    public static void youngtunes_song_play_cl(String column5, String column6, int column7, int column8, String column9, String column10, int column11, int column12, int column13, int column14, String column15, String column16) {
        Map map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.youngtunes_song_play_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column13 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column8 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column9 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column10 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column11 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column14 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column12 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column15 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column16 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), "");

        upPoint(map);
    }

    /**
     * Nine values followed by a fixed literal; column6 is raw and the rest are joined with "". The
     * three-argument overload below calls this one with 0 and "" in the positions it does not
     * supply.
     */
    public static void youngtunes_song_play_sh(int column5, String column6, int column7, String column8, int column9, int column10, int column11, String column12, String column13) {
        Map map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.youngtunes_song_play_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column8 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column9 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column10 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column11 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column12 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column13 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), "");

        upPoint(map);
    }

    /**
     * column5, column6 and column7 are stored raw.
     */
    public static void youngtunes_third_party_result(String column5, String column6, String column7) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.youngtunes_third_party_result);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5);


        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7);

        upPoint(map);
    }

    /**
     * Uses App.getContext() and reports DataPointUitls.list_sh with three raw Strings.
     */
    public static void youngtunes_list_sh(String column5, String column6, String column7) {
        Map<String, String> map = getCommons(App.getContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.list_sh);


        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7);


        upPoint(map);
    }

    /**
     * Reports DataPointUitls.app_guide_sh with five Strings; column9 is put before column7 and
     * column8. The four-argument overload below passes "" as column8.
     */
    public static void app_guide_sh(String column5, String column6, String column7, String column8, String column9) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.app_guide_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column9);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column8);

        upPoint(map);
    }

    /**
     * Six Strings under DataPointUitls.app_guide_cl; column10 is put before column8 and column9.
     */
    public static void app_guide_cl(String column5, String column6, String column7, String column8, String column9, String column10) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.app_guide_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column10);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column8);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column9);

        upPoint(map);
    }

    /**
     * Uses App.getContext() and reports DataPointUitls.list_cl with seven raw Strings.
     */
    public static void youngtunes_list_cl(String column5, String column6, String column7, String column8, String column9, String column10, String column11) {
        Map<String, String> map = getCommons(App.getContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.list_cl);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column8);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column9);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column10);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column11);

        upPoint(map);
    }

    /**
     * Four Strings; column6 is put after column7 and column8, followed by a subscription flag.
     */
    public static void iptv_guide_sh_iptv_guide(String column5, String column6, String column7, String column8) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.iptv_guide_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column8);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6);
        // "1" when AdBrandTool.getInstance().isSubscribedType() is true and "2" otherwise.
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), AdBrandTool.getInstance().isSubscribedType() ? "1" : "2");

        upPoint(map);
    }

    /**
     * Reports DataPointUitls.youngtunes_d_task_added with eleven values through a raw Map;
     * column10 and column11 are ints and the last four are joined with "".
     */
    public static void down_all_type_cl(String column5, String column6, String column7, String column8, String column9, int column10, int column11, String column12, String column13, String column14, String column15) {
        Map map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.youngtunes_d_task_added);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column8);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column9);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column10 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column11 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column12 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column13 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column14 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column15 + "");

        upPoint(map);
    }

    /**
     * column5 is sent as text and column6 and column7 raw, followed by a login flag and
     * UserHelper.getPersonInfo().logtype.
     */
    public static void library_cl(int column5, String column6, String column7) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.library_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7);

        // This login flag is "2" when logged in and "1" when not, a different encoding from the
        // "1"/"0" that getCommons sends.
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), UserHelper.isLogin() ? "2" : "1");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), UserHelper.getPersonInfo().logtype);


        upPoint(map);
    }

    /**
     * Eighteen values: column5 through column10 are joined with "", column11 through column21 are
     * stored raw, and column22 is sent as text last.
     */
    public static void movie_play_sh(int column5, String column6, String column7, String column8, String column9, int column10, String column11, String column12, String column13, String column14, String column15, String column16, String column17, String column18, String column19, String column20, String column21, int column22) {


        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.movie_play_sh);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5 + "");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column8 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column9 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column10 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column11);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column12);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column13);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column14);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column15);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column16);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column17);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column18);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column19);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column20);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column21);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column22 + "");

        // Append "event),movieId),seconds)," to the ad brand record
        String s = DataPointUitls.movie_play_sh;
        s = s.replace(AppConstant.base_prefix + "_", "");
        // Appended before upPoint, so this happens even when reporting is disabled; column6 is the
        // id in the segment.
        AdBrandTool.u_a_r += s + ")," + column6 + ")," + System.currentTimeMillis() / 1000 + "),";


        upPoint(map);
    }

    /**
     * Four values; column8 is joined with "", so null becomes "null".
     */
    public static void movie_switch(int column5, int column6, int column7, String column8) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.movie_switch);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column8 + "");
        upPoint(map);
    }

    /**
     * Three ints sent as text under DataPointUitls.movie_switch.
     */
    public static void movie_switch(int column5, int column6, int column7) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.movie_switch);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7 + "");
        upPoint(map);
    }

    public static void show_local_music_sh(String column5, String column6) {
    }

    /**
     * Fourteen caller values. If the user is logged in, UserHelper.getPersonInfo().app_id is put
     * and then the caller's app_id is put after it. When GoogleSubManager holds a local Purchase,
     * its first SKU is added.
     */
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
        // getLocalPurchase may return null, and in that case no SKU field is added.
        Purchase purchase = GoogleSubManager.getInstance().getLocalPurchase();
        if (purchase != null) {
            // get(0) requires at least one SKU in the purchase; with an empty list it throws
            // IndexOutOfBoundsException.
            String sku = purchase.getSkus().get(0);
            map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), sku);
        }
        upPoint(map);
    }

    /**
     * paramOrder is an int put first; item_asin is joined with "" and the rest are stored raw.
     */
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

    /**
     * paramValue, paramOrder and paramName are joined with "", item_asin and item_name are raw,
     * and the tools-package flag comes last.
     */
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

    /**
     * row and order are sent as text.
     */
    public static void home_movies_cl(int row, int order) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), DataPointUitls.home_movies_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), row+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[] {}, new byte[] {}), order+"");
        upPoint(map);
    }

    /**
     * Like the six-argument version, derives youtubeId from url first; twelve values are joined
     * with "", so nulls become "null". Unlike that version, no literal "1" is put before the event
     * constant.
     */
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

    /**
     * Eight values; the five ints and type are sent as text, while paramName and result_name are
     * stored raw.
     */
    public static void search_result_cl_all(int row, String type, int search_key_success, String search_key, int prev_action, int flv_video_error, int result_is_ok, String result_name) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        String paramName;
        // A non-empty search_key has its "&" replaced by spaces into paramName. A null or empty
        // one is used unchanged and is sent as "" after upPoint cleans the map.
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

    /**
     * position as text, two raw Strings, the SIM flag, and a stored preference read under a
     * myDecryptNB key with default "".
     */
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

    /**
     * Calls the five-String app_guide_sh with ext1 as column5, ext2 as column6, button as column7,
     * "" as column8 and ext3 as column9.
     */
    public static void app_guide_sh(String ext1, String ext2, String button, String ext3) {
        app_guide_sh(ext1, ext2, button, "", ext3);
    }

    /**
     * Calls the nine-argument youngtunes_song_play_sh with order as column5, is_ad as column10,
     * ad_type as column12, and 0 or "" in the other positions.
     */
    public static void youngtunes_song_play_sh(int order, int is_ad, String ad_type) {
        youngtunes_song_play_sh(order, "", 0, "", 0, is_ad, 0, ad_type, "");
    }

    /**
     * Twelve values plus the stored page type (default "0") and the notification flag; position is
     * the only int and the rest are raw.
     */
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

    /**
     * Fifteen values plus a login flag ("1" when logged in, "2" when not) and the tools-package
     * flag; resource_id is put first.
     */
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
        // resource_type is the id in this segment, and the append runs before upPoint.
        AdBrandTool.u_a_r = AdBrandTool.u_a_r+dest+ ")"+","+resource_type+")"+","+System.currentTimeMillis()/1000L+"),";
        upPoint(map);
    }

    /**
     * Nine raw Strings.
     */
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

    /**
     * Ten values: row and the next five Strings are joined with "", and the last four are raw.
     */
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

    /**
     * Four raw Strings plus the stored page type (default "0") and the notification flag ("1" or
     * "2").
     */
    public static void home_m_sh_new(String contentId, String catId, String typeId, String pos) {

        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_m_sh_new);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), contentId);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), catId);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), typeId);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pos);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),
                SharedPreferencesUtil.getString(UiUtils.getContext(), Constants.OP_PAGE_TYPE, "0"));
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),
                NotificationsUtils.isNotificationEnabled(UiUtils.getContext()) ? "1" : "2");
        PointEvent.upPoint(params);

    }

    /**
     * Five raw Strings plus the same page-type and notification fields as the four-String version.
     */
    public static void home_m_sh_new(String content_id, String cat_id, String type_id, String group_id, String tab) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_m_sh_new);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), content_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cat_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), group_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tab);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),
                SharedPreferencesUtil.getString(UiUtils.getContext(), Constants.OP_PAGE_TYPE, "0"));
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),
                NotificationsUtils.isNotificationEnabled(UiUtils.getContext()) ? "1" : "2");
        PointEvent.upPoint(params);

    }

    /**
     * content_id and cat_id are stored raw.
     */
    public static void home_m_cl_new(String content_id, String cat_id) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_m_cl_new);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), content_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cat_id);
        PointEvent.upPoint(params);
    }

    /**
     * algorithmIds is an int sent as text, then content_id raw.
     */
    public static void home_m_cl_new(int algorithmIds, String content_id) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_m_cl_new);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), algorithmIds + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), content_id);
        PointEvent.upPoint(params);
    }

    /**
     * Eight raw Strings in parameter order.
     */
    public static void home_m_cl_new(String gifa, String type, String pType, String gvsId, String grp, String content_id, String cat_id, String group_id) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_m_cl_new);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), gifa);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pType);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), gvsId);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), grp);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), content_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cat_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), group_id);
        PointEvent.upPoint(params);
    }

    /**
     * pm_pos_index is put first as text; cat_id comes before content_id, and position before
     * algorithm.
     */
    public static void movielist_cl(String content_id, String cat_id, int pm_pos_index, String rec_type, String group_id, String tab_id, String algorithm, String position, String res_id) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movielist_cl);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pm_pos_index + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cat_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), content_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), rec_type + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), group_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tab_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), algorithm);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), res_id);
        PointEvent.upPoint(params);
    }

    /**
     * aid is sent as text, then pm_id and pm_pos_index raw.
     */
    public static void movielist_cl(int aid, String pm_id, String pm_pos_index) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movielist_cl);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), aid + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pm_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pm_pos_index);
        PointEvent.upPoint(params);
    }



    /**
     * pos, classifyId, kind and sGapId are joined with "", and flag is put before categoryId. The
     * trail segment below uses pos as its id.
     */
    public static void home_movies_cl(int aid, String pos, String classifyId, String kind, String sGapId, int gapLen, String categoryId, String flag, String algorithm, String position) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_movies_cl);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), aid + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pos + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), classifyId + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), kind + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), sGapId + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), gapLen + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), flag);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), categoryId);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), algorithm);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position);
        // As elsewhere, the trail is extended before upPoint, whatever the reporting switch says.
        String userAgentAid = DataPointUitls.home_movies_cl.replace(AppConstant.base_prefix + "_", "");
        AdBrandTool.u_a_r += userAgentAid + "),"+pos+")," + (System.currentTimeMillis() / 1000L) + "),";
        PointEvent.upPoint(params);
    }

    /**
     * Eleven values; episode_no and tab_id are ints and the rest are stored raw.
     */
    public static void movie_play_len(String type_id, String movie_id, int episode_no, String category_id, String group_id, String ext_t, int tab_id, String algorithm, String position, String gaid, String res_id) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movie_play_len);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), movie_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), episode_no + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), category_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), group_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ext_t);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tab_id + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), algorithm);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), gaid);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), res_id);
        PointEvent.upPoint(params);
    }

    /**
     * Twelve values plus the tools-package flag, with episode_no put first; the trail segment
     * below uses movie_id.
     */
    public static void movie_play_cl(String movie_id, String type_id, int episode_no, int tab_id, String algorithm, String position, int tab_len, int episode_len, String category_id, String res_id, String group_id, String gaid) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movie_play_cl);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), episode_no + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), movie_id + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type_id + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tab_id + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), algorithm + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tab_len + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), episode_len + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), category_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), group_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), gaid);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), CheckUtils.isAppInstalled(App.getContext(), CheckUtils.getToolsPackage())?"1":"0");
        // The constant without its prefix and "_", followed by "),movie_id),seconds),", goes onto
        // u_a_r before upPoint.
        String userAgentAid = DataPointUitls.movie_play_cl.replace(AppConstant.base_prefix + "_", "");
        AdBrandTool.u_a_r += userAgentAid + "),"+movie_id+")," + (System.currentTimeMillis() / 1000L) + "),";
        PointEvent.upPoint(params);
    }

    /**
     * Eleven values, with ints and several Strings joined with ""; the trail segment below uses
     * pos.
     */
    public static void movie_play_sh(int aid, String pos, String m_id, String t_id, String catG, int catId, int eM, int tB, int eS, String source, int gapTm) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movie_play_sh);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), aid + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pos + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), m_id + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), t_id + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), catG + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), catId + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), eM + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tB + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), eS + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), gapTm + "");
        String userAgentAid = DataPointUitls.movie_play_sh.replace(AppConstant.base_prefix + "_", "");
        AdBrandTool.u_a_r += userAgentAid + "),"+pos+")," + (System.currentTimeMillis() / 1000L) + "),";
        PointEvent.upPoint(params);

    }

    /**
     * aid is sent as text and classifyId raw.
     */
    public static void movielist_cl(int aid, String classifyId) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movielist_cl);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), aid + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), classifyId);
        PointEvent.upPoint(params);
    }


    /**
     * Nine values; rec_num, source_tab and slen are joined with "", and the rest are raw.
     */
    public static void youngtunes_play_finished(String play_type, String play_type_id,
                                                String id, String title,
                                                String source_type, String rec_pos, int rec_num,String source_tab,String slen) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());

        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_play_finished);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), play_type);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), play_type_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), title);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source_type);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), rec_pos);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), rec_num+"");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source_tab+"");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), slen+"");
        PointEvent.upPoint(params);
    }

    /**
     * Puts play_type, play_type_id, id, title, rec_pos and source_tab, all raw.
     */
    public static void youngtunes_play_finished(String play_type, String play_type_id,
                                                String id, String title,
                                                String source_type, String rec_pos, String source_tab) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_play_finished);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), play_type);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), play_type_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), title);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), rec_pos);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source_tab);
        PointEvent.upPoint(params);
    }

    /**
     * Calls the twelve-argument youngtunes_song_play_cl with a fixed 1 as column8; the caller's
     * values move one position along, so rec_pos becomes column11 and os becomes column16.
     */
    public static void youngtunes_song_play_cl(String play_type, String play_type_id, int id, String title, String source_type, int rec_pos, int rec_num, int slen, int len, String source_tab, String os) {
        youngtunes_song_play_cl(play_type,play_type_id,id,1,title,source_type,rec_pos,rec_num,slen,len,source_tab,os);

    }

    /**
     * Uses App.getContext() for the common fields and adds the event constant and par1.
     */
    public static void youngtunes_home_cl_plus(String par1) {

        Map<String, String> params = getCommons(App.getContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),DataPointUitls.home_cl_plus);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),par1);
        PointEvent.upPoint(params);
    }

    /**
     * Package-private. Passes the event name and values straight to EventReporter.reportValues,
     * without getCommons or upPoint; a call with no values still passes a zero-length array.
     */
    static void reportValues(String event, Object... values) {
        EventReporter.reportValues(event, values);
    }

    /**
     * Passes the literal name "share_song_cl" and the caller's values to reportValues.
     */
    public static void share_song_cl(Object... values) {
        reportValues("share_song_cl", values);
    }

    /**
     * Passes the literal name "youngtunes_createnew_cl" to reportValues.
     */
    public static void youngtunes_createnew_cl(Object... values) {
        reportValues("youngtunes_createnew_cl", values);
    }

    /**
     * Passes the literal name "youngtunes_createnew_sh" to reportValues.
     */
    public static void youngtunes_createnew_sh(Object... values) {
        reportValues("youngtunes_createnew_sh", values);
    }

    /**
     * Passes the literal name "youngtunes_download_notify" to reportValues.
     */
    public static void youngtunes_download_notify(Object... values) {
        reportValues("youngtunes_download_notify", values);
    }

    /**
     * Passes the literal name "youngtunes_server_length" to reportValues.
     */
    public static void youngtunes_server_length(Object... values) {
        reportValues("youngtunes_server_length", values);
    }
}
