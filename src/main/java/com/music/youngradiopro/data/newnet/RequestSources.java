/*
 * Wraps the Retrofit NewNetApi service in static methods that return Flowable streams, and
 * attaches a map of device and app parameters to most requests. getCommons fills a shared static
 * map with values read from DevicesUtils, VersionUtil, the OS release, System.currentTimeMillis
 * and stored preferences. getCommon2 builds a smaller, fresh map. Parameter keys are produced at
 * run time by LanguageStringUtils.myDecryptNB. The save overloads fill fixed defaults and delegate
 * to one private method that adds the common parameters.
 */
package com.music.youngradiopro.data.newnet;

import android.os.Build;
import android.text.TextUtils;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.ApiClient;
import com.music.youngradiopro.data.bean.ShareInterfaceBean;
import com.music.youngradiopro.data.bean.SearchLrcBean;
import com.music.youngradiopro.data.bean.ServerInstallTimeBean;
import com.music.youngradiopro.data.bean.GeniusBean;
import com.music.youngradiopro.data.bean.CollectionResultBean;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DevicesUtils;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.SPUtil;
import com.music.youngradiopro.util.ShareUtils;
import com.music.youngradiopro.util.SharedPreferencesUtil;
import com.music.youngradiopro.util.UiUtils;
import com.music.youngradiopro.util.VersionUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class RequestSources {

    /**
     * Created once, when the class is first loaded, from ApiClient's Retrofit instance, and shared
     * by every request method here.
     */
    private static NewNetApi sApiStores = ApiClient.retrofit().create(NewNetApi.class);

    /**
     * Public and static: getCommons writes into and returns this same object on every call. An
     * earlier result therefore changes when the next request is built, and outside code can alter
     * it too.
     */
    public static Map<String, Object> common = new HashMap<>();

    /**
     * Returns a new map on each call, so callers may change it freely. SIM presence is stored here
     * as the Integer 1 or 0, while getCommons stores the String "1" or "0".
     */
    public static Map<String, Object> getCommon2() {
        Map<String, Object> params = new HashMap<>();
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "69");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getCountry());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getTimeZoneValue());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ShareUtils.getChannelName());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getBrand());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getModel());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.hasSimCard() ? 1 : 0);
        return params;
    }

    public static Map<String, Object> getCommons() {
        // Values are refreshed on every call, so the current time and stored preferences are read
        // when each request is built.
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ""+VersionUtil.getVersionName(App.getInstance()));
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getResolution(App.getInstance()));
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getAndroidId(App.getInstance()));
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getLang());
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ""+System.currentTimeMillis());
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ""+DevicesUtils.getCountry());
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ""+System.currentTimeMillis());
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "com.music.youngradiopro");
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ""+DevicesUtils.getInstallTime());
        // Falls back to an empty string when nothing has been saved under Constants.IDFA.
        String idfa = SharedPreferencesUtil.getString(App.getContext(), Constants.IDFA,"");
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), idfa);
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "69");
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getInstallLen()/1000L);
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getCountryZipCode(UiUtils.getContext()));
        String downloadResolution = SharedPreferencesUtil.getString(App.getInstance(), Constants.DOWNLOAD_Resolution,"");
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), downloadResolution);
        // The stored value is cast to String, so a non-String stored under that key would throw
        // ClassCastException. An empty or missing value is replaced by the current time in
        // milliseconds as text.
        String exchangeRate = (String) SPUtil.getData(App.getInstance(), LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),"");
        if (!TextUtils.isEmpty(exchangeRate)) {
            common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), exchangeRate);
        } else {
            common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ""+System.currentTimeMillis());
        }

        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.hasSimCard() ? "1" : "0");
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getBrand());
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DevicesUtils.getModel());
        common.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "69");
        return common;
    }

    public static Flowable<GeniusBean> getGenrusBean(String fp) {
        // Sends only fp, without the common parameters.
        return sApiStores.getGeniusBean(fp);
    }

    public static Flowable<ServerInstallTimeBean> getServerInstallTime() {
        return sApiStores.getServerInstallTime("69", getCommons());
    }

    public static Flowable<ShareInterfaceBean> getShareInterface(String sourceType, String sourceSubtype) {
        return sApiStores.getShareInterface(sourceType, sourceSubtype, getCommons());
    }
    /**
     * The single place where the save request gets the common parameters; both public overloads
     * delegate here.
     */
    private static Flowable<CollectionResultBean> saveRagidAndPlaylist(int dfrom, String ragid, String rname, String referopen_packagename, String referurl, String referopen, String type_192, String type_320) {
        return sApiStores.saveRagidAndPlaylist(dfrom, ragid, rname, referopen_packagename, referurl, referopen, type_192, type_320, getCommons());
    }

    public static Flowable<BaseResponse<SearchLrcBean>> searchLrcBean(String text, String max) {
        return sApiStores.searchLrcBean(text, max, getCommons());
    }
    public static Flowable<CollectionResultBean> saveRagidAndPlaylist(String ragid, String rname) {
        // Fills dfrom with 5, the three refer fields with "0", type_192 with "69" and type_320
        // with "0".
        return saveRagidAndPlaylist(5, ragid, rname, "0", "0", "0", "69", "0");
    }

    public static Flowable<CollectionResultBean> saveRagidAndPlaylist(int dfrom, String rname, String referopen_packagename, String referurl, String referopen, String type_192) {

        // Sends the literal text "{}" as ragid and "69" as type_192. The caller's type_192
        // argument goes into the type_320 position of the private overload.
        return saveRagidAndPlaylist(dfrom, "{}", rname, referopen_packagename, referurl, referopen, "69", type_192);
    }



}
