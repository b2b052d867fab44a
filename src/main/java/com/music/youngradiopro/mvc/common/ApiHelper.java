/*
 * Sends the app's HTTP requests through the xUtils client and reports results to caller callbacks.
 * GET requests go out with the caller's parameters as given. POST requests first merge in a large
 * set of common app, device and session fields. They then serialize every parameter to JSON,
 * encrypt it into one parameter, and decrypt the reply before its status is checked. Both request
 * paths time each call and pass the elapsed time, URL and parameter string to the logger through
 * logDuration. Hosts and a secret value come from shared preferences, gated by a stored flag.
 */
package com.music.youngradiopro.mvc.common;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.ApiRequests;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.ApiResultBean;
import com.music.youngradiopro.mvc.model.ContentLengthBean;
import com.music.youngradiopro.mvc.model.RequestErrorBean;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.CryptoUtil;
import com.music.youngradiopro.util.DeviceInfo2;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.PrefsStore;

import analytics.JsonUtils;
import analytics.Logger;
import analytics.NetworkUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ApiHelper {
    /**
     * Package-visible entry point to the private timing logger. The GET and POST callbacks call it
     * on success and on transport error, but not on cancellation.
     */
    static void logDuration(long start, long end, String url, String params) {
        logRequestTime(start, end, url, params);
    }

    /**
     * Returns the host saved under DEFAULT_HOST, or the literal host when no value has been saved.
     */
    public static String getDefaultHost() {
        String default1 = "https://www.api-host.example";
        return PrefsHelper.getString(App.getAppContext(), Constants.DEFAULT_HOST, default1);
    }

    /**
     * Joins the string parameters as key=value pairs separated by "&", without URL-encoding, so
     * a=1 and b=2 give "a=1&b=2" and an empty list gives "". The result only feeds logging and the
     * error record.
     */
    private static String buildParamString(RequestParams params) {
        StringBuffer sb = new StringBuffer();
        List<KeyValue> paramList = params.getStringParams();
        for (int i = 0; i < paramList.size(); i++) {
            KeyValue xy = paramList.get(i);
            if (i != 0) {
                sb.append("&");
            }
            sb.append(xy.key).append("=").append(xy.getValueStr());
        }
        return sb.toString();
    }

    /**
     * Concatenating with "" turns a null value into the text "null". When a key appears more than
     * once, the last value wins.
     */
    public static HashMap<String, String> stringParamsToMap(RequestParams params) {
        HashMap<String, String> argsMap = new HashMap<>();

        List<KeyValue> httpParams = params.getStringParams();

        for (KeyValue param : httpParams) {
            String value = param.value + "";
            argsMap.put(param.key, value);
        }
        return argsMap;
    }

    /**
     * Only success and error reach the caller, and an error is passed on as ex.toString(). If the
     * download is cancelled, neither callback method runs, so the caller hears nothing.
     */
    public static void downloadFile(RequestParams params, String savePath, DownloadCallback callback) {
        params.setSaveFilePath(savePath);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(File result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onFailed(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private static String getUrl(RequestParams params) {
        return params.getUri();

    }

    public static String defaultType = "7";

    /**
     * When the stored flag is set, reads API_HOST with the literal host as fallback. Otherwise it
     * defers to getDefaultHost, which reads a different preference key.
     */
    public static String getApiHost() {
        return ApiRequests.readStoredFlag() ? PrefsHelper.getString(App.getAppContext(), Constants.API_HOST, "https://www.api-host.example") : getDefaultHost();

    }

    /**
     * Yields "" whenever the stored flag is off, even if a secret has been saved.
     */
    public static String getSecretParam() {

        String secret = ApiRequests.readStoredFlag() ? PrefsHelper.getString(App.getAppContext(), Constants.SECRET_PARAM, "") : "";

        return secret;

    }

    /**
     * Mutates and returns the same params instance, adding every common entry. For one particular
     * key, a value the caller already set is kept, unless it is empty or "0". Without that check
     * the common value would be added as well. If the lookup throws, the exception is swallowed
     * and the common value is added.
     */
    public static RequestParams addCommonParams(RequestParams params) {
        Map<String, String> commonMap = buildCommonParams();
        for (Map.Entry<String, String> entry : commonMap.entrySet()) {
            boolean noSet = false;
            try {

                if (TextUtils.equals(entry.getKey(), ConstantStrings.decryptAes("",""))) {
                    List<KeyValue> list = params.getParams(ConstantStrings.decryptAes("",""));
                    // an already present non-zero value is kept
                    if (list != null && !list.isEmpty() && !TextUtils.isEmpty(list.get(0).value.toString()) && !TextUtils.equals(list.get(0).value.toString(), "0")) {
                        noSet = true;
                    }
                }
            } catch (Exception ignored) {
            }
            if (!noSet) {
                params.addParameter(entry.getKey(), entry.getValue());
            }
        }
        return params;
    }

    /**
     * Builds a fresh map on every call, so the time-based values change between requests. A later
     * put with the same key replaces an earlier value.
     */
    public static Map<String, String> buildCommonParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Whole seconds, truncated: 12345678 ms gives "12345". The derived cache key below is
        // computed from this same string.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String ssid = CryptoUtil.buildCacheKey(time);
        params.put(ConstantStrings.decryptAes("",""), ssid);
        params.put(ConstantStrings.decryptAes("",""), time);
        params.put(ConstantStrings.decryptAes("",""), time);
        params.put(ConstantStrings.decryptAes("",""), ConstantStrings.decryptAes("",""));
        params.put(ConstantStrings.decryptAes("",""), "" + AppInfoHelper.getVersionName(App.getInstance()));
        params.put(ConstantStrings.decryptAes("",""), Build.VERSION.RELEASE);
        params.put(ConstantStrings.decryptAes("",""), AppInfoHelper.getScreenSize(App.getInstance()));
        params.put(ConstantStrings.decryptAes("",""), AppInfoHelper.getAndroidId(App.getInstance()));

        String country = DeviceInfo3.getLocaleCountry(AppUiUtils.getAppContext());
        params.put(ConstantStrings.decryptAes("",""), country);

        String language = AppInfoHelper.getLanguage2();
        params.put(ConstantStrings.decryptAes("",""), language);

        params.put(ConstantStrings.decryptAes("",""), 69 + "");

        params.put(ConstantStrings.decryptAes("",""), 1 + "");
        // Integer division truncates, so 4500 becomes 4.
        long longSetting = DeviceInfo3.getLongSetting() / 1000L;
        params.put(ConstantStrings.decryptAes("",""), longSetting + "");

        String storedValue = PrefsHelper.getString(App.getInstance(), Constants.USER_PARAM_PREF, "");
        params.put(ConstantStrings.decryptAes("",""), storedValue);

        // Falls back to the current time in milliseconds, unlike the seconds used for the time
        // value above.
        String prefValue = (String) PrefsStore.getPref(App.getInstance(), ConstantStrings.decryptAes("",""), "");
        if (!TextUtils.isEmpty(prefValue)) {
            params.put(ConstantStrings.decryptAes("",""), prefValue);
        } else {
            params.put(ConstantStrings.decryptAes("",""), System.currentTimeMillis() + "");
        }
        String sessionValue = PrefsHelper.getString(App.getAppContext(), Constants.SESSION_PARAM_PREF, "");
        params.put(ConstantStrings.decryptAes("",""), sessionValue);

        String simReady = (DeviceInfo3.isSimReady() ? "1" : "0");
        params.put(ConstantStrings.decryptAes("",""), simReady);

        String brand = DeviceInfo3.getDeviceBrand();
        params.put(ConstantStrings.decryptAes("",""), brand);
        String model = DeviceInfo3.getDeviceModel();
        params.put(ConstantStrings.decryptAes("",""), model);

        String deviceName = DeviceInfo3.getDeviceName(App.getInstance());
        params.put(ConstantStrings.decryptAes("",""), deviceName);
        String deviceParam = PrefsHelper.getString(AppUiUtils.getAppContext(), Constants.DEVICE_PARAM_PREF, "");
        params.put(ConstantStrings.decryptAes("",""), deviceParam);

        String secret = PrefsHelper.getString(App.getAppContext(), Constants.SECRET_PARAM, "");
        params.put(ConstantStrings.decryptAes("",""), secret);

        // The first-install time is converted from milliseconds to seconds. If the package lookup
        // fails for any reason, "0" is sent instead.
        try {
            PackageManager packageManager = AppUiUtils.getAppContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(AppUiUtils.getPackageName2(), 0);
            long ignoreTime = packageInfo.firstInstallTime / 1000L;
            params.put(ConstantStrings.decryptAes("",""), ignoreTime + "");
        } catch (Exception exception) {
            params.put(ConstantStrings.decryptAes("",""), 0 + "");
            exception.printStackTrace();
        }

        // An empty string stands in for the user id when nobody is logged in.
        params.put(ConstantStrings.decryptAes("",""), SyncHelper.isLoggedIn() ? SyncHelper.getCurrentUid() : "");

        params.put(ConstantStrings.decryptAes("",""), AdBrandManager.getInstance().isBrandEnabled() ? "1" : "0");

        params.put(ConstantStrings.decryptAes("",""), DeviceInfo3.getScreenSizeType(App.getAppContext()));
        params.put(ConstantStrings.decryptAes("",""), DeviceInfo3.getTimeZoneOffset() + "");
        params.put(ConstantStrings.decryptAes("",""), PrefsHelper.getInt(App.getInstance(), Constants.INT_PARAM_PREF, 1) + "");
        // If any call in this block throws, the remaining entries in the block are skipped.
        // Entries already put stay in the map.
        try {
            params.put(ConstantStrings.decryptAes("",""), AppPromoUtils.getLaunchCount() + "");
            params.put(ConstantStrings.decryptAes("",""), AppPromoUtils.getAccumulatedCount() + "");

            params.put(ConstantStrings.decryptAes("",""), DeviceInfo2.getInputMethodLocales(App.getAppContext()));
            params.put(ConstantStrings.decryptAes("",""), DeviceInfo2.getLocales(App.getAppContext()));
            params.put(ConstantStrings.decryptAes("",""), DeviceInfo2.getTotalMemory(App.getAppContext()) + "");
            params.put(ConstantStrings.decryptAes("",""), DeviceInfo2.getBuildInfo());
            params.put(ConstantStrings.decryptAes("",""), DeviceInfo2.getUptimeSeconds() + "");
            // Sent as "available/total" in a single value.
            params.put(ConstantStrings.decryptAes("",""), DeviceInfo3.getAvailableRomSize() + "/" + DeviceInfo3.getTotalRomSize());
        } catch (Exception ignored) {
        }

        return params;

    }


    /**
     * Does not add the common parameters, unlike requestPost. Uses a 10-second connect timeout.
     * The exp argument is not read.
     */
    public static void requestGet(RequestParams params, ApiCallback2 callback, String exp) {
        String tempUrl = getUrl(params);
        String paramString = buildParamString(params);
        long startTime = System.currentTimeMillis();
        params.setConnectTimeout(10000);
        // When offline, fails at once with code -2 and a configured message. Nothing is logged in
        // that case.
        if (!NetworkUtils.isNetworkConnected()) {
            callback.onFailure(-2, ConstantStrings.getInstance().getConfigValue(334));
            return;
        }
        x.http().request(HttpMethod.GET, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                long endTime = System.currentTimeMillis();
                logDuration(startTime, endTime, tempUrl, paramString);
                try {
                    // An empty body is reported as failure code 0, "no_result". Both branches
                    // below call onSuccess(200, result) whatever the callback's type.
                    if (TextUtils.isEmpty(result)) {
                        callback.onFailure(0, "no_result");
                    } else {
                        if (callback instanceof ApiCallback) {
                            callback.onSuccess(200, result);
                        } else {
                            callback.onSuccess(200, result);
                        }
                    }
                } catch (Exception e) {
                    // Reached when the callback's own onSuccess throws. An ApiCallback also
                    // receives the raw body.
                    if (callback instanceof ApiCallback) {
                        ((ApiCallback) callback).onError(-1, e.toString(), result);
                    } else {
                        callback.onFailure(-1, e.toString());
                    }

                    // Records the URL, parameter string, raw body, error text and start and end
                    // times of the failed handling.
                    RequestErrorBean badEntity = new RequestErrorBean();
                    badEntity.url = tempUrl;
                    badEntity.requestParam = paramString;
                    badEntity.result = result;
                    badEntity.errorMsg = e.toString();
                    badEntity.startTime = startTime + "";
                    badEntity.endTime = System.currentTimeMillis() + "";

                    JsonUtils.toJson(badEntity);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors use code -2. An ApiCallback receives the literal "exp" as its
                // third argument instead of a body. Timing is logged after the callback runs.
                if (callback instanceof ApiCallback) {
                    ((ApiCallback) callback).onError(-2, ex.toString(), "exp");
                } else {
                    callback.onFailure(-2, ex.toString());
                }
                long endTime = System.currentTimeMillis();
                logDuration(startTime, endTime, tempUrl, paramString);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Returns -1 for a null connection, a missing or empty header, or a value that does not parse
     * as a long.
     */
    private static long getContentLength(HttpURLConnection conn) {
        if (conn != null) {
            String strLength = conn.getHeaderField(ConstantStrings.decryptAes("",""));
            if (strLength != null && !TextUtils.isEmpty(strLength)) {
                try {
                    return Long.parseLong(strLength);
                } catch (NumberFormatException exception) {
                    exception.printStackTrace();
                    return -1L;
                }
            }
        }
        return -1L;
    }

    /**
     * Order matters here. Common parameters are merged first so they are part of the JSON that
     * gets encrypted. After that, params is replaced by a new request holding only the URL and the
     * single encrypted parameter, so the original fields are not sent in plain form.
     */
    public static void requestPost(RequestParams params, ApiCallback2 callback, String exp) {
        params = addCommonParams(params);
        String tempUrl = getUrl(params);
        String paramString = buildParamString(params);
        long startTime = System.currentTimeMillis();

        String jsonObj = CryptoUtil.mapToJson(stringParamsToMap(params));

        // The key used to decrypt the reply is the first 16 characters of the MD5 hex of "69". The
        // request itself is encrypted with EventCodes.REQUEST_KEY.
        String reqKey = CryptoUtil.md5HexPadded("69").substring(0, 16);

        String data = CryptoUtil.encryptAesEcbBase64(jsonObj.getBytes(), EventCodes.REQUEST_KEY);

        params = new RequestParams(tempUrl);
        params.addParameter(ConstantStrings.decryptAes("",""), data);
        params.setConnectTimeout(5000);
        // This check runs after the encryption work, so that work is done even when offline. A
        // failure here uses code -2.
        if (!NetworkUtils.isNetworkConnected()) {
            callback.onFailure(-2, ConstantStrings.getInstance().getConfigValue(334));
            return;
        }

        x.http().request(HttpMethod.POST, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                long endTime = System.currentTimeMillis();
                logDuration(startTime, endTime, tempUrl, paramString);

                // Decryption happens outside the try block below. Only parsing and callback
                // exceptions are turned into code -1.
                String strDec = CryptoUtil.decryptAesEcbBase64(result, reqKey);

                try {
                    ApiResultBean apiResult = JsonUtils.fromJson(strDec, ApiResultBean.class);
                    // Only status 200 counts as success, and it delivers the decrypted JSON. Any
                    // other status forwards the server's status and msg. A null parse result
                    // throws inside the try and ends up on the -1 path.
                    if (apiResult.status == 200) {
                        callback.onSuccess(apiResult.status, strDec);
                    } else {
                        if (callback instanceof ApiCallback) {
                            ((ApiCallback) callback).onError(apiResult.status, apiResult.msg, strDec);
                        } else {
                            callback.onFailure(apiResult.status, apiResult.msg);
                        }
                    }

                } catch (Exception e) {
                    if (callback instanceof ApiCallback) {
                        ((ApiCallback) callback).onError(-1, e.toString(), result);
                    } else {
                        callback.onFailure(-1, e.toString());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Same handling as the GET path: code -2, with the literal "exp" passed to an
                // ApiCallback.
                if (callback instanceof ApiCallback) {
                    ((ApiCallback) callback).onError(-2, ex.toString(), "exp");
                } else {
                    callback.onFailure(-2, ex.toString());
                }
                long endTime = System.currentTimeMillis();
                logDuration(startTime, endTime, tempUrl, paramString);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Sends a plain GET without common parameters. The listener serves as the ApiCallback2, and
     * the tag is passed in the exp slot.
     */
    public static void requestWithListener(RequestParams params, String tag, RequestListener listener) {
        requestGet(params, listener, tag);
    }

    public static String fetchContent(String url) {
        return fetchUrlContent(Logger.defaultTag, url);
    }

    /**
     * Sets one request header, disables caching, follows redirects and uses 5-second timeouts. It
     * never reads the body. On HTTP 200 it returns JSON holding the length taken from the response
     * header, which is -1 when that is unavailable. Any other status, or any exception, yields "".
     * The connection is disconnected in finally on every path.
     */
    public static String fetchUrlContent(String tag, String url) {
        HttpURLConnection conn = null;
        try {
            URL mURL = new URL(url);
            //根据url打开一个http连接
            conn = (HttpURLConnection) mURL.openConnection();
            //设置一些属性
            conn.setRequestProperty(ConstantStrings.decryptAes("",""), ConstantStrings.decryptAes("",""));
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            ContentLengthBean lengthEntity = new ContentLengthBean();
            lengthEntity.contentLength = getContentLength(conn);
            return JsonUtils.toJson(lengthEntity);
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Elapsed milliseconds are divided by 1000.0 to get seconds, so 1500 ms becomes 1.5. The value
     * is formatted and handed to DownloadLogger with the URL and parameter string.
     */
    private static void logRequestTime(long time1, long time2, String url, String params) {
        long timeUsed = time2 - time1;
        String timeInfo = FormatUtils.formatText("", timeUsed / 1000.0);
        DownloadLogger.reportNoopThree(url,params,timeInfo);
    }

}
