/*
 * Builds and sends the app's HTTP requests to its backend, using xUtils RequestParams and the
 * ApiHelper dispatcher. Most methods join ApiHelper.getApiHost() with a path, add named fields in
 * a fixed order, and pass the params, the caller's ApiCallback2 and a tag string to
 * ApiHelper.requestPost. Field names come from ConstantStrings.decryptAes calls, or from literal
 * strings in the generic post helper. Some fields are not passed in by the caller but read when
 * the method runs: preferences, the SyncHelper user, SubscriptionManager purchases, AdBrandManager
 * settings and DeviceInfo3 device details. A few methods work differently: the async fetch helpers
 * read a raw URL on a worker thread, postEncodedQuery encrypts a query string and sends it with
 * requestGet, and requestUrl reports through a RequestListener.
 */
package com.music.youngradiopro.mvc.common;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.ParamListBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.EntryBean;
import com.music.youngradiopro.mvc.model.MyDlMediaBean;
import com.music.youngradiopro.mvc.model.RecentSongUploadBean;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.CryptoUtil;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.NetworkUtils;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

import analytics.JsonUtils;
import analytics.ThreadUtils;

/**
 * 所有 API 请求的集中管理类
 * 每个方法封装一个具体的业务 API 调用
 */
public class ApiRequests {

    /**
     * Sends a device report to ApiHelper.getDefaultHost(), not to getApiHost() as the other
     * builders here do, so it reaches a different base whenever the two hosts differ. Fields go in
     * this order: saved key, brand, model, screen size type, SIM state, local IP addresses,
     * installer, the caller's referrer, privacy consent, an optional stored int and the package
     * name.
     */
    public static void postDeviceInfo(String referrer, ApiCallback2 callback) {
        String url = ApiHelper.getDefaultHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);

        // 组装设备信息参数
        params.addParameter(ConstantStrings.decryptAes("", ""), PlaylistUtils.getSavedKey());
        params.addParameter(ConstantStrings.decryptAes("", ""), DeviceInfo3.getDeviceBrand());
        params.addParameter(ConstantStrings.decryptAes("", ""), DeviceInfo3.getDeviceModel());
        params.addParameter(ConstantStrings.decryptAes("", ""), DeviceInfo3.getScreenSizeType(App.getAppContext()));
        // SIM readiness is sent as the string "1" or "0". Privacy consent a few fields later is
        // sent as the int 1 or 0, so the two flags differ in Java type even though they look alike
        // on the wire.
        params.addParameter(ConstantStrings.decryptAes("", ""), DeviceInfo3.isSimReady() ? "1" : "0");
        // NetworkUtils.getLocalIpAddresses() is called once per report, so the value reflects the
        // interfaces active at that moment.
        params.addParameter(ConstantStrings.decryptAes("", ""), NetworkUtils.getLocalIpAddresses());
        // The installer is looked up through the application context from App.getAppContext(), not
        // from the caller's context.
        params.addParameter(ConstantStrings.decryptAes("", ""), DeviceInfo3.getInstaller(App.getAppContext()));
        // The referrer passes through unchanged. Whatever the caller supplies, including null, is
        // handed to addParameter as is.
        params.addParameter(ConstantStrings.decryptAes("", ""), referrer);
        // SongApi.isAgreedPrivacy() is mapped to the int 1 when true and 0 when false.
        params.addParameter(ConstantStrings.decryptAes("", ""), SongApi.isAgreedPrivacy() ? 1 : 0);

