package com.music.youngradiopro.util;

import android.content.Context;
import android.os.storage.StorageManager;

import com.android.billingclient.api.Purchase;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import java.util.Map;

public class EventReporter {
    
    private static StorageManager storageManager;

    public static void reportBasic() {
        Context ctx = App.getInstance()
                .getApplicationContext();

        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.BASIC);

        data.put(TextDecoder.decode("", ""), "1");

        sendEvent(data);
    }

    public static void reportCode(int i1){
        Context ctx = App.getInstance()
                .getApplicationContext();

        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.CODE);

        data.put(TextDecoder.decode("", ""), String.valueOf(i1));

        sendEvent(data);
    }

    public static void reportPairCounts(int i1, int i2) {
        Context ctx = App.getInstance()
                .getApplicationContext();
        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.PAIR_COUNTS);

        data.put(TextDecoder.decode("", ""), String.valueOf(i1));
        data.put(TextDecoder.decode("", ""), String.valueOf(i2));
        sendEvent(data);

    }

    public static void reportPlayback(String s1, int i2, int i3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, int i4, String s11, String s12, String s13) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.PLAYBACK);
        data.put(TextDecoder.decode("", ""), s1);
        data.put(TextDecoder.decode("", ""), String.valueOf(i2));
        data.put(TextDecoder.decode("", ""), String.valueOf(i3));
        data.put(TextDecoder.decode("", ""), s4);
        data.put(TextDecoder.decode("", ""), s5);
        data.put(TextDecoder.decode("", ""), s6);
        data.put(TextDecoder.decode("", ""), s7);
        data.put(TextDecoder.decode("", ""), s8);
        data.put(TextDecoder.decode("", ""), s9);
        data.put(TextDecoder.decode("", ""), s10);
        data.put(TextDecoder.decode("", ""),String.valueOf(i4));
        data.put(TextDecoder.decode("", ""), s11);
        data.put(TextDecoder.decode("", ""), s12);
        if (SyncHelper.isLoggedIn()) {
            data.put(TextDecoder.decode("", ""), SyncHelper.getUserInfo().app_id);
        }
        data.put(TextDecoder.decode("", ""), s13);


        Purchase first = SubscriptionManager.getInstance().getFirstPurchase();
        if (first != null) {
            String sku = first.getSkus().get(0);
            data.put(TextDecoder.decode("", ""), sku);
        }

        sendEvent(data);

    }

    public static void reportDownload(int i1, String s2, String s3) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> data = createParams(ctx);

        data.put(TextDecoder.decode("", ""), EventTypes.DOWNLOAD); 
        data.put(TextDecoder.decode("", ""), String.valueOf(i1));
        data.put(TextDecoder.decode("", ""), s2);
        data.put(TextDecoder.decode("", ""), s3);
        String lastId = PrefsHelper.getString(App.getAppContext(),
                TextDecoder.decode("", ""), "");
        data.put(TextDecoder.decode("", ""), lastId);
        sendEvent(data);
    }

        public static void reportItem(String s1, int i2) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.ITEM);
        data.put(TextDecoder.decode("", ""), s1);

        data.put(TextDecoder.decode("", ""), String.valueOf(i2));
        sendEvent(data);
    }

