/*
 * Collects analytics events and passes each one as a flat string map to DownloadLogger.sendEvent.
 * Most public methods start from buildCommonParams, which gathers device, app, install, login and
 * preference fields into a new HashMap. They then add an event code and their own arguments under
 * keys produced at runtime by the TextDecoder, ConfigHelper, ConstantStrings and StringDecoder
 * helpers. The varargs methods at the end go through reportValues instead, which stores the
 * method's name under "event" and each argument under "v0", "v1" and so on. Several methods have
 * empty bodies and send nothing. The static state written here is the cached StorageManager and
 * the eventTrail and eventLog strings on AdBrandManager, which some ad events append to.
 */
package com.music.youngradiopro.util;

import android.content.Context;
import android.os.storage.StorageManager;

import com.android.billingclient.api.Purchase;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import java.util.Map;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageVolume;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.share.ShareHelper;
import java.util.List;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import com.music.youngradiopro.mvc.common.EventCodes;
import java.util.HashMap;
import com.music.youngradiopro.mvc.common.CommonValues;
import com.music.youngradiopro.data.LoadState;
import android.os.AsyncTask;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import java.lang.ref.WeakReference;

/**
 * Every member is static and no constructor is declared, so callers use the class name directly.
 * The static state this class writes is the storageManager field below and the eventTrail and
 * eventLog strings on AdBrandManager.
 */
public class EventReporter {
    
    /**
     * Filled on the first call to isRemovableStorageMounted from the context passed there, then
     * reused by every later call for the rest of the process.
     */
    private static StorageManager storageManager;

    /**
     * Sends the BASIC event type with one constant field of "1", on top of the common device and
     * user fields.
     */
    public static void reportBasic() {
        Context ctx = App.getInstance()
                .getApplicationContext();

        // createParams only forwards to buildCommonParams, so this map already holds the common
        // fields before any event field is added.
        Map<String, String> data = createParams(ctx);
        // The event type is written after the common fields. Because the map is a HashMap, a later
        // put with an equal key replaces the earlier value, so an event field would override a
        // common field that uses the same key.
        data.put(TextDecoder.decode("", ""), EventTypes.BASIC);

        data.put(TextDecoder.decode("", ""), "1");

        sendEvent(data);
    }

    /**
     * Sends the CODE event type with the integer as text. String.valueOf(404) gives "404", and
     * negative values keep their sign, as in "-1".
     */
    public static void reportCode(int i1){
        Context ctx = App.getInstance()
                .getApplicationContext();

        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.CODE);

        data.put(TextDecoder.decode("", ""), String.valueOf(i1));

        sendEvent(data);
    }

    /**
     * Sends the PAIR_COUNTS event type with both integers stored as separate text fields made by
     * String.valueOf.
     */
    public static void reportPairCounts(int i1, int i2) {
        Context ctx = App.getInstance()
                .getApplicationContext();
        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.PAIR_COUNTS);

        data.put(TextDecoder.decode("", ""), String.valueOf(i1));
        data.put(TextDecoder.decode("", ""), String.valueOf(i2));
        sendEvent(data);

    }

    /**
     * Builds the largest EventTypes payload. It holds the PLAYBACK type, the thirteen arguments in
     * parameter order with integers as text, the account app_id when the user is signed in, and
     * the SKU of the first purchase when one exists. String arguments are stored as given, so a
     * null argument stays a null map value.
     */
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
        // For a signed-out user the app_id key is left out of the map entirely rather than sent
        // empty.
        if (SyncHelper.isLoggedIn()) {
            data.put(TextDecoder.decode("", ""), SyncHelper.getUserInfo().app_id);
        }
        data.put(TextDecoder.decode("", ""), s13);


        // A null first purchase is checked. A non-null purchase must list at least one SKU,
        // because get(0) on an empty list throws IndexOutOfBoundsException, and the event is then
        // never sent.
        Purchase first = SubscriptionManager.getInstance().getFirstPurchase();
        if (first != null) {
            String sku = first.getSkus().get(0);
            data.put(TextDecoder.decode("", ""), sku);
        }

        sendEvent(data);

    }

    /**
     * Sends the DOWNLOAD event type with the integer, the two strings and an id read from stored
     * preferences.
     */
    public static void reportDownload(int i1, String s2, String s3) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> data = createParams(ctx);

        data.put(TextDecoder.decode("", ""), EventTypes.DOWNLOAD); 
        data.put(TextDecoder.decode("", ""), String.valueOf(i1));
        data.put(TextDecoder.decode("", ""), s2);
        data.put(TextDecoder.decode("", ""), s3);
        // The stored id falls back to "" when the preference is missing, so the field is present
        // but empty.
        String lastId = PrefsHelper.getString(App.getAppContext(),
                TextDecoder.decode("", ""), "");
        data.put(TextDecoder.decode("", ""), lastId);
        sendEvent(data);
    }

        /**
         * Sends the ITEM event type with the string, followed by the integer as text.
         */
        public static void reportItem(String s1, int i2) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.ITEM);
        data.put(TextDecoder.decode("", ""), s1);

        data.put(TextDecoder.decode("", ""), String.valueOf(i2));
        sendEvent(data);
    }

/**
 * The body is empty. The four arguments are discarded and no event is sent.
 */
