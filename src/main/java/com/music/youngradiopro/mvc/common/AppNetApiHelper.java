/*
 * Wraps the app's HTTP traffic to its API, built on the xUtils x.http() client. postRequestServer
 * first merges the device and app fields from getMapPubParams into the caller's RequestParams, and
 * getRequestServer sends the params exactly as given. Both check connectivity first, send the
 * request asynchronously and turn each outcome into an ApiListener callback with a numeric code.
 * The same start time is used on both success and error to report the elapsed seconds through
 * PointEvent. A separate synchronous probe, testNetConnectRequest, opens a plain HttpURLConnection
 * and reports the response length as JSON.
 */
package com.music.youngradiopro.mvc.common;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.libsign.libsign.SU;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.model.NetConnectResult;
import com.music.youngradiopro.mvc.model.NetRequestLog;
import com.music.youngradiopro.mvc.model.ApiResponse;
import com.music.youngradiopro.mvc.utils.GsonUtils;
import com.music.youngradiopro.mvc.utils.LogUtils;
import com.music.youngradiopro.mvc.utils.NetRelationUtils;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DevicesUtils;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.MyStringUtil;
import com.music.youngradiopro.util.PointEvent;
import com.music.youngradiopro.util.SPUtil;
import com.music.youngradiopro.util.SharedPreferencesUtil;
import com.music.youngradiopro.util.UiUtils;
import com.music.youngradiopro.util.VersionUtil;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AppNetApiHelper {
    public static String mheader = "7";

    /**
     * Saves the response body to path and reports only success (the saved File) or failure (the
     * exception's toString) to the listener. Cancellation, waiting and progress events are
     * received but not passed on, so a cancelled download produces no listener call.
     */
    public static void downloadFile(
            RequestParams params,
            final String path,
            final ApiDownloadFileListener apiDownloadFileListener
    ) {
        // Must be set before the request starts, because the File handed to onSuccess is the file
        // written at this path.
        params.setSaveFilePath(path);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                apiDownloadFileListener.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                apiDownloadFileListener.onFailed(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }

    /**
     * Returns a host saved under Constants.SS_HT when one exists, otherwise the built-in
     * AppConstant.API_H.
     */
    public static String getBaseUrl() {
        return SharedPreferencesUtil.getString(App.getContext(),Constants.SS_HT, AppConstant.API_H);
    }

    /**
     * Ignores any saved override and always returns the built-in AppConstant.API_H.
     */
    public static String getBaseUrlServer() {
        return AppConstant.API_H;
    }

    /**
     * 获取服务器返回的内容的长度
     *
     * @return 获取服务器返回的内容的长度
     */
    private static long getContentSize(HttpURLConnection conn) {
        // Returns -1 when there is no connection, when the header is missing or empty, or when its
        // text is not a whole number; otherwise it returns the parsed value, for example a header
        // "5120" gives 5120.
        if (conn == null)
            return -1;
        String key = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        String sLen = conn.getHeaderField(key);
        if (sLen == null || TextUtils.isEmpty(sLen))
            return -1;
        try {
            return Long.parseLong(sLen);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Joins the string parameters in list order as key=value pairs, with no URL-encoding, and logs
     * each pair. For example, a=1 then b=2 gives "a=1&b=2", and an empty list gives "".
     */
    private static String getDetailRequestParams(RequestParams params) {
        StringBuffer result = new StringBuffer();
        List<KeyValue> list = params.getStringParams();
        for (int i = 0; i < list.size(); i++) {
            KeyValue keyValue = list.get(i);
            // Puts the separator only between pairs, so there is no leading or trailing '&'.
            if (i != 0) {
                result.append("&");
            }
            result.append(keyValue.key + "=" + keyValue.getValueStr());
            LogUtils.i("[" + keyValue.key + "] == [" + keyValue.getValueStr() + "]");
        }
        return result.toString();
    }

    /*
     * 获取共用参数
     */
    public static Map<String, String> getMapPubParams() {
        // Each field name comes from LanguageStringUtils.myDecryptNB. In a HashMap a repeated name
        // keeps only the last value put, and the iteration order that getPubReqParams relies on is
        // not defined.
        Map<String, String> params = new HashMap<String, String>();
        String flagS = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        params.put(flagS, SU.ig());
        String timeS = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        // Sent as whole seconds, for example 1700000000123 ms becomes "1700000000".
        params.put(timeS, "" + System.currentTimeMillis() / 1000);
        String deviceS = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        params.put(deviceS, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
        String appversion = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        String appversionValue = "" + VersionUtil.getVersionName(App.getInstance());
        params.put(appversion, appversionValue);
        String system = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        params.put(system, Build.VERSION.RELEASE);
        String screem = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        params.put(screem, VersionUtil.getResolution(App.getInstance()));
        String androidIdkey = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        String androidIdValue = VersionUtil.getAndroidID(App.getInstance());
        params.put(androidIdkey, androidIdValue);
        String mycount = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        String mycontnum = DevicesUtils.getCountryZipCode(UiUtils.getContext());
        params.put(mycount, mycontnum);
        String mypubk = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        String mypubV = VersionUtil.getLang();
        params.put(mypubk, mypubV);
        String myauth = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        String myautV = "69";
        params.put(myauth, myautV);
        String launchedTimes = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        // Integer division by 1000 drops the remainder, so 2500 becomes 2.
        long launchedI = DevicesUtils.getInstallLen() / 1000;
        String launchedV = launchedI + "";
        params.put(launchedTimes, launchedV);
        String resolution = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        String resolutionVal = SharedPreferencesUtil.getString(App.getInstance(), Constants.DOWNLOAD_Resolution, "");
        params.put(resolution, resolutionVal);
        String time = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        String timeV = (String) SPUtil.getData(App.getInstance(), LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "");
        // Uses the stored value when one exists. Otherwise it falls back to the current time in
        // milliseconds, unlike the seconds value sent above.
        if (!TextUtils.isEmpty(timeV)) {
            params.put(time, timeV);
        } else {
            params.put(time, System.currentTimeMillis() + "");
        }
        String idfa = SharedPreferencesUtil.getString(App.getContext(), Constants.IDFA, "");
        String idfaS = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        params.put(idfaS, idfa);

        String simcard = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        params.put(simcard, DevicesUtils.hasSimCard() ? "1" : "0");
        String brand = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        params.put(brand, DevicesUtils.getBrand());
        String model = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        params.put(model, DevicesUtils.getModel());
        String deviceName = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        params.put(deviceName, DevicesUtils.getDeviceName(App.getInstance()));
        String fcm_regId = SharedPreferencesUtil.getString(UiUtils.getContext(), Constants.FCM_REGID, "");
        String fcm__regId = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        params.put(fcm__regId, fcm_regId);
        // Sends the same host that getPointBaseUrl returns: the saved SS_HT_DP value, or API_P_H
        // when none is saved.
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), SharedPreferencesUtil.getString(App.getContext(), Constants.SS_HT_DP, AppConstant.API_P_H));
        try {
            // firstInstallTime is in milliseconds and is sent as whole seconds.
            long fistLan = UiUtils.getContext().getPackageManager().getPackageInfo(UiUtils.getPackageName(), 0).firstInstallTime / 1000;
            String fistLan_str = fistLan + "";
            params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), fistLan_str);
        } catch (Exception e) {
            e.printStackTrace();
            // If the package lookup throws, the field is still present and holds "0", so the map
            // always carries this key.
            params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "0");
        }
        String isSub = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        int subType = AdBrandTool.getInstance().isSubscribedType() ? 1 : 0;
        params.put(isSub, "" + subType);

        return params;
    }

    /**
     * Reads the value under Constants.SS_HT_DP and falls back to AppConstant.API_P_H.
     */
    public static String getPointBaseUrl() {
        return SharedPreferencesUtil.getString(App.getContext(),Constants.SS_HT_DP,AppConstant.API_P_H);

    }

    /***
     * 获取请求参数
     */
    public static RequestParams getPubReqParams(RequestParams params) {
        // Adds each public field to the params passed in and returns that same object rather than
        // a copy.
        Map<String, String> pubParams = getMapPubParams();
        Iterator<Map.Entry<String, String>> iterator = pubParams.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            params.addParameter(entry.getKey(), entry.getValue());
        }
        return params;
    }

    /**
     * 服务器接口请求
     */
    public static void getRequestServer(RequestParams mRequestParams, final ApiListener apiListener, final String TAG) {
        // The URL and parameter string are captured before the request is sent, so the timing
        // event and the failure record describe what was sent. No public params are added on this
        // GET path.
        final String url = getRequestUrl(mRequestParams);
        final String requestParam = getDetailRequestParams(mRequestParams);
        final long startTime = System.currentTimeMillis();
        // The GET path allows 10 seconds to connect; postRequestServer allows 5.
        mRequestParams.setConnectTimeout(10000);
        // When there is no network, the listener fails right away with code -2 and a localized
        // message. No request is made and no timing event is sent.
        if (!NetRelationUtils.checkNetWorkStatus()) {
            if (TextUtils.isEmpty(TAG)) {
                LogUtils.e("[netAccess faile]:");
            } else {
                LogUtils.e("[" + TAG + "]-[netAccess faile]:");
            }
            apiListener.onFailed(-2, LanguageStringUtils.newInstance().getMyString(334));
            return;
        }
        x.http().request(HttpMethod.GET, mRequestParams, new Callback.CommonCallback<String>() {
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(TAG)) {
                    LogUtils.d("[netAccess success]: " + result);
                } else {
                    LogUtils.d("[" + TAG + "]-[netAccess success]: " + result);
                }
                long endTime = System.currentTimeMillis();
                // The elapsed time is reported before the listener runs, so it covers only the
                // network round trip.
                toPointEvent_ServerLength(startTime, endTime, url, requestParam);
                try {
                    // An empty body counts as failure code 0 with "no_result"; any other body is
                    // passed on unparsed with code 200.
                    if (TextUtils.isEmpty(result)) {
                        apiListener.onFailed(0, "no_result");
                    } else {
                        apiListener.onSuccess(200, result);
                    }
                } catch (Exception e) {
                    // This catch sees exceptions thrown by the listener's own onSuccess. They are
                    // reported as code -1, and an ApiExpListener also receives the raw body.
                    if (apiListener instanceof ApiExpListener) {
                        ((ApiExpListener) apiListener).onExpFailed(-1, "json" + e.toString(), result);
                        Log.d("jsonerror", url);
                    } else {
                        apiListener.onFailed(-1, "json" + e.toString());
                        Log.d("jsonerror", url);
                    }

                    // Records the URL, the parameters, the raw body, the error and both times as a
                    // NetRequestLog, then turns it into JSON with GsonUtils.
                    NetRequestLog netRequestLog = new NetRequestLog();
                    netRequestLog.url = url;
                    netRequestLog.requestParam = requestParam;
                    netRequestLog.result = result;
                    netRequestLog.errorMsg = e.toString();
                    netRequestLog.startTime = "" + startTime;
                    netRequestLog.endTime = "" + System.currentTimeMillis();

                    GsonUtils.beanToJson(netRequestLog);
                }
            }

            public void onFinished() {
            }

            public void onError(Throwable throwable, boolean arg1) {
                if (TextUtils.isEmpty(TAG)) {
                    LogUtils.e("[netAccess faile]: " + throwable.toString());
                } else {
                    LogUtils.e("[" + TAG + "]-[netAccess faile]: " + throwable.toString());
                }
                // Network errors use code -2. An ApiExpListener gets "exp" in place of a body
                // because none was received.
                if (apiListener instanceof ApiExpListener) {
                    ((ApiExpListener) apiListener).onExpFailed(-2, "net error:" + throwable.toString(), "exp");
                } else {
                    apiListener.onFailed(-2, "net error:" + throwable.toString());
                }
                long endTime = System.currentTimeMillis();
                toPointEvent_ServerLength(startTime, endTime, url, requestParam);
            }

            public void onCancelled(Callback.CancelledException e) {
            }
        });
    }

    private static String getRequestUrl(RequestParams mRequestParams) {
        String url = mRequestParams.getUri();
        LogUtils.i("[url] == [" + url + "]");
        return url;
    }

    public static void postRequestServer(RequestParams mRequestParams, final ApiListener apiListener, final String TAG) {
        // From here on, _mRequestParams is the caller's object with the public fields added. That
        // is why url and requestParam below include those fields.
        RequestParams _mRequestParams = getPubReqParams(mRequestParams);
        final String url = getRequestUrl(_mRequestParams);
        final String requestParam = getDetailRequestParams(_mRequestParams);
        final long startTime = System.currentTimeMillis();
        _mRequestParams.setConnectTimeout(5000);
        if (!NetRelationUtils.checkNetWorkStatus()) {
            if (TextUtils.isEmpty(TAG)) {
                LogUtils.e("[netAccess faile]:");
            } else {
                LogUtils.e("[" + TAG + "]-[netAccess faile]:");
            }
            apiListener.onFailed(-2, LanguageStringUtils.newInstance().getMyString(334));
            return;
        }
        x.http().request(HttpMethod.POST, _mRequestParams, new Callback.CommonCallback<String>() {
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(TAG)) {
                    LogUtils.d("[netAccess success]: " + result);
                } else {
                    LogUtils.d("[" + TAG + "]-[netAccess success]: " + result);
                }
                long endTime = System.currentTimeMillis();
                toPointEvent_ServerLength(startTime, endTime, url, requestParam);
                try {
                    // Only the status and msg of the parsed envelope are checked. On success the
                    // listener still receives the full raw JSON string.
                    ApiResponse rsp = GsonUtils.jsonToBean(result, ApiResponse.class);
                    // Only status 200 counts as success. Any other status, such as 401, goes to
                    // onFailed (or onExpFailed) with the server's own status and msg.
                    if (rsp.status == 200) {
                        apiListener.onSuccess(rsp.status, result);
                    } else {
                        if (apiListener instanceof ApiExpListener) {
                            ((ApiExpListener) apiListener).onExpFailed(rsp.status, rsp.msg, result);
                        } else {
                            apiListener.onFailed(rsp.status, rsp.msg);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure, an exception while reading rsp, or an exception from the
                    // listener ends up here as code -1, with the exception text after "json
                    // fail：".
                    if (apiListener instanceof ApiExpListener) {
                        ((ApiExpListener) apiListener).onExpFailed(-1, "json fail：" + e.toString(), result);
                    } else {
                        apiListener.onFailed(-1, "json fail：" + e.toString());
                    }

                    NetRequestLog netRequestLog = new NetRequestLog();
                    netRequestLog.url = url;
                    netRequestLog.requestParam = requestParam;
                    netRequestLog.result = result;
                    netRequestLog.errorMsg = e.toString();
                    netRequestLog.startTime = "" + startTime;
                    netRequestLog.endTime = "" + System.currentTimeMillis();

                    GsonUtils.beanToJson(netRequestLog);
                }
            }

            public void onFinished() {
            }

            public void onError(Throwable throwable, boolean arg1) {
                if (TextUtils.isEmpty(TAG)) {
                    LogUtils.e("[netAccess faile]: " + throwable.toString());
                } else {
                    LogUtils.e("[" + TAG + "]-[netAccess faile]: " + throwable.toString());
                }
                // The error branch reports first and records timing afterwards, the reverse of the
                // success branch. Both branches use the same startTime.
                if (apiListener instanceof ApiExpListener) {
                    ((ApiExpListener) apiListener).onExpFailed(-2, "net error:" + throwable.toString(), "exp");
                } else {
                    apiListener.onFailed(-2, "net error:" + throwable.toString());
                }
                long endTime = System.currentTimeMillis();
                toPointEvent_ServerLength(startTime, endTime, url, requestParam);
            }

            public void onCancelled(Callback.CancelledException e) {
            }
        });
    }

    /**
     * Delegates with LogUtils.TAG as the log tag.
     */
    public static String testNetConnectRequest(String url) {
        return testNetConnectRequest(LogUtils.TAG, url);
    }

    private static void toPointEvent_ServerLength(long startTime, long endTime, String url, String requestParam) {
        // Converts the elapsed milliseconds to fractional seconds before formatting, for example
        // 2500 ms becomes 2.5.
        double countTime = (double) (endTime - startTime) / 1000;
        String countTimeStr = MyStringUtil.myFormat("", countTime);
        PointEvent.youngtunes_server_length(url, requestParam, countTimeStr);
    }

    /**
     * Runs synchronously on the calling thread, with a 5-second connect timeout and a 5-second
     * read timeout. It returns the JSON of a NetConnectResult only for HTTP 200; any other status
     * returns "", and so does any exception.
     */
    public static String testNetConnectRequest(String TAG, String url) {
        HttpURLConnection connection = null;
        String errorResult = "";
        try {
            String propertyKey = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
            String propertyValue = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The request property and the options below must be set before getResponseCode,
            // because that call sends the request.
            connection.setRequestProperty(propertyKey, propertyValue);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            if (connection.getResponseCode() == 200) {
                NetConnectResult result = new NetConnectResult();
                // Holds -1 when the length header is absent or not numeric, as getContentSize
                // describes.
                result.contentLength = getContentSize(connection);
                errorResult = GsonUtils.beanToJson(result);
                LogUtils.d(TAG, "【success result】:" + errorResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs after this return, so the connection is closed on
            // failure too.
            return "";
        } finally {
            if (connection != null) {
                try {
                    // Disconnects on every path, including the early return from the catch block.
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return errorResult;
    }

}