public static void reserveSlot(int i1, int i2, String s3, int i4) {
        }

    public static void clearPending() {
    }

    private static void fillNullValues(Map<String, String> data) {
        if (data == null || data.size() <= 0)
            return;
        for (Map.Entry<String, String> stringStringEntry : data.entrySet()) {
            if (stringStringEntry.getValue() == null)
                stringStringEntry.setValue("");
        }
    }

    public static void logTiming(int i1, int i2, String s3) {

    }

    public static void markStarted(int i1) {

    }

    public static void reportSourceCount(String s1, int i2) {
        Context sctx = App.getInstance().getApplicationContext();
        Map<String, String> datax = createParams(sctx);
        datax.put(TextDecoder.decode("", ""), EventTypes.DOWNLOAD); 
        datax.put(TextDecoder.decode("", ""), s1);
        String lastId = PrefsHelper.getString(AppContexts.getContext(), PrefKeys.LAST_ID, "0");
        datax.put(TextDecoder.decode("", ""), lastId);
        datax.put(TextDecoder.decode("", ""), String.valueOf(i2));
        sendEvent(datax);
    }

    public static void reportRegistration(String i1, String s2, String s3, String s4, String s5, String s6,
            String s7) {
        Context lctx = App.getAppContext();
        Map<String, String> datal = createParams(lctx);

        datal.put(TextDecoder.decode("", ""), EventTypes.REGISTRATION);
        datal.put(TextDecoder.decode("", ""), i1);
        datal.put(TextDecoder.decode("", ""), s2);
        datal.put(TextDecoder.decode("", ""), s3);
        datal.put(TextDecoder.decode("", ""), s4);
        datal.put(TextDecoder.decode("", ""), s5);
        datal.put(TextDecoder.decode("", ""), s6);
        datal.put(TextDecoder.decode("", ""), s7);

        sendEvent(datal);
        
    }

    public static void reportSearch(String s1) {
        Context sctx = App.getInstance().getApplicationContext();
        Map<String, String> dataSearch = createParams(sctx);
        dataSearch.put(TextDecoder.decode("", ""), EventTypes.SEARCH);
        dataSearch.put(TextDecoder.decode("", ""), s1);
        sendEvent(dataSearch);

    }

    public static void reportAdRequest(String s1, String s2, String s3) {
        Context actx = App.getInstance().getApplicationContext();
        Map<String, String> dataAd = createParams(actx);
        dataAd.put(TextDecoder.decode("", ""), EventTypes.AD_REQUEST);
        dataAd.put(TextDecoder.decode("", ""), s1);
        dataAd.put(TextDecoder.decode("", ""), s2);
        dataAd.put(TextDecoder.decode("", ""), s3);
        dataAd.put(TextDecoder.decode("", ""), com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager.getInstance().isEnabled() ? "1" : "2");
        sendEvent(dataAd);

    }

    public static void reportAdState(int i1, String s2, String s3, String s4) {
        Context rctx = App.getInstance().getApplicationContext();
        Map<String, String> dataRel = createParams(rctx);
        dataRel.put(TextDecoder.decode("", ""), EventTypes.AD_STATE);
        dataRel.put(TextDecoder.decode("", ""), s2);
        dataRel.put(TextDecoder.decode("", ""), String.valueOf(i1));
        dataRel.put(TextDecoder.decode("", ""), s3);
        dataRel.put(TextDecoder.decode("", ""), com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager.getInstance().isEnabled() ? "1" : "2");
        dataRel.put(TextDecoder.decode("", ""), s4);
        sendEvent(dataRel);

    }

    public static void reportLogin(String s1, String s2) {
        Context lctx = App.getInstance().getApplicationContext();
        Map<String, String> datal = createParams(lctx);

        datal.put(TextDecoder.decode("", ""), EventTypes.LOGIN);
        datal.put(TextDecoder.decode("", ""), s1);
        datal.put(TextDecoder.decode("", ""), s2);

        sendEvent(datal);


    }

    public static void reportError(int i1, String s2) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.ERROR);
        data.put(TextDecoder.decode("", ""), "" + i1);
        data.put(TextDecoder.decode("", ""), "" + s2);
        sendEvent(data);
    }

    public static void reportHome() {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.HOME);

        sendEvent(data);
    }

    public static void reportMetricPair(int i1, int i2) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.METRIC_PAIR);

        sendEvent(data);
    }

    public static void reportSelection(String s1, String s2) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.SELECTION);
        data.put(TextDecoder.decode("", ""), s1);
        data.put(TextDecoder.decode("", ""), s2);
        sendEvent(data);
    }

    public static void reportShare(String s1, int i2, String s3) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.SHARE);
        data.put(TextDecoder.decode("", ""), "" + s1);
        data.put(TextDecoder.decode("", ""), "" + i2);
        data.put(TextDecoder.decode("", ""), "" + s3);

        sendEvent(data);
    }

    public static void reportSession(String s1, String s2, String s3, String s4, String s5, int i6) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.SESSION);
        data.put(TextDecoder.decode("", ""), s1);
        data.put(TextDecoder.decode("", ""), s1);
        data.put(TextDecoder.decode("", ""), s2);
        data.put(TextDecoder.decode("", ""), s3);
        data.put(TextDecoder.decode("", ""), s4);
        data.put(TextDecoder.decode("", ""), s5);
        data.put(TextDecoder.decode("", ""), "" + i6);
        sendEvent(data);
    }

    public static void reportSeek(int i1, int i2, String s3) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.SEEK);
        data.put(TextDecoder.decode("", ""), "" + i1);
        data.put(TextDecoder.decode("", ""), "" + i2);
        data.put(TextDecoder.decode("", ""), "" + s3);

        sendEvent(data);
    }

    public static void reportDetailedSession(String s1, String s2, String s3, String s4, String s5, int i6, int i7, String s8,
            String s9, String s10, String s11) {
       
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.SESSION);
        data.put(TextDecoder.decode("", ""), s1);
        data.put(TextDecoder.decode("", ""), s1);
        data.put(TextDecoder.decode("", ""), s2);
        data.put(TextDecoder.decode("", ""), s3);
        data.put(TextDecoder.decode("", ""), s4);
        data.put(TextDecoder.decode("", ""), s5);
        data.put(TextDecoder.decode("", ""), "" + i6);
        data.put(TextDecoder.decode("", ""), "" + i7);
        data.put(TextDecoder.decode("", ""), "" + s8);
        data.put(TextDecoder.decode("", ""), "" + s9);
        data.put(TextDecoder.decode("", ""), "" + s10);
        data.put(TextDecoder.decode("", ""), "" + s11);
        sendEvent(data);
    }

    public static void reportAdImpression(String s1, String s2, String s3) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.AD_REQUEST);
        data.put(TextDecoder.decode("", ""), s1);
        data.put(TextDecoder.decode("", ""), s2);
        data.put(TextDecoder.decode("", ""), s3);
        data.put(TextDecoder.decode("", ""), com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager.getInstance().isEnabled() ? "1" : "2");
        sendEvent(data);
    }

    public static void reportQuality(int i1, int i2, int i3, int i4, int i5) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.QUALITY);
        data.put(TextDecoder.decode("", ""), "" + i1);
        data.put(TextDecoder.decode("", ""), "" + i2);
        data.put(TextDecoder.decode("", ""), "" + i3);
        data.put(TextDecoder.decode("", ""), "" + i4);
        data.put(TextDecoder.decode("", ""), "" + i5);
        sendEvent(data);
    }

    public static void reportAdClick(int i1, String s2, String s3, String s4, String s5) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.AD_STATE);
        data.put(TextDecoder.decode("", ""), s2);
        data.put(TextDecoder.decode("", ""), String.valueOf(i1));
        data.put(TextDecoder.decode("", ""), s3);
        data.put(TextDecoder.decode("", ""), com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager.getInstance().isEnabled() ? "1" : "2");
        data.put(TextDecoder.decode("", ""), s4);
        data.put(TextDecoder.decode("", ""), s5);
        sendEvent(data);
    }

        public static void reportScreen(String s1) {
        Context ctx = App.getInstance()
                .getApplicationContext();

        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.SCREEN);

        data.put(TextDecoder.decode("", ""), s1);
        sendEvent(data);
    }

    public static void resetCounters(int i1, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10) {

    }

}
