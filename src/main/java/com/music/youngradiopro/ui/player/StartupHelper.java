/*
 * Runs the startup configuration sequence and also holds a few separate network and UI helpers.
 * loadConfig posts device info, saves fields of the returned ConfigResponse into preferences and
 * AdBrandManager, and then moves on to checkAndDownloadData whether the request succeeded or
 * failed. That step reads a cached file; when the file is empty and privacy is agreed, it
 * downloads and writes the file, retrying once through the static retryCount. It ends by posting
 * to the main thread, which reloads ConfigHelper and, if privacy is agreed, sends the
 * MainActivity.pendingAction broadcast. fetchBean and requestJson turn ApiRequests calls into
 * typed callbacks, and showOnboarding builds a two-page ViewPager2 inside a LoadingDialog.
 */
package com.music.youngradiopro.ui.player;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import analytics.JsonUtils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.ConfigResponse;
import com.music.youngradiopro.data.bean.ConfigData;
import com.music.youngradiopro.data.bean.CountryListBean;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.ApiCallback;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.AdEventTracker;
import com.music.youngradiopro.util.CodeUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class StartupHelper {

    /**
     * This counter is shared process-wide and is only ever increased, so after the first download
     * failure every later failure goes straight to the broadcast step.
     */
    private static int retryCount = 0;
    /**
     * Holds the msg from the most recent config response that had data.
     */
    private static String lastMessage = "";

    public interface DataCallback {
        void onSuccess(CountryListBean data);
        void error(String msg);
    }

    public interface OnFinishListener {
        void onFinish();
    }

    private static int getRetryCount() {
        return retryCount;
    }

    private static void setLastMessage(String msg) {
        lastMessage = msg;
    }

    private static void setRetryCount(int count) {
        retryCount = count;
    }

    private static void notifyUpdate(Context context) {
        sendUpdateBroadcast(context);
    }

    private static void retryCheck(Context context) {
        checkAndDownloadData(context);
    }

    private static void sendUpdateBroadcast(Context context) {
        // Posting to the main looper makes the config reload and the broadcast run on the UI
        // thread, whatever thread the network callback used.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ConfigHelper.getInstance().loadConfig();
                ConfigHelper.getInstance().deleteOldCache();
                if (SongApi.isAgreedPrivacy()) {
                    Intent intent = new Intent();
                    intent.setAction(MainActivity.pendingAction);
                    // The broadcast carries the integer 2 under the key returned by decryptAes.
                    intent.putExtra(ConfigHelper.decryptAes("", ""), 2);
                    context.sendBroadcast(intent);
                }
            }
        });
    }

    private static void checkAndDownloadData(Context context) {
        String basePath = AppPaths.getTempPlayDirPath();
        // For example, a base path of /tmp and a code of c1 give /tmp/c1/; the trailing separator
        // lets fileName be appended directly.
        final String dirPath = basePath + File.separator + CodeUtils.getCode(AppUiUtils.getAppContext()) + File.separator;
        final String fileName = CodeUtils.getCode(AppUiUtils.getAppContext()) + AppInfoHelper.getLanguage2() + ConfigHelper.decryptAes("", "");
        String cachedText = FileUtils.readTextFile(new File(dirPath + fileName));

        // A download happens only when the cache is empty and privacy is agreed. A non-empty
        // cache, or no privacy consent, goes straight to the broadcast.
        if (TextUtils.isEmpty(cachedText) && SongApi.isAgreedPrivacy()) {
            ApiRequests.requestFileData(new ApiCallback2() {
                @Override
                public void onSuccess(int code, String message) {
                    // The notification waits for the async write callback, so the reload and
                    // broadcast run after the write has finished.
                    FileUtils.writeStringToFileAsync(message, dirPath, fileName, new FileUtils.StringCallback() {
                        @Override
                        public void onResult(String result) {
                            StartupHelper.notifyUpdate(context);
                        }
                    });
                }

                @Override
                public void onFailure(int code, String message) {
                    // the download is retried only once before continuing
                    if (getRetryCount() > 0) {
                        StartupHelper.notifyUpdate(context);
                    } else {
                        // Trace: the first failure sees 0, raises the count to 1 and runs the
                        // check again. A second failure sees 1 > 0 and notifies instead, so there
                        // are at most two attempts per process.
                        setRetryCount(getRetryCount() + 1);
                        StartupHelper.retryCheck(context);
                    }
                }
            });
        } else {
            sendUpdateBroadcast(context);
        }
    }

    public static void fetchBean(DataCallback callback) {
        ApiRequests.requestInfo(new ApiCallback() {
            @Override
            public void onFailure(int code, String message) {
                // Both failure paths pass on only the message and drop the code.
                callback.error(message);
            }

            @Override
            public void onSuccess(int code, String message) {
                CountryListBean bean = JsonUtils.fromJson(message, CountryListBean.class);
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onError(int code, String message, String jsonData) {
                callback.error(message);
            }
        });
    }

    public interface JsonCallback {
        void onSuccess(JSONObject json);
        void onError(int code, String msg);
    }

    public static void requestJson(String p1, String p2, String p3, String p4, JsonCallback callback) {
        ApiRequests.postFourStrings(p1, p2, p3, p4, new ApiCallback2() {
            @Override
            public void onFailure(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSuccess(int code, String resultStr) {
                try {
                    JSONObject json = new JSONObject(resultStr);
                    callback.onSuccess(json);
                } catch (JSONException e) {
                    // A response that is not valid JSON is rethrown unchecked on the callback
                    // thread rather than being sent to onError.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public static String getCountryCode(Context context) {
        // Returns the country of the configuration's primary locale, which can be an empty string.
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static void loadConfig(Context context) {
        // When nothing has been stored yet, "0" is sent as the config parameter.
        String configParam = PrefsUtils.getString2(AppUiUtils.getAppContext(), AppConstants.KEY_CONFIG_PARAM, "0");

        ApiRequests.postDeviceInfo(configParam, new ApiCallback2() {
            @Override
            public void onFailure(int code, String message) {
                // Event indexes 2, 1 and 3 record failure, success with data, and a response
                // without data. A failure still moves on to the data check, so startup continues.
                AdEventTracker.logIndexedEvent(2, message);
                retryCheck(context);
            }

            @Override
            public void onSuccess(int code, String resultStr) {
                ConfigResponse response = JsonUtils.fromJson(resultStr, ConfigResponse.class);
                if (response != null && response.getData() != null) {
                    AdEventTracker.logIndexedEvent(1, "");
                    setLastMessage(response.getMsg());
                    PrefsUtils.putString(AppUiUtils.getAppContext(), AppConstants.KEY_CONFIG_MSG, response.getMsg());
                    // Any exception from the nested getRs().getHLS() chain is swallowed, so the
                    // remaining config is still saved.
                    try {
                        AdBrandManager.getInstance().setHls(response.getData().getRs().getHLS());
                    } catch (Exception e) {
                    }
                    ConfigData bean = response.getData();
                    // The raw response string is stored as received, not the parsed bean.
                    PrefsUtils.putStringNoContext(EventCodes.KEY_CONFIG_RESPONSE, resultStr);
                    AdBrandManager.getInstance().resolution = bean.getResolution();
                    AdBrandManager.getInstance().sword = bean.getSword();
                    // The resolution comparison runs only until it has matched once. After
                    // KEY_RESOLUTION_MATCHED is true, later responses skip this block and state
                    // "4" is kept.
                    if (!PrefsUtils.getBoolean(AppUiUtils.getAppContext(), AppConstants.KEY_RESOLUTION_MATCHED, false)) {
                        boolean matched = bean.getResolution().equals(AdBrandManager.getInstance().resolutionKey);
                        String res = bean.getResolution();
                        PrefsUtils.putString(AppUiUtils.getAppContext(), AppConstants.KEY_RESOLUTION, res);
                        if (matched) {
                            PrefsUtils.putBoolean(AppUiUtils.getAppContext(), AppConstants.KEY_RESOLUTION_MATCHED, true);
                            // The resolution state is "4" on a match and "3" on a mismatch; the
                            // resolution value itself is saved in either case.
                            PrefsUtils.putString(AppUiUtils.getAppContext(), AppConstants.KEY_RESOLUTION_STATE, "4");
                            AdBrandManager.getInstance().setResolutionMatched(true);
                            PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_MATCH_FLAG, true);
                            PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_MATCH_LEVEL, 1);
                            PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_MATCH_MODE, 1);
                        } else {
                            PrefsUtils.putString(AppUiUtils.getAppContext(), AppConstants.KEY_RESOLUTION_STATE, "3");
                        }
                    }

                    if (bean.getImg1() != null && !bean.getImg1().isEmpty()) {
                        PrefsUtils.putStringNoContext(AppConstants.KEY_IMG1, bean.getImg1());
                    }

                    if (bean.getImg2() != null && !bean.getImg2().isEmpty()) {
                        // img1 is stored whole, while img2 and img3 store only their first
                        // element.
                        PrefsUtils.putStringNoContext(AppConstants.KEY_IMG2, bean.getImg2().get(0));
                    }

                    if (bean.getImg3() != null && !bean.getImg3().isEmpty()) {
                        PrefsUtils.putStringNoContext(AppConstants.KEY_IMG3, bean.getImg3().get(0));
                    }

                    if (!TextUtils.isEmpty(bean.getApi1())) {
                        PrefsUtils.putStringNoContext(AppConstants.KEY_API1, bean.getApi1());
                    }

                    if (!TextUtils.isEmpty(bean.getDp())) {
                        PrefsUtils.putStringNoContext(AppConstants.KEY_DP, bean.getDp());
                    }
                    // With privacy agreed, api1 and dp are written a second time through the
                    // context-based putString, in addition to putStringNoContext above.
                    if (SongApi.isAgreedPrivacy()) {
                        if (!TextUtils.isEmpty(bean.getApi1())) {
                            PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_API1, bean.getApi1());
                        }
                        if (!TextUtils.isEmpty(bean.getDp())) {
                            PrefsUtils.putString(App.getAppContext(), AppConstants.KEY_DP, bean.getDp());
                        }
                    }
                } else {
                    AdEventTracker.logIndexedEvent(3, "");
                }
                // This runs after responses both with and without data, so the file check always
                // follows a successful request.
                retryCheck(context);
            }
        });
    }

    public static LoadingDialog createDialog(FragmentActivity activity) {
        return new LoadingDialog(activity);
    }

    public static boolean isValid(String s) {
        // Null or empty input returns false before the pattern is used. Any other input must match
        // the whole pattern, because matches() needs a full match.
        if (TextUtils.isEmpty(s)) return false;
        Pattern pattern = Pattern.compile("");
        return pattern.matcher(s).matches();
    }

    public static void showOnboarding(FragmentActivity activity, LoadingDialog dialog, OnFinishListener listener) {
        // The view is inflated with no parent, so the dialog becomes its only container once
        // setContentView runs.
        View view = LayoutInflater.from(activity).inflate(R.layout.finecomparewrong, null, false);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        // On an Android Dialog, setCanceledOnTouchOutside(true) also turns cancelable back on, so
        // after this pair of calls both back and an outside touch cancel the dialog.
        dialog.setCanceledOnTouchOutside(true);

        CodeEntryFragment firstPage = new CodeEntryFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(firstPage);
        AccountFragment secondPage = new AccountFragment();
        fragments.add(secondPage);

        MessagePagerAdapter adapter = new MessagePagerAdapter(activity, fragments);
        final ViewPager2 viewPager = view.findViewById(R.id.sa_apY4);
        // A limit of 2 keeps both pages created. Swiping is turned off, so only the buttons and
        // page callbacks move between pages.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(adapter);

        ImageView v1 = view.findViewById(R.id.rl_aJR1);
        ImageView v2 = view.findViewById(R.id.sp_adx1);

        v1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the first page this button closes the dialog; on any later page it goes back
                // one page.
                int c = viewPager.getCurrentItem();
                if (c <= 0) {
                    dialog.dismiss();
                } else {
                    viewPager.setCurrentItem(c - 1);
                }
            }
        });

        v2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // On the first page, onNext moves to the second page and onClose dismisses the dialog;
        // onDone does nothing.
        firstPage.setCallback(new PlayerCallback() {
            @Override
            public void onDone() {

            }

            @Override
            public void onClose() {
                dialog.dismiss();
            }

            @Override
            public void onNext() {
                viewPager.setCurrentItem(1);
            }
        });
        // On the second page only onDone acts: it dismisses the dialog and then calls the finish
        // listener, which may be null.
        secondPage.setCallback(new PlayerCallback() {
            @Override
            public void onDone() {
                dialog.dismiss();
                if (listener != null) listener.onFinish();
            }

            @Override
            public void onNext() {

            }

            @Override
            public void onClose() {

            }
        });
        // The dialog is shown only after both pages and all handlers are wired up.
        dialog.show();
    }
}
