package com.music.youngradiopro.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.helper.SyncHelper;

import java.lang.ref.WeakReference;
import java.util.Map;

public class EventReporter {
    private static StorageManager storageManager;

    public static void reportBasicDetail(int i, String str, int i2, String str2, int i3, int i4, int i5, String str3, String str4) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_BASIC_DETAIL);
        map.put(ConfigHelper.decryptAes("", ""), str);
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i));
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i2));
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(str2));
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i3));
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i4));
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i5));
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(str3));
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(str4));
        map.put(ConfigHelper.decryptAes("", ""), "");
        sendEvent(map);
    }

    public static void reportTimedEvent(String str, String str2, String str3, String str4, String str5, long j, String str6, String str7) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_TIMED);
        map.put(ConfigHelper.decryptAes("", ""), str);
        map.put(ConfigHelper.decryptAes("", ""), str2);
        map.put(ConfigHelper.decryptAes("", ""), str3);
        map.put(ConfigHelper.decryptAes("", ""), str4);
        map.put(ConfigHelper.decryptAes("", ""), str5);
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(j));
        map.put(ConfigHelper.decryptAes("", ""), str6);
        map.put(ConfigHelper.decryptAes("", ""), str7);
        sendEvent(map);
    }

    public static void reportItemAction(int i, String str, String str2) {}

    public static void reportPlaybackDetail(String str, String str2, int i, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_PLAYBACK_DETAIL);
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i));
        map.put(ConfigHelper.decryptAes("", ""), str2);
        map.put(ConfigHelper.decryptAes("", ""), str);
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(str3));
        map.put(ConfigHelper.decryptAes("", ""), str4);
        map.put(ConfigHelper.decryptAes("", ""), str5);
        map.put(ConfigHelper.decryptAes("", ""), str6);
        map.put(ConfigHelper.decryptAes("", ""), str7);
        map.put(ConfigHelper.decryptAes("", ""), str8);
        map.put(ConfigHelper.decryptAes("", ""), str9);
        map.put(ConfigHelper.decryptAes("", ""), str10);
        map.put(ConfigHelper.decryptAes("", ""), str11);
        map.put(ConfigHelper.decryptAes("", ""), str12);
        sendEvent(map);
    }

    public static void reportSessionStart() {}

    public static void reportAccountId(String str) {
        Map<String, String> map = buildCommonParams(App.getAppContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_ACCOUNT);
        map.put(ConfigHelper.decryptAes("", ""), str);
        sendEvent(map);
    }

    public static void reportLabelEvent(String str, String str2) {}

    public static void reportInfoEvent(String str, String str2, String str3) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_INFO);
        map.put(ConfigHelper.decryptAes("", ""), str);
        map.put(ConfigHelper.decryptAes("", ""), str2);
        map.put(ConfigHelper.decryptAes("", ""), str3);
        sendEvent(map);
    }

    public static void reportCountEvent(int i, int i2) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_COUNT);
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i));
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i2));
        sendEvent(map);
    }

    public static void reportRecordEvent(String str, String str2, String str3, String str4) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_RECORD);
        map.put(ConfigHelper.decryptAes("", ""), str3);
        map.put(ConfigHelper.decryptAes("", ""), str2);
        map.put(ConfigHelper.decryptAes("", ""), str4);
        map.put(ConfigHelper.decryptAes("", ""), str);
        sendEvent(map);
    }

    public static void reportEntryEvent(String str, String str2, String str3, String str4, String str5) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_ENTRY);
        map.put(ConfigHelper.decryptAes("", ""), str2);
        map.put(ConfigHelper.decryptAes("", ""), str3);
        map.put(ConfigHelper.decryptAes("", ""), str4);
        map.put(ConfigHelper.decryptAes("", ""), str5);
        map.put(ConfigHelper.decryptAes("", ""), str);
        sendEvent(map);
    }

    // Empty values are reported as "0".
    public static void reportAccountEvent(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9) {
        Map<String, String> map = buildCommonParams(App.getAppContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_ACCOUNT);
        map.put(ConfigHelper.decryptAes("", ""), PrefsUtils.getString3(App.getAppContext(), ConfigHelper.decryptAes("", ""), ""));
        if (TextUtils.isEmpty(str)) {
            map.put(ConfigHelper.decryptAes("", ""), "0");
        } else {
            map.put(ConfigHelper.decryptAes("", ""), str);
        }
        map.put(ConfigHelper.decryptAes("", ""), str2);
        map.put(ConfigHelper.decryptAes("", ""), str3);
        map.put(ConfigHelper.decryptAes("", ""), str4);
        map.put(ConfigHelper.decryptAes("", ""), str5);
        if (TextUtils.isEmpty(str6)) {
            map.put(ConfigHelper.decryptAes("", ""), "0");
        } else {
            map.put(ConfigHelper.decryptAes("", ""), str6);
        }
        if (TextUtils.isEmpty(str7)) {
            map.put(ConfigHelper.decryptAes("", ""), "0");
        } else {
            map.put(ConfigHelper.decryptAes("", ""), str7);
        }
        if (TextUtils.isEmpty(str8)) {
            map.put(ConfigHelper.decryptAes("", ""), "0");
        } else {
            map.put(ConfigHelper.decryptAes("", ""), str8);
        }
        map.put(ConfigHelper.decryptAes("", ""), str9);
        sendEvent(map);
    }

    public static void reportIdleEvent() {}

    public static void reportTypeEvent(int i) {}

    public static void reportStatEvent(String str, String str2, String str3, String str4) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_STAT);
        map.put(ConfigHelper.decryptAes("", ""), str2);
        map.put(ConfigHelper.decryptAes("", ""), str3);
        map.put(ConfigHelper.decryptAes("", ""), str4);
        map.put(ConfigHelper.decryptAes("", ""), str);
        sendEvent(map);
    }

    public static void reportFlagEvent(String str, String str2) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_FLAG);
        map.put(ConfigHelper.decryptAes("", ""), str);
        map.put(ConfigHelper.decryptAes("", ""), "1");
        map.put(ConfigHelper.decryptAes("", ""), str2);
        sendEvent(map);
    }

    public static void reportEntryDetail(String str, String str2, String str3, String str4, String str5) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_ENTRY_DETAIL);
        map.put(ConfigHelper.decryptAes("", ""), str);
        map.put(ConfigHelper.decryptAes("", ""), str2);
        map.put(ConfigHelper.decryptAes("", ""), str3);
        map.put(ConfigHelper.decryptAes("", ""), str4);
        map.put(ConfigHelper.decryptAes("", ""), str5);
        sendEvent(map);
    }

    public static void reportStateEvent(int i, String str) {}

    public static void reportPageEvent(String str, String str2, String str3) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_PAGE);
        map.put(ConfigHelper.decryptAes("", ""), str);
        map.put(ConfigHelper.decryptAes("", ""), str2);
        map.put(ConfigHelper.decryptAes("", ""), str3);
        sendEvent(map);
    }

    public static void reportClickCount(int i) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_CLICK_COUNT);
        map.put(ConfigHelper.decryptAes("", ""), "1");
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i));
        sendEvent(map);
    }

    public static void reportStatDetail(String str, String str2, String str3) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_STAT_DETAIL);
        map.put(ConfigHelper.decryptAes("", ""), str2);
        map.put(ConfigHelper.decryptAes("", ""), str3);
        map.put(ConfigHelper.decryptAes("", ""), str);
        sendEvent(map);
    }

    public static void reportSingleFlag(String str) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_SINGLE_FLAG);
        map.put(ConfigHelper.decryptAes("", ""), str);
        map.put(ConfigHelper.decryptAes("", ""), "1");
        sendEvent(map);
    }

    public static void reportUserEvent(String str, int i, int i2, long j, int i3) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_USER);
        map.put(ConfigHelper.decryptAes("", ""), str);
        map.put(ConfigHelper.decryptAes("", ""), "1");
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i));
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i3));
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i2));
        map.put(ConfigHelper.decryptAes("", ""), SyncHelper.getUser().email);
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(j));
        // Account identifiers are only added for a signed-in user.
        if (SyncHelper.isLoggedIn()) {
            map.put(ConfigHelper.decryptAes("", ""), SyncHelper.getUser().pid);
            map.put(ConfigHelper.decryptAes("", ""), SyncHelper.getUser().app_id);
        }
        sendEvent(map);
    }

    public static void reportLaunchEvent(int i, int i2, long j) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_LAUNCH);
        int intValue = (Integer) SpUtils.get(App.getInstance(), AppConstants.PREF_MODE, 1);
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(intValue));
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i));
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i2));
        map.put(ConfigHelper.decryptAes("", ""), PrefsUtils.getString3(ContextHolder.getContext(), AppConstants.PREF_LEVEL, "0"));
        map.put(ConfigHelper.decryptAes("", ""), ChannelUtils.getChannel(App.getAppContext()));
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(j));
        map.put(ConfigHelper.decryptAes("", ""), DeviceStateUtils.isEnabled(ContextHolder.getContext()) ? "2" : "1");
        sendEvent(map);
    }

    public static void reportItemEvent(int i, String str, String str2, int i2) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_ITEM);
        map.put(ConfigHelper.decryptAes("", ""), str);
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i));
        map.put(ConfigHelper.decryptAes("", ""), str2);
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i2));
        sendEvent(map);
    }

    // Adds the advertising id to the event parameters when Play services is available.
    static class AdIdTask extends AsyncTask<String, Integer, String> {
        private WeakReference<Context> contextRef;
        private WeakReference<Map> eventParams;

        public AdIdTask(Context ctx, Map eventParams) {
            this.contextRef = new WeakReference<>(ctx);
            this.eventParams = new WeakReference<>(eventParams);
        }

        @Override // android.os.AsyncTask
        protected String doInBackground(String... params) {
            Context context = this.contextRef.get();
            Map map = this.eventParams.get();
            if (context != null && map != null) {
                try {
                    if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context) == 0) {
                        AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                        if (advertisingIdInfo != null) {
                            map.put(ConfigHelper.decryptAes("", ""), advertisingIdInfo.getId());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }
}