        // The try block covers both the flag read and the preference lookup. An exception from
        // either one drops only this optional field, and the package name added after the block is
        // still sent.
        try {
            // The stored int is appended only while readStoredFlag() returns false. Once that flag
            // reads true, later reports leave the field out.
            if (!com.music.youngradiopro.data.ApiRequests.readStoredFlag()) {
                // Reads the int stored under Constants.KEY_INT_A, with 0 as the fallback when
                // nothing is stored. The variable name does not change what is sent.
                int firstInstallTimestamp = PrefsUtils.getInt(App.getAppContext(), Constants.KEY_INT_A, 0);
                // Concatenating with "" turns the int into its decimal string. For example, 42
                // becomes "42" and an absent value becomes "0".
                params.addParameter(ConstantStrings.decryptAes("", ""), "" + (firstInstallTimestamp));
            }
        } catch (Exception e) {
            // 忽略读取失败，不影响上报
        }
        // The package name comes from App.getInstance(), so it names the running application
        // whatever the caller's context is.
        params.addParameter(ConstantStrings.decryptAes("", ""), "" + App.getInstance().getPackageName());
        // The request runs through ApiHelper.requestPost, the same path the other builders use.
        // Only the host differs.
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringAndInt(String param1, int param2, ApiCallback2 callback) {
        // Sends param1 as a string and param2 as an int. addParameter receives the primitive boxed
        // as an Integer.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postTwoStrings(String param1, String param2, ApiCallback2 callback) {
        // Sends the two caller strings in signature order, with no values read from shared state.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postDefaultPage(ApiCallback2 callback) {
        // Sends a fixed first page with no caller input: the stored token, the device int setting,
        // the string "69", and the ints 1 and 20.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        // The token is read from PrefsStore under Constants.KEY_TOKEN on every call. A decrypted
        // fallback is supplied for when nothing is stored.
        params.addParameter(ConstantStrings.decryptAes("", ""), PrefsStore.getPref(App.getInstance().getApplicationContext(), Constants.KEY_TOKEN, ConstantStrings.decryptAes("", "")));
        // DeviceInfo3.getIntSetting() is evaluated when the request is built, not cached in this
        // class.
        params.addParameter(ConstantStrings.decryptAes("", ""), DeviceInfo3.getIntSetting());
        // "69" is added as a string literal, while the 1 and 20 that follow are added as ints.
        params.addParameter(ConstantStrings.decryptAes("", ""), "69");
        params.addParameter(ConstantStrings.decryptAes("", ""), 1);
        params.addParameter(ConstantStrings.decryptAes("", ""), 20);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postSingleString(String param1, ApiCallback2 callback) {
        // Sends one caller string and nothing else.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringPair(String param1, String param2, ApiCallback2 callback) {
        // Sends param1 then param2. The builder has the same shape as postTwoStrings; the two
        // differ only in the decrypted path, field names and tag they use.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postWithTokenA(String param1, String param2, ApiCallback2 callback) {
        // The first field is not a token but SyncHelper.getCurrentUid(), read when the method
        // runs. The two caller strings follow it.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        // The uid is taken at build time, so a login change after this call does not alter the
        // request already handed to ApiHelper.
        params.addParameter(ConstantStrings.decryptAes("", ""), SyncHelper.getCurrentUid());
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringB0(String param1, ApiCallback2 callback) {
        // Sends the string "69" before the caller's value, so the fixed field always comes first.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), "69");
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    // 第四个参数不参与请求
    public static void postFirstThreeStrings(String param1, String param2, String param3, String param4, ApiCallback2 callback) {
        // param1, param2 and param3 are added in signature order. param4 is accepted only to match
        // the call signature.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    /**
     * 路径由调用方传入，拼接为 host/path/
     */
    public static void postPagedByPath(String path, String param1, int page, int pageSize, ApiCallback2 callback) {
        // The URL is built by plain concatenation with a slash on each side of path. For example,
        // path "top" gives host + "/top/", so a path that already starts or ends with a slash
        // produces a doubled slash.
        String url = ApiHelper.getApiHost() + "/" + path + "/";
        RequestParams params = new RequestParams(url);
        // TextUtils.isEmpty is true for both null and "". requestPage passes null here, so its
        // requests carry only the page and size ints.
        if (!TextUtils.isEmpty(param1)) {
            params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        }
        // page and pageSize are added as ints after the optional string, whether or not that
        // string was sent.
        params.addParameter(ConstantStrings.decryptAes("", ""), page);
        params.addParameter(ConstantStrings.decryptAes("", ""), pageSize);

        // The tag is a decrypted prefix with the path appended, so requests for different paths
        // get different tags.
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", "") + path);
    }

    public static void postThreeStringsB(String param1, String param2, String param3, ApiCallback2 callback) {
        // Starts with the current uid from SyncHelper, then adds the three caller strings in
        // order, four fields in total.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), SyncHelper.getCurrentUid());
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postTwoStringsD(String param1, String param2, ApiCallback2 callback) {
        // Sends two caller strings in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringE(String param1, ApiCallback2 callback) {
        // Sends a single caller string.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postTypeAndTwoInts(int param1, int param2, ApiCallback2 callback) {
        // Adds the string "2" first, then the two caller ints as ints.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), "2");
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    // 只发送第一、第二和第四个参数
    public static void postMixedSeven(String param1, int param2, String param3, String param4, String param5, String param6, String param7, ApiCallback2 callback) {
        // param3 and params 5 to 7 are accepted but never read. param2 is sent as an int between
        // the two strings.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postPagedWithFlag(int page, int pageSize, ApiCallback2 callback) {
        // Sends the same three leading fields as postDefaultPage (stored token, int setting and
        // "69"), then the caller's page, a fixed int 2, and pageSize.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), PrefsStore.getPref(App.getInstance().getApplicationContext(), Constants.KEY_TOKEN, ConstantStrings.decryptAes("", "")));
        params.addParameter(ConstantStrings.decryptAes("", ""), DeviceInfo3.getIntSetting());
        params.addParameter(ConstantStrings.decryptAes("", ""), "69");
        params.addParameter(ConstantStrings.decryptAes("", ""), page);
        // The fixed 2 sits between page and pageSize, so reordering these lines changes which
        // value pairs with which field name.
        params.addParameter(ConstantStrings.decryptAes("", ""), 2);
        params.addParameter(ConstantStrings.decryptAes("", ""), pageSize);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postEmpty(ApiCallback2 callback) {
        // Builds params holding only the URL, so the server receives no form fields.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postThreeStrings(String param1, String param2, String param3, ApiCallback2 callback) {
        // Sends three caller strings in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postEmptyG(ApiCallback2 callback) {
        // Same as postEmpty: an empty RequestParams is built inline and passed straight to
        // requestPost.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        ApiHelper.requestPost(new RequestParams(url), callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStatusOne(ApiCallback2 callback) {
        // Sends a single fixed field whose value is the string "1".
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), "1");
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postEmptyG1(ApiCallback2 callback) {
        // Sends no fields; this builder is identical in form to postEmptyG.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        ApiHelper.requestPost(new RequestParams(url), callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postIntAndString(int param1, String param2, ApiCallback2 callback) {
        // param1 is added as an int. postIntAndStringJ converts the same kind of value to a string
        // first.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);

        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringH(String param1, ApiCallback2 callback) {
        // Sends one caller string.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postTwoIntsH(int param1, int param2, ApiCallback2 callback) {
        // Sends two caller ints as Integer values.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);

        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringI(String param1, ApiCallback2 callback) {
        // Sends one caller string.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postEmptyI(ApiCallback2 callback) {
        // Sends no fields, and passes a literal "" as the tag instead of a decrypted one.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        ApiHelper.requestPost(new RequestParams(url), callback, "");
    }

    public static void postTwoIntsWithType(int param1, int param2, ApiCallback2 callback) {
        // After the two caller ints it adds Constants.PAGE_SIZE and then a fixed int 2, always in
        // that order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), Constants.PAGE_SIZE);
        params.addParameter(ConstantStrings.decryptAes("", ""), 2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postFiveMixed(int param1, int param2, String param3, String param4, String param5, ApiCallback2 callback) {
        // The string arguments param3 to param5 are sent first and the ints param1 and param2
        // last, the reverse of the signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), param5);

        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postWithSavedToken(String param1, String param2, ApiCallback2 callback) {
        // Reads a string stored under Constants.KEY_STRING_D through getStringNoContext, with ""
        // as the fallback. It is read before the URL is built and sent last, after the two caller
        // values.
        String token = PrefsUtils.getStringNoContext(Constants.KEY_STRING_D, "");
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), token);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postIntAndStringJ(int param1, String param2, ApiCallback2 callback) {
        // param1 + "" sends the int as a decimal string, so 7 becomes "7". Any leading zero a
        // caller might expect is not kept.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1 + "");
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringK(String param1, ApiCallback2 callback) {
        // Sends one caller string.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postFourStringsK(String param1, String param2, String param3, String param4, ApiCallback2 callback) {
        // Sends four caller strings in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postFourStringsWithDefaults(String param1, String param2, String param3, String param4, ApiCallback2 callback) {
        // After the four caller strings it appends three values that come from
        // ConstantStrings.decryptAes, not from the caller.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), ConstantStrings.decryptAes("", ""));
        params.addParameter(ConstantStrings.decryptAes("", ""), ConstantStrings.decryptAes("", ""));
        params.addParameter(ConstantStrings.decryptAes("", ""), ConstantStrings.decryptAes("", ""));
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postPagedWithUserId(int page, int pageSize, ApiCallback2 callback) {
        // Does not read a user id from SyncHelper. It sends the stored token, the int setting and
        // "69", then the caller's page and pageSize as ints.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), PrefsStore.getPref(App.getInstance().getApplicationContext(), Constants.KEY_TOKEN, ConstantStrings.decryptAes("", "")));
        params.addParameter(ConstantStrings.decryptAes("", ""), DeviceInfo3.getIntSetting());
        params.addParameter(ConstantStrings.decryptAes("", ""), "69");
        params.addParameter(ConstantStrings.decryptAes("", ""), page);
        params.addParameter(ConstantStrings.decryptAes("", ""), pageSize);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postTwoStringsL0(String param1, String param2, ApiCallback2 callback) {
        // Sends two caller strings in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postTwoStringsL1(String param1, String param2, ApiCallback2 callback) {
        // Same shape as postTwoStringsL0, with its own decrypted path and field names.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringIntsString(String param1, int param2, int param3, String param4, ApiCallback2 callback) {
        // Sends string, int, int, string in signature order, with no values added from shared
        // state.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    // 第四个参数不参与请求
    public static void postFourStringsM(String param1, String param2, String param3, String param4, ApiCallback2 callback) {
        // Adds param1 to param3 in order. param4 is accepted but not read.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postFiveStrings(String param1, String param2, String param3, String param4, String param5, ApiCallback2 callback) {
        // Sends five caller strings in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), param5);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    /**
     * param1 为空则不发请求
     */
    public static void postNonEmptyString(String param1, ApiCallback2 callback) {
        // An empty or null param1 makes the method return before any request is built. The
        // callback is then never invoked, so callers waiting on it must handle the empty case
        // themselves.
        if (TextUtils.isEmpty(param1)) return;
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postThreeStringsN(String param1, String param2, String param3, ApiCallback2 callback) {
        // Sends three caller strings in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postTwoStringsN(String param1, String param2, ApiCallback2 callback) {
        // Sends two caller strings in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringO(String param1, ApiCallback2 callback) {
        // Sends one caller string.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postEmptyO(ApiCallback2 callback) {
        // Sends no fields.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        ApiHelper.requestPost(new RequestParams(url), callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postWithCountAndFlag(ApiCallback2 callback) {
        // Sends a fixed int 5 and a "1" or "0" string showing whether AppPromoUtils finds any of
        // its apps installed.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), 5);
        // The installed-app check runs on every call through the application context, so the flag
        // follows what is installed at that moment.
        params.addParameter(ConstantStrings.decryptAes("", ""), AppPromoUtils.isAnyAppInstalled(App.getAppContext()) ? "1" : "0");
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    /**
     * 列表中每一项以 键名+下标 作为参数名发送
     */
    public static void postStringAndList(String param1, List<String> param2, ApiCallback2 callback) {
        // The list entries are added before param1, so param1 is the last field in the request.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        // Iterates by index, so a null list throws NullPointerException at size(). An empty list
        // leaves only param1 in the request.
        for (int i = 0; i < param2.size(); i++) {
            String url2 = param2.get(i);
            // Each entry's name is a decrypted prefix plus its index. For example, ["x","y"] gives
            // prefix0=x and prefix1=y, so list order decides the suffixes.
            params.addParameter(ConstantStrings.decryptAes("", "") + i, url2);
        }
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postEmptyP(ApiCallback2 callback) {
        // Sends no fields.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        ApiHelper.requestPost(new RequestParams(url), callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postTwoStringsP(String param1, String param2, ApiCallback2 callback) {
        // Sends two caller strings in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postSwappedStrings(String param1, String param2, ApiCallback2 callback) {
        // 先发送第二个参数，再发送第一个参数
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        // param2 is added before param1, so swapping the two arguments at a call site changes
        // which value lands under each field name.
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringIntsQ(String param1, int param2, int param3, ApiCallback2 callback) {
        // Adds param1, param2, Constants.SOURCE_TYPE and a fixed int 2, then param3 last, even
        // though param3 is the third argument.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), Constants.SOURCE_TYPE);
        params.addParameter(ConstantStrings.decryptAes("", ""), 2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postTwoStringsQ1(String param1, String param2, ApiCallback2 callback) {
        // Sends two caller strings in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postOneString(String param1, ApiCallback2 callback) {
        // Sends one caller string.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringAndIntR(String param1, int param2, ApiCallback2 callback) {
        // Adds param1, int param2, Constants.SOURCE_TYPE and a fixed int 2. This is the same
        // layout as postStringIntsQ without its trailing int.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), Constants.SOURCE_TYPE);
        params.addParameter(ConstantStrings.decryptAes("", ""), 2);

        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postTwoStringsS(String param1, String param2, ApiCallback2 callback) {
        // Sends two caller strings in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postIntAndStringS(int param1, String param2, ApiCallback2 callback) {
        // Sends the int param1 as an int and then param2.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringT(String param1, ApiCallback2 callback) {
        // Sends one caller string.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringIntT(String param1, int param2, ApiCallback2 callback) {
        // After the caller's string and int it always appends the ints 30, 2, 0 and 2, in that
        // order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), 30);
        params.addParameter(ConstantStrings.decryptAes("", ""), 2);
        params.addParameter(ConstantStrings.decryptAes("", ""), 0);

        params.addParameter(ConstantStrings.decryptAes("", ""), 2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postMixedFour(String param1, String param2, int param3, String param4, ApiCallback2 callback) {
        // Sends string, string, int, string in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postMixedEight(int param1, int param2, String param3, String param4, String param5, String param6, String param7, String param8, ApiCallback2 callback) {
        // The order on the wire is param3, param4, param5, param1, param2, param6, param7, param8.
        // The three strings come first, then the two ints, then the remaining strings.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), param5);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param6);
        params.addParameter(ConstantStrings.decryptAes("", ""), param7);
        params.addParameter(ConstantStrings.decryptAes("", ""), param8);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postWithTokenV(ApiCallback2 callback) {
        // Sends only the current uid from SyncHelper, read when the method runs.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), SyncHelper.getCurrentUid());
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringV0(String param1, ApiCallback2 callback) {
        // Sends one caller string.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postThreeStringsAndInt(String param1, String param2, String param3, int page, ApiCallback2 callback) {
        // Sends three strings and then page as an int.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), page);

        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringW0(String param1, ApiCallback2 callback) {
        // Sends one caller string.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postWithTokenX(String param1, ApiCallback2 callback) {
        // Sends the current uid first, then the caller's string.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), SyncHelper.getCurrentUid());

        params.addParameter(ConstantStrings.decryptAes("", ""), param1);

        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postMixedX(int param1, int param2, String param3, int param4, ApiCallback2 callback) {
        // Sends int, int, string, int in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postEmptyY(ApiCallback2 callback) {
        // Sends no fields.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        ApiHelper.requestPost(new RequestParams(url), callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringIntsY(String param1, int param2, int param3, ApiCallback2 callback) {
        // Sends a string and two ints in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postSevenStrings(String param1, String param2, String param3, String param4, String param5, String param6, String param7, ApiCallback2 callback) {
        // Sends seven caller strings in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), param5);
        params.addParameter(ConstantStrings.decryptAes("", ""), param6);
        params.addParameter(ConstantStrings.decryptAes("", ""), param7);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postMixedZ(String param1, String param2, String param3, String param4, String param5, String param6, int aa, int bb, ApiCallback2 callback) {
        // Adds param1, the ints aa and bb, then param2 to param6. The two ints go right after the
        // first string, not at the end as the signature suggests. postMixedD1 uses the same field
        // order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), aa);
        params.addParameter(ConstantStrings.decryptAes("", ""), bb);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), param5);
        params.addParameter(ConstantStrings.decryptAes("", ""), param6);

        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postWithTokenA2(String param1, String param2, ApiCallback2 callback) {
        // Same layout as postWithTokenA: the SyncHelper uid followed by the two caller strings.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), SyncHelper.getCurrentUid());
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postTwoStringsTwoInts(String param1, String param2, int param3, int param4, ApiCallback2 callback) {
        // Sends two strings then two ints in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringTwoInts(String param1, int param2, int param3, ApiCallback2 callback) {
        // Sends a string and two ints in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);

        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postFiveStringsB(String param1, String param2, String param3, String param4, String param5, ApiCallback2 callback) {
        // The order on the wire is param2, param4, param5, param1, param3.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), param5);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postTwoStringsB0(String param1, String param2, ApiCallback2 callback) {
        // Sends two caller strings in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringTwoIntsB1(String param1, int param2, int param3, ApiCallback2 callback) {
        // Sends a string and two ints in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);

        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postSevenStringsC(String param1, String param2, String param3, String param4, String param5, String param6, String param7, ApiCallback2 callback) {
        // The leading order param2, param4, param5, param1, param3 matches postFiveStringsB.
        // param6 and param7 follow.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), param5);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param6);
        params.addParameter(ConstantStrings.decryptAes("", ""), param7);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postIntAndStringC(int param1, String param2, ApiCallback2 callback) {
        // Like postIntAndStringJ, it turns the int into a decimal string before adding it, so 3 is
        // sent as "3".
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1 + "");
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postMixedC1(int param1, int param2, String param3, int param4, ApiCallback2 callback) {
        // Sends int, int, string, int in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postWithTokenAndLong(String param1, String param2, String param3, String param4, String param5, String param6, int param7, long param8, ApiCallback2 callback) {
        // Starts with the SyncHelper uid, then param2 to param7 in order, the long param8, and
        // finally param1. The first argument therefore becomes the last field.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), SyncHelper.getCurrentUid());

        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), param5);
        params.addParameter(ConstantStrings.decryptAes("", ""), param6);
        params.addParameter(ConstantStrings.decryptAes("", ""), param7);
        // param8 is added as a long (boxed Long), so values beyond the int range are passed
        // through unchanged.
        params.addParameter(ConstantStrings.decryptAes("", ""), param8);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postTwoStringsAndInt(String param1, String param2, int param3, ApiCallback2 callback) {
        // Sends two strings then an int.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postMixedD1(String param1, String param2, String param3, String param4, String param5, String param6, int aa, int bb, ApiCallback2 callback) {
        // Same order as postMixedZ: param1, aa, bb, then param2 to param6.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), aa);
        params.addParameter(ConstantStrings.decryptAes("", ""), bb);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), param5);
        params.addParameter(ConstantStrings.decryptAes("", ""), param6);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postElevenStrings(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9, String param10, String param11, ApiCallback2 callback) {
        // The order on the wire is param2, param4, param5, param6, param7, param1, param3, then
        // param8 to param11. Only the last four keep their signature positions.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), param5);
        params.addParameter(ConstantStrings.decryptAes("", ""), param6);
        params.addParameter(ConstantStrings.decryptAes("", ""), param7);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param8);
        params.addParameter(ConstantStrings.decryptAes("", ""), param9);
        params.addParameter(ConstantStrings.decryptAes("", ""), param10);
        params.addParameter(ConstantStrings.decryptAes("", ""), param11);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringE0(String param1, ApiCallback2 callback) {
        // Sends one caller string.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postMixedE1(int param1, int param2, String param3, int param4, ApiCallback2 callback) {
        // Sends int, int, string, int in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);

        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);

        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postTwoStringsF(String param1, String param2, ApiCallback2 callback) {
        // Sends two caller strings in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postLongAndStrings(String param1, String param2, String param3, long param4, String param5, String param6, ApiCallback2 callback) {
        // Mixes caller values with fixed numbers and state read at call time. The order is param1,
        // param2, 30, 3, param4, param5, 24, "2", "1", param3, the ad flag, the promo-app flag,
        // param6, and a stored long.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), 30);
        params.addParameter(ConstantStrings.decryptAes("", ""), 3);

        // param4 is a long and is added as a boxed Long, between the fixed ints and param5.
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), param5);
        params.addParameter(ConstantStrings.decryptAes("", ""), 24);

        // "2" and "1" are string literals, while 30, 3 and 24 above are ints.
        params.addParameter(ConstantStrings.decryptAes("", ""), "2");
        params.addParameter(ConstantStrings.decryptAes("", ""), "1");
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        // Reads the adEnabled field straight from the AdBrandManager singleton, so the value is
        // whatever that field holds at this moment, sent as "1" or "0".
        params.addParameter(ConstantStrings.decryptAes("", ""), AdBrandManager.getInstance().adEnabled ? "1" : "0");
        // The negated check gives "0" when no promo app is installed and "1" when one is. This is
        // the same mapping postWithCountAndFlag uses.
        params.addParameter(ConstantStrings.decryptAes("", ""), !AppPromoUtils.isAnyAppInstalled(App.getAppContext()) ? "0" : "1");
        params.addParameter(ConstantStrings.decryptAes("", ""), param6);
        // Reads the long stored under Constants.KEY_LONG with a context argument of null and 0 as
        // the fallback. It is sent as a decimal string, so an absent value goes out as "0".
        params.addParameter(ConstantStrings.decryptAes("", ""), PrefsUtils.getLong(null, Constants.KEY_LONG, 0) + "");
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postMixedF1(int param1, int param2, String param3, int param4, ApiCallback2 callback) {
        // Sends int, int, string, int in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    /**
     * 在后台线程请求，结果切回主线程回调
     * @param actualUrl 请求地址
     * @param callback 请求回调
     */
    public static void asyncGetString(String actualUrl, ApiCallback2 callback) {
        // ThreadUtils.scheduleNow moves the blocking fetch off the caller's thread. The method
        // itself returns at once and gives no result.
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                // fetchContent is given the full URL unchanged; no host is added in front.
                final String retstr = ApiHelper.fetchContent(actualUrl);
                // The result is posted back to the UI thread, so callback code may touch views
                // directly.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty body is treated as failure with code -1. Any non-empty
                        // body, even an error page, goes to onSuccess with code 0.
                        if (TextUtils.isEmpty(retstr)) {
                            callback.onFailure(-1, ConstantStrings.decryptAes("", ""));
                        } else {
                            callback.onSuccess(0, retstr);
                        }
                    }
                });
            }
        });
    }

    public static void postStringG0(String param1, ApiCallback2 callback) {
        // Sends one caller string.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postMixedG1(int param1, int param2, String param3, int param4, ApiCallback2 callback) {
        // Sends int, int, string, int in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    /**
     * 在后台线程请求，并直接在该线程回调
     * @param actualUrl 请求地址
     * @param callback 请求回调
     */
    public static void asyncGetStringCallback(String actualUrl, ApiCallback2 callback) {
        // Runs the fetch on a worker thread through ThreadUtils.scheduleNow, like asyncGetString,
        // but does not switch threads afterwards.
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                final String retstr = ApiHelper.fetchContent(actualUrl);
                // The callback runs on the worker thread that did the fetch, so callers must post
                // any UI work themselves. Empty or null gives onFailure(-1, …) and anything else
                // gives onSuccess(0, body).
                if (TextUtils.isEmpty(retstr)) {
                    callback.onFailure(-1, ConstantStrings.decryptAes("", ""));
                } else {
                    callback.onSuccess(0, retstr);
                }
            }
        });
    }

    public static void postTwoIntsH0(int param1, int param2, ApiCallback2 callback) {
        // Sends two caller ints.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);

        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringTwoIntsH1(String param1, int param2, int param3, ApiCallback2 callback) {
        // Sends a string and two ints in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);

        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postSixStrings(String param1, String param2, String param3, String param4, String param5, String param6, ApiCallback2 callback) {
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);

        // The order on the wire is param3, param2, param4, param5, param1, the SyncHelper uid,
        // then param6. The uid sits between caller values rather than first.
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), param5);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), SyncHelper.getCurrentUid());
        params.addParameter(ConstantStrings.decryptAes("", ""), param6);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringI0(String param1, ApiCallback2 callback) {
        // Sends one caller string.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringTwoIntsI1(String param1, int param2, int param3, ApiCallback2 callback) {
        // Sends a string and two ints in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postSixStringsJ(String param1, String param2, String param3, String param4, String param5, String param6, ApiCallback2 callback) {
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        // Sends param2 before param1, then param3 to param6 in order. A device id from DeviceInfo3
        // is appended last.
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), param5);
        params.addParameter(ConstantStrings.decryptAes("", ""), param6);
        // The device id is looked up through the App instance on each call, not through the
        // caller's context.
        params.addParameter(ConstantStrings.decryptAes("", ""), DeviceInfo3.getDeviceId(App.getInstance()));
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    /**
     * 路径由调用方传入，列表中的键值对作为附加参数
     */
    public static void postParamListWithPath(String route, ArrayList<ParamListBean.Params> param_list, int type, int page_size, String page, ApiCallback2 callback) {
        // route is joined to the host with no slash added, unlike postPagedByPath, so the caller's
        // route must carry its own separators. For example, "/list/" gives host + "/list/".
        String url = ApiHelper.getApiHost() + route;
        RequestParams params = new RequestParams(url);
        // type, Constants.PAGE_SIZE and page_size are all sent, so the request carries both the
        // constant and the caller's int.
        params.addParameter(ConstantStrings.decryptAes("", ""), type);
        params.addParameter(ConstantStrings.decryptAes("", ""), Constants.PAGE_SIZE);
        params.addParameter(ConstantStrings.decryptAes("", ""), page_size);
        // The loop is skipped for a null or empty list. Otherwise each item's getKey1 name and
        // getVal1 value are added in list order, after the fixed fields.
        if (param_list != null && param_list.size() > 0) {
            for (ParamListBean.Params item : param_list
                    ) {
                params.addParameter(item.getKey1(), item.getVal1());
            }
        }
        // Here page is a String, added as given. The string "1" and the int 3 follow it.
        params.addParameter(ConstantStrings.decryptAes("", ""), page);
        params.addParameter(ConstantStrings.decryptAes("", ""), "1");
        params.addParameter(ConstantStrings.decryptAes("", ""), 3);
        // The tag is the route itself, so two calls with different routes get different tags.
        ApiHelper.requestPost(params, callback, route);
    }

    public static void postWithTokenJ1(String param1, ApiCallback2 callback) {
        // Sends the SyncHelper uid, the caller's string, and the string "1", in that order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), SyncHelper.getCurrentUid());
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), "1");
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    /**
     * 有订阅记录时附带第一条购买的 purchase token
     */
    public static void postWithPurchaseToken(int param1, String param2, int param3, String param4, String param5, String param6, ApiCallback2 callback) {
        // The order on the wire is param1, param2, the combined sign value, param6, param3,
        // param4, an optional purchase token, app name, brand id and subplatform.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        // The sign value is param5 with the string stored under Constants.KEY_STRING_C appended,
        // or "" if nothing is stored. For example, "abc" plus stored "xyz" gives "abcxyz".
        String sign = param5 + PrefsUtils.getString(App.getInstance(), Constants.KEY_STRING_C, "");

        params.addParameter(ConstantStrings.decryptAes("", ""), sign);
        params.addParameter(ConstantStrings.decryptAes("", ""), param6);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        // The purchase list is only checked for size. When it holds at least one entry, only the
        // first is used, cast to a Play Billing Purchase, and its purchase token is sent; an empty
        // list leaves the field out.
        if (SubscriptionManager.getInstance().getPurchaseList().size() > 0) {
            params.addParameter(ConstantStrings.decryptAes("", ""), ((Purchase) SubscriptionManager.getInstance().getPurchaseList().get(0)).getPurchaseToken());
        }
        // The app name is read from Constants.KEY_STRING_A through AppUiUtils' context, with a
        // decrypted fallback.
        String appname = PrefsUtils.getString(AppUiUtils.getAppContext(), Constants.KEY_STRING_A, ConstantStrings.decryptAes("", ""));
        params.addParameter(ConstantStrings.decryptAes("", ""), appname);
        // brandId is read straight from the AdBrandManager singleton when the method runs.
        params.addParameter(ConstantStrings.decryptAes("", ""), AdBrandManager.getInstance().brandId);
        // The subplatform is read from Constants.KEY_STRING_B, with a decrypted fallback.
        String subplatform = PrefsUtils.getString(App.getAppContext(), Constants.KEY_STRING_B, ConstantStrings.decryptAes("", ""));
        params.addParameter(ConstantStrings.decryptAes("", ""), subplatform);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    /**
     * 路径由调用方传入，列表中的键值对作为附加参数
     */
    public static void postParamList(String route, ArrayList<ParamListBean.Params> param_list, int type, int page_size, ApiCallback2 callback) {
        // route is joined to the host with no slash added, and is also used as the tag, as in
        // postParamListWithPath.
        String url = ApiHelper.getApiHost() + route;
        RequestParams params = new RequestParams(url);
        // Only type and page_size precede the list entries. No constant page size or trailing
        // fixed values are sent here.
        params.addParameter(ConstantStrings.decryptAes("", ""), type);
        params.addParameter(ConstantStrings.decryptAes("", ""), page_size);
        // A null or empty list is skipped. Each item adds its getKey1 name and getVal1 value in
        // list order.
        if (param_list != null && param_list.size() > 0) {
            for (ParamListBean.Params item : param_list
                    ) {
                params.addParameter(item.getKey1(), item.getVal1());
            }
        }

        ApiHelper.requestPost(params, callback, route);
    }

    public static void postTwoStringsK1(String param1, String param2, ApiCallback2 callback) {
        // Sends two caller strings in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    /**
     * 有订阅记录时附带第一条购买的 purchase token
     */
    public static void postWithPurchaseTokenL(int param1, String param2, String param3, String param4, ApiCallback2 callback) {
        // Uses the same tail as postWithPurchaseToken: a sign value, an optional first purchase
        // token, the stored app name, the brand id and the stored subplatform. Before that come
        // only param1, param2 and param3.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        // The sign value is param4 with the KEY_STRING_C preference appended, or "" when unset.
        // For example, "k1" plus stored "s" gives "k1s".
        String sign = param4 + PrefsUtils.getString(App.getInstance(), Constants.KEY_STRING_C, "");
        params.addParameter(ConstantStrings.decryptAes("", ""), sign);
        // Only the first purchase's token is sent. When SubscriptionManager has no purchases, the
        // field is omitted.
        if (SubscriptionManager.getInstance().getPurchaseList().size() > 0) {
            params.addParameter(ConstantStrings.decryptAes("", ""), ((Purchase) SubscriptionManager.getInstance().getPurchaseList().get(0)).getPurchaseToken());
        }
        // The stored app name falls back to a decrypted default when absent.
        String appname = PrefsUtils.getString(AppUiUtils.getAppContext(), Constants.KEY_STRING_A, ConstantStrings.decryptAes("", ""));

        params.addParameter(ConstantStrings.decryptAes("", ""), appname);
        params.addParameter(ConstantStrings.decryptAes("", ""), AdBrandManager.getInstance().brandId);
        // The subplatform preference falls back to a decrypted default when absent.
        String subplatform = PrefsUtils.getString(App.getAppContext(), Constants.KEY_STRING_B, ConstantStrings.decryptAes("", ""));
        params.addParameter(ConstantStrings.decryptAes("", ""), subplatform);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postTypeAndTwoIntsL0(int param1, int param2, ApiCallback2 callback) {
        // Constants.PAGE_SIZE is placed between the two caller ints, so param2 is the last field.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), Constants.PAGE_SIZE);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postFiveStringsL1(String param1, String param2, String param3, String param4, String param5, ApiCallback2 callback) {
        // Starts with the SyncHelper uid, then the five caller strings, and ends with a fixed "0".
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), SyncHelper.getCurrentUid());

        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), param5);
        params.addParameter(ConstantStrings.decryptAes("", ""), "0");
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postNoParams(ApiCallback2 callback) {
        // Sends no fields.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        ApiHelper.requestPost(new RequestParams(url), callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postListWithAdFlags(String param1, String param2, String param3, int param4, int param5, String param6, ApiCallback2 callback) {
        // The order on the wire is param1, param2, param4, Constants.PAGE_SIZE, param5, the ints 3
        // and 24, "1", param3, the ad flag, the promo-app flag and param6. param3 comes late even
        // though it is the third argument.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), Constants.PAGE_SIZE);
        params.addParameter(ConstantStrings.decryptAes("", ""), param5);
        params.addParameter(ConstantStrings.decryptAes("", ""), 3);
        params.addParameter(ConstantStrings.decryptAes("", ""), 24);
        params.addParameter(ConstantStrings.decryptAes("", ""), "1");
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        // Both flags are read at call time, from AdBrandManager's adEnabled field and from
        // AppPromoUtils. Each is sent as "1" or "0", with the same mapping as postLongAndStrings.
        params.addParameter(ConstantStrings.decryptAes("", ""), AdBrandManager.getInstance().adEnabled ? "1" : "0");
        params.addParameter(ConstantStrings.decryptAes("", ""), !AppPromoUtils.isAnyAppInstalled(App.getAppContext()) ? "0" : "1");
        params.addParameter(ConstantStrings.decryptAes("", ""), param6);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postFixedParam(ApiCallback2 callback) {
        // Sends one field whose value also comes from ConstantStrings.decryptAes, so no caller
        // input is involved.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), ConstantStrings.decryptAes("", ""));
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postWithoutParams(ApiCallback2 callback) {
        // Sends no fields.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        ApiHelper.requestPost(new RequestParams(url), callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringWithTwoInts(String param1, int param2, int param3, ApiCallback2 callback) {
        // Sends a string and two ints in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postWithBrandAndAppId(String param1, String param2, String param3, String param4, ApiCallback2 callback) {
        // The brand id from AdBrandManager is inserted third, between param2 and param3, and the
        // user's app_id is appended last.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), AdBrandManager.getInstance().brandId);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        // getUserInfo() is called twice, once for the check and once for the value. A null or
        // empty app_id is sent as "".
        params.addParameter(ConstantStrings.decryptAes("", ""),
                TextUtils.isEmpty(SyncHelper.getUserInfo().app_id) ? "" : SyncHelper.getUserInfo().app_id);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postPairWithUid(String param1, String param2, ApiCallback2 callback) {
        // Sends the SyncHelper uid and then the two caller strings.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), SyncHelper.getCurrentUid());
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringAndIntPair(String param1, int param2, int param3, ApiCallback2 callback) {
        // Sends a string and two ints in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringTriple(String param1, String param2, String param3, ApiCallback2 callback) {
        // Sends three caller strings in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postSixStringsReordered(String param1, String param2, String param3, String param4, String param5, String param6, ApiCallback2 callback) {
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        // The order on the wire is param2, param3, param1, param5, param6, param4.
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param5);
        params.addParameter(ConstantStrings.decryptAes("", ""), param6);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postInt(int param1, ApiCallback2 callback) {
        // Sends one int.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postThreeValues(String param1, String param2, String param3, ApiCallback2 callback) {
        // Sends three caller strings in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postTwoStringsWithUid(String param1, String param2, ApiCallback2 callback) {
        // Sends the SyncHelper uid first, then the two caller strings.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), SyncHelper.getCurrentUid());
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    /**
     * flag 为 true 时多发送一个值为 "1" 的参数
     */
    public static void postWithOptionalFlag(String param1, String param2, String param3, boolean flag, ApiCallback2 callback) {
        // Fields are param1, param2, an optional "1", a fixed int 1, param3 and a fixed int 30.
        // With flag false the request has five fields; with flag true it has six.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        if (flag) {
            params.addParameter(ConstantStrings.decryptAes("", ""), "1");
        }
        // The fixed 1, param3 and 30 are added whatever the flag is, so only the optional field
        // depends on it.
        params.addParameter(ConstantStrings.decryptAes("", ""), 1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), 30);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postTwoValues(String param1, String param2, ApiCallback2 callback) {
        // Sends two caller strings in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void requestUrl(String url, String tag, RequestListener listener) {
        // url is used as given, with no host in front and no fields. The outcome goes to a
        // RequestListener through requestWithListener instead of an ApiCallback2.
        ApiHelper.requestWithListener(new RequestParams(url), tag, listener);
    }

    /**
     * flag 为 true 时多发送一个值为 "1" 的参数
     */
    public static void postPairWithOptionalFlag(String param1, String param2, boolean flag, ApiCallback2 callback) {
        // Same pattern as postWithOptionalFlag without param3: two strings, an optional "1" when
        // flag is true, then the fixed ints 1 and 30.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        if (flag) {
            params.addParameter(ConstantStrings.decryptAes("", ""), "1");
        }
        params.addParameter(ConstantStrings.decryptAes("", ""), 1);
        params.addParameter(ConstantStrings.decryptAes("", ""), 30);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postIntStringsInt(int param1, String param2, String param3, int param4, String param5, ApiCallback2 callback) {
        // Sends int, string, string, int, string in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), param5);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postWithFid(String param1, ApiCallback2 callback) {
        // Sends the caller's string, then the fid of the SyncHelper user, read when the method
        // runs.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), SyncHelper.getUserInfo().fid);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postMixedS0(String param1, String param2, String param3, int param4, int j, ApiCallback2 callback) {
        // Sends three strings and two ints in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), j);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    /**
     * 末尾附带两个本地开关状态（1/0）
     */
    public static void postMixedS1(int param1, String param2, String param3, String param4, int param5, String param6, String param7, String param8, ApiCallback2 callback) {
        // The order on the wire is param1, param3, param2, then param4 to param8. Two local switch
        // states follow, each sent as the int 1 or 0.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), param5);
        params.addParameter(ConstantStrings.decryptAes("", ""), param6);
        params.addParameter(ConstantStrings.decryptAes("", ""), param7);
        params.addParameter(ConstantStrings.decryptAes("", ""), param8);
        // The first switch is read from PrefsStore under Constants.KEY_PREF_FLAG, with
        // Boolean.FALSE passed as the default. The result is cast to Boolean and mapped to 1 or 0.
        params.addParameter(ConstantStrings.decryptAes("", ""),
                ((Boolean) PrefsStore.getPref(App.getAppContext(), Constants.KEY_PREF_FLAG, Boolean.FALSE)).booleanValue() ? 1 : 0);
        // The second switch comes from PrefsUtils under Constants.KEY_SETTING_FLAG, with false
        // passed as the default.
        params.addParameter(ConstantStrings.decryptAes("", ""),
                PrefsUtils.getBoolean(App.getAppContext(), Constants.KEY_SETTING_FLAG, false) ? 1 : 0);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postValueWithFid(String param1, ApiCallback2 callback) {
        // Sends the caller's string, then the SyncHelper user's fid.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), SyncHelper.getUserInfo().fid);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    /**
     * 路径由调用方传入，列表中的键值对作为附加参数
     */
    public static void postParamListT0(String route, ArrayList<ParamListBean.Params> param_list, int param_type, int page, ApiCallback2 callback) {
        // route is joined to the host with no slash added. Unlike postParamList, the tag is a
        // decrypted string rather than the route, so requests to different routes share one tag.
        String url = ApiHelper.getApiHost() + route;
        RequestParams params = new RequestParams(url);
        // param_type and page go first as ints, and the list's key/value pairs follow them.
        params.addParameter(ConstantStrings.decryptAes("", ""), param_type);
        params.addParameter(ConstantStrings.decryptAes("", ""), page);
        // A null or empty list adds nothing. Otherwise each item's getKey1 and getVal1 are added
        // in list order.
        if (param_list != null && param_list.size() > 0) {
            for (ParamListBean.Params item : param_list
                    ) {
                params.addParameter(item.getKey1(), item.getVal1());
            }
        }
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postMixedT1(int param1, String param2, String param3, int param4, String param5, ApiCallback2 callback) {
        // Sends int, string, string, int, string in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), param5);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postUidAndFid(ApiCallback2 callback) {
        // Takes uid from the getUserInfo() object, not from getCurrentUid(), and pairs it with
        // that object's fid. No caller input is used.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), SyncHelper.getUserInfo().uid);
        params.addParameter(ConstantStrings.decryptAes("", ""), SyncHelper.getUserInfo().fid);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postMixedU0(String param1, String param2, String param3, String param4, int param5, int param6, String param7, int dd, ApiCallback2 callback) {
        String baseUrl;
        // The URL is assigned apart from its declaration, but the result is the same
        // host-plus-path string as in the other builders.
        baseUrl = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");

        RequestParams params = new RequestParams(baseUrl);
        // The order on the wire is param1 to param5, then param7 before param6, then
        // Constants.SOURCE_TYPE and dd.
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), param5);
        params.addParameter(ConstantStrings.decryptAes("", ""), param7);
        params.addParameter(ConstantStrings.decryptAes("", ""), param6);
        params.addParameter(ConstantStrings.decryptAes("", ""), Constants.SOURCE_TYPE);
        params.addParameter(ConstantStrings.decryptAes("", ""), dd);

        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringU1(String param1, ApiCallback2 callback) {
        // Sends one caller string.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postWithFidV(String param1, ApiCallback2 callback) {
        // Sends the caller's string and the SyncHelper user's fid, like postWithFid.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), SyncHelper.getUserInfo().fid);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postMixedV0(String param1, String param2, String param3, String param4, int param5, int param6, String param7, int dd, ApiCallback2 callback) {
        // Same order as postMixedU0, except that a fixed "1" is inserted right after param5.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");

        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), param5);
        // Because of this extra "1", param7 and the fields after it sit one position later than in
        // postMixedU0.
        params.addParameter(ConstantStrings.decryptAes("", ""), "1");
        params.addParameter(ConstantStrings.decryptAes("", ""), param7);
        params.addParameter(ConstantStrings.decryptAes("", ""), param6);
        params.addParameter(ConstantStrings.decryptAes("", ""), Constants.SOURCE_TYPE);
        params.addParameter(ConstantStrings.decryptAes("", ""), dd);

        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    /**
     * 列表转为 JSON 后作为单个参数发送
     */
    public static void postStringAndBeanList(String param2, List<MyDlMediaBean> dd, ApiCallback2 callback) {
        // The list is serialized with JsonUtils.toJson and sent first as a single field; param2
        // follows it.
        String url = ApiHelper.getApiHost()
                + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), JsonUtils.toJson(dd));
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postEmptyW(ApiCallback2 callback) {
        // Sends no fields.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        ApiHelper.requestPost(new RequestParams(url), callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postEmptyW0(ApiCallback2 callback) {
        // Sends no fields.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        ApiHelper.requestPost(new RequestParams(url), callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postNineStrings(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9, ApiCallback2 callback) {
        // Sends nine caller strings in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        params.addParameter(ConstantStrings.decryptAes("", ""), param5);
        params.addParameter(ConstantStrings.decryptAes("", ""), param6);
        params.addParameter(ConstantStrings.decryptAes("", ""), param7);
        params.addParameter(ConstantStrings.decryptAes("", ""), param8);
        params.addParameter(ConstantStrings.decryptAes("", ""), param9);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    /**
     * 将 Map 参数构建为 URL 查询字符串
     * 格式: key1=value1&key2=value2
     */
    public static String buildQueryString(Map<String, String> map) {
        // A null map returns "". The map itself is not changed.
        if (map == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // An "&" goes in only before the second and later entries, so there is no leading or
            // trailing separator.
            if (sb.length() > 0) {
                sb.append("&");
            }
            // Keys and values are appended unchanged, in the map's iteration order. For example,
            // a=1 and b=2 give "a=1&b=2", and a null value is appended as the text "null".
            sb.append(entry.getKey()).append("=")
                    .append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * 参数拼成查询串后加密，作为单个参数发送
     * @param map 查询参数 Map
     * @param callback 请求回调
     */
    public static void postEncodedQuery(Map<String, String> map, ApiCallback2 callback) {

        // Any exception in building, encrypting or sending is swallowed. In that case the callback
        // is never invoked and the caller sees no result.
        try {

            // Nothing is sent when getSecretParam() is null or empty, and again the callback is
            // not called. The secret param serves as the base of the URL instead of getApiHost().
            if (!TextUtils.isEmpty(ApiHelper.getSecretParam())) {
                String url = ApiHelper.getSecretParam() + ConstantStrings.decryptAes("", "");
                RequestParams params = new RequestParams(url);

                // The query string is converted to bytes with the platform default charset (UTF-8
                // on Android). It is then encrypted with AES in ECB mode under EventCodes.AES_KEY
                // and Base64 encoded, so the server must decrypt it to see the fields.
                String encodKeyString = CryptoUtil.encryptAesEcbBase64(buildQueryString(map).getBytes(),
                        EventCodes.AES_KEY);

                // The whole encrypted query goes as one field.
                params.addParameter(ConstantStrings.decryptAes("", ""), encodKeyString);

                // The request is sent with ApiHelper.requestGet, not requestPost, whatever the
                // method name says.
                ApiHelper.requestGet(params, callback, ConstantStrings.decryptAes("", ""));

            }
        } catch (Exception e) {
            // 忽略异常，不影响调用方
        }
    }

    /**
     * 列表转为 JSON 后作为单个参数发送
     */
    public static void postStringAndPbzList(String param1, List<EntryBean> dd, ApiCallback2 callback) {
        // Sends param1 first and then the entry list as a single JSON field, the reverse of the
        // order in postStringAndBeanList.
        String url = ApiHelper.getApiHost()
                + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), JsonUtils.toJson(dd));

        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postEmptyY2(ApiCallback2 callback) {
        // Sends no fields.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        ApiHelper.requestPost(new RequestParams(url), callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringY0(String param1, ApiCallback2 callback) {
        // Sends one caller string.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postTwoStringsY1(String param1, String param2, ApiCallback2 callback) {
        // Sends two caller strings in signature order.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param2);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postWithType69Z(ApiCallback2 callback) {
        // Sends the string "69" and a second value that comes from ConstantStrings.decryptAes,
        // with no caller input.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), "69");
        params.addParameter(ConstantStrings.decryptAes("", ""), ConstantStrings.decryptAes("", ""));
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void postStringZ0(String param1, ApiCallback2 callback) {
        // Sends one caller string.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    // 只发送第一、第三和第四个参数
    public static void postSevenStringsZ1(String param1, String param2, String param3, String param4, String param5, String param6, String param7, ApiCallback2 callback) {

        // param1, param3 and param4 are added in that order. param2 and params 5 to 7 are not
        // read.
        String url = ApiHelper.getApiHost() + ConstantStrings.decryptAes("", "");
        RequestParams params = new RequestParams(url);
        params.addParameter(ConstantStrings.decryptAes("", ""), param1);
        params.addParameter(ConstantStrings.decryptAes("", ""), param3);
        params.addParameter(ConstantStrings.decryptAes("", ""), param4);
        ApiHelper.requestPost(params, callback, ConstantStrings.decryptAes("", ""));
    }

    public static void fetchUrl(String actualUrl, ApiCallback2 callback) {
        // Delegates to asyncGetString, so the fetch runs on a worker thread and the callback runs
        // on the UI thread.
        asyncGetString(actualUrl, callback);
    }

    public static void postWithDefaultToken(ApiCallback2 callback) {
        // Uses the generic post helper with a literal path. The only field is "uid", taken from
        // SyncHelper.getCurrentUid() when the method runs.
        post("/post_with_default_token/", callback, "uid", SyncHelper.getCurrentUid());
    }

    public static void postWithTokenQ(String param1, String param2, ApiCallback2 callback) {
        // Sends "uid" from SyncHelper, then param1 and param2 under literal names, via the generic
        // helper.
        post("/post_with_token_q/", callback, "uid", SyncHelper.getCurrentUid(), "param1", param1, "param2", param2);
    }

    public static void postString(String param1, ApiCallback2 callback) {
        // Sends one literal-named field through post().
        post("/post_string/", callback, "param1", param1);
    }

    public static void removeSongs(String uid, String playlistId, String songIds, String videoIds, ApiCallback2 callback) {
        // The uid is passed by the caller rather than read from SyncHelper, followed by playlist,
        // song and video ids in that order.
        post("/remove_songs/", callback, "uid", uid, "playlist_id", playlistId, "song_ids", songIds, "video_ids", videoIds);
    }

    public static void requestRadioCountries(ApiCallback2 callback) {
        // Sends no fields to its literal path; post() with no varargs builds an empty field list.
        post("/request_radio_countries/", callback);
    }

    public static void requestSeasonEpisodes(String seasonId, ApiCallback2 callback) {
        // Sends the caller's season id as "season_id".
        post("/request_season_episodes/", callback, "season_id", seasonId);
    }

    public static void requestMovieInfo(String movieIds, ApiCallback2 callback) {
        // movieIds is one string, sent as given, with no splitting into separate fields.
        post("/request_movie_info/", callback, "movie_ids", movieIds);
    }

    public static void getPlaylistSongs(String playlistId, ApiCallback2 callback) {
        // Sends the playlist id under "playlist_id".
        post("/get_playlist_songs/", callback, "playlist_id", playlistId);
    }

    public static void addFavoritePlaylist(String uid, String playlistId, ApiCallback2 callback) {
        // Sends the caller's uid and the playlist id. removeFavoritePlaylist uses the same field
        // names on another path.
        post("/add_favorite_playlist/", callback, "uid", uid, "playlist_id", playlistId);
    }

    public static void removeFavoritePlaylist(String uid, String playlistId, ApiCallback2 callback) {
        // Same fields as addFavoritePlaylist, sent to the remove path.
        post("/remove_favorite_playlist/", callback, "uid", uid, "playlist_id", playlistId);
    }

    /** Posts the fields, given as name, value, name, value …, to the path. */
    public static void post(String path, ApiCallback2 callback, Object... fields) {
        // path is appended to the host as given, so callers pass it with a leading and trailing
        // slash, as in "/logout/".
        RequestParams params = new RequestParams(ApiHelper.getApiHost() + path);
        // fields are read in steps of 2, as name then value. An odd count throws
        // ArrayIndexOutOfBoundsException, and a name that is not a String throws
        // ClassCastException. For example, ("uid","9","page",2) adds uid=9 then page=2.
        for (int i = 0; i < fields.length; i += 2) {
            params.addParameter((String) fields[i], fields[i + 1]);
        }
        // The path doubles as the tag, so every literal endpoint has its own tag.
        ApiHelper.requestPost(params, callback, path);
    }

    public static void postStringAndSongList(String param1, List<RecentSongUploadBean> list, ApiCallback2 callback) {
        // The song list is serialized with JsonUtils.toJson and sent as the single field "list",
        // after "param1".
        post("/post_string_and_song_list/", callback, "param1", param1, "list", JsonUtils.toJson(list));
    }

    public static void postEvent(Map<String, String> map, ApiCallback2 callback) {
        // Unlike postEncodedQuery, the map entries are sent as plain POST fields and are not
        // encrypted.
        RequestParams params = new RequestParams(ApiHelper.getApiHost() + "/post_event/");
        // A null map throws NullPointerException here. Entries are added in the map's iteration
        // order, and an empty map sends no fields.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.addParameter(entry.getKey(), entry.getValue());
        }
        ApiHelper.requestPost(params, callback, "/post_event/");
    }

    public static void getUserInfo(String uid, ApiCallback2 callback) {
        // Sends the given uid under "uid".
        post("/get_user_info/", callback, "uid", uid);
    }

    public static void postMixedR1(int type, String uid, String playlistId, int flag, String text, ApiCallback2 callback) {
        // The ints type and flag are boxed and sent as ints, between the string fields, in
        // signature order.
        post("/post_mixed_r1/", callback, "type", type, "uid", uid, "playlist_id", playlistId, "flag", flag, "text", text);
    }

    public static void postThreeStringsO1(String param1, String param2, String param3, ApiCallback2 callback) {
        // Sends three literal-named strings.
        post("/post_three_strings_o1/", callback, "param1", param1, "param2", param2, "param3", param3);
    }

    public static void postThreeStringsP1(String param1, String param2, String param3, ApiCallback2 callback) {
        // Same fields as postThreeStringsO1, sent to its own path.
        post("/post_three_strings_p1/", callback, "param1", param1, "param2", param2, "param3", param3);
    }

    public static void loadUserProfile(String uid, ApiCallback2 callback) {
        // Sends the given uid under "uid".
        post("/load_user_profile/", callback, "uid", uid);
    }

    public static void loginWithCode(int type, String account, String key, int from, String code, ApiCallback2 callback) {
        // type and from are sent as ints. account, key and code are sent as given.
        post("/login_with_code/", callback, "type", type, "account", account, "key", key, "from", from, "code", code);
    }

    public static void requestCountryCodes(ApiCallback2 callback) {
        // Sends no fields.
        post("/request_country_codes/", callback);
    }

    public static void requestUserInfo(String uid, ApiCallback2 callback) {
        // Sends the given uid under "uid".
        post("/request_user_info/", callback, "uid", uid);
    }

    public static void thirdPartyLogin(int type, String account, String name, String avatar, int from, String token, String param7, String param8, ApiCallback2 callback) {
        // Sends eight fields in signature order. The ints type and from are boxed, and the rest
        // are strings.
        post("/third_party_login/", callback, "type", type, "account", account, "name", name, "avatar", avatar, "from", from, "token", token, "param7", param7, "param8", param8);
    }

    public static void loginByAccount(int type, String account, String password, int from, String token, ApiCallback2 callback) {
        // Sends type, account, password, from and token in signature order.
        post("/login_by_account/", callback, "type", type, "account", account, "password", password, "from", from, "token", token);
    }

    public static void loginByMobile(int type, String account, String password, int from, String token, ApiCallback2 callback) {
        // Same fields as loginByAccount, sent to the mobile path.
        post("/login_by_mobile/", callback, "type", type, "account", account, "password", password, "from", from, "token", token);
    }

    public static void postEmptyN(ApiCallback2 callback) {
        // Sends no fields.
        post("/post_empty_n/", callback);
    }

    public static void requestAdConfig(ApiCallback2 callback) {
        // Sends no fields.
        post("/request_ad_config/", callback);
    }

    public static void requestGuide(String flag, ApiCallback2 callback) {
        // flag is a String here and goes out as given.
        post("/request_guide/", callback, "flag", flag);
    }

    public static void fetchCloudData(ApiCallback2 callback) {
        // Sends no fields.
        post("/fetch_cloud_data/", callback);
    }

    public static void uploadSyncData(String param1, String param2, String param3, String param4, String param5, ApiCallback2 callback) {
        // Sends five literal-named strings in signature order.
        post("/upload_sync_data/", callback, "param1", param1, "param2", param2, "param3", param3, "param4", param4, "param5", param5);
    }

    public static void logout(String uid, ApiCallback2 callback) {
        // Sends the given uid under "uid".
        post("/logout/", callback, "uid", uid);
    }

    public static void loginByToken(String token, String type, ApiCallback2 callback) {
        // Sends token then type, both as strings.
        post("/login_by_token/", callback, "token", token, "type", type);
    }

    public static void requestCommentNotices(String token, ApiCallback2 callback) {
        // Sends the token under "token".
        post("/request_comment_notices/", callback, "token", token);
    }

    public static void requestPlaylists(String uid, ApiCallback2 callback) {
        // Sends the given uid under "uid".
        post("/request_playlists/", callback, "uid", uid);
    }

    public static void requestRecentlyPlayed(String uid, ApiCallback2 callback) {
        // Sends the given uid under "uid".
        post("/request_recently_played/", callback, "uid", uid);
    }

    public static void requestDownloadList(String uid, ApiCallback2 callback) {
        // Sends the given uid under "uid".
        post("/request_download_list/", callback, "uid", uid);
    }

    public static void uploadRadioIds(String uid, String ids, ApiCallback2 callback) {
        // ids is one string, sent as given, after the uid.
        post("/upload_radio_ids/", callback, "uid", uid, "ids", ids);
    }

    public static void submitStreamUrl(String id, String url, int type, ApiCallback2 callback) {
        // type is sent as an int after the id and the url string.
        post("/submit_stream_url/", callback, "id", id, "url", url, "type", type);
    }

    public static void queryFavorite(String uid, Object id, ApiCallback2 callback) {
        // id is an Object and is handed to addParameter as is, so its runtime type decides how it
        // is sent.
        post("/query_favorite/", callback, "uid", uid, "id", id);
    }

    public static void unlikeSong(String uid, Object id, ApiCallback2 callback) {
        // Same fields as queryFavorite, sent to the unlike path.
        post("/unlike_song/", callback, "uid", uid, "id", id);
    }

    public static void likeSong(String uid, Object id, ApiCallback2 callback) {
        // Same fields as unlikeSong, sent to the like path.
        post("/like_song/", callback, "uid", uid, "id", id);
    }

    public static void loadScreenMovies(String orderId, String typeId, String genreId, String pubId, int page, int pageSize, String countryId, int type, ApiCallback2 callback) {
        // Sends eight fields in signature order. page, pageSize and type are ints, and the ids are
        // strings.
        post("/load_screen_movies/", callback, "order_id", orderId, "type_id", typeId, "genre_id", genreId, "pub_id", pubId, "page", page, "page_size", pageSize, "country_id", countryId, "type", type);
    }

    public static void loadMoreStars(int page, int pageSize, String listId, int filterNo, ApiCallback2 callback) {
        // Sends the page, size, list id and filter number. Several load and fetch methods below
        // send the same four fields to different paths.
        post("/load_more_stars/", callback, "page", page, "page_size", pageSize, "list_id", listId, "filter_no", filterNo);
    }

    public static void loadMoreListMovies(int page, int pageSize, String listId, int filterNo, ApiCallback2 callback) {
        // Same four fields as loadMoreStars, sent to the list movies path.
        post("/load_more_list_movies/", callback, "page", page, "page_size", pageSize, "list_id", listId, "filter_no", filterNo);
    }

    public static void loadMoreMovies(int page, int pageSize, String listId, int filterNo, ApiCallback2 callback) {
        // Same four fields, sent to the movies path.
        post("/load_more_movies/", callback, "page", page, "page_size", pageSize, "list_id", listId, "filter_no", filterNo);
    }

    public static void loadMoreFeaturedMovies(int page, int pageSize, String listId, int filterNo, ApiCallback2 callback) {
        // Same four fields, sent to the featured movies path.
        post("/load_more_featured_movies/", callback, "page", page, "page_size", pageSize, "list_id", listId, "filter_no", filterNo);
    }

    public static void loadMoreTvShows(int page, int pageSize, String listId, int filterNo, ApiCallback2 callback) {
        // Same four fields, sent to the TV shows path.
        post("/load_more_tv_shows/", callback, "page", page, "page_size", pageSize, "list_id", listId, "filter_no", filterNo);
    }

    public static void postWithFidT(String param1, ApiCallback2 callback) {
        // Despite the name, no fid is read; only param1 is sent.
        post("/post_with_fid_t/", callback, "param1", param1);
    }

    public static void requestByType(int type, ApiCallback2 callback) {
        // Sends type as an int.
        post("/request_by_type/", callback, "type", type);
    }

    public static void requestMovies(String size, int page, int pageSize, ApiCallback2 callback) {
        // One of two overloads sharing the "/request_movies/" path and tag. This one sends size,
        // page and page_size.
        post("/request_movies/", callback, "size", size, "page", page, "page_size", pageSize);
    }

    public static void requestMovies(String queryId, String title, String queryType, int page, int pageSize, ApiCallback2 callback) {
        // The second overload sends query_id, title, query_type, page and page_size to the same
        // path, so the server tells the two apart by their fields.
        post("/request_movies/", callback, "query_id", queryId, "title", title, "query_type", queryType, "page", page, "page_size", pageSize);
    }

    public static void requestConfig(ApiCallback2 callback) {
        // Sends no fields.
        post("/request_config/", callback);
    }

    public static void postWithUserId(String param1, String param2, ApiCallback2 callback) {
        // Despite the name, no user id is read from SyncHelper; only param1 and param2 are sent.
        post("/post_with_user_id/", callback, "param1", param1, "param2", param2);
    }

    public static void requestRemoteConfig(String param1, String param2, String param3, String param4, ApiCallback2 callback) {
        // Sends four literal-named strings.
        post("/request_remote_config/", callback, "param1", param1, "param2", param2, "param3", param3, "param4", param4);
    }

    public static void requestInviteConfig(ApiCallback2 callback) {
        // Sends no fields.
        post("/request_invite_config/", callback);
    }

    public static void requestYoutubeBaseUrl(ApiCallback2 callback) {
        // Sends no fields.
        post("/request_youtube_base_url/", callback);
    }

    public static void requestTextConfig(ApiCallback2 callback) {
        // Sends no fields.
        post("/request_text_config/", callback);
    }

    public static void requestSavedSongs(String uid, ApiCallback2 callback) {
        // Sends the given uid under "uid".
        post("/request_saved_songs/", callback, "uid", uid);
    }

    public static void requestCreatePlaylist(String uid, String name, ApiCallback2 callback) {
        // Sends the uid and the playlist name.
        post("/request_create_playlist/", callback, "uid", uid, "name", name);
    }

    public static void requestScreenList(String orderId, String typeId, String genreId, String pubId, int page, int pageSize, String countryId, int type, ApiCallback2 callback) {
        // Same eight fields as loadScreenMovies, sent to its own path.
        post("/request_screen_list/", callback, "order_id", orderId, "type_id", typeId, "genre_id", genreId, "pub_id", pubId, "page", page, "page_size", pageSize, "country_id", countryId, "type", type);
    }

    public static void postMovieFilterList(String movieId, String orderId, String type, String genreId, String pubId, String countryId, int page, int pageSize, ApiCallback2 callback) {
        // type is a String here. page and pageSize are ints and come last.
        post("/post_movie_filter_list/", callback, "movie_id", movieId, "order_id", orderId, "type", type, "genre_id", genreId, "pub_id", pubId, "country_id", countryId, "page", page, "page_size", pageSize);
    }

    public static void postTvFilterList(String movieId, String orderId, String type, String genreId, String pubId, String countryId, int page, int pageSize, ApiCallback2 callback) {
        // Same fields as postMovieFilterList, sent to the TV path.
        post("/post_tv_filter_list/", callback, "movie_id", movieId, "order_id", orderId, "type", type, "genre_id", genreId, "pub_id", pubId, "country_id", countryId, "page", page, "page_size", pageSize);
    }

    public static void loadInviteConfig(ApiCallback2 callback) {
        // Sends no fields.
        post("/load_invite_config/", callback);
    }

    public static void loadPlaylistMovies(String listId, int page, int pageSize, ApiCallback2 callback) {
        // Sends list_id, page and page_size.
        post("/load_playlist_movies/", callback, "list_id", listId, "page", page, "page_size", pageSize);
    }

    public static void postTwoStringsAlt(String param1, String param2, ApiCallback2 callback) {
        // Sends two literal-named strings.
        post("/post_two_strings_alt/", callback, "param1", param1, "param2", param2);
    }

    public static void requestSongInfo(String id, ApiCallback2 callback) {
        // Sends the id under "id".
        post("/request_song_info/", callback, "id", id);
    }

    public static void requestHotWords(ApiCallback2 callback) {
        // Sends no fields.
        post("/request_hot_words/", callback);
    }

    public static void requestSearch(String keyword, int page, int tab, ApiCallback2 callback) {
        // Sends keyword, then page and tab as ints.
        post("/request_search/", callback, "keyword", keyword, "page", page, "tab", tab);
    }

    public static void fetchMovieStatus(String ids, ApiCallback2 callback) {
        // ids is one string, sent as given.
        post("/fetch_movie_status/", callback, "ids", ids);
    }

    public static void requestTopics(int page, int pageSize, ApiCallback2 callback) {
        // Sends page and page_size as ints.
        post("/request_topics/", callback, "page", page, "page_size", pageSize);
    }

    public static void postReply(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9, String param10, String param11, ApiCallback2 callback) {
        // Sends eleven literal-named strings in signature order, unlike postElevenStrings, which
        // reorders its values.
        post("/post_reply/", callback, "param1", param1, "param2", param2, "param3", param3, "param4", param4, "param5", param5, "param6", param6, "param7", param7, "param8", param8, "param9", param9, "param10", param10, "param11", param11);
    }

    public static void likeComment(String param1, String param2, String param3, String param4, String param5, String param6, ApiCallback2 callback) {
        // Sends six literal-named strings in signature order.
        post("/like_comment/", callback, "param1", param1, "param2", param2, "param3", param3, "param4", param4, "param5", param5, "param6", param6);
    }

    public static void postSixStringsP(String param1, String param2, String param3, String param4, String param5, String param6, ApiCallback2 callback) {
        // Sends six literal-named strings in signature order.
        post("/post_six_strings_p/", callback, "param1", param1, "param2", param2, "param3", param3, "param4", param4, "param5", param5, "param6", param6);
    }

    public static void postStringV(String param1, ApiCallback2 callback) {
        // Sends one literal-named string.
        post("/post_string_v/", callback, "param1", param1);
    }

    public static void postTwoStringsB(String param1, String param2, ApiCallback2 callback) {
        // Sends two literal-named strings.
        post("/post_two_strings_b/", callback, "param1", param1, "param2", param2);
    }

    public static void requestRecommendList(String id, ApiCallback2 callback) {
        // Sends the id under "id".
        post("/request_recommend_list/", callback, "id", id);
    }

    public static void fetchStarsPage(int page, int pageSize, String listId, int filterNo, ApiCallback2 callback) {
        // Sends the same four paging fields as loadMoreStars to its own path.
        post("/fetch_stars_page/", callback, "page", page, "page_size", pageSize, "list_id", listId, "filter_no", filterNo);
    }

    public static void fetchMoviesPage(int page, int pageSize, String listId, int filterNo, ApiCallback2 callback) {
        // Same four fields, sent to the movies page path.
        post("/fetch_movies_page/", callback, "page", page, "page_size", pageSize, "list_id", listId, "filter_no", filterNo);
    }

    public static void fetchTvShowsPage(int page, int pageSize, String listId, int filterNo, ApiCallback2 callback) {
        // Same four fields, sent to the TV shows page path.
        post("/fetch_tv_shows_page/", callback, "page", page, "page_size", pageSize, "list_id", listId, "filter_no", filterNo);
    }

    public static void postCountryCode(String countryCode, ApiCallback2 callback) {
        // Sends the country code under "country_code".
        post("/post_country_code/", callback, "country_code", countryCode);
    }

    public static void postPlaylistContent(String html, String url, ApiCallback2 callback) {
        // Sends html then url. The html string is posted whole as one field.
        post("/post_playlist_content/", callback, "html", html, "url", url);
    }

    public static void fetchScreenMovies(String orderId, String typeId, String genreId, String pubId, int page, int pageSize, String countryId, int type, ApiCallback2 callback) {
        // Same eight fields as loadScreenMovies, sent to its own path.
        post("/fetch_screen_movies/", callback, "order_id", orderId, "type_id", typeId, "genre_id", genreId, "pub_id", pubId, "page", page, "page_size", pageSize, "country_id", countryId, "type", type);
    }

    public static void postWithFlagR0(String param1, String param2, boolean flag, ApiCallback2 callback) {
        // flag is boxed as a Boolean and handed to addParameter, unlike postWithOptionalFlag,
        // which only adds a "1" when true.
        post("/post_with_flag_r0/", callback, "param1", param1, "param2", param2, "flag", flag);
    }

    public static void postWithFlag(String param1, String param2, boolean flag, ApiCallback2 callback) {
        // Same fields as postWithFlagR0, sent to a different path.
        post("/post_with_flag/", callback, "param1", param1, "param2", param2, "flag", flag);
    }

    public static void postMixed(String param1, String param2, String param3, int page, int pageSize, ApiCallback2 callback) {
        // Three strings, then page and page_size as ints.
        post("/post_mixed/", callback, "param1", param1, "param2", param2, "param3", param3, "page", page, "page_size", pageSize);
    }

    public static void fetchPlaylist(String html, String url, ApiCallback2 callback) {
        // Same fields as postPlaylistContent, sent to the fetch path.
        post("/fetch_playlist/", callback, "html", html, "url", url);
    }

    public static void loadMovieScreen(String orderId, String typeId, String genreId, String pubId, int page, int pageSize, String countryId, int type, ApiCallback2 callback) {
        // Same eight fields as loadScreenMovies, sent to its own path.
        post("/load_movie_screen/", callback, "order_id", orderId, "type_id", typeId, "genre_id", genreId, "pub_id", pubId, "page", page, "page_size", pageSize, "country_id", countryId, "type", type);
    }

    public static void loadHomeFeed(String param1, String param2, String param3, int page, int pageSize, String time, ApiCallback2 callback) {
        // The time value is a String and goes last, after page and page_size.
        post("/load_home_feed/", callback, "param1", param1, "param2", param2, "param3", param3, "page", page, "page_size", pageSize, "time", time);
    }

    public static void loadStarSection(int page, int pageSize, String listId, int filterNo, ApiCallback2 callback) {
        // Sends the same four paging fields as loadMoreStars.
        post("/load_star_section/", callback, "page", page, "page_size", pageSize, "list_id", listId, "filter_no", filterNo);
    }

    public static void loadFeatureSection(int page, int pageSize, String listId, int filterNo, ApiCallback2 callback) {
        // Same four fields, sent to the feature section path.
        post("/load_feature_section/", callback, "page", page, "page_size", pageSize, "list_id", listId, "filter_no", filterNo);
    }

    public static void loadMovieSection(int page, int pageSize, String listId, int filterNo, ApiCallback2 callback) {
        // Same four fields, sent to the movie section path.
        post("/load_movie_section/", callback, "page", page, "page_size", pageSize, "list_id", listId, "filter_no", filterNo);
    }

    public static void loadCompactSection(int page, int pageSize, String listId, int filterNo, ApiCallback2 callback) {
        // Same four fields, sent to the compact section path.
        post("/load_compact_section/", callback, "page", page, "page_size", pageSize, "list_id", listId, "filter_no", filterNo);
    }

    public static void loadTvShowSection(int page, int pageSize, String listId, int filterNo, ApiCallback2 callback) {
        // Same four fields, sent to the TV show section path.
        post("/load_tv_show_section/", callback, "page", page, "page_size", pageSize, "list_id", listId, "filter_no", filterNo);
    }

    public static void requestScheduleList(String type, String categoryId, String page, String pageSize, ApiCallback2 callback) {
        // All four values, including page and pageSize, are Strings here and go out as given.
        post("/request_schedule_list/", callback, "type", type, "category_id", categoryId, "page", page, "page_size", pageSize);
    }

    public static void requestEmailReminder(String uid, String email, String id, ApiCallback2 callback) {
        // Sends uid, email and id in signature order.
        post("/request_email_reminder/", callback, "uid", uid, "email", email, "id", id);
    }

    public static void searchAll(String keyword, int page, ApiCallback2 callback) {
        // Sends keyword and page.
        post("/search_all/", callback, "keyword", keyword, "page", page);
    }

    public static void requestMovieScreen(String orderId, String typeId, String genreId, String pubId, int page, int pageSize, String countryId, int type, ApiCallback2 callback) {
        // Same eight fields as loadScreenMovies, sent to its own path.
        post("/request_movie_screen/", callback, "order_id", orderId, "type_id", typeId, "genre_id", genreId, "pub_id", pubId, "page", page, "page_size", pageSize, "country_id", countryId, "type", type);
    }

    public static void requestPage(String path, int page, int pageSize, ApiCallback2 callback) {
        // Passes null as the optional string, so postPagedByPath skips it and sends only page and
        // pageSize to host/path/.
        postPagedByPath(path, null, page, pageSize, callback);
    }

    public static void requestFileData(ApiCallback2 callback) {
        // Sends no fields.
        post("/request_file_data/", callback);
    }

    public static void requestInfo(ApiCallback2 callback) {
        // Sends no fields.
        post("/request_info/", callback);
    }

    public static void postFourStrings(String param1, String param2, String param3, String param4, ApiCallback2 callback) {
        // Sends four literal-named strings.
        post("/post_four_strings/", callback, "param1", param1, "param2", param2, "param3", param3, "param4", param4);
    }

    public static void submitInput(String code, String type, ApiCallback2 callback) {
        // Sends code then type.
        post("/submit_input/", callback, "code", code, "type", type);
    }

    public static void fetchUserInfo(String uid, ApiCallback2 callback) {
        // Sends the given uid under "uid".
        post("/fetch_user_info/", callback, "uid", uid);
    }

    public static void requestShareInfo(String mode, String videoId, ApiCallback2 callback) {
        // Sends mode then video_id.
        post("/request_share_info/", callback, "mode", mode, "video_id", videoId);
    }

    public static void createCloudPlaylist(String mode, String name, ApiCallback2 callback) {
        // Sends mode then name.
        post("/create_cloud_playlist/", callback, "mode", mode, "name", name);
    }

    public static void addFavorite(Object id, String type, ApiCallback2 callback) {
        // id is an Object, handed to addParameter as is, followed by type.
        post("/add_favorite/", callback, "id", id, "type", type);
    }

    public static void removeFavorite(Object id, String type, ApiCallback2 callback) {
        // Same fields as addFavorite, sent to the remove path.
        post("/remove_favorite/", callback, "id", id, "type", type);
    }

    public static void deleteRecords(String ids, String type, ApiCallback2 callback) {
        // ids is one string, sent as given, followed by type.
        post("/delete_records/", callback, "ids", ids, "type", type);
    }

    public static void uploadPlayProgress(String param1, String param2, String param3, String param4, String param5, String param6, int progress, long param8, ApiCallback2 callback) {
        // progress is sent as an int and param8 as a boxed long, after the six strings.
        post("/upload_play_progress/", callback, "param1", param1, "param2", param2, "param3", param3, "param4", param4, "param5", param5, "param6", param6, "progress", progress, "param8", param8);
    }

    public static void postWithUserIdThreeStrings(String param1, String param2, String param3, ApiCallback2 callback) {
        // Reads the SyncHelper uid when the method runs and sends it first, followed by the three
        // caller strings.
        post("/post_with_user_id_three_strings/", callback, "uid", SyncHelper.getCurrentUid(), "param1", param1, "param2", param2, "param3", param3);
    }

    public static void postStringW(String param1, ApiCallback2 callback) {
        // Sends one literal-named string.
        post("/post_string_w/", callback, "param1", param1);
    }

    public static void deleteComment(String param1, String param2, String param3, String param4, String param5, String param6, ApiCallback2 callback) {
        // Sends six literal-named strings in signature order.
        post("/delete_comment/", callback, "param1", param1, "param2", param2, "param3", param3, "param4", param4, "param5", param5, "param6", param6);
    }
}