public static void reserveSlot(int i1, int i2, String s3, int i4) {
        }

    public static void clearPending() {
    }

    /**
     * Replaces each null value in the map with "" in place and leaves keys and non-null values
     * untouched. A null or empty map returns at once. Example: {a=null, b="x"} becomes {a="",
     * b="x"}.
     */
    static void fillNullValues(Map<String, String> data) {
        if (data == null || data.size() <= 0)
            return;
        for (Map.Entry<String, String> stringStringEntry : data.entrySet()) {
            // Calling Entry.setValue while iterating is allowed because it changes no key, so the
            // entry-set iterator does not throw ConcurrentModificationException.
            if (stringStringEntry.getValue() == null)
                stringStringEntry.setValue("");
        }
    }

    public static void logTiming(int i1, int i2, String s3) {

    }

    public static void markStarted(int i1) {

    }

    /**
     * Reuses the DOWNLOAD event type of reportDownload but carries a string, a stored id and an
     * integer. Here the stored id is read with the PrefKeys.LAST_ID key through
     * AppUiUtils.getContext(), and a missing value becomes "0" rather than "".
     */
    public static void reportSourceCount(String s1, int i2) {
        Context sctx = App.getInstance().getApplicationContext();
        Map<String, String> datax = createParams(sctx);
        datax.put(TextDecoder.decode("", ""), EventTypes.DOWNLOAD); 
        datax.put(TextDecoder.decode("", ""), s1);
        String lastId = PrefsHelper.getString(AppUiUtils.getContext(), PrefKeys.LAST_ID, "0");
        datax.put(TextDecoder.decode("", ""), lastId);
        datax.put(TextDecoder.decode("", ""), String.valueOf(i2));
        sendEvent(datax);
    }

    /**
     * Sends the REGISTRATION event type with seven strings in parameter order. The first parameter
     * is a String despite its name, and all seven are stored unchanged, nulls included.
     */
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

    /**
     * Sends the SEARCH event type with the single string. The five-argument reportSearch is a
     * separate overload that goes through EventKeys and reportEvent.
     */
    public static void reportSearch(String s1) {
        Context sctx = App.getInstance().getApplicationContext();
        Map<String, String> dataSearch = createParams(sctx);
        dataSearch.put(TextDecoder.decode("", ""), EventTypes.SEARCH);
        dataSearch.put(TextDecoder.decode("", ""), s1);
        sendEvent(dataSearch);

    }

    /**
     * Sends the AD_REQUEST event type with three strings and an ad-brand flag read from
     * AdBrandManager at call time.
     */
    public static void reportAdRequest(String s1, String s2, String s3) {
        Context actx = App.getInstance().getApplicationContext();
        Map<String, String> dataAd = createParams(actx);
        dataAd.put(TextDecoder.decode("", ""), EventTypes.AD_REQUEST);
        dataAd.put(TextDecoder.decode("", ""), s1);
        dataAd.put(TextDecoder.decode("", ""), s2);
        dataAd.put(TextDecoder.decode("", ""), s3);
        // The enabled state is written as "1" for enabled and "2" for disabled, not as "1"/"0".
        dataAd.put(TextDecoder.decode("", ""), com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager.getInstance().isEnabled() ? "1" : "2");
        sendEvent(dataAd);

    }

    /**
     * Sends the AD_STATE event type. The integer is written after s2, but a HashMap keeps no
     * insertion order, so the order of the puts only decides which value lands under which key.
     */
    public static void reportAdState(int i1, String s2, String s3, String s4) {
        Context rctx = App.getInstance().getApplicationContext();
        Map<String, String> dataRel = createParams(rctx);
        dataRel.put(TextDecoder.decode("", ""), EventTypes.AD_STATE);
        dataRel.put(TextDecoder.decode("", ""), s2);
        dataRel.put(TextDecoder.decode("", ""), String.valueOf(i1));
        dataRel.put(TextDecoder.decode("", ""), s3);
        // Uses the same "1"/"2" encoding of AdBrandManager.isEnabled as reportAdRequest.
        dataRel.put(TextDecoder.decode("", ""), com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager.getInstance().isEnabled() ? "1" : "2");
        dataRel.put(TextDecoder.decode("", ""), s4);
        sendEvent(dataRel);

    }

    /**
     * Sends the LOGIN event type with both strings unchanged.
     */
    public static void reportLogin(String s1, String s2) {
        Context lctx = App.getInstance().getApplicationContext();
        Map<String, String> datal = createParams(lctx);

        datal.put(TextDecoder.decode("", ""), EventTypes.LOGIN);
        datal.put(TextDecoder.decode("", ""), s1);
        datal.put(TextDecoder.decode("", ""), s2);

        sendEvent(datal);


    }

    /**
     * Both fields go through string concatenation, so a null s2 is sent as the text "null" rather
     * than as a null value.
     */
    public static void reportError(int i1, String s2) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.ERROR);
        data.put(TextDecoder.decode("", ""), "" + i1);
        data.put(TextDecoder.decode("", ""), "" + s2);
        sendEvent(data);
    }

    /**
     * Single-string form of the ERROR event. As in the two-argument overload, a null s1 is sent as
     * "null".
     */
    public static void reportError(String s1) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.ERROR);
        data.put(TextDecoder.decode("", ""), "" + s1);
        sendEvent(data);
    }

    /**
     * Sends only the common fields plus the HOME event type.
     */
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

    /**
     * Sends the SELECTION event type with both strings unchanged.
     */
    public static void reportSelection(String s1, String s2) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.SELECTION);
        data.put(TextDecoder.decode("", ""), s1);
        data.put(TextDecoder.decode("", ""), s2);
        sendEvent(data);
    }

    /**
     * A call with exactly a String, an int and a String binds to the fixed overload below, because
     * Java tries varargs methods last. Any other argument list lands here and goes through
     * reportValues. For example, reportShare("a") sends event "reportShare" with v0 = "a".
     */
    public static void reportShare(Object... values) {
        reportValues("reportShare", values);
    }

    /**
     * The three values are concatenated with "", so i2 = 5 becomes "5" and a null string becomes
     * "null".
     */
    public static void reportShare(String s1, int i2, String s3) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.SHARE);
        data.put(TextDecoder.decode("", ""), "" + s1);
        data.put(TextDecoder.decode("", ""), "" + i2);
        data.put(TextDecoder.decode("", ""), "" + s3);

        sendEvent(data);
    }

    /**
     * Sends the SESSION event type with the five strings and with the integer turned into text
     * through concatenation.
     */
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

    /**
     * Sends the SEEK event type. Both integers and the string pass through "" + concatenation, so
     * a null s3 becomes "null".
     */
    public static void reportSeek(int i1, int i2, String s3) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.SEEK);
        data.put(TextDecoder.decode("", ""), "" + i1);
        data.put(TextDecoder.decode("", ""), "" + i2);
        data.put(TextDecoder.decode("", ""), "" + s3);

        sendEvent(data);
    }

    /**
     * Shares EventTypes.SESSION with reportSession and adds two integers and four more strings. s8
     * to s11 pass through "" +, so a null becomes "null", while s1 to s5 are stored as given.
     */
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

    /**
     * Sends the same AD_REQUEST event type and field layout as reportAdRequest, including the
     * "1"/"2" brand flag. A call with three Strings binds here rather than to
     * reportAdImpression(Object...).
     */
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

    /**
     * Sends the QUALITY event type with the five integers as text.
     */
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

    /**
     * Uses the AD_STATE type and layout of reportAdState with s5 as one extra field. A call
     * matching (int, String, String, String, String) binds here rather than to
     * reportAdClick(Object...).
     */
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

        /**
         * Sends the SCREEN event type with the single string stored as given.
         */
        public static void reportScreen(String s1) {
        Context ctx = App.getInstance()
                .getApplicationContext();

        Map<String, String> data = createParams(ctx);
        data.put(TextDecoder.decode("", ""), EventTypes.SCREEN);

        data.put(TextDecoder.decode("", ""), s1);
        sendEvent(data);
    }

    /**
     * The body is empty. The ten integers are discarded and nothing is sent.
     */
    public static void resetCounters(int i1, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10) {

    }


    public static void skipIntEvent(int v) {}

    /**
     * Despite its name, this sends an event: the common fields plus the EMPTY_EVENT code, the same
     * payload that reportEmptyEvent2 builds.
     */
    public static void reportEmptyEvent() {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.EMPTY_EVENT);
        sendEvent(p);
    }

    /**
     * Sends the INT_ONLY code with the integer as text, so 12 becomes "12".
     */
    public static void reportIntOnly(int v) {
        Map<String, String> var = buildCommonParams(App.getInstance().getApplicationContext());
        var.put(ConfigHelper.decryptAes("", ""), EventKeys.INT_ONLY);
        var.put(ConfigHelper.decryptAes("", ""), "" + v);
        sendEvent(var);
    }

    public static void noOp() {}

    /**
     * Writes the code before the tag, the reverse of the parameter order. The map keeps no
     * insertion order, so only the key each value lands under matters.
     */
    public static void reportTextAndIntOrder(String tag, int code) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_AND_INT_ORDER);
        p.put(ConfigHelper.decryptAes("", ""), "" + code);
        p.put(ConfigHelper.decryptAes("", ""), "" + tag);
        sendEvent(p);
    }

    /**
     * Sends the common fields with the SIMPLE_EVENT code and no other field.
     */
    public static void reportSimpleEvent() {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.SIMPLE_EVENT);
        sendEvent(p);
    }

    /**
     * Sends the TEXT_ALT code with the string stored as given, null included.
     */
    public static void reportTextAlt(String a) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_ALT);
        p.put(ConfigHelper.decryptAes("", ""), a);
        sendEvent(p);
    }

    public static void visitEntries(Map<String, String> m) {
        for (Map.Entry<String, String> e : m.entrySet()) {
        }
    }

    /**
     * Sends the EVENT_TEXT code with the string stored as given.
     */
    public static void reportEventText(String a) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.EVENT_TEXT);
        p.put(ConfigHelper.decryptAes("", ""), a);
        sendEvent(p);
    }

    /**
     * The text is stored exactly as passed. Unlike reportEmptyEvent(String, ...), nothing is
     * stripped first. reportTextEvent2 sends the same TEXT_EVENT code.
     */
    public static void reportTextEvent(String url) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_EVENT);
        p.put(ConfigHelper.decryptAes("", ""), url);
        sendEvent(p);
    }

    /**
     * Sends the BARE_EVENT code with no extra fields. sendBare builds the same payload.
     */
    public static void reportBareEvent() {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.BARE_EVENT);
        sendEvent(p);
    }

    /**
     * Adds a constant "1" between the event code and the value, the same shape as reportFlagEvent.
     */
    public static void reportFlaggedText(String value) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.FLAGGED_TEXT);
        p.put(ConfigHelper.decryptAes("", ""), "1");
        p.put(ConfigHelper.decryptAes("", ""), value);
        sendEvent(p);
    }

    /**
     * Sends TEXT_PAIR_THREE with both strings unchanged.
     */
    public static void reportTextPairThree(String a, String b) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_PAIR_THREE);
        p.put(ConfigHelper.decryptAes("", ""), a);
        p.put(ConfigHelper.decryptAes("", ""), b);
        sendEvent(p);
    }

    /**
     * Sends INT_PAIR_THREE with both integers as text.
     */
    public static void reportIntPairThree(int first, int second) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.INT_PAIR_THREE);
        p.put(ConfigHelper.decryptAes("", ""), "" + first);
        p.put(ConfigHelper.decryptAes("", ""), "" + second);
        sendEvent(p);
    }

    /**
     * Here eventType is an ordinary field value, written before t1 to t4. The event code itself is
     * always MULTI_TEXT, which reportElevenTexts also uses.
     */
    public static void reportFiveTexts(String t1, String t2, String t3, String t4, String eventType) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.MULTI_TEXT);
        p.put(ConfigHelper.decryptAes("", ""), eventType);
        p.put(ConfigHelper.decryptAes("", ""), t1);
        p.put(ConfigHelper.decryptAes("", ""), t2);
        p.put(ConfigHelper.decryptAes("", ""), t3);
        p.put(ConfigHelper.decryptAes("", ""), t4);
        sendEvent(p);
    }

    /**
     * Sends TEXT_ENTRY with the text as given.
     */
    public static void reportTextEntry(String text) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_ENTRY);
        p.put(ConfigHelper.decryptAes("", ""), text);
        sendEvent(p);
    }

    /**
     * Sends TEXT_AND_INT. eventName is a field value, followed by the integer as text.
     */
    public static void reportTextAndInt(String eventName, int value) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_AND_INT);
        p.put(ConfigHelper.decryptAes("", ""), eventName);
        p.put(ConfigHelper.decryptAes("", ""), "" + value);
        sendEvent(p);
    }

    public static void skipIntReport(int value) {}

    /**
     * Sends INT_COUNT with the value as text, so 3 becomes "3".
     */
    public static void reportIntCount(int value) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.INT_COUNT);
        p.put(ConfigHelper.decryptAes("", ""), "" + value);
        sendEvent(p);
    }

    /**
     * Sends TEXT_ONLY, with eventName stored as a plain field value rather than as the event code.
     */
    public static void reportTextOnly(String eventName) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_ONLY);
        p.put(ConfigHelper.decryptAes("", ""), eventName);
        sendEvent(p);
    }

    /**
     * Sends SINGLE_TEXT with the text as given.
     */
    public static void reportSingleText(String text) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.SINGLE_TEXT);
        p.put(ConfigHelper.decryptAes("", ""), text);
        sendEvent(p);
    }

    /**
     * Sends TEXT_PAIR with the two strings in parameter order.
     */
    public static void reportTextPair(String a, String b) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_PAIR);
        p.put(ConfigHelper.decryptAes("", ""), a);
        p.put(ConfigHelper.decryptAes("", ""), b);
        sendEvent(p);
    }

    /**
     * Writes swapped before original, and each is stored unchanged under its own key.
     */
    public static void reportSwappedText(String original, String swapped) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.SWAPPED_TEXT);
        p.put(ConfigHelper.decryptAes("", ""), swapped);
        p.put(ConfigHelper.decryptAes("", ""), original);
        sendEvent(p);
    }

    /**
     * The eleventh argument, eventType, is written last as a field value. The event code is
     * MULTI_TEXT, as in reportFiveTexts.
     */
    public static void reportElevenTexts(String t1, String t2, String t3, String t4, String t5, String t6, String t7, String t8, String t9, String t10, String eventType) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.MULTI_TEXT);
        p.put(ConfigHelper.decryptAes("", ""), t1);
        p.put(ConfigHelper.decryptAes("", ""), t2);
        p.put(ConfigHelper.decryptAes("", ""), t3);
        p.put(ConfigHelper.decryptAes("", ""), t4);
        p.put(ConfigHelper.decryptAes("", ""), t5);
        p.put(ConfigHelper.decryptAes("", ""), t6);
        p.put(ConfigHelper.decryptAes("", ""), t7);
        p.put(ConfigHelper.decryptAes("", ""), t8);
        p.put(ConfigHelper.decryptAes("", ""), t9);
        p.put(ConfigHelper.decryptAes("", ""), t10);
        p.put(ConfigHelper.decryptAes("", ""), eventType);
        sendEvent(p);
    }

    /**
     * Writes second before first, and both are stored unchanged.
     */
    public static void reportSwappedTextTwo(String first, String second) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.SWAPPED_TEXT_TWO);
        p.put(ConfigHelper.decryptAes("", ""), second);
        p.put(ConfigHelper.decryptAes("", ""), first);
        sendEvent(p);
    }

    /**
     * Takes its context from App.getAppContext() rather than
     * App.getInstance().getApplicationContext(). The three strings are stored as given.
     */
    public static void reportTextTriple(String scene, String first, String second) {
        Map<String, String> p = buildCommonParams(App.getAppContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_TRIPLE);
        p.put(ConfigHelper.decryptAes("", ""), scene);
        p.put(ConfigHelper.decryptAes("", ""), first);
        p.put(ConfigHelper.decryptAes("", ""), second);
        sendEvent(p);
    }

    /**
     * Reads logtype from SyncHelper.getUserInfo() at call time and sends it with the code under
     * FULL_EVENT, the same code that reportFullEvent uses.
     */
    public static void reportCodeWithLogType(int code) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.FULL_EVENT);
        p.put(ConfigHelper.decryptAes("", ""), "" + code);
        p.put(ConfigHelper.decryptAes("", ""), SyncHelper.getUserInfo().logtype);
        sendEvent(p);
    }

    /**
     * Login state is written here as "2" for signed in and "1" for signed out, a different
     * encoding from the "1"/"0" login field in buildCommonParams.
     */
    public static void reportFullEvent(int code, String label, String value) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.FULL_EVENT);
        p.put(ConfigHelper.decryptAes("", ""), "" + code);
        p.put(ConfigHelper.decryptAes("", ""), label);
        p.put(ConfigHelper.decryptAes("", ""), value);
        p.put(ConfigHelper.decryptAes("", ""), SyncHelper.isLoggedIn() ? "2" : "1");
        p.put(ConfigHelper.decryptAes("", ""), SyncHelper.getUserInfo().logtype);
        sendEvent(p);
    }

    /**
     * Sends TEXT_PAIR_TWO with both strings unchanged.
     */
    public static void reportTextPairTwo(String a, String b) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_PAIR_TWO);
        p.put(ConfigHelper.decryptAes("", ""), a);
        p.put(ConfigHelper.decryptAes("", ""), b);
        sendEvent(p);
    }

    /**
     * Sends INT_PAIR_TWO with both integers as text.
     */
    public static void reportIntPairTwo(int first, int second) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.INT_PAIR_TWO);
        p.put(ConfigHelper.decryptAes("", ""), "" + first);
        p.put(ConfigHelper.decryptAes("", ""), "" + second);
        sendEvent(p);
    }

    /**
     * Sends TEXT_FLAG with the value as given.
     */
    public static void reportTextFlag(String value) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_FLAG);
        p.put(ConfigHelper.decryptAes("", ""), value);
        sendEvent(p);
    }

    /**
     * The code and the strings go through "" + concatenation, so any null string is sent as
     * "null".
     */
    public static void reportMixedFields(int code, String num, String first, String second, String third) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.MIXED_FIELDS);
        p.put(ConfigHelper.decryptAes("", ""), "" + code);
        p.put(ConfigHelper.decryptAes("", ""), "" + num);
        p.put(ConfigHelper.decryptAes("", ""), "" + second);
        p.put(ConfigHelper.decryptAes("", ""), "" + third);
        sendEvent(p);
    }

    /**
     * The last field is "1" when the package named by ShareHelper.getTargetPackage() is installed
     * and "0" otherwise, checked at call time.
     */
    public static void reportSharedStatus(String shareType, String errMsg) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.SHARED_STATUS);
        p.put(ConfigHelper.decryptAes("", ""), shareType);
        p.put(ConfigHelper.decryptAes("", ""), errMsg);
        p.put(ConfigHelper.decryptAes("", ""), ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getTargetPackage()) ? "1" : "0");
        sendEvent(p);
    }

    /**
     * Sends INT_VALUE with the code as text.
     */
    public static void reportIntValue(int code) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.INT_VALUE);
        p.put(ConfigHelper.decryptAes("", ""), "" + code);
        sendEvent(p);
    }

    /**
     * Sends SOURCE_TEXT with the source as given.
     */
    public static void reportSourceText(String source) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.SOURCE_TEXT);
        p.put(ConfigHelper.decryptAes("", ""), source);
        sendEvent(p);
    }

    /**
     * cat and act use + "" concatenation, so nulls become "null", and the integers become their
     * decimal text.
     */
    public static void reportCounters(String cat, String act, int a, String lb, int b) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.COUNTERS);
        p.put(ConfigHelper.decryptAes("", ""), cat + "");
        p.put(ConfigHelper.decryptAes("", ""), act + "");
        p.put(ConfigHelper.decryptAes("", ""), a + "");
        p.put(ConfigHelper.decryptAes("", ""), b + "");
        sendEvent(p);
    }

    /**
     * Sends TRIPLE_INTS with the three integers as text, using App.getAppContext() for the common
     * fields.
     */
    public static void reportTripleInts(int lb, int a, int b) {
        Map<String, String> p = buildCommonParams(App.getAppContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TRIPLE_INTS);
        p.put(ConfigHelper.decryptAes("", ""), "" + lb);
        p.put(ConfigHelper.decryptAes("", ""), "" + a);
        p.put(ConfigHelper.decryptAes("", ""), "" + b);
        sendEvent(p);
    }

    /**
     * ver is written after model even though it is the second parameter. The subscription flag is
     * "1" when AdBrandManager reports a subscription and "2" otherwise.
     */
    public static void reportAppInfo(String cc, String ver, String pRef, String model) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.APP_INFO);
        p.put(ConfigHelper.decryptAes("", ""), cc);
        p.put(ConfigHelper.decryptAes("", ""), pRef);
        p.put(ConfigHelper.decryptAes("", ""), model);
        p.put(ConfigHelper.decryptAes("", ""), ver);
        p.put(ConfigHelper.decryptAes("", ""), AdBrandManager.getInstance().isSubscribed() ? "1" : "2");
        sendEvent(p);
    }

    /**
     * Sends the current logtype from SyncHelper followed by the integer as text.
     */
    public static void reportLogTypeInt(int v) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.LOG_TYPE_INT);
        p.put(ConfigHelper.decryptAes("", ""), SyncHelper.getUserInfo().logtype);
        p.put(ConfigHelper.decryptAes("", ""), "" + v);
        sendEvent(p);
    }

    /**
     * Sends INT_PAIR with both integers as text.
     */
    public static void reportIntPair(int a, int b) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.INT_PAIR);
        p.put(ConfigHelper.decryptAes("", ""), "" + a);
        p.put(ConfigHelper.decryptAes("", ""), "" + b);
        sendEvent(p);
    }

    /**
     * Returns true only when the API level is at least 24, the storage service lists a removable
     * volume, and the external storage state is MEDIA_MOUNTED. Every other case returns false,
     * including API levels below 24.
     */
    private static boolean isRemovableStorageMounted(Context context) {
        if (storageManager == null) {
            // Only the first call's context is used to fetch the service. Later calls reuse the
            // cached manager whatever context they pass.
            storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        }

        List<StorageVolume> storageVolumes = null;
        // getStorageVolumes and StorageVolume.isRemovable exist only from API 24 (N), so older
        // devices keep a null list and fall through to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          storageVolumes = storageManager.getStorageVolumes();
        }

        if (storageVolumes != null) {

            for (StorageVolume storageVolume : storageVolumes) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (storageVolume.isRemovable()) {
                        // The mount check reads Environment.getExternalStorageState(), which
                        // reports the primary external storage, not the state of the removable
                        // volume the loop found.
                        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Uses a raw Map, so the puts are unchecked. The name and value are stored as given under the
     * PAIR_V_EVENT code.
     */
    public static void sendPairV(String paramName, String value) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.PAIR_V_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), paramName);
        map.put(ConfigHelper.decryptAes("", ""), value);

        sendEvent(map);
    }

    /**
     * Uses the THREE_INTS_EVENT code of sendThreeInts. paramName and extraParam1 pass through ""
     * +, so a null becomes "null", while extraParam2 and extraParam3 keep a null value. The last
     * field is "1" when the target share package is installed, otherwise "0".
     */
    public static void sendMixedFields(String paramName, int intValue, String extraParam1, String extraParam2, String extraParam3) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.THREE_INTS_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), "" + paramName);
        map.put(ConfigHelper.decryptAes("", ""), "" + intValue);
        map.put(ConfigHelper.decryptAes("", ""), "" + extraParam1);
        map.put(ConfigHelper.decryptAes("", ""), extraParam2);
        map.put(ConfigHelper.decryptAes("", ""), extraParam3);

        Context appContext = App.getAppContext();
        String targetPkg = ShareHelper.getTargetPackage();
        boolean installed = ShareHelper.isPackageInstalled(appContext, targetPkg);
        String flagStr = installed ? "1" : "0";
        map.put(ConfigHelper.decryptAes("", ""), flagStr);

        sendEvent(map);
    }

    /**
     * Sends THREE_FIELDS_EVENT with the three strings unchanged. sendFiveSwapped uses the same
     * code with five fields.
     */
    public static void sendThreeFields(String field1, String field2, String field3) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.THREE_FIELDS_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field1);
        map.put(ConfigHelper.decryptAes("", ""), field2);
        map.put(ConfigHelper.decryptAes("", ""), field3);

        sendEvent(map);
    }

    /**
     * Sends FIVE_FIELDS_ALT_EVENT with the five strings in parameter order.
     */
    public static void sendFiveFieldsAlt(String field1, String field2, String field3, String field4, String field5) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.FIVE_FIELDS_ALT_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field1);
        map.put(ConfigHelper.decryptAes("", ""), field2);
        map.put(ConfigHelper.decryptAes("", ""), field3);
        map.put(ConfigHelper.decryptAes("", ""), field4);
        map.put(ConfigHelper.decryptAes("", ""), field5);

        sendEvent(map);
    }

    /**
     * After the three integers it adds a mode field and the share-package flag, so the payload
     * carries five event fields.
     */
    public static void sendThreeInts(int value1, int value2, int value3) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.THREE_INTS_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), "" + value1);
        map.put(ConfigHelper.decryptAes("", ""), "" + value2);
        map.put(ConfigHelper.decryptAes("", ""), "" + value3);

        // TextUtils.equals compares without throwing on null. A secondary code equal to
        // MODE_SPECIAL gives "3", and anything else gives "1".
        if (TextUtils.equals(CommonValues.getSecondaryCode(), EventCodes.MODE_SPECIAL)) {
            map.put(ConfigHelper.decryptAes("", ""), "3");
        } else {
            map.put(ConfigHelper.decryptAes("", ""), "1");
        }

        // Starts at "0" and switches to "1" only when the package check succeeds.
        String flag = "0";
        if (ShareHelper.isPackageInstalled(App.getAppContext(),
                ShareHelper.getTargetPackage())) {
            flag = "1";
        }
        map.put(ConfigHelper.decryptAes("", ""), flag);

        sendEvent(map);
    }

    /**
     * Sends nothing unless the decrypted configuration value equals "69" exactly. The check runs
     * before any map is built, so a mismatch skips all parameter gathering.
     */
    public static void sendGuardedFive(String field1, String field2, String field3, String field4, String field5) {
        if (!TextUtils.equals("69",
                ConfigHelper.decryptAes("", ""))) {
            return;
        }

        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.GUARDED_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field1);
        map.put(ConfigHelper.decryptAes("", ""), field2);
        map.put(ConfigHelper.decryptAes("", ""), field3);
        map.put(ConfigHelper.decryptAes("", ""), field4);
        map.put(ConfigHelper.decryptAes("", ""), field5);

        sendEvent(map);
    }

    /**
     * Sends PAIR_C_EVENT with both strings unchanged.
     */
    public static void sendPairC(String field1, String field2) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.PAIR_C_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field1);
        map.put(ConfigHelper.decryptAes("", ""), field2);

        sendEvent(map);
    }

    /**
     * Sends PAIR_S_EVENT with both strings unchanged.
     */
    public static void sendPairS(String field1, String field2) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.PAIR_S_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field1);
        map.put(ConfigHelper.decryptAes("", ""), field2);

        sendEvent(map);
    }

    /**
     * Sends INT_EVENT with the value as text.
     */
    public static void sendIntEvent(int value) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.INT_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), "" + value);

        sendEvent(map);
    }

    /**
     * Reuses THREE_FIELDS_EVENT but carries five strings, and writes field5 before field4.
     */
    public static void sendFiveSwapped(String field1, String field2, String field3, String field4, String field5) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.THREE_FIELDS_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field1);
        map.put(ConfigHelper.decryptAes("", ""), field2);
        map.put(ConfigHelper.decryptAes("", ""), field3);
        map.put(ConfigHelper.decryptAes("", ""), field5);
        map.put(ConfigHelper.decryptAes("", ""), field4);

        sendEvent(map);
    }

    /**
     * Sends SINGLE_W_EVENT with the name as given.
     */
    public static void sendSingleW(String paramName) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.SINGLE_W_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), paramName);

        sendEvent(map);
    }

    /**
     * Writes field3 before field2. The values themselves are unchanged.
     */
    public static void sendFiveFields(String field1, String field2, String field3, String field4, String field5) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.FIVE_FIELDS_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field1);
        map.put(ConfigHelper.decryptAes("", ""), field3);
        map.put(ConfigHelper.decryptAes("", ""), field2);
        map.put(ConfigHelper.decryptAes("", ""), field4);
        map.put(ConfigHelper.decryptAes("", ""), field5);

        sendEvent(map);
    }

    /**
     * Writes field2 before field1 and field6 before field5. Each value keeps its own key.
     */
    public static void sendSixFields(String field1, String field2, String field3, String field4, String field5, String field6) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.SIX_FIELDS_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field2);
        map.put(ConfigHelper.decryptAes("", ""), field1);
        map.put(ConfigHelper.decryptAes("", ""), field3);
        map.put(ConfigHelper.decryptAes("", ""), field4);
        map.put(ConfigHelper.decryptAes("", ""), field6);
        map.put(ConfigHelper.decryptAes("", ""), field5);

        sendEvent(map);
    }

    /**
     * Sends STRING_INTS_EVENT: the name as given, then both integers as text.
     */
    public static void sendStringInts(String paramName, int value1, int value2) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.STRING_INTS_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), paramName);
        map.put(ConfigHelper.decryptAes("", ""), "" + value1);
        map.put(ConfigHelper.decryptAes("", ""), "" + value2);

        sendEvent(map);
    }

    /**
     * Sends PAIR_X_EVENT with both strings unchanged.
     */
    public static void sendPairX(String field1, String field2) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.PAIR_X_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field1);
        map.put(ConfigHelper.decryptAes("", ""), field2);

        sendEvent(map);
    }

    /**
     * Sends TRUNCATED_FIELDS_EVENT with the integer as text, a possibly shortened field1, and
     * field2. The whole body sits inside the try, so any exception drops the event silently.
     */
    public static void sendTruncatedFields(int intValue, String field1, String field2) {
        // try-catch包囊：防止由于任何原因异常导致的应用崩溃

        try {
            String candidate = field1;
            String truncatedField1 = field1;

            // TextUtils.isEmpty guards both null and "", so only non-empty text reaches contains
            // and indexOf.
            if (!TextUtils.isEmpty(candidate) && candidate.contains("")) {
                // 若包含标记，则截取到标记位置之后4个字符
                int markerPos = candidate.indexOf("");
                // endPos must not exceed the string length. If fewer than four characters follow
                // the marker start, substring throws StringIndexOutOfBoundsException, the catch
                // below swallows it, and no event is sent. Example: a marker at index 2 gives
                // endPos 6, keeping characters 0 to 5.
                int endPos = markerPos + 4;
                truncatedField1 = candidate.substring(0, endPos);
            }

            Map map = buildCommonParams(App.getInstance().getApplicationContext());

            map.put(ConfigHelper.decryptAes("", ""), EventKeys.TRUNCATED_FIELDS_EVENT);
            map.put(ConfigHelper.decryptAes("", ""), "" + intValue);
            map.put(ConfigHelper.decryptAes("", ""), truncatedField1);
            map.put(ConfigHelper.decryptAes("", ""), field2);

            sendEvent(map);
        } catch (Exception e) {
            // 捕获任何异常，防止应用崩溃
        }
    }

    /**
     * Applies the same "69" guard as sendGuardedFive and sends three fields under the same
     * GUARDED_EVENT code.
     */
    public static void sendGuardedThree(String field1, String field2, String field3) {
        if (!TextUtils.equals("69",
                ConfigHelper.decryptAes("", ""))) {
            return;
        }

        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.GUARDED_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field1);
        map.put(ConfigHelper.decryptAes("", ""), field2);
        map.put(ConfigHelper.decryptAes("", ""), field3);

        sendEvent(map);
    }

    /**
     * Builds the same payload as reportBareEvent: the common fields plus BARE_EVENT.
     */
    public static void sendBare() {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.BARE_EVENT);

        sendEvent(map);
    }

    /**
     * Sends PAIR_U_EVENT with both strings unchanged.
     */
    public static void sendPairU(String field1, String field2) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.PAIR_U_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field1);
        map.put(ConfigHelper.decryptAes("", ""), field2);

        sendEvent(map);
    }

    /**
     * Sends SINGLE_U_EVENT with the name as given.
     */
    public static void sendSingleU(String paramName) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.SINGLE_U_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), paramName);

        sendEvent(map);
    }

    /**
     * Writes field2 before field1 under PAIR_SWAPPED_EVENT.
     */
    public static void sendPairSwapped(String field1, String field2) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.PAIR_SWAPPED_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field2);
        map.put(ConfigHelper.decryptAes("", ""), field1);

        sendEvent(map);
    }

    /**
     * Alias for buildCommonParams used by the EventTypes methods. Each call returns a new map.
     */
    static Map<String, String> createParams(Context context) {
        return buildCommonParams(context);
    }

    /**
     * A second alias for buildCommonParams, used by the StringDecoder methods. It behaves exactly
     * like createParams.
     */
    static Map<String, String> createBaseParams(Context context) {
        return buildCommonParams(context);
    }

    /**
     * The exit for the map-based methods. The map is handed over as built, without a call to
     * fillNullValues, so any null values reach DownloadLogger as they are.
     */
    static void sendEvent(Map<String, String> params) {
        DownloadLogger.sendEvent(params);
    }

    /**
     * Overload taking two integers. It sends an event named "sendEvent" through reportValues, so
     * sendEvent(3, 4) gives v0 = "3" and v1 = "4". A Map argument binds to the Map overload
     * instead.
     */
    public static void sendEvent(int i1, int i2) {
        reportValues("sendEvent", i1, i2);
    }

    /**
     * Forwards the same way as sendEvent(Map). A Map argument binds here rather than to
     * reportEvent(Object...), because fixed-arity methods are chosen before varargs ones.
     */
    static void reportEvent(Map<String, String> params) {
        DownloadLogger.sendEvent(params);
    }

    /**
     * Gathers the shared fields into a new raw HashMap on every call: device and OS details, app
     * version, locale, SIM and signal state, login state and user id, time zone, timestamps in
     * seconds, install time, stored preference values and removable-storage state. Optional values
     * are added only when non-empty, so the number of keys varies between calls.
     */
    static Map<String, String> buildCommonParams(Context context) {
        // A fresh map per call lets callers add or overwrite fields without affecting any other
        // event.
        Map map = new HashMap();

        map.put(ConfigHelper.decryptAes("", ""), "2");
        map.put(ConfigHelper.decryptAes("", ""), DeviceInfo3.getAndroidId(context));
        map.put(ConfigHelper.decryptAes("", ""), DeviceInfo3.getVersionName(context));
        // The numeric version code is turned into text with String.valueOf.
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(DeviceInfo3.getVersionCode(context)));
        // Concatenating with "" turns a null result into the text "null" instead of a null value.
        map.put(ConfigHelper.decryptAes("", ""), ""+ DeviceInfo3.getImeiPrefix(context));
        map.put(ConfigHelper.decryptAes("", ""), DeviceInfo3.getLocaleString());
        map.put(ConfigHelper.decryptAes("", ""), DeviceInfo3.getOsVersion());
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(DeviceInfo3.getSdkVersion()));
        map.put(ConfigHelper.decryptAes("", ""), DeviceInfo3.getDeviceBrand());
        map.put(ConfigHelper.decryptAes("", ""), DeviceInfo3.getDeviceModel());

        // "1" when DeviceInfo3 reports the SIM as ready, otherwise "0".
        map.put(ConfigHelper.decryptAes("", ""), DeviceInfo3.isSimReady() ? "1" : "0");

        String carrier = PrefsUtils.getString(AppUiUtils.getAppContext(),
                ConfigHelper.decryptAes("", ""),
                "");
        // A null or empty stored carrier is written as "", so this key is present in both
        // branches.
        if (carrier != null && carrier.length() > 0) {
            map.put(ConfigHelper.decryptAes("", ""), carrier);
        } else {
            map.put(ConfigHelper.decryptAes("", ""), "");
        }

        // Screen density is stored as the text form of whatever number DeviceInfo3 returns.
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(DeviceInfo3.getDensity(context)));

        // Login is written here as "1"/"0". Some event methods add their own login field using
        // "1"/"2" or "2"/"1".
        map.put(ConfigHelper.decryptAes("", ""), SyncHelper.isLoggedIn() ? "1" : "0");

        String loginUserId = SyncHelper.getCurrentUid();
        // A null or empty uid is sent as "0", so a signed-out user gets "0" rather than an empty
        // field.
        String userIdValue = TextUtils.isEmpty(loginUserId) ? "0" : loginUserId;
        map.put(ConfigHelper.decryptAes("", ""), userIdValue);

        map.put(ConfigHelper.decryptAes("", ""), "1");
        map.put(ConfigHelper.decryptAes("", ""), DeviceInfo3.getTimeZoneOffset());

        String playlistSeed = PlaylistUtils.getSavedKey();
        // The key exists only when a saved key is present. An empty or null value leaves it out of
        // the map.
        if (!TextUtils.isEmpty(playlistSeed)) {
            map.put(ConfigHelper.decryptAes("", ""), "" + playlistSeed);
        }
        // The installer lookup uses App.getAppContext(), not the context argument.
        String installer = DeviceInfo3.getInstaller(App.getAppContext());
        map.put(ConfigHelper.decryptAes("", ""), installer);

        int signalLevel = DeviceInfo3.getSignalLevel(context);
        map.put(ConfigHelper.decryptAes("", ""), "" + signalLevel);

        // The current time is truncated to whole seconds by integer division, so 123456789 ms
        // becomes "123456".
        long nowMs = System.currentTimeMillis();
        long nowSeconds = nowMs / 1000L;
        map.put(ConfigHelper.decryptAes("", ""), "" + nowSeconds);

        // The stored long value gets the same conversion to seconds, so a stored 0 gives "0" and
        // 5999 gives "5".
        long startTimeMs = DeviceInfo3.getLongSetting();
        long startSeconds = startTimeMs / 1000L;
        map.put(ConfigHelper.decryptAes("", ""), "" + startSeconds);

        // Reads the package's first install time. The package name comes from
        // AppUiUtils.getPackageName2 and the context from AppUiUtils, not from the argument.
        try {
            Context ctx = AppUiUtils.getAppContext();
            String pkg = AppUiUtils.getPackageName2();
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(pkg, 0);
            long installTimeMs = pinfo.firstInstallTime;
            long installTimeSeconds = installTimeMs / 1000L;
            map.put(ConfigHelper.decryptAes("", ""), "" + installTimeSeconds);
        } catch (PackageManager.NameNotFoundException e) {
            map.put(ConfigHelper.decryptAes("", ""), "0");
            e.printStackTrace();
        }

        map.put(ConfigHelper.decryptAes("", ""), "69");
        map.put(ConfigHelper.decryptAes("", ""),
                PrefsUtils.getString(App.getAppContext(),
                ConfigHelper.decryptAes("", ""),
                ""));

        // Storage state is rechecked on every call. Only the StorageManager lookup is cached.
        boolean mounted = isRemovableStorageMounted(context);

        if (mounted) {
            map.put(ConfigHelper.decryptAes("", ""), "1");
        } else {
            map.put(ConfigHelper.decryptAes("", ""), "0");
        }
        // Missing values become "", so this key is always present.
        String savedValue = PrefsUtils.getString(AppUiUtils.getAppContext(), AppConstants.PREF_SAVED_VALUE, "");
        map.put(ConfigHelper.decryptAes("", ""), savedValue);

        // getPref's result is cast to String. A stored value of another type would throw
        // ClassCastException here, and the field is added only when the text is non-empty.
        String extraData = (String) PrefsStore.getPref(context, AppConstants.PREF_EXTRA_DATA, "");
        if (!TextUtils.isEmpty(extraData)) {
            map.put(ConfigHelper.decryptAes("", ""), "" + extraData);
        }

        // A missing card value becomes "", so this key is always present.
        String card = PrefsUtils.getString(App.getAppContext(), AppConstants.PREF_CARD, "");
        map.put(ConfigHelper.decryptAes("", ""), card);

        return map;
    }

    public static void doNothingR1() {
    }

    public static void doNothingU3(String unused1, String unused2, String unused3, String unused4) {
    }

    public static void doNothingT3(String unused) {
    }


    /**
     * Sends EventNames.INT with the integer as text. Keys come from ConstantStrings.decryptAes
     * rather than ConfigHelper.
     */
    public static void sendIntEvent2(int i) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.INT);

        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);

        sendEvent(paramsCreator);
    }

    /**
     * Sends EventNames.CODE with the integer as text.
     */
    public static void sendCodeEvent(int i) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());
        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.CODE);

        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);

        sendEvent(paramsCreator);
    }

    /**
     * Sends EventNames.STRING with the string as given.
     */
    public static void sendStringEvent(String str) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.STRING);

        paramsCreator.put(ConstantStrings.decryptAes("", ""), str);

        sendEvent(paramsCreator);
    }

    /**
     * Sends EventNames.NAMED with the string as given.
     */
    public static void sendNamedEvent(String str) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.NAMED);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str);

        sendEvent(paramsCreator);
    }

    /**
     * Sends EventNames.INFO with the index and the string. sendNamedPairEvent and
     * sendFullInfoEvent use the same INFO code with other field sets.
     */
    public static void sendIndexedNamedEvent(int i, String str) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.INFO);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str);

        sendEvent(paramsCreator);
    }

    /**
     * Sends EventNames.INFO with the two strings unchanged.
     */
    public static void sendNamedPairEvent(String str, String str2) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.INFO);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str2);

        sendEvent(paramsCreator);
    }

    /**
     * Replaces every '&' in str2 with a space before the map is built, so "Rock & Roll" becomes
     * "Rock   Roll". A null or empty str2 skips the replacement. reportEntry applies the same
     * step.
     */
    public static void sendStringPairEvent(int i, String str, String str2) {
        if (!TextUtils.isEmpty(str2)) {
            str2 = str2.replace("&", " ");
        }

        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.STRING_PAIR);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);
        // str passes through "" +, so a null becomes "null", while str2 is stored as is and may
        // stay null.
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str2);

        sendEvent(paramsCreator);
    }

    /**
     * Sends EventNames.TYPE with the integer as text.
     */
    public static void sendTypeEvent(int i) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.TYPE);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);

        sendEvent(paramsCreator);
    }

    /**
     * Same shape as sendThreeInts but compares the secondary code with EventCodes.SPECIAL_TYPE. A
     * match gives "3", anything else gives "1", and no share-package flag is added.
     */
    public static void sendNetworkTypeEvent(int i, int i2) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.NETWORK_TYPE);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i2);

        if (TextUtils.equals(CommonValues.getSecondaryCode(), EventCodes.SPECIAL_TYPE)) {
            paramsCreator.put(ConstantStrings.decryptAes("", ""), "3");
        } else {
            paramsCreator.put(ConstantStrings.decryptAes("", ""), "1");
        }

        sendEvent(paramsCreator);
    }

    /**
     * Sends EventNames.PAIR with both integers as text.
     */
    public static void sendPairEvent(int i, int i2) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.PAIR);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i2);

        sendEvent(paramsCreator);
    }

    /**
     * Sends EventNames.SINGLE with the string as given.
     */
    public static void sendSingleEvent(String str) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());
        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.SINGLE);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str);

        sendEvent(paramsCreator);
    }

    /**
     * Sends EventNames.BARE with no fields beyond the common ones.
     */
    public static void sendBareEvent() {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());
        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.BARE);

        sendEvent(paramsCreator);
    }

    /**
     * Sends EventNames.COUNT with the integer as text.
     */
    public static void sendCountEvent(int i) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.COUNT);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);

        sendEvent(paramsCreator);
    }

    /**
     * Sends EventNames.TWO_FIELD with both strings unchanged.
     */
    public static void sendTwoFieldEvent(String str, String str2) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.TWO_FIELD);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str2);

        sendEvent(paramsCreator);
    }

    /**
     * Sends EventNames.RANK with the integer as text.
     */
    public static void sendRankEvent(int i) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.RANK);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);

        sendEvent(paramsCreator);
    }

    /**
     * Sends EventNames.TIMED with the possibly shortened str and with str2. Any exception inside
     * the try drops the event without a trace.
     */
    public static void sendTimedEvent(String str, String str2, long j, long j2) {
        try {
            // Keeps the text up to four characters past the marker
            if (!TextUtils.isEmpty(str) && str.contains("")) {
                // As in sendTruncatedFields, a marker at index 3 keeps characters 0 to 6. If fewer
                // than four characters follow, substring throws and the catch ends the call
                // without sending.
                str = str.substring(0, str.indexOf("") + 4);
            }

            Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

            paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.TIMED);
            paramsCreator.put(ConstantStrings.decryptAes("", ""), str);
            paramsCreator.put(ConstantStrings.decryptAes("", ""), str2);

            sendEvent(paramsCreator);
        } catch (Exception e) {

        }
    }

    /**
     * Replaces '&' with spaces in str, then sends EventNames.PLAY_STAT. str goes through "" +, so
     * a null str becomes "null".
     */
    public static void sendPlayStatEvent(int i, int i2, String str, int i3, int i4) {
        if (!TextUtils.isEmpty(str)) {
            str = str.replace("&", " ");
        }
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.PLAY_STAT);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i2);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i3);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i4);

        sendEvent(paramsCreator);
    }

    /**
     * Sends EventNames.TIMED_PLAY with both long values as decimal text, so 90000L becomes
     * "90000".
     */
    public static void sendTimedPlayEvent(int i, String str, long j, long j2, int i2) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.TIMED_PLAY);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + j);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + j2);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i2);

        sendEvent(paramsCreator);
    }

    /**
     * After the '&' replacement, str2 is stored directly, so a null stays null, while str goes
     * through "" + and becomes "null".
     */
    public static void sendDetailedPlayEvent(int i, String str, int i2, String str2, int i3, int i4, int i5) {
        if (!TextUtils.isEmpty(str2)) {
            str2 = str2.replace("&", " ");
        }

        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.DETAILED_PLAY);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i2);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str2);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i3);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i4);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i5);

        sendEvent(paramsCreator);
    }

    /**
     * Matches sendDetailedPlayEvent under the same DETAILED_PLAY code, with str3 stored as one
     * more field.
     */
    public static void sendDetailedEvent(int i, String str, int i2, String str2, int i3, int i4, int i5, String str3) {
        if (!TextUtils.isEmpty(str2)) {
            str2 = str2.replace("&", " ");
        }

        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.DETAILED_PLAY);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i2);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str2);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i3);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i4);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i5);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str3);

        sendEvent(paramsCreator);
    }

    /**
     * Sends EventNames.INFO with the eight strings in order, unchanged.
     */
    public static void sendFullInfoEvent(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.INFO);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str2);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str3);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str4);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str5);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str6);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str7);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str8);

        sendEvent(paramsCreator);
    }

    /**
     * Sends EventNames.FULL_REPORT with i written first, then the strings and integers. It adds a
     * login flag and a share-package flag, and finally extends AdBrandManager.eventTrail. str to
     * str4 go through "" +, while str5 to str10 are stored as given.
     */
    public static void sendFullReportEvent(String str, String str2, int i, int i2, String str3, String str4, int i3, int i4, String str5, String str6, int i5, String str7, String str8, String str9, String str10) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.FULL_REPORT);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + str2);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i2);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + str3);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + str4);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i3);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i4);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str5);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str6);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str7);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str8);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str9);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str10);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i5);
        // "1" when signed in and "2" when signed out.
        paramsCreator.put(ConstantStrings.decryptAes("", ""), SyncHelper.isLoggedIn() ? "1" : "2");
        paramsCreator.put(ConstantStrings.decryptAes("", ""), ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getTargetPackage()) ? "1" : "0");

        // Appends the event name, the first value and a timestamp in seconds to the ad brand trail
        AdBrandManager.eventTrail = AdBrandManager.eventTrail + EventNames.FULL_REPORT.replace(EventCodes.EVENT_PREFIX + "_", "") + ")," + str + ")," + System.currentTimeMillis() / 1000 + "),";
        // The trail is extended before the event is sent. Example: if the name left after removing
        // the prefix is "abc", str is "home" and the clock reads 1000 s, the trail gains
        // "abc),home),1000),".
        sendEvent(paramsCreator);

    }

    /**
     * Sends EventNames.FLAGGED_SINGLE with the string followed by a constant "1".
     */
    public static void sendFlaggedSingleEvent(String str) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.FLAGGED_SINGLE);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "1");

        sendEvent(paramsCreator);
    }

    /**
     * Sends EventNames.FLAGGED with str, a constant "1", then str2.
     */
    public static void sendFlaggedEvent(String str, String str2) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.FLAGGED);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "1");
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str2);

        sendEvent(paramsCreator);
    }

    /**
     * Sends EventNames.INDEXED with the integer as text and the string as given.
     */
    public static void sendIndexedEvent(int i, String str) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.INDEXED);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str);

        sendEvent(paramsCreator);
    }

    /**
     * Sends EventNames.THREE_FIELD with the three strings unchanged.
     */
    public static void sendThreeFieldEvent(String str, String str2, String str3) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.THREE_FIELD);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str2);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str3);

        sendEvent(paramsCreator);
    }

    /**
     * Shortens str the same way as sendTimedEvent and sends it with str2 under
     * EventNames.TRUNCATED. A substring failure is swallowed and nothing is sent.
     */
    public static void sendTruncatedEvent(String str, String str2) {
        try {
            // Keeps the text up to four characters past the marker
            if (!TextUtils.isEmpty(str) && str.contains("")) {
                str = str.substring(0, str.indexOf("") + 4);
            }

            Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

            paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.TRUNCATED);
            paramsCreator.put(ConstantStrings.decryptAes("", ""), str);
            paramsCreator.put(ConstantStrings.decryptAes("", ""), str2);

            sendEvent(paramsCreator);
        } catch (Exception e) {

        }
    }

    /**
     * The event code is EventCodes.EVENT_PREFIX + "_" + str, so str "open" gives the prefix
     * followed by "_open". putAll then copies every entry of hashMap over the common fields, so a
     * caller key equal to a common key replaces it. A null hashMap makes putAll throw
     * NullPointerException.
     */
    public static void sendPrefixedEvent(String str, HashMap<String, String> hashMap) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());
        String str2 = EventCodes.EVENT_PREFIX + "_" + str;
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str2);
        paramsCreator.putAll(hashMap);

        sendEvent(paramsCreator);
    }

    /**
     * The body is empty. Both strings are discarded and nothing is sent.
     */
    public static void reportNoOp(String str, String str2) {

    }

    public static void reportNoOpTriple(String str, String str2, String str3) {

    }

    public static void reportNoOpTriple2(String str, String str2, String str3) {

    }

    /**
     * Uses createBaseParams with App.getEventSdk()'s context and sends through reportEvent.
     * musicName passes through "" +, so a null becomes "null". This three-argument overload is
     * separate from the fourteen-argument reportPlayback.
     */
    public static void reportPlayback(int playerState, String musicName, int playModel) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        map.put(StringDecoder.decode("", ""), EventKeys.PLAYBACK);
        map.put(StringDecoder.decode("", ""), "" + playerState);
        map.put(StringDecoder.decode("", ""), "" + musicName);
        map.put(StringDecoder.decode("", ""), "" + playModel);
        reportEvent(map);
    }

    /**
     * Sends EventKeys.NETWORK with the type as text and the source as given.
     */
    public static void reportNetwork(int networkType, String source) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        map.put(StringDecoder.decode("", ""), EventKeys.NETWORK);
        map.put(StringDecoder.decode("", ""), "" + networkType);
        map.put(StringDecoder.decode("", ""), source);
        reportEvent(map);
    }

    /**
     * Sends EventKeys.VOLUME with the action type as text.
     */
    public static void reportVolume(int actionType) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        map.put(StringDecoder.decode("", ""), EventKeys.VOLUME);
        map.put(StringDecoder.decode("", ""), "" + actionType);
        reportEvent(map);
    }

    /**
     * Sends EventKeys.STATE with the code, then a stored state value that defaults to "0", then
     * connectivity as "1" when connected and "2" when not.
     */
    public static void reportStateCode(int code) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        map.put(StringDecoder.decode("", ""), EventKeys.STATE);
        map.put(StringDecoder.decode("", ""), "" + code);
        map.put(StringDecoder.decode("", ""), PrefsUtils.getString(AppUiUtils.getContext(), PrefKeys.STATE_VALUE, "0"));
        map.put(StringDecoder.decode("", ""), NetworkUtil.isConnected(AppUiUtils.getContext()) ? "1" : "2");
        reportEvent(map);
    }

    /**
     * Builds the full AD_EVENT payload: style first, then page, position and the other ad fields,
     * the level, a login flag of "1"/"2" and a share-package flag of "1"/"0". Afterwards it
     * extends AdBrandManager.eventTrail with the shortened code and the page.
     */
    public static void reportAdEventFull(String page, String position, int style, int sequence, String code,
            String source, int width, int height, String adId,
            String error, int level, String extra1, String extra2, String extra3, String extra4) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        // The key and the code are held in locals because the code is also needed for the trail
        // below.
        String key = StringDecoder.decode("", "");
        String eventCode = EventKeys.AD_EVENT;
        map.put(key, eventCode);
        map.put(StringDecoder.decode("", ""), "" + style);
        map.put(StringDecoder.decode("", ""), "" + page);
        map.put(StringDecoder.decode("", ""), "" + position);
        map.put(StringDecoder.decode("", ""), "" + sequence);
        map.put(StringDecoder.decode("", ""), "" + code);
        map.put(StringDecoder.decode("", ""), "" + source);
        map.put(StringDecoder.decode("", ""), "" + width);
        map.put(StringDecoder.decode("", ""), "" + height);
        map.put(StringDecoder.decode("", ""), adId);
        map.put(StringDecoder.decode("", ""), error);
        map.put(StringDecoder.decode("", ""), extra1);
        map.put(StringDecoder.decode("", ""), extra2);
        map.put(StringDecoder.decode("", ""), extra3);
        map.put(StringDecoder.decode("", ""), extra4);
        // level is written after all four extras, not in its parameter position.
        map.put(StringDecoder.decode("", ""), "" + level);
        map.put(StringDecoder.decode("", ""),
                SyncHelper.isLoggedIn() ? "1" : "2");
        map.put(StringDecoder.decode("", ""),
                !ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getTargetPackage()) ? "0" : "1");
        // Append "code),page),seconds)," to the shared event trail
        String shortCode = eventCode.replace(EventCodes.PREFIX + "_", "");
        // String.replace removes every occurrence of PREFIX + "_", not only a leading one. For a
        // short code "abc", page "home" and a clock of 1000 s, the trail gains
        // "abc),home),1000),". sendFullReportEvent strips EVENT_PREFIX instead.
        AdBrandManager.eventTrail = AdBrandManager.eventTrail + shortCode
                + ")," + page + ")," + System.currentTimeMillis() / 1000L + "),";
        // The trail has already been updated by the time the map reaches reportEvent.
        reportEvent(map);
    }

    /**
     * Requires a non-null state. Each count is sent twice, once as "1" when positive and "2"
     * otherwise, and once as its number: an error count of 3 gives "1" and "3", and 0 gives "2"
     * and "0". The cache size follows the same pattern, and a null title or page is sent as
     * "null".
     */
    public static void reportSongStats(LoadState state) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        map.put(StringDecoder.decode("", ""), EventKeys.SONG_STATS);
        map.put(StringDecoder.decode("", ""), state.getLoadingCount() > 0 ? "1" : "2");
        map.put(StringDecoder.decode("", ""), state.getErrorCount() > 0 ? "1" : "2");
        map.put(StringDecoder.decode("", ""), state.getRetryCount() > 0 ? "1" : "2");
        map.put(StringDecoder.decode("", ""), state.getOpenCount() > 0 ? "1" : "2");
        map.put(StringDecoder.decode("", ""), state.getPendingCount() > 0 ? "1" : "2");
        map.put(StringDecoder.decode("", ""), "" + state.getLoadingCount());
        map.put(StringDecoder.decode("", ""), "" + state.getErrorCount());
        map.put(StringDecoder.decode("", ""), "" + state.getRetryCount());
        map.put(StringDecoder.decode("", ""), "" + state.getOpenCount());
        map.put(StringDecoder.decode("", ""), "" + state.getPendingCount());
        map.put(StringDecoder.decode("", ""), state.getCacheSize() > 0 ? "1" : "2");
        map.put(StringDecoder.decode("", ""), "" + state.getCacheSize());
        map.put(StringDecoder.decode("", ""), "" + state.getTitle());
        map.put(StringDecoder.decode("", ""), "" + state.getPage());
        reportEvent(map);
    }

    /**
     * The body is empty, so the platform name is not reported.
     */
    public static void reportAdPlatform(String adPlatform) {}

    public static void reportLabel(String label) {}

    /**
     * Sends EventKeys.TRACK_CHANGE. songId is stored directly, so a null stays null, while
     * songTitle and listValue go through "" + and become "null".
     */
    public static void reportTrackChange(int prevModule, int prevChannel, String songId, String songTitle, String listValue) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        map.put(StringDecoder.decode("", ""), EventKeys.TRACK_CHANGE);
        map.put(StringDecoder.decode("", ""), "" + prevModule);
        map.put(StringDecoder.decode("", ""), "" + prevChannel);
        map.put(StringDecoder.decode("", ""), songId);
        map.put(StringDecoder.decode("", ""), "" + songTitle);
        map.put(StringDecoder.decode("", ""), "" + listValue);
        reportEvent(map);
    }

    /**
     * Sends EventKeys.STATE with the code and eight values, plus the same stored state value and
     * connectivity pair that reportStateCode appends.
     */
    public static void reportStateDetail(int code, String value1, String value2, String value3, String value4,
            String value5, String value6, String value7, String value8) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        map.put(StringDecoder.decode("", ""), EventKeys.STATE);
        map.put(StringDecoder.decode("", ""), "" + code);
        map.put(StringDecoder.decode("", ""), value1);
        map.put(StringDecoder.decode("", ""), value2);
        map.put(StringDecoder.decode("", ""), value3);
        map.put(StringDecoder.decode("", ""), value4);
        map.put(StringDecoder.decode("", ""), value5);
        map.put(StringDecoder.decode("", ""), value6);
        map.put(StringDecoder.decode("", ""), value7);
        map.put(StringDecoder.decode("", ""), value8);
        map.put(StringDecoder.decode("", ""), PrefsUtils.getString(AppUiUtils.getContext(), PrefKeys.STATE_VALUE, "0"));
        map.put(StringDecoder.decode("", ""), NetworkUtil.isConnected(AppUiUtils.getContext()) ? "1" : "2");
        reportEvent(map);
    }

    /**
     * Like reportAdEventFull without the level, the login flag or extras two to four. It still
     * adds the share-package flag and extends the shared trail in the same format.
     */
    public static void reportAdEvent(String page, String position, int style, int sequence, String code,
            String source, int width, int height, String adId,
            String error, String extra1) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        String key = StringDecoder.decode("", "");
        String eventCode = EventKeys.AD_EVENT;
        map.put(key, eventCode);
        map.put(StringDecoder.decode("", ""), "" + style);
        map.put(StringDecoder.decode("", ""), "" + page);
        map.put(StringDecoder.decode("", ""), "" + position);
        map.put(StringDecoder.decode("", ""), "" + sequence);
        map.put(StringDecoder.decode("", ""), "" + code);
        map.put(StringDecoder.decode("", ""), "" + source);
        map.put(StringDecoder.decode("", ""), "" + width);
        map.put(StringDecoder.decode("", ""), "" + height);
        map.put(StringDecoder.decode("", ""), adId);
        map.put(StringDecoder.decode("", ""), error);
        map.put(StringDecoder.decode("", ""), extra1);
        map.put(StringDecoder.decode("", ""),
                ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getTargetPackage()) ? "1" : "0");
        // Append "code),page),seconds)," to the shared event trail
        String shortCode = eventCode.replace(EventCodes.PREFIX + "_", "");
        AdBrandManager.eventTrail = AdBrandManager.eventTrail + shortCode
                + ")," + page + ")," + System.currentTimeMillis() / 1000L + "),";
        reportEvent(map);
    }

    /**
     * Sends EventKeys.ENTRY with the integers as text. id and extra go through "" +, so a null
     * becomes "null", while the cleaned text is stored directly and a null text stays null.
     * Example: "A&B" is sent as "A B".
     */
    public static void reportEntry(int type, String id, int position, int count, int status, String text, int flag, String extra) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        // '&' would break the encoded parameter string
        String cleanText = !TextUtils.isEmpty(text) ? text.replace("&", " ") : text;
        map.put(StringDecoder.decode("", ""), EventKeys.ENTRY);
        map.put(StringDecoder.decode("", ""), "" + type);
        map.put(StringDecoder.decode("", ""), "" + id);
        map.put(StringDecoder.decode("", ""), "" + position);
        map.put(StringDecoder.decode("", ""), "" + count);
        map.put(StringDecoder.decode("", ""), "" + status);
        map.put(StringDecoder.decode("", ""), cleanText);
        map.put(StringDecoder.decode("", ""), "" + flag);
        map.put(StringDecoder.decode("", ""), "" + extra);
        reportEvent(map);
    }

    public static void reportHomeClick() {}

    public static void reportPageEnter() {}

    /**
     * Sends EventKeys.COUNT with the action type as text.
     */
    public static void reportCount(int actionType) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        map.put(StringDecoder.decode("", ""), EventKeys.COUNT);
        map.put(StringDecoder.decode("", ""), "" + actionType);
        reportEvent(map);
    }

    /**
     * The ten-value form of the STATE event. After value9 it appends the stored state value
     * (default "0") and the "1"/"2" connectivity flag.
     */
    public static void reportStateFull(int code, String value1, String value2, String value3, String value4,
            String value5, String value6, String value7, String value8,
            String value9) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        map.put(StringDecoder.decode("", ""), EventKeys.STATE);
        map.put(StringDecoder.decode("", ""), "" + code);
        map.put(StringDecoder.decode("", ""), value1);
        map.put(StringDecoder.decode("", ""), value2);
        map.put(StringDecoder.decode("", ""), value3);
        map.put(StringDecoder.decode("", ""), value4);
        map.put(StringDecoder.decode("", ""), value5);
        map.put(StringDecoder.decode("", ""), value6);
        map.put(StringDecoder.decode("", ""), value7);
        map.put(StringDecoder.decode("", ""), value8);
        map.put(StringDecoder.decode("", ""), value9);
        map.put(StringDecoder.decode("", ""), PrefsUtils.getString(AppUiUtils.getContext(), PrefKeys.STATE_VALUE, "0"));
        map.put(StringDecoder.decode("", ""), NetworkUtil.isConnected(AppUiUtils.getContext()) ? "1" : "2");
        reportEvent(map);
    }

    /**
     * Matches reportAdEvent except that extra1 and extra2 take the place of error and extra1. It
     * adds the same share-package flag and trail entry.
     */
    public static void reportAdEventExtended(String page, String position, int style, int sequence, String code,
            String source, int width, int height, String adId,
            String error, String extra1, String extra2) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        String key = StringDecoder.decode("", "");
        String eventCode = EventKeys.AD_EVENT;
        map.put(key, eventCode);
        map.put(StringDecoder.decode("", ""), "" + style);
        map.put(StringDecoder.decode("", ""), "" + page);
        map.put(StringDecoder.decode("", ""), "" + position);
        map.put(StringDecoder.decode("", ""), "" + sequence);
        map.put(StringDecoder.decode("", ""), "" + code);
        map.put(StringDecoder.decode("", ""), "" + source);
        map.put(StringDecoder.decode("", ""), "" + width);
        map.put(StringDecoder.decode("", ""), "" + height);
        map.put(StringDecoder.decode("", ""), adId);
        map.put(StringDecoder.decode("", ""), extra1);
        map.put(StringDecoder.decode("", ""), extra2);
        map.put(StringDecoder.decode("", ""),
                ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getTargetPackage()) ? "1" : "0");
        // Append "code),page),seconds)," to the shared event trail
        String shortCode = eventCode.replace(EventCodes.PREFIX + "_", "");
        AdBrandManager.eventTrail = AdBrandManager.eventTrail + shortCode
                + ")," + page + ")," + System.currentTimeMillis() / 1000L + "),";
        reportEvent(map);
    }

    /**
     * Writes timestamp first, then resultCount, eventId, sessionId and searchId. A call whose
     * first argument is an int binds here, not to reportSearch(String).
     */
    public static void reportSearch(int eventId, String timestamp, String sessionId, int resultCount, String searchId) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        map.put(StringDecoder.decode("", ""), EventKeys.SEARCH);
        map.put(StringDecoder.decode("", ""), timestamp);
        map.put(StringDecoder.decode("", ""), "" + resultCount);
        map.put(StringDecoder.decode("", ""), "" + eventId);
        map.put(StringDecoder.decode("", ""), sessionId);
        map.put(StringDecoder.decode("", ""), searchId);
        reportEvent(map);
    }

    /**
     * This empty method overloads the varargs reportValues, so a call reportValues(1, 2) binds
     * here and sends nothing.
     */
    public static void reportValues(int first, int second) {}

    public static void reportTag(String tag) {}


    // ==================== Simple events ====================

    public static void reportSimple(String param1, String param2, String param3) {
        // Sends EventNames.EVENT_BASIC with the three strings unchanged. The six-String
        // reportSixFields uses the same code.
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_BASIC);
        payload.put(ConstantStrings.decryptAes("", ""), param1);
        payload.put(ConstantStrings.decryptAes("", ""), param2);
        payload.put(ConstantStrings.decryptAes("", ""), param3);
        sendEvent(payload);
    }

    // ==================== Two-param events ====================

    public static void reportPair2(String a, String b) {
        // Sends EventNames.EVENT_PAIR with both strings unchanged.
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_PAIR);
        payload.put(ConstantStrings.decryptAes("", ""), a);
        payload.put(ConstantStrings.decryptAes("", ""), b);
        sendEvent(payload);
    }

    public static void reportIntPair2(int a, int b) {
        // Sends EventNames.EVENT_INT_PAIR with both integers as text.
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_INT_PAIR);
        payload.put(ConstantStrings.decryptAes("", ""), "" + a);
        payload.put(ConstantStrings.decryptAes("", ""), "" + b);
        sendEvent(payload);
    }

    public static void reportVersionPair(int a, int b) {
        // Sends EventNames.EVENT_VERSION with both integers as text.
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_VERSION);
        payload.put(ConstantStrings.decryptAes("", ""), "" + a);
        payload.put(ConstantStrings.decryptAes("", ""), "" + b);
        sendEvent(payload);
    }

    // ==================== Record events ====================

    public static void reportFullRecord(int statusCode, String param2, String param3,
                                         String param4, String param5, String param6,
                                         String param7, String param8, String param9,
                                         String param10, String param11, String param12) {
        // Sends EventNames.EVENT_RECORD with the status code and eleven strings, then a stored
        // network value that defaults to "0" and availability as "1" or "2". reportWithNetwork and
        // reportWithStatus use the same code and the same two trailing fields.
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_RECORD);
        payload.put(ConstantStrings.decryptAes("", ""), "" + statusCode);
        payload.put(ConstantStrings.decryptAes("", ""), param2);
        payload.put(ConstantStrings.decryptAes("", ""), param3);
        payload.put(ConstantStrings.decryptAes("", ""), param4);
        payload.put(ConstantStrings.decryptAes("", ""), param5);
        payload.put(ConstantStrings.decryptAes("", ""), param6);
        payload.put(ConstantStrings.decryptAes("", ""), param7);
        payload.put(ConstantStrings.decryptAes("", ""), param8);
        payload.put(ConstantStrings.decryptAes("", ""), param9);
        payload.put(ConstantStrings.decryptAes("", ""), param10);
        payload.put(ConstantStrings.decryptAes("", ""), param11);
        payload.put(ConstantStrings.decryptAes("", ""), param12);
        // The stored value is read through PrefsHelper with Constants.NETWORK_PREF_KEY, while
        // availability comes from NetworkUtil at call time.
        payload.put(ConstantStrings.decryptAes("", ""),
                PrefsHelper.getString(AppUiUtils.getAppContext(), Constants.NETWORK_PREF_KEY, "0"));
        payload.put(ConstantStrings.decryptAes("", ""),
                NetworkUtil.isNetworkAvailable(AppUiUtils.getAppContext()) ? "1" : "2");
        sendEvent(payload);
    }

    public static void reportLongRecord(String duration, String position, String totalDuration, String fileSize,
                                        int songId, long bufferMs, int sampleRate, long hwDecodeMs,
                                        long playbackMs, long networkMs, long deviceId, long downloadMs,
                                        long fadeCount, String sourceUrl, long playCount, long skipCount,
                                        String format, long sessionMs, long loadMs, long appVersion,
                                        int codePath, long playlistId) {
        // Sends EventNames.EVENT_MEDIA, the code reportMediaEvent also uses. Every one of the
        // twenty-two values goes through "" +, so longs become decimal text and null strings
        // become "null".
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_MEDIA);
        payload.put(ConstantStrings.decryptAes("", ""), "" + duration);
        payload.put(ConstantStrings.decryptAes("", ""), "" + position);
        payload.put(ConstantStrings.decryptAes("", ""), "" + totalDuration);
        payload.put(ConstantStrings.decryptAes("", ""), "" + fileSize);
        payload.put(ConstantStrings.decryptAes("", ""), "" + songId);
        payload.put(ConstantStrings.decryptAes("", ""), "" + bufferMs);
        payload.put(ConstantStrings.decryptAes("", ""), "" + sampleRate);
        payload.put(ConstantStrings.decryptAes("", ""), "" + hwDecodeMs);
        payload.put(ConstantStrings.decryptAes("", ""), "" + playbackMs);
        payload.put(ConstantStrings.decryptAes("", ""), "" + networkMs);
        payload.put(ConstantStrings.decryptAes("", ""), "" + deviceId);
        payload.put(ConstantStrings.decryptAes("", ""), "" + downloadMs);
        payload.put(ConstantStrings.decryptAes("", ""), "" + fadeCount);
        payload.put(ConstantStrings.decryptAes("", ""), "" + sourceUrl);
        payload.put(ConstantStrings.decryptAes("", ""), "" + playCount);
        payload.put(ConstantStrings.decryptAes("", ""), "" + skipCount);
        payload.put(ConstantStrings.decryptAes("", ""), "" + format);
        payload.put(ConstantStrings.decryptAes("", ""), "" + sessionMs);
        payload.put(ConstantStrings.decryptAes("", ""), "" + loadMs);
        payload.put(ConstantStrings.decryptAes("", ""), "" + appVersion);
        payload.put(ConstantStrings.decryptAes("", ""), "" + codePath);
        payload.put(ConstantStrings.decryptAes("", ""), "" + playlistId);
        sendEvent(payload);
    }

    // ==================== Record: network-aware variants ====================

    public static void reportWithNetwork(String param1, String param2, String param3, String param4) {
        // Sends EventNames.EVENT_RECORD with four strings plus the stored network value and the
        // "1"/"2" availability flag.
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_RECORD);
        payload.put(ConstantStrings.decryptAes("", ""), param1);
        payload.put(ConstantStrings.decryptAes("", ""), param2);
        payload.put(ConstantStrings.decryptAes("", ""), param3);
        payload.put(ConstantStrings.decryptAes("", ""), param4);
        payload.put(ConstantStrings.decryptAes("", ""),
                PrefsHelper.getString(AppUiUtils.getAppContext(), Constants.NETWORK_PREF_KEY, "0"));
        payload.put(ConstantStrings.decryptAes("", ""),
                NetworkUtil.isNetworkAvailable(AppUiUtils.getAppContext()) ? "1" : "2");
        sendEvent(payload);
    }

    public static void reportWithStatus(String param1, String param2, String param3, String param4,
                                        String param5) {
        // Sends EventNames.EVENT_RECORD with five strings and the same network tail as
        // reportWithNetwork.
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_RECORD);
        payload.put(ConstantStrings.decryptAes("", ""), param1);
        payload.put(ConstantStrings.decryptAes("", ""), param2);
        payload.put(ConstantStrings.decryptAes("", ""), param3);
        payload.put(ConstantStrings.decryptAes("", ""), param4);
        payload.put(ConstantStrings.decryptAes("", ""), param5);
        payload.put(ConstantStrings.decryptAes("", ""),
                PrefsHelper.getString(AppUiUtils.getAppContext(), Constants.NETWORK_PREF_KEY, "0"));
        payload.put(ConstantStrings.decryptAes("", ""),
                NetworkUtil.isNetworkAvailable(AppUiUtils.getAppContext()) ? "1" : "2");
        sendEvent(payload);
    }

    public static void reportWithEmptyField(String param1, String param2, String param3, String param4) {
        // Forwards to the varargs reportAppInstall with "" inserted as the fourth value.
        // reportWithEmptyField("a","b","c","d") therefore sends event "reportAppInstall" with v0
        // "a", v1 "b", v2 "c", v3 "" and v4 "d".
        reportAppInstall(param1, param2, param3, "", param4);
    }

    // ==================== Media events ====================

    public static void reportMediaEvent(String param1, String param2, int param3, String param4,
                                        String param5, String param6, int param7, String param8,
                                        String param9, String param10, String param11) {
        // Sends EventNames.EVENT_MEDIA with the two integers as text and the nine strings
        // unchanged.
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_MEDIA);
        payload.put(ConstantStrings.decryptAes("", ""), param1);
        payload.put(ConstantStrings.decryptAes("", ""), param2);
        payload.put(ConstantStrings.decryptAes("", ""), "" + param3);
        payload.put(ConstantStrings.decryptAes("", ""), param4);
        payload.put(ConstantStrings.decryptAes("", ""), param5);
        payload.put(ConstantStrings.decryptAes("", ""), param6);
        payload.put(ConstantStrings.decryptAes("", ""), "" + param7);
        payload.put(ConstantStrings.decryptAes("", ""), param8);
        payload.put(ConstantStrings.decryptAes("", ""), param9);
        payload.put(ConstantStrings.decryptAes("", ""), param10);
        payload.put(ConstantStrings.decryptAes("", ""), param11);
        sendEvent(payload);
    }

    // ==================== Code events ====================

    public static void reportCode(int code, String message) {
        // This reportCode overload sends EventNames.EVENT_CODE with keys from ConstantStrings,
        // unlike reportCode(int), which uses EventTypes.CODE.
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_CODE);
        payload.put(ConstantStrings.decryptAes("", ""), "" + code);
        payload.put(ConstantStrings.decryptAes("", ""), message);
        sendEvent(payload);
    }

    // ==================== Page events ====================

    public static void reportPageAction(int count, String param2, String param3, String param4) {
        // Writes param2 before count and param4 before param3. A call matching (int, String,
        // String, String) binds here rather than to reportPageAction(Object...).
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_PAGE);
        payload.put(ConstantStrings.decryptAes("", ""), param2);
        payload.put(ConstantStrings.decryptAes("", ""), "" + count);
        payload.put(ConstantStrings.decryptAes("", ""), param4);
        payload.put(ConstantStrings.decryptAes("", ""), param3);
        sendEvent(payload);
    }

    // ==================== Detail events ====================

    public static void reportDetail(String param1, String param2, String param3, String param4,
                                    String param5) {
        // A call with five Strings binds here. Any other argument count goes to
        // reportDetail(Object...) and reportValues.
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_DETAIL);
        payload.put(ConstantStrings.decryptAes("", ""), param1);
        payload.put(ConstantStrings.decryptAes("", ""), param2);
        payload.put(ConstantStrings.decryptAes("", ""), param3);
        payload.put(ConstantStrings.decryptAes("", ""), param4);
        payload.put(ConstantStrings.decryptAes("", ""), param5);
        sendEvent(payload);
    }

    // ==================== Six-parameter events ====================

    public static void reportSixFields(String f1, String f2, String f3, String f4,
                                       String f5, String f6) {
        // Uses the EVENT_BASIC code of reportSimple, with f6 written before f4 and f5.
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_BASIC);
        payload.put(ConstantStrings.decryptAes("", ""), f1);
        payload.put(ConstantStrings.decryptAes("", ""), f2);
        payload.put(ConstantStrings.decryptAes("", ""), f3);
        payload.put(ConstantStrings.decryptAes("", ""), f6);
        payload.put(ConstantStrings.decryptAes("", ""), f4);
        payload.put(ConstantStrings.decryptAes("", ""), f5);
        sendEvent(payload);
    }

    // ==================== Indexed events ====================

    public static void reportIndexed(int idx, String val1, String val2, String val3) {
        // Sends EventNames.EVENT_INDEXED with the index as text and the three strings.
        // reportAdStat sends the same code.
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_INDEXED);
        payload.put(ConstantStrings.decryptAes("", ""), "" + idx);
        payload.put(ConstantStrings.decryptAes("", ""), val1);
        payload.put(ConstantStrings.decryptAes("", ""), val2);
        payload.put(ConstantStrings.decryptAes("", ""), val3);
        sendEvent(payload);
    }

    // ==================== Startup / Counted / Metrics ====================

    public static void reportStartup() {
        // Sends only the common fields and EventNames.EVENT_STARTUP.
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_STARTUP);
        sendEvent(payload);
    }

    public static void reportCounted(int idx, int count, String val1, String val2) {
        // String.valueOf(idx) and "" + count produce the same decimal text, so 7 gives "7" in
        // both.
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_COUNTED);
        payload.put(ConstantStrings.decryptAes("", ""), String.valueOf(idx));
        payload.put(ConstantStrings.decryptAes("", ""), "" + count);
        payload.put(ConstantStrings.decryptAes("", ""), val1);
        payload.put(ConstantStrings.decryptAes("", ""), val2);
        sendEvent(payload);
    }

    public static void reportMetrics(int m1, int m2, int m3, int m4, int m5,
                                     int m6, int m7, int m8) {
        // Sends EventNames.EVENT_METRICS with the eight integers as text in parameter order.
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_METRICS);
        payload.put(ConstantStrings.decryptAes("", ""), "" + m1);
        payload.put(ConstantStrings.decryptAes("", ""), "" + m2);
        payload.put(ConstantStrings.decryptAes("", ""), "" + m3);
        payload.put(ConstantStrings.decryptAes("", ""), "" + m4);
        payload.put(ConstantStrings.decryptAes("", ""), "" + m5);
        payload.put(ConstantStrings.decryptAes("", ""), "" + m6);
        payload.put(ConstantStrings.decryptAes("", ""), "" + m7);
        payload.put(ConstantStrings.decryptAes("", ""), "" + m8);
        sendEvent(payload);
    }

    // ==================== Ad Stat ====================

    public static void reportAdStat(int adEventType, String adKey, String adPlacement, String param4,
                                    String channelId, int adInfo1, int adInfo2, int adInfo3,
                                    int adInfo4, String adInfo5, int adValue) {
        // Shares EVENT_INDEXED with reportIndexed but carries eleven ad fields. adInfo5 is stored
        // directly, while the other values go through "" +. It then appends to
        // AdBrandManager.eventLog, not eventTrail.
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_INDEXED);
        payload.put(ConstantStrings.decryptAes("", ""), "" + adEventType);
        payload.put(ConstantStrings.decryptAes("", ""), "" + adKey);
        payload.put(ConstantStrings.decryptAes("", ""), "" + adPlacement);
        payload.put(ConstantStrings.decryptAes("", ""), "" + param4);
        payload.put(ConstantStrings.decryptAes("", ""), "" + channelId);
        payload.put(ConstantStrings.decryptAes("", ""), "" + adInfo1);
        payload.put(ConstantStrings.decryptAes("", ""), "" + adInfo2);
        payload.put(ConstantStrings.decryptAes("", ""), "" + adInfo3);
        payload.put(ConstantStrings.decryptAes("", ""), "" + adInfo4);
        payload.put(ConstantStrings.decryptAes("", ""), adInfo5);
        payload.put(ConstantStrings.decryptAes("", ""), "" + adValue);
        // Appends the action, the ad key and the time in seconds to the ad brand log
        String action = EventNames.EVENT_INDEXED.replace(EventCodes.PREFIX + "_", "");
        // Uses the same "code),value),seconds)," format as the trail: a short code "abc", ad key
        // "k1" and a clock of 1000 s add "abc),k1),1000),".
        AdBrandManager.eventLog += action + ")," + adKey + "),"
                + (System.currentTimeMillis() / 1000L) + "),";
        sendEvent(payload);
    }

    // ==================== Empty tracking methods ====================

    public static void noopTrack() {}

    public static void noopTrackEmpty() {}

    public static void noopTrackInt(int unused) {}

    /**
     * Sends EventKeys.ACTION_CODE with the integer. reportThreeInts and reportIntsAndText use the
     * same code with more fields.
     */
    public static void reportIntEvent(int action) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_CODE);
        params.put(ConfigHelper.decryptAes("", ""), "" + action);
        sendEvent(params);
    }

    /**
     * Sends EventKeys.SEARCH_TEXT with the query as given, using App.getAppContext() for the
     * common fields.
     */
    public static void reportStringEvent(String query) {
        Map<String, String> params = buildCommonParams(App.getAppContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.SEARCH_TEXT);
        params.put(ConfigHelper.decryptAes("", ""), query);
        sendEvent(params);
    }

    public static void noopIntPair(int a, int b) {
    }

    /**
     * Sends EventKeys.AD_STAT with type first, then id, adName, adId, v and timestamp. The
     * six-String reportSixFields is a different overload with a different event code.
     */
    public static void reportSixFields(String adName, int type, String adId, String id, String timestamp, String v) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.AD_STAT);
        params.put(ConfigHelper.decryptAes("", ""), "" + type);
        params.put(ConfigHelper.decryptAes("", ""), id);
        params.put(ConfigHelper.decryptAes("", ""), adName);
        params.put(ConfigHelper.decryptAes("", ""), adId);
        params.put(ConfigHelper.decryptAes("", ""), v);
        params.put(ConfigHelper.decryptAes("", ""), timestamp);
        sendEvent(params);
    }

    /**
     * Sends EventKeys.FOUR_FIELDS with the four strings in parameter order.
     */
    public static void reportFourFields(String album, String artist, String cover, String song) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.FOUR_FIELDS);
        params.put(ConfigHelper.decryptAes("", ""), album);
        params.put(ConfigHelper.decryptAes("", ""), artist);
        params.put(ConfigHelper.decryptAes("", ""), cover);
        params.put(ConfigHelper.decryptAes("", ""), song);
        sendEvent(params);
    }

    /**
     * Sends the same TEXT_EVENT code as reportTextEvent with the text as given.
     */
    public static void reportTextEvent2(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_EVENT);
        params.put(ConfigHelper.decryptAes("", ""), text);
        sendEvent(params);
    }

    /**
     * Sends EventKeys.ACTION_CODE with three integers as text.
     */
    public static void reportThreeInts(int value1, int value2, int value3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_CODE);
        params.put(ConfigHelper.decryptAes("", ""), "" + value1);
        params.put(ConfigHelper.decryptAes("", ""), "" + value2);
        params.put(ConfigHelper.decryptAes("", ""), "" + value3);
        sendEvent(params);
    }

    public static void noopIntsAndText(int i1, int i2, int i3, int i4, String s) {
    }

    /**
     * Despite its name, this sends EventKeys.TRACK_EVENT. A constant "1" is written before the
     * event code, and every later value goes through "" +, so nulls become "null".
     */
    public static void reportEmptyEvent(String url, String text1, String text2, int value1, String text3, int value2) {
        // The URL is reduced to an identifier before it is reported.
        String trackId = DownloadManager2.getInstance().stripExtension(url);
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), "1");
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.TRACK_EVENT);
        params.put(ConfigHelper.decryptAes("", ""), "" + trackId);
        params.put(ConfigHelper.decryptAes("", ""), "" + text1);
        params.put(ConfigHelper.decryptAes("", ""), "" + text2);
        params.put(ConfigHelper.decryptAes("", ""), "" + value1);
        params.put(ConfigHelper.decryptAes("", ""), "" + text3);
        params.put(ConfigHelper.decryptAes("", ""), "" + value2);
        sendEvent(params);
    }

    /**
     * Sends EventKeys.PAIR_EVENT with both strings unchanged.
     */
    public static void reportPairStrings(String text1, String text2){
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.PAIR_EVENT);
        params.put(ConfigHelper.decryptAes("", ""), text1);
        params.put(ConfigHelper.decryptAes("", ""), text2);
        sendEvent(params);
    }

    /**
     * Sends EventKeys.COUNT_TRIPLE with the three counts as text.
     */
    public static void reportCountsTriple(int count1, int count2, int count3){
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.COUNT_TRIPLE);
        params.put(ConfigHelper.decryptAes("", ""), "" + count1);
        params.put(ConfigHelper.decryptAes("", ""), "" + count2);
        params.put(ConfigHelper.decryptAes("", ""), "" + count3);
        sendEvent(params);
    }

    /**
     * Sends EventKeys.COUNT_EVENT with the count as text.
     */
    public static void reportIntCount2(int count) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.COUNT_EVENT);
        params.put(ConfigHelper.decryptAes("", ""), "" + count);
        sendEvent(params);
    }

    /**
     * Sends EventKeys.ACTION_CODE with three integers and the string, all through "" +, so a null
     * string becomes "null".
     */
    public static void reportIntsAndText(int value1, int value2, int value3, String stringValue) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_CODE);
        params.put(ConfigHelper.decryptAes("", ""), "" + value1);
        params.put(ConfigHelper.decryptAes("", ""), "" + value2);
        params.put(ConfigHelper.decryptAes("", ""), "" + value3);
        params.put(ConfigHelper.decryptAes("", ""), "" + stringValue);
        sendEvent(params);
    }

    public static void noopIntPairB(int a, int b) {
    }

    /**
     * Sends the same TRACK_EVENT code as reportEmptyEvent(String, ...) but without the leading "1"
     * field. It carries twelve values, all through "" +.
     */
    public static void reportFullDetails(String url, String text1, String text2, int value1, String text3, int value2, int value3, String text4, String text5, String text6, String text7, String text8) {
        // The URL is reduced to an identifier before it is reported.
        String trackId = DownloadManager2.getInstance().stripExtension(url);
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.TRACK_EVENT);
        params.put(ConfigHelper.decryptAes("", ""), "" + trackId);
        params.put(ConfigHelper.decryptAes("", ""), "" + text1);
        params.put(ConfigHelper.decryptAes("", ""), "" + text2);
        params.put(ConfigHelper.decryptAes("", ""), "" + value1);
        params.put(ConfigHelper.decryptAes("", ""), "" + text3);
        params.put(ConfigHelper.decryptAes("", ""), "" + value2);
        params.put(ConfigHelper.decryptAes("", ""), "" + value3);
        params.put(ConfigHelper.decryptAes("", ""), "" + text4);
        params.put(ConfigHelper.decryptAes("", ""), "" + text5);
        params.put(ConfigHelper.decryptAes("", ""), "" + text6);
        params.put(ConfigHelper.decryptAes("", ""), "" + text7);
        params.put(ConfigHelper.decryptAes("", ""), "" + text8);
        sendEvent(params);
    }

    public static void noopIntPairC(int a, int b) {
    }

    /**
     * Sends EventKeys.SINGLE_COUNT with the value as text.
     */
    public static void reportSingleCount(int value) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.SINGLE_COUNT);
        params.put(ConfigHelper.decryptAes("", ""), "" + value);
        sendEvent(params);
    }

    /**
     * Builds the same payload as reportEmptyEvent() with no arguments.
     */
    public static void reportEmptyEvent2() {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.EMPTY_EVENT);
        sendEvent(params);
    }

    /**
     * Sends EventKeys.INDEXED_TEXT with the integer and the text. reportIntWithTwoTexts,
     * reportSevenFields and reportNineFields send the same code.
     */
    public static void reportIntAndText(int value1, String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.INDEXED_TEXT);
        params.put(ConfigHelper.decryptAes("", ""), "" + value1);
        params.put(ConfigHelper.decryptAes("", ""), text);
        sendEvent(params);
    }

    public static void noopStringPair(String s1, String s2) {
    }

    public static void noopNoArgs() {
    }

    /**
     * Writes text1, value5, text2, value1, value2, text3, text4, value3, value6, value4, text5,
     * text6, then a constant "" as the last field. text1 and text2 are stored directly, and the
     * others go through "" +.
     */
    public static void reportExtendedDetails(String text1, String text2, int value1, int value2, String text3, String text4, int value3, int value4, int value5, int value6, String text5, String text6) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.EXTENDED_DETAILS);
        params.put(ConfigHelper.decryptAes("", ""), text1);
        params.put(ConfigHelper.decryptAes("", ""), "" + value5);
        params.put(ConfigHelper.decryptAes("", ""), text2);
        params.put(ConfigHelper.decryptAes("", ""), "" + value1);
        params.put(ConfigHelper.decryptAes("", ""), "" + value2);
        params.put(ConfigHelper.decryptAes("", ""), "" + text3);
        params.put(ConfigHelper.decryptAes("", ""), "" + text4);
        params.put(ConfigHelper.decryptAes("", ""), "" + value3);
        params.put(ConfigHelper.decryptAes("", ""), "" + value6);
        params.put(ConfigHelper.decryptAes("", ""), "" + value4);
        params.put(ConfigHelper.decryptAes("", ""), "" + text5);
        params.put(ConfigHelper.decryptAes("", ""), "" + text6);
        params.put(ConfigHelper.decryptAes("", ""), "");
        sendEvent(params);
    }

    public static void noopInt(int x) {
    }

    /**
     * Sends EventKeys.AD_CLICK with the count as text and the three strings unchanged.
     */
    public static void reportIntWithThreeTexts(int count, String text1, String text2, String text3){
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.AD_CLICK);
        params.put(ConfigHelper.decryptAes("", ""), "" + count);
        params.put(ConfigHelper.decryptAes("", ""), text1);
        params.put(ConfigHelper.decryptAes("", ""), text2);
        params.put(ConfigHelper.decryptAes("", ""), text3);
        sendEvent(params);
    }

    /**
     * Sends EventKeys.INDEXED_TEXT with the count and two strings.
     */
    public static void reportIntWithTwoTexts(int count, String text1, String text2){
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.INDEXED_TEXT);
        params.put(ConfigHelper.decryptAes("", ""), "" + count);
        params.put(ConfigHelper.decryptAes("", ""), text1);
        params.put(ConfigHelper.decryptAes("", ""), text2);
        sendEvent(params);
    }

    public static void noopIntB(int a) {
    }

    public static void noopNoArgsB() {
    }

    // Same as reportExtendedDetails with the second count fixed to 1.
    public static void forwardExtendedDetails(String text1, String text2, int count1, String text3, String text4, int count2, int count3, int count4, int count5, String text5, String text6) {
        // Trace: forwardExtendedDetails(t1, t2, 5, t3, t4, 6, 7, 8, 9, t5, t6) passes value1 = 5,
        // value2 = 1, value3 = 6, value4 = 7, value5 = 8 and value6 = 9. The payload order
        // therefore becomes t1, "8", t2, "5", "1", t3, t4, "6", "9", "7", t5, t6, "".
        reportExtendedDetails(text1, text2, count1, 1, text3, text4, count2, count3, count4, count5, text5, text6);
    }

    /**
     * Sends EventKeys.INDEXED_TEXTS with the count, source and text, all through "" +.
     */
    public static void reportIndexedTexts(int count, String source, String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.INDEXED_TEXTS);
        params.put(ConfigHelper.decryptAes("", ""), "" + count);
        params.put(ConfigHelper.decryptAes("", ""), "" + source);
        params.put(ConfigHelper.decryptAes("", ""), "" + text);
        sendEvent(params);
    }

    /**
     * Writes the count first and text2 before text1. text3 goes through "" +, while text4 to text6
     * are stored as given.
     */
    public static void reportSevenFields(String text1, String text2, int count, String text3, String text4, String text5, String text6) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.INDEXED_TEXT);
        params.put(ConfigHelper.decryptAes("", ""), "" + count);
        params.put(ConfigHelper.decryptAes("", ""), text2);
        params.put(ConfigHelper.decryptAes("", ""), text1);
        params.put(ConfigHelper.decryptAes("", ""), "" + text3);
        params.put(ConfigHelper.decryptAes("", ""), text4);
        params.put(ConfigHelper.decryptAes("", ""), text5);
        params.put(ConfigHelper.decryptAes("", ""), text6);
        sendEvent(params);
    }

    public static void noopNoArgsC() {
    }

    /**
     * Writes value2 first, then value1, then value3.
     */
    public static void reportThreeIntsOrdered(int value1, int value2, int value3){
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.ORDERED_INTS);
        params.put(ConfigHelper.decryptAes("", ""), "" + value2);
        params.put(ConfigHelper.decryptAes("", ""), "" + value1);
        params.put(ConfigHelper.decryptAes("", ""), "" + value3);
        sendEvent(params);
    }

    // Reports a song event with only the first value, the sixth value and the text filled in.
    public static void forwardShortDetails(int a, int b, String s) {
        // Goes to the varargs reportSongEvent, so the nine values become v0 to v8 of event
        // "reportSongEvent". For (4, 9, "x") this gives v0 "4", v5 "9", v7 "x", the zeros as "0"
        // and the empty strings as "".
        reportSongEvent(a, "", 0, "", 0, b, 0, s, "");
    }

    /**
     * Sends EventKeys.FOUR_INTS with the four counts as text in order.
     */
    public static void reportFourInts(int count1, int count2, int count3, int count4){
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.FOUR_INTS);
        params.put(ConfigHelper.decryptAes("", ""), "" + count1);
        params.put(ConfigHelper.decryptAes("", ""), "" + count2);
        params.put(ConfigHelper.decryptAes("", ""), "" + count3);
        params.put(ConfigHelper.decryptAes("", ""), "" + count4);
        sendEvent(params);
    }

    public static void noopMixed(int a, String s1, String s2, int b, String s3) {
    }

    /**
     * Writes the count first, text2 before text1 and text7 before text6.
     */
    public static void reportNineFields(String text1, String text2, int count, String text3, String text4, String text5, String text6, String text7, String text8) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.INDEXED_TEXT);
        params.put(ConfigHelper.decryptAes("", ""), "" + count);
        params.put(ConfigHelper.decryptAes("", ""), text2);
        params.put(ConfigHelper.decryptAes("", ""), text1);
        params.put(ConfigHelper.decryptAes("", ""), "" + text3);
        params.put(ConfigHelper.decryptAes("", ""), text4);
        params.put(ConfigHelper.decryptAes("", ""), text5);
        params.put(ConfigHelper.decryptAes("", ""), text7);
        params.put(ConfigHelper.decryptAes("", ""), text6);
        params.put(ConfigHelper.decryptAes("", ""), text8);
        sendEvent(params);
    }

    public static void noopPairText(int i, int i1, String s) {
    }

    /**
     * The boolean goes through "" +, so it is sent as "true" or "false", unlike the "1"/"0" flags
     * elsewhere.
     */
    public static void reportFlagged(int count, String text1, String text2, boolean flag, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.FLAGGED);
        params.put(ConfigHelper.decryptAes("", ""), "" + count);
        params.put(ConfigHelper.decryptAes("", ""), "" + text1);
        params.put(ConfigHelper.decryptAes("", ""), "" + text2);
        params.put(ConfigHelper.decryptAes("", ""), "" + flag);
        params.put(ConfigHelper.decryptAes("", ""), "" + text3);
        sendEvent(params);
    }

    /**
     * Writes str before i. String.valueOf turns a null str2, str3 or str4 into "null", and a
     * constant "" is added as the final field.
     */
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

    /**
     * Sends EventKeys.ACTION_TIMED with the strings unchanged and the long as decimal text.
     */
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

    /**
     * Writes i first and str2 before str. String.valueOf(str3) turns a null into "null", while the
     * other strings stay as given.
     */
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

    /**
     * Sends EventKeys.ACTION_ACCOUNT with the single string. reportAccountEvent uses the same code
     * with many more fields.
     */
    public static void reportAccountId(String str) {
        Map<String, String> map = buildCommonParams(App.getAppContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_ACCOUNT);
        map.put(ConfigHelper.decryptAes("", ""), str);
        sendEvent(map);
    }

    public static void reportLabelEvent(String str, String str2) {}

    /**
     * Sends EventKeys.ACTION_INFO with the three strings unchanged.
     */
    public static void reportInfoEvent(String str, String str2, String str3) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_INFO);
        map.put(ConfigHelper.decryptAes("", ""), str);
        map.put(ConfigHelper.decryptAes("", ""), str2);
        map.put(ConfigHelper.decryptAes("", ""), str3);
        sendEvent(map);
    }

    /**
     * Sends EventKeys.ACTION_COUNT with both integers as text.
     */
    public static void reportCountEvent(int i, int i2) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_COUNT);
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i));
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i2));
        sendEvent(map);
    }

    /**
     * Writes str3, str2, str4 and finally str, each unchanged.
     */
    public static void reportRecordEvent(String str, String str2, String str3, String str4) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_RECORD);
        map.put(ConfigHelper.decryptAes("", ""), str3);
        map.put(ConfigHelper.decryptAes("", ""), str2);
        map.put(ConfigHelper.decryptAes("", ""), str4);
        map.put(ConfigHelper.decryptAes("", ""), str);
        sendEvent(map);
    }

    /**
     * Writes str2 to str5 first and str last, each unchanged.
     */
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
        // Only str, str6, str7 and str8 get the "0" substitution. str2 to str5 and str9 are stored
        // as given, nulls included, and a stored preference string (default "") is added ahead of
        // them.
        Map<String, String> map = buildCommonParams(App.getAppContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_ACCOUNT);
        map.put(ConfigHelper.decryptAes("", ""), PrefsUtils.getString(App.getAppContext(), ConfigHelper.decryptAes("", ""), ""));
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

    /**
     * Writes str2, str3 and str4 first, and str last.
     */
    public static void reportStatEvent(String str, String str2, String str3, String str4) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_STAT);
        map.put(ConfigHelper.decryptAes("", ""), str2);
        map.put(ConfigHelper.decryptAes("", ""), str3);
        map.put(ConfigHelper.decryptAes("", ""), str4);
        map.put(ConfigHelper.decryptAes("", ""), str);
        sendEvent(map);
    }

    /**
     * Uses the same shape as reportFlaggedText: str, a constant "1", then str2.
     */
    public static void reportFlagEvent(String str, String str2) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_FLAG);
        map.put(ConfigHelper.decryptAes("", ""), str);
        map.put(ConfigHelper.decryptAes("", ""), "1");
        map.put(ConfigHelper.decryptAes("", ""), str2);
        sendEvent(map);
    }

    /**
     * Sends EventKeys.ACTION_ENTRY_DETAIL with the five strings in parameter order.
     */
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

    /**
     * Sends EventKeys.ACTION_PAGE with the three strings unchanged.
     */
    public static void reportPageEvent(String str, String str2, String str3) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_PAGE);
        map.put(ConfigHelper.decryptAes("", ""), str);
        map.put(ConfigHelper.decryptAes("", ""), str2);
        map.put(ConfigHelper.decryptAes("", ""), str3);
        sendEvent(map);
    }

    /**
     * A constant "1" precedes the click count, which is written with String.valueOf.
     */
    public static void reportClickCount(int i) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_CLICK_COUNT);
        map.put(ConfigHelper.decryptAes("", ""), "1");
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i));
        sendEvent(map);
    }

    /**
     * Writes str2 and str3 first, and str last.
     */
    public static void reportStatDetail(String str, String str2, String str3) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_STAT_DETAIL);
        map.put(ConfigHelper.decryptAes("", ""), str2);
        map.put(ConfigHelper.decryptAes("", ""), str3);
        map.put(ConfigHelper.decryptAes("", ""), str);
        sendEvent(map);
    }

    /**
     * Sends EventKeys.ACTION_SINGLE_FLAG with the string followed by a constant "1".
     */
    public static void reportSingleFlag(String str) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_SINGLE_FLAG);
        map.put(ConfigHelper.decryptAes("", ""), str);
        map.put(ConfigHelper.decryptAes("", ""), "1");
        sendEvent(map);
    }

    /**
     * Writes str, a constant "1", i, i3, i2, the user's email and j. pid and app_id are added only
     * for a signed-in user, as the existing comment notes.
     */
    public static void reportUserEvent(String str, int i, int i2, long j, int i3) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_USER);
        map.put(ConfigHelper.decryptAes("", ""), str);
        map.put(ConfigHelper.decryptAes("", ""), "1");
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i));
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i3));
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i2));
        map.put(ConfigHelper.decryptAes("", ""), SyncHelper.getUserInfo().email);
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(j));
        // Account identifiers are only added for a signed-in user.
        if (SyncHelper.isLoggedIn()) {
            map.put(ConfigHelper.decryptAes("", ""), SyncHelper.getUserInfo().pid);
            map.put(ConfigHelper.decryptAes("", ""), SyncHelper.getUserInfo().app_id);
        }
        sendEvent(map);
    }

    /**
     * The stored mode must be an Integer because the result is cast, and a missing value defaults
     * to 1. Notification state is written as "2" when enabled and "1" when disabled.
     */
    public static void reportLaunchEvent(int i, int i2, long j) {
        Map<String, String> map = buildCommonParams(App.getInstance().getApplicationContext());
        map.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_LAUNCH);
        int intValue = (Integer) SpUtil.get(App.getInstance(), AppConstants.PREF_MODE, 1);
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(intValue));
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i));
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(i2));
        map.put(ConfigHelper.decryptAes("", ""), PrefsUtils.getString(AppUiUtils.getContext(), AppConstants.PREF_LEVEL, "0"));
        map.put(ConfigHelper.decryptAes("", ""), ShareUtils.getChannelName());
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(j));
        map.put(ConfigHelper.decryptAes("", ""), NotificationsUtils.isNotificationEnabled(AppUiUtils.getContext()) ? "2" : "1");
        sendEvent(map);
    }

    /**
     * Writes str before i, then str2 and i2 as text.
     */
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
        /**
         * Weak references keep the pending task from holding the context alive after it would
         * otherwise be released.
         */
        private WeakReference<Context> contextRef;
        /**
         * The parameter map is also held weakly, so a map no caller still references can be
         * collected before the lookup runs.
         */
        private WeakReference<Map> eventParams;

        /**
         * The constructor only records the two references. The lookup happens later in
         * doInBackground, once the task is executed.
         */
        public AdIdTask(Context ctx, Map eventParams) {
            this.contextRef = new WeakReference<>(ctx);
            this.eventParams = new WeakReference<>(eventParams);
        }

        @Override // android.os.AsyncTask
        protected String doInBackground(String... params) {
            Context context = this.contextRef.get();
            Map map = this.eventParams.get();
            // If either referent has been collected, nothing is looked up and the task returns
            // null.
            if (context != null && map != null) {
                try {
                    // A status of 0 is ConnectionResult.SUCCESS. Any other status skips the
                    // lookup.
                    if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context) == 0) {
                        // getAdvertisingIdInfo blocks on a service call and must not run on the
                        // main thread, which is why it sits in doInBackground.
                        AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                        if (advertisingIdInfo != null) {
                            // The id is written into the caller's map in place. The task returns
                            // nothing that carries it.
                            map.put(ConfigHelper.decryptAes("", ""), advertisingIdInfo.getId());
                        }
                    }
                } catch (Exception e) {
                    // Any failure is printed and leaves the map unchanged.
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /** Sends an event under its name with its values in order (v0, v1 …). */
    static void reportValues(String event, Object... values) {
        // The keys "event" and "v" + i are plain literals, unlike the decoded keys elsewhere.
        // reportValues("x", 1, null) adds event "x", v0 "1" and v1 "null" to the common fields.
        // With no values, only "event" is added. A null values array makes values.length throw
        // NullPointerException.
        Map<String, String> data = createParams(App.getAppContext());
        data.put("event", event);
        for (int i = 0; i < values.length; i++) {
            data.put("v" + i, String.valueOf(values[i]));
        }
        sendEvent(data);
    }

    /**
     * Despite its name, this sends an event named "doNothing" carrying the values.
     */
    public static void doNothing(Object... values) {
        reportValues("doNothing", values);
    }

    /**
     * Also sends an event, named "ignoreEvent", with each value stored as text.
     */
    public static void ignoreEvent(Object... values) {
        reportValues("ignoreEvent", values);
    }

    public static void logClick(Object... values) {
        reportValues("logClick", values);
    }

    public static void logEvent(Object... values) {
        reportValues("logEvent", values);
    }

    public static void logIntsAndTexts(Object... values) {
        reportValues("logIntsAndTexts", values);
    }

    public static void logPlayerEvent(Object... values) {
        reportValues("logPlayerEvent", values);
    }

    public static void logShow(Object... values) {
        reportValues("logShow", values);
    }

    /**
     * Unlike the empty noopIntsAndText above, this varargs form sends an event named
     * "noopIntsAndText2".
     */
    public static void noopIntsAndText2(Object... values) {
        reportValues("noopIntsAndText2", values);
    }

    public static void onDownloadFinished(Object... values) {
        reportValues("onDownloadFinished", values);
    }

    public static void reportAdAction(Object... values) {
        reportValues("reportAdAction", values);
    }

    public static void reportAdClose(Object... values) {
        reportValues("reportAdClose", values);
    }

    /**
     * Sends an event named "reportAdEventDetailedNoop" despite the name.
     */
    public static void reportAdEventDetailedNoop(Object... values) {
        reportValues("reportAdEventDetailedNoop", values);
    }

    public static void reportAdLoad(Object... values) {
        reportValues("reportAdLoad", values);
    }

    public static void reportAdShow(Object... values) {
        reportValues("reportAdShow", values);
    }

    /**
     * reportWithEmptyField forwards here with an empty fourth value.
     */
    public static void reportAppInstall(Object... values) {
        reportValues("reportAppInstall", values);
    }

    public static void reportAppOpen(Object... values) {
        reportValues("reportAppOpen", values);
    }

    public static void reportBoardClick(Object... values) {
        reportValues("reportBoardClick", values);
    }

    public static void reportBrandDialog(Object... values) {
        reportValues("reportBrandDialog", values);
    }

    public static void reportCast(Object... values) {
        reportValues("reportCast", values);
    }

    public static void reportClick(Object... values) {
        reportValues("reportClick", values);
    }

    public static void reportClickEvent(Object... values) {
        reportValues("reportClickEvent", values);
    }

    public static void reportCreatePlaylist(Object... values) {
        reportValues("reportCreatePlaylist", values);
    }

    public static void reportCreatePlaylistShown(Object... values) {
        reportValues("reportCreatePlaylistShown", values);
    }

    public static void reportDialogButtonClick(Object... values) {
        reportValues("reportDialogButtonClick", values);
    }

    public static void reportDiscovery(Object... values) {
        reportValues("reportDiscovery", values);
    }

    public static void reportDownloadEvent(Object... values) {
        reportValues("reportDownloadEvent", values);
    }

    public static void reportDownloadResult(Object... values) {
        reportValues("reportDownloadResult", values);
    }

    public static void reportErrorEvent(Object... values) {
        reportValues("reportErrorEvent", values);
    }

    public static void reportFeedback(Object... values) {
        reportValues("reportFeedback", values);
    }

    public static void reportFiveValue(Object... values) {
        reportValues("reportFiveValue", values);
    }

    public static void reportFiveEvent(Object... values) {
        reportValues("reportFiveEvent", values);
    }

    public static void reportGuideClick(Object... values) {
        reportValues("reportGuideClick", values);
    }

    public static void reportHeartbeat(Object... values) {
        reportValues("reportHeartbeat", values);
    }

    public static void reportHomeAction(Object... values) {
        reportValues("reportHomeAction", values);
    }

    public static void reportHomeEvent(Object... values) {
        reportValues("reportHomeEvent", values);
    }

    public static void reportInfoClick(Object... values) {
        reportValues("reportInfoClick", values);
    }

    public static void reportIntPair3(Object... values) {
        reportValues("reportIntPair3", values);
    }

    /**
     * Sends only the given values under "reportIntWithLogType". Unlike reportLogTypeInt, no
     * logtype is added.
     */
    public static void reportIntWithLogType(Object... values) {
        reportValues("reportIntWithLogType", values);
    }

    public static void reportItemClick(Object... values) {
        reportValues("reportItemClick", values);
    }

    public static void reportKeyValue(Object... values) {
        reportValues("reportKeyValue", values);
    }

    public static void reportLaunch(Object... values) {
        reportValues("reportLaunch", values);
    }

    public static void reportListOpen(Object... values) {
        reportValues("reportListOpen", values);
    }

    public static void reportListShow(Object... values) {
        reportValues("reportListShow", values);
    }

    public static void reportLoginEvent(Object... values) {
        reportValues("reportLoginEvent", values);
    }

    public static void reportLongEvent(Object... values) {
        reportValues("reportLongEvent", values);
    }

    public static void reportMineClick(Object... values) {
        reportValues("reportMineClick", values);
    }

    public static void reportMineStats(Object... values) {
        reportValues("reportMineStats", values);
    }

    public static void reportNetworkEvent(Object... values) {
        reportValues("reportNetworkEvent", values);
    }

    public static void reportNineFieldEvent(Object... values) {
        reportValues("reportNineFieldEvent", values);
    }

    /**
     * Sends an event named "reportNoopInts" with every value stored as text.
     */
    public static void reportNoopInts(Object... values) {
        reportValues("reportNoopInts", values);
    }

    public static void reportNoopQuad(Object... values) {
        reportValues("reportNoopQuad", values);
    }

    public static void reportNoopText(Object... values) {
        reportValues("reportNoopText", values);
    }

    public static void reportNoopText2(Object... values) {
        reportValues("reportNoopText2", values);
    }

    public static void reportNoticeClick(Object... values) {
        reportValues("reportNoticeClick", values);
    }

    public static void reportNotificationShown(Object... values) {
        reportValues("reportNotificationShown", values);
    }

    public static void reportOpenFile(Object... values) {
        reportValues("reportOpenFile", values);
    }

    public static void reportOptionalEvent(Object... values) {
        reportValues("reportOptionalEvent", values);
    }

    public static void reportPageOpened(Object... values) {
        reportValues("reportPageOpened", values);
    }

    public static void reportPageShow(Object... values) {
        reportValues("reportPageShow", values);
    }

    public static void reportSearchAction(Object... values) {
        reportValues("reportSearchAction", values);
    }

    public static void reportSearchShow(Object... values) {
        reportValues("reportSearchShow", values);
    }

    public static void reportSearchPoint(Object... values) {
        reportValues("reportSearchPoint", values);
    }

    public static void reportSearchEntrance(Object... values) {
        reportValues("reportSearchEntrance", values);
    }

    public static void reportDownloadEntrance(Object... values) {
        reportValues("reportDownloadEntrance", values);
    }

    public static void reportDialogAction(Object... values) {
        reportValues("reportDialogAction", values);
    }

    public static void reportDialogShow(Object... values) {
        reportValues("reportDialogShow", values);
    }

    public static void reportHintEvent(Object... values) {
        reportValues("reportHintEvent", values);
    }

    public static void reportIds(Object... values) {
        reportValues("reportIds", values);
    }

    public static void reportParseResult(Object... values) {
        reportValues("reportParseResult", values);
    }

    public static void reportPageView(Object... values) {
        reportValues("reportPageView", values);
    }

    public static void reportPair(Object... values) {
        reportValues("reportPair", values);
    }

    public static void reportPairEvent(Object... values) {
        reportValues("reportPairEvent", values);
    }

    public static void reportPairEvent2(Object... values) {
        reportValues("reportPairEvent2", values);
    }

    public static void reportPipEnter(Object... values) {
        reportValues("reportPipEnter", values);
    }

    /**
     * Sends an event named "reportPlaceholderB" through reportValues.
     */
    public static void reportPlaceholderB(Object... values) {
        reportValues("reportPlaceholderB", values);
    }

    public static void reportPlaceholderE(Object... values) {
        reportValues("reportPlaceholderE", values);
    }

    public static void reportPlaceholderF(Object... values) {
        reportValues("reportPlaceholderF", values);
    }

    public static void reportPlay(Object... values) {
        reportValues("reportPlay", values);
    }

    public static void reportPlayEnd(Object... values) {
        reportValues("reportPlayEnd", values);
    }

    public static void reportPlayStart(Object... values) {
        reportValues("reportPlayStart", values);
    }

    public static void reportPlaybackEvent(Object... values) {
        reportValues("reportPlaybackEvent", values);
    }

    public static void reportPlaybackStatus(Object... values) {
        reportValues("reportPlaybackStatus", values);
    }

    public static void reportPlayerAction(Object... values) {
        reportValues("reportPlayerAction", values);
    }

    public static void reportPlusDialogAction(Object... values) {
        reportValues("reportPlusDialogAction", values);
    }

    public static void reportPlusDialogShown(Object... values) {
        reportValues("reportPlusDialogShown", values);
    }

    public static void reportProgress(Object... values) {
        reportValues("reportProgress", values);
    }

    public static void reportPromoEvent(Object... values) {
        reportValues("reportPromoEvent", values);
    }

    public static void reportPromoShown(Object... values) {
        reportValues("reportPromoShown", values);
    }

    public static void reportPushClick(Object... values) {
        reportValues("reportPushClick", values);
    }

    public static void reportQuadEvent(Object... values) {
        reportValues("reportQuadEvent", values);
    }

    public static void reportQuadValue(Object... values) {
        reportValues("reportQuadValue", values);
    }

    public static void reportRegion(Object... values) {
        reportValues("reportRegion", values);
    }

    public static void reportResolutionMatch(Object... values) {
        reportValues("reportResolutionMatch", values);
    }

    public static void reportResolutionMismatch(Object... values) {
        reportValues("reportResolutionMismatch", values);
    }

    public static void reportRewardedAdShow(Object... values) {
        reportValues("reportRewardedAdShow", values);
    }

    public static void reportScanResult(Object... values) {
        reportValues("reportScanResult", values);
    }

    public static void reportSearchClick(Object... values) {
        reportValues("reportSearchClick", values);
    }

    public static void reportSearchGuide(Object... values) {
        reportValues("reportSearchGuide", values);
    }

    public static void reportSectionClick(Object... values) {
        reportValues("reportSectionClick", values);
    }

    public static void reportSevenFieldEvent(Object... values) {
        reportValues("reportSevenFieldEvent", values);
    }

    public static void reportSevenFieldsEvent(Object... values) {
        reportValues("reportSevenFieldsEvent", values);
    }

    public static void reportShow(Object... values) {
        reportValues("reportShow", values);
    }

    public static void reportSimpleEvent2(Object... values) {
        reportValues("reportSimpleEvent2", values);
    }

    public static void reportSingleEvent(Object... values) {
        reportValues("reportSingleEvent", values);
    }

    public static void reportSingleValue(Object... values) {
        reportValues("reportSingleValue", values);
    }

    public static void reportSixStringEvent(Object... values) {
        reportValues("reportSixStringEvent", values);
    }

    /**
     * forwardShortDetails calls this with nine values, which become v0 to v8.
     */
    public static void reportSongEvent(Object... values) {
        reportValues("reportSongEvent", values);
    }

    public static void reportStatusEvent(Object... values) {
        reportValues("reportStatusEvent", values);
    }

    public static void reportStringOnly(Object... values) {
        reportValues("reportStringOnly", values);
    }

    public static void reportTriple(Object... values) {
        reportValues("reportTriple", values);
    }

    public static void reportTripleDetail(Object... values) {
        reportValues("reportTripleDetail", values);
    }

    public static void reportTripleEvent(Object... values) {
        reportValues("reportTripleEvent", values);
    }

    public static void reportTripleValue(Object... values) {
        reportValues("reportTripleValue", values);
    }

    public static void reportValueEvent(Object... values) {
        reportValues("reportValueEvent", values);
    }

    public static void reportVipClick(Object... values) {
        reportValues("reportVipClick", values);
    }

    public static void sendPair(Object... values) {
        reportValues("sendPair", values);
    }

    public static void sendPairStrEvent(Object... values) {
        reportValues("sendPairStrEvent", values);
    }

    public static void sendSharedStatusPlaceholder(Object... values) {
        reportValues("sendSharedStatusPlaceholder", values);
    }

    /**
     * Despite its name, this sends an event named "skipReportAll".
     */
    public static void skipReportAll(Object... values) {
        reportValues("skipReportAll", values);
    }

    public static void skipReportName(Object... values) {
        reportValues("skipReportName", values);
    }

    public static void skipReportPair(Object... values) {
        reportValues("skipReportPair", values);
    }

    public static void skipReportText(Object... values) {
        reportValues("skipReportText", values);
    }

    public static void reportAdClickDetailed(Object... values) {
        reportValues("reportAdClickDetailed", values);
    }

    /**
     * Receives any reportAdClick call whose arguments do not match (int, String, String, String,
     * String).
     */
    public static void reportAdClick(Object... values) {
        reportValues("reportAdClick", values);
    }

    /**
     * Receives reportAdImpression calls that are not exactly three Strings.
     */
    public static void reportAdImpression(Object... values) {
        reportValues("reportAdImpression", values);
    }

    /**
     * Receives reportDetail calls other than five Strings.
     */
    public static void reportDetail(Object... values) {
        reportValues("reportDetail", values);
    }

    /**
     * Receives reportPageAction calls that do not match (int, String, String, String).
     */
    public static void reportPageAction(Object... values) {
        reportValues("reportPageAction", values);
    }

    /**
     * A single Map argument binds to reportEvent(Map) instead. Every other argument list lands
     * here and is sent under the name "reportEvent".
     */
    public static void reportEvent(Object... values) {
        reportValues("reportEvent", values);
    }

    /**
     * Receives reportCountEvent calls that are not two ints.
     */
    public static void reportCountEvent(Object... values) {
        reportValues("reportCountEvent", values);
    }

    /**
     * Receives reportItemEvent calls that do not match (int, String, String, int).
     */
    public static void reportItemEvent(Object... values) {
        reportValues("reportItemEvent", values);
    }

    public static void reportCollectEvent(Object... values) {
        reportValues("reportCollectEvent", values);
    }

    public static void reportListItemClick(Object... values) {
        reportValues("reportListItemClick", values);
    }

    public static void reportMovieClick(Object... values) {
        reportValues("reportMovieClick", values);
    }

    public static void reportSectionItemClick(Object... values) {
        reportValues("reportSectionItemClick", values);
    }

    public static void reportStarClick(Object... values) {
        reportValues("reportStarClick", values);
    }

    public static void reportSubSourceItemClick(Object... values) {
        reportValues("reportSubSourceItemClick", values);
    }

    public static void reportTrackedPlay(Object... values) {
        reportValues("reportTrackedPlay", values);
    }

    /**
     * Like the other varargs wrappers, this stores its own name under "event" and sends the values
     * as v0 onward.
     */
    public static void reportVideoClick(Object... values) {
        reportValues("reportVideoClick", values);
    }
}
