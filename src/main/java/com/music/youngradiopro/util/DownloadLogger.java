/*
 * Builds analytics events and posts them to the server. Most typed report methods start from the
 * map returned by EventReporter.buildCommonParams. They add an event-name value and their own
 * fields under keys from ConstantStrings.decryptAes, then pass the map to sendEvent. sendEvent
 * drops the event unless SongApi.isAgreedPrivacy() is true, lets EventReporter.fillNullValues
 * adjust the map, appends a short entry to the static AdBrandManager.eventTrail and posts through
 * ApiRequests.postEvent without acting on the reply. Several methods also append to eventTrail,
 * adRecord or trackLog before calling sendEvent, so those logs grow even when consent blocks the
 * post. The varargs methods at the end bypass this path and hand their own name and raw values to
 * EventReporter.reportValues.
 */
package com.music.youngradiopro.util;
import android.content.Context;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.BwroBean;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.share.ShareHelper;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import static com.music.youngradiopro.mvc.common.EventCodes.PREFIX;
import static com.music.youngradiopro.util.EventIds.AD_EVENT_TAG;
import static com.music.youngradiopro.util.EventIds.EVENT_AD_STATE;
import static com.music.youngradiopro.util.EventIds.EVENT_APP_OPEN;
import static com.music.youngradiopro.util.EventIds.EVENT_DOWNLOAD;
import static com.music.youngradiopro.util.EventIds.EVENT_ERROR;
import static com.music.youngradiopro.util.EventIds.EVENT_LOGIN;
import static com.music.youngradiopro.util.EventIds.EVENT_NETWORK;
import static com.music.youngradiopro.util.EventIds.EVENT_PAGE_VIEW;
import static com.music.youngradiopro.util.EventIds.EVENT_PLAYBACK;
import static com.music.youngradiopro.util.EventIds.EVENT_SEARCH;
import static com.music.youngradiopro.util.EventIds.EVENT_SHARE;
import static com.music.youngradiopro.util.EventIds.MEDIA_EVENT_TAG;

/**
 * All members are static, so the class is used without instances. The logs it appends to
 * (eventTrail, adRecord and trackLog) are static strings held by AdBrandManager, not here.
 */
public class DownloadLogger {

    private static StorageManager storageManager;

    /**
     * Sends the event name EventNames.SEVEN_FIELD_EVENT plus the seven arguments, put exactly as
     * given, so a null argument stays null in the map until fillNullValues sees it. The other
     * reportSevenFieldEvent overload ends in an int, and Java picks between the two at compile
     * time from the argument types.
     */
    public static void reportSevenFieldEvent(String eventId, String uu, String to, String page, String item, String ad,String ses){
        // Map.put replaces an existing value, so a key that matches one from the common builder
        // overwrites that common field, and two equal keys below leave only the later value.
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConstantStrings.decryptAes("", ""), EventNames.SEVEN_FIELD_EVENT);

        params.put(ConstantStrings.decryptAes("", ""), eventId);
        params.put(ConstantStrings.decryptAes("", ""), uu);
        params.put(ConstantStrings.decryptAes("", ""), to);
        params.put(ConstantStrings.decryptAes("", ""), page);
        params.put(ConstantStrings.decryptAes("", ""), item);

        params.put(ConstantStrings.decryptAes("", ""), ad);
        params.put(ConstantStrings.decryptAes("", ""), ses);
        sendEvent(params);
    }

    /**
     * Sends EventNames.DETAILED_EVENT with sixteen values, records a trail entry, then calls
     * sendEvent. Ints and the Strings written as ""+x become text, so a null String there is sent
     * as the word "null". icoriTotal, ads, pageType, titleNum and adcNum are put as given and can
     * stay null.
     */
    public static void reportDetailedEvent(String eventId, String fetchMethod, int pos, int total, String u, String pkg, int count, int duration, String safetyCount, int requestType, int outGrab, String pageType, String icoriTotal, String ads, String titleNum, String adcNum){
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        String eventName = EventNames.DETAILED_EVENT;
        params.put(ConstantStrings.decryptAes("", ""), eventName);
        params.put(ConstantStrings.decryptAes("", ""),""+pos);
        // A null eventId becomes "null" here. The next put wraps log in "" again, which leaves it
        // unchanged.
        String log = ""+eventId;
        params.put(ConstantStrings.decryptAes("", ""), ""+log);
        params.put(ConstantStrings.decryptAes("", ""), ""+fetchMethod);

        params.put(ConstantStrings.decryptAes("", ""), ""+total);
        params.put(ConstantStrings.decryptAes("", ""), ""+u);
        params.put(ConstantStrings.decryptAes("", ""), ""+pkg);
        params.put(ConstantStrings.decryptAes("", ""), ""+count);
        params.put(ConstantStrings.decryptAes("", ""), ""+duration);

        params.put(ConstantStrings.decryptAes("", ""), ""+safetyCount);
        params.put(ConstantStrings.decryptAes("", ""), ""+requestType);

        params.put(ConstantStrings.decryptAes("", ""), icoriTotal);
        params.put(ConstantStrings.decryptAes("", ""), ads);
        params.put(ConstantStrings.decryptAes("", ""), ""+outGrab);
        params.put(ConstantStrings.decryptAes("", ""), pageType);
        params.put(ConstantStrings.decryptAes("", ""), titleNum);
        params.put(ConstantStrings.decryptAes("", ""), adcNum);

        params.put(ConstantStrings.decryptAes("", ""), ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getTargetPackage()) ? "1" : "0");//邀请分享app是否安装
        // append the short event name, the event id and the time in seconds to the trail
        String eName = eventName.replace(EventCodes.EVENT_PREFIX + "_", "");
        // Example: a name made of the prefix, "_" and "play", with id "12" and a clock of 125999
        // ms, appends "play),12),125),". This runs before sendEvent, so the entry is written
        // whether or not consent was given. When sendEvent does post, it adds a second, two-part
        // entry for the same call.
        AdBrandManager.eventTrail += eName + ")," + eventId + ")," + System.currentTimeMillis() / 1000 + "),";

        sendEvent(params);
    }

    /**
     * The int id becomes text by concatenation, so 7 is sent as "7". extras is put as given and
     * may be null.
     */
    public static void reportIntEvent(int eventId, String extras){
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConstantStrings.decryptAes("", ""), EventNames.INT_EVENT);
        params.put(ConstantStrings.decryptAes("", ""), eventId+"");
        params.put(ConstantStrings.decryptAes("", ""), extras);
        sendEvent(params);
    }

    /**
     * Both string fields are put raw after the event name, so null values pass on to
     * fillNullValues unchanged.
     */
    public static void reportPairEvent(String eventId, String imgUrl){
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConstantStrings.decryptAes("", ""), EventNames.PAIR_EVENT);
        params.put(ConstantStrings.decryptAes("", ""), eventId);
        params.put(ConstantStrings.decryptAes("", ""), imgUrl);
        sendEvent(params);
    }



    /**
     * Every String argument here is prefixed with "", so none stays null; a null userId, lang,
     * kLNum or to is sent as the text "null". newProfile goes out as its decimal text.
     */
    public static void reportSixFieldEvent(int eventId, String userId, String lang, String kLNum, String to, int newProfile) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConstantStrings.decryptAes("", ""), EventNames.SIX_FIELD_EVENT);
        params.put(ConstantStrings.decryptAes("", ""), eventId+"");
        params.put(ConstantStrings.decryptAes("", ""), ""+userId);
        params.put(ConstantStrings.decryptAes("", ""), ""+lang);
        params.put(ConstantStrings.decryptAes("", ""), ""+kLNum);
        params.put(ConstantStrings.decryptAes("", ""), ""+to);
        params.put(ConstantStrings.decryptAes("", ""), ""+newProfile);
        sendEvent(params);
    }


    /**
     * String.valueOf gives the same text as concatenation, e.g. -3 becomes "-3". prefix and suffix
     * go in unchanged.
     */
    public static void reportValueEvent(int valueNum, String prefix, String suffix) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConstantStrings.decryptAes("", ""), EventNames.VALUE_EVENT);
        params.put(ConstantStrings.decryptAes("", ""), String.valueOf(valueNum));
        params.put(ConstantStrings.decryptAes("", ""), prefix);
        params.put(ConstantStrings.decryptAes("", ""), suffix);
        sendEvent(params);
    }


    /**
     * Same field layout and trail bookkeeping as reportDetailedEvent. Only the event name differs,
     * EventNames.DETAILED_EVENT_SECOND, which also changes the short name written to the trail.
     * Keeping the two methods in step keeps the two events' fields aligned.
     */
    public static void reportDetailedEventWithSecondKey(String eventId, String fetchMethod, int pos, int total, String u, String pkg, int count, int duration, String safetyCount, int requestType, int outGrab, String pageType, String icoriTotal, String ads, String titleNum, String adcNum){
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        String eventName = EventNames.DETAILED_EVENT_SECOND;
        params.put(ConstantStrings.decryptAes("", ""), eventName);
        params.put(ConstantStrings.decryptAes("", ""),""+pos);
        String log = ""+eventId;
        params.put(ConstantStrings.decryptAes("", ""), ""+log);
        params.put(ConstantStrings.decryptAes("", ""), ""+fetchMethod);

        params.put(ConstantStrings.decryptAes("", ""), ""+total);
        params.put(ConstantStrings.decryptAes("", ""), ""+u);
        params.put(ConstantStrings.decryptAes("", ""), ""+pkg);
        params.put(ConstantStrings.decryptAes("", ""), ""+count);
        params.put(ConstantStrings.decryptAes("", ""), ""+duration);

        params.put(ConstantStrings.decryptAes("", ""), ""+safetyCount);
        params.put(ConstantStrings.decryptAes("", ""), ""+requestType);

        params.put(ConstantStrings.decryptAes("", ""), icoriTotal);
        params.put(ConstantStrings.decryptAes("", ""), ads);
        params.put(ConstantStrings.decryptAes("", ""), ""+outGrab);
        params.put(ConstantStrings.decryptAes("", ""), pageType);
        params.put(ConstantStrings.decryptAes("", ""), titleNum);
        params.put(ConstantStrings.decryptAes("", ""), adcNum);

        params.put(ConstantStrings.decryptAes("", ""), ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getTargetPackage()) ? "1" : "0");//邀请分享app是否安装
        // append the short event name, the event id and the time in seconds to the trail
        String eName = eventName.replace(EventCodes.EVENT_PREFIX + "_", "");
        // Appended before sendEvent, so this entry exists even when the consent check later stops
        // the post.
        AdBrandManager.eventTrail += eName + ")," + eventId + ")," + System.currentTimeMillis() / 1000 + "),";

        sendEvent(params);
    }




    /**
     * Uses EventNames.COMMON_EVENT, the same name reportLargeEvent and reportSixStringEvent put.
     * goPageTime is an int turned to text. grapConcept and finallyCategory are Strings but are
     * also prefixed with "", which turns null into "null". The first six values go in raw.
     */
    public static void reportNineFieldEvent(String eventId, String from, String to, String page, String lang, String keyPosition, int goPageTime, String grapConcept, String finallyCategory) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConstantStrings.decryptAes("", ""), EventNames.COMMON_EVENT);
        params.put(ConstantStrings.decryptAes("", ""), eventId);//eventId
        params.put(ConstantStrings.decryptAes("", ""), from);
        params.put(ConstantStrings.decryptAes("", ""), to);
        params.put(ConstantStrings.decryptAes("", ""), page);//page
        params.put(ConstantStrings.decryptAes("", ""), lang);
        params.put(ConstantStrings.decryptAes("", ""), keyPosition);
        params.put(ConstantStrings.decryptAes("", ""), ""+goPageTime);
        params.put(ConstantStrings.decryptAes("", ""), ""+grapConcept);
        params.put(ConstantStrings.decryptAes("", ""), ""+finallyCategory);
        sendEvent(params);
    }

    /**
     * The item title is only sent when it is not empty.
     */
    public static void reportOptionalEvent(String itemTitle, String eventId) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConstantStrings.decryptAes("", ""), EventNames.OPTIONAL_EVENT);
        // TextUtils.isEmpty is true for both null and "", so either case leaves the title key out
        // of the map instead of sending an empty value. eventId is put in both cases.
        if (!TextUtils.isEmpty(itemTitle)) {
            params.put(ConstantStrings.decryptAes("", ""), itemTitle);
        }
        params.put(ConstantStrings.decryptAes("", ""), eventId);//eventId
        sendEvent(params);
    }



    /**
     * Only from is converted, e.g. 0 becomes "0"; the six Strings are put raw. The puts run in the
     * order to, page, from, which matters only if two keys come out equal, because the later put
     * then wins.
     */
    public static void reportEightFieldEvent(String eventId, int from, String to, String page, String lang, String goPageTime, String day) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConstantStrings.decryptAes("", ""), EventNames.EIGHT_FIELD_EVENT);
        params.put(ConstantStrings.decryptAes("", ""), eventId);
        params.put(ConstantStrings.decryptAes("", ""), to);
        params.put(ConstantStrings.decryptAes("", ""), page);
        params.put(ConstantStrings.decryptAes("", ""), "" + from);//from
        params.put(ConstantStrings.decryptAes("", ""), lang);
        params.put(ConstantStrings.decryptAes("", ""), goPageTime);
        params.put(ConstantStrings.decryptAes("", ""), day);
        sendEvent(params);
    }

    /**
     * Sends the common parameters with just the event name EventNames.SIMPLE_EVENT added, no other
     * fields.
     */
    public static void reportSimpleEvent2() {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConstantStrings.decryptAes("", ""), EventNames.SIMPLE_EVENT);
        sendEvent(params);
    }

    /**
     * Both private helpers delegate to EventReporter, so the common fields and the null handling
     * used by this class are defined there. Callers here pass an application-level context
     * obtained from App.
     */
    private static Map<String, String> buildCommonParams(Context context) {
        return EventReporter.buildCommonParams(context);
    }

    /**
     * Called only from sendEvent, after the consent check, so a map dropped for lack of consent
     * never reaches it.
     */
    private static void fillNullValues(Map<String, String> params) {
        EventReporter.fillNullValues(params);
    }

    /**
     * Public, so callers can also send a map they built themselves. The steps run in a fixed
     * order: consent gate, null handling, trail entry, post.
     */
    public static void sendEvent(Map<String, String> params) {
        // Without consent the method returns at once: nothing is posted, and neither the map nor
        // eventTrail changes. Entries that callers appended to the AdBrandManager logs before
        // calling here stay in place.
        if (!SongApi.isAgreedPrivacy()) return;
        fillNullValues(params);
        // The trail update sits in a try block that swallows any exception, so a failure while
        // building the entry cannot stop the post below.
        try {
            // eName starts as this value, so a null value is logged as is. String concatenation
            // turns null into "null", giving "null),125)," at 125999 ms. Stripping the prefix only
            // happens for a non-empty value.
            String eventId = params.get(ConstantStrings.decryptAes("", ""));
            String eName = eventId;
            if (!TextUtils.isEmpty(eventId)) {
                eName = eventId.replace(EventCodes.EVENT_PREFIX + "_", "");
            }
            // This entry has two parts, name and seconds, unlike the three-part entries written by
            // the detailed and ad methods, which put an id or ad type in the middle.
            AdBrandManager.eventTrail += eName + ")," + System.currentTimeMillis() / 1000 + "),";
        } catch (Exception e) {
        }

        // Both callbacks are empty, so the outcome of the post is not acted upon, retried or
        // passed back to the caller; sendEvent itself returns nothing.
        ApiRequests.postEvent(params, new ApiCallback2() {
            @Override
            public void onSuccess(int requestCode, String response) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }


    /**
     * The ints and the Strings curentPos, countMark and cps are turned to text by concatenation,
     * so a null among those three becomes "null". eventId, preferId, use, lib, shareDat, play and
     * status are put as given.
     */
    public static void reportLargeEvent(String eventId, String preferId, String use, String lib, String shareDat, String play, int count, String curentPos, String countMark, int errorCode, int bps, String cps, String status) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConstantStrings.decryptAes("", ""), EventNames.COMMON_EVENT);
        params.put(ConstantStrings.decryptAes("", ""), eventId);
        params.put(ConstantStrings.decryptAes("", ""), preferId);
        params.put(ConstantStrings.decryptAes("", ""), use);
        params.put(ConstantStrings.decryptAes("", ""), lib);
        params.put(ConstantStrings.decryptAes("", ""), shareDat);
        params.put(ConstantStrings.decryptAes("", ""), play);
        params.put(ConstantStrings.decryptAes("", ""), count+"");

        params.put(ConstantStrings.decryptAes("", ""), curentPos+"");
        params.put(ConstantStrings.decryptAes("", ""), countMark+"");
        params.put(ConstantStrings.decryptAes("", ""), errorCode+"");
        params.put(ConstantStrings.decryptAes("", ""), bps+"");
        params.put(ConstantStrings.decryptAes("", ""), cps+"");
        params.put(ConstantStrings.decryptAes("", ""), status);
        sendEvent(params);
    }

    /**
     * what is put raw. count becomes text, so a zero count is still sent as "0" rather than left
     * out.
     */
    public static void reportCountEvent(String what, int count) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConstantStrings.decryptAes("", ""), EventNames.COUNT_EVENT);
        params.put(ConstantStrings.decryptAes("", ""), what);
        params.put(ConstantStrings.decryptAes("", ""), count+"");
        sendEvent(params);
    }


    /**
     * Differs from the first overload by its trailing int c0 and by the event name
     * EventNames.SEVEN_FIELD_INT_EVENT. A call with seven Strings binds to the other overload.
     * Here to is put before from.
     */
    public static void reportSevenFieldEvent(String eventId, String from, String to, String t0, String t1, String hot, int c0) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());

        params.put(ConstantStrings.decryptAes("", ""), EventNames.SEVEN_FIELD_INT_EVENT);
        params.put(ConstantStrings.decryptAes("", ""), eventId);//eventId
        params.put(ConstantStrings.decryptAes("", ""), to);
        params.put(ConstantStrings.decryptAes("", ""), from);
        params.put(ConstantStrings.decryptAes("", ""), t0);
        params.put(ConstantStrings.decryptAes("", ""), t1);
        params.put(ConstantStrings.decryptAes("", ""), hot);
        params.put(ConstantStrings.decryptAes("", ""), ""+c0);
        sendEvent(params);
    }
    public static void noOp(int code, String msg) {
    }

    /**
     * Does not use sendEvent, so there is no consent check and no trail entry. It calls
     * SongApi.submitFeedback directly with the four arguments.
     */
    public static void requestBwro(String lang, String from, String code, int result) {
        SongApi.submitFeedback(lang, from, code, result, new ListenerCallback<BwroBean>() {
            // Both overrides only call super, so handling of the response and of failures is
            // whatever ListenerCallback itself does.
            @Override
            public void onFailure(Call<BwroBean> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<BwroBean> call, Response<BwroBean> response) {
                super.onResponse(call, response);
            }
        });
    }

    /**
     * Shares the EventNames.COMMON_EVENT name with reportNineFieldEvent and reportLargeEvent. Its
     * values are put raw, so nulls reach fillNullValues unchanged.
     */
    public static void reportSixStringEvent(String eventId, String code, String numan, String lnguest, String write,String magyfh,String justify) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConstantStrings.decryptAes("", ""), EventNames.COMMON_EVENT);
        params.put(ConstantStrings.decryptAes("", ""), eventId);//eventId
        params.put(ConstantStrings.decryptAes("", ""), code);
        params.put(ConstantStrings.decryptAes("", ""), numan);
        params.put(ConstantStrings.decryptAes("", ""), lnguest);
        params.put(ConstantStrings.decryptAes("", ""), magyfh);
        params.put(ConstantStrings.decryptAes("", ""), justify);
        sendEvent(params);
    }

    /**
     * One raw value under EventNames.SINGLE_FIELD_EVENT. A null param stays null until
     * fillNullValues runs.
     */
    public static void reportSingleFieldEvent(String param) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConstantStrings.decryptAes("", ""), EventNames.SINGLE_FIELD_EVENT);
        params.put(ConstantStrings.decryptAes("", ""), param);
        sendEvent(params);
    }


    /**
     * The eight String fields are put as given; the two ints, state and ts, are added last as
     * text. A call whose argument types match this list exactly binds here rather than to the
     * varargs reportDetail, because Java tries fixed-arity overloads before varargs ones.
     */
    public static void reportDetail(int state, String name, String genre, String album, String gid, int ts, String ec, String magic, String scheme, String appId) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());

        common.put(ConstantStrings.decryptAes("", ""), EventNames.DETAIL);
        common.put(ConstantStrings.decryptAes("", ""), name);
        common.put(ConstantStrings.decryptAes("", ""), genre);
        common.put(ConstantStrings.decryptAes("", ""), album);
        common.put(ConstantStrings.decryptAes("", ""), gid);
        common.put(ConstantStrings.decryptAes("", ""), ec);
        common.put(ConstantStrings.decryptAes("", ""), magic);
        common.put(ConstantStrings.decryptAes("", ""), scheme);
        common.put(ConstantStrings.decryptAes("", ""), appId);
        common.put(ConstantStrings.decryptAes("", ""), "" + state);
        common.put(ConstantStrings.decryptAes("", ""), "" + ts);

        sendEvent(common);
    }

    /**
     * All nine Strings are put raw under EventNames.CUSTOM. reportLongEvent and reportCustom use
     * the same name with thirteen and ten values.
     */
    public static void reportSearch(String position, String pos, String generate, String keyword, String query, String album, String page, String size, String t) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());

        common.put(ConstantStrings.decryptAes("", ""), EventNames.CUSTOM);
        common.put(ConstantStrings.decryptAes("", ""), position);
        common.put(ConstantStrings.decryptAes("", ""), pos);
        common.put(ConstantStrings.decryptAes("", ""), generate);
        common.put(ConstantStrings.decryptAes("", ""), keyword);
        common.put(ConstantStrings.decryptAes("", ""), query);
        common.put(ConstantStrings.decryptAes("", ""), album);
        common.put(ConstantStrings.decryptAes("", ""), page);
        common.put(ConstantStrings.decryptAes("", ""), size);
        common.put(ConstantStrings.decryptAes("", ""), t);
        sendEvent(common);
    }

    /**
     * Takes a String first, which separates it from the int-first reportAdClick. The event name
     * goes under a key fetched once into key. The ad entry goes to AdBrandManager.adRecord, not
     * eventTrail, before sendEvent runs.
     */
    public static void reportAdClick(String adType, String adPlacementId, int clickType, int adClickArea, String videoTime, String videoSize) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());

        String key = ConstantStrings.decryptAes("", "");
        String adEvent = EventNames.AD;
        common.put(key, adEvent);
        common.put(ConstantStrings.decryptAes("", ""), "" + adType);
        common.put(ConstantStrings.decryptAes("", ""), "" + adPlacementId);
        common.put(ConstantStrings.decryptAes("", ""), "" + clickType);
        common.put(ConstantStrings.decryptAes("", ""), "" + adClickArea);
        common.put(ConstantStrings.decryptAes("", ""), videoTime);

        // When adClickArea is 7, this branch puts videoSize and then videoTime, which was already
        // put once above, under keys from fresh decryptAes calls. Any other value puts only
        // videoSize.
        if (adClickArea == 7) {
            common.put(ConstantStrings.decryptAes("", ""), videoSize);
            common.put(ConstantStrings.decryptAes("", ""), videoTime);
        } else {
            common.put(ConstantStrings.decryptAes("", ""), videoSize);
        }

        common.put(ConstantStrings.decryptAes("", ""), ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getTargetPackage()) ? "1" : "0");
        // Append "event),adType),seconds)," to the ad record
        String ab = adEvent.replace(EventCodes.PREFIX + "_", "");
        // Shortens the name with EventCodes.PREFIX, not the EVENT_PREFIX used for trail entries.
        // Example: adType "3" at 125999 ms appends the short name followed by "),3),125),". The
        // append happens before the consent check in sendEvent.
        AdBrandManager.adRecord = AdBrandManager.adRecord + ab + ")," + adType + ")," + System.currentTimeMillis() / 1000L + "),";

        sendEvent(common);
    }

    public static void reportPlay(int code, String pos, String title, int type, int cid, String pkg, int fq, int kbps) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());
        // Each "&" is swapped for a space, so "rock & roll" becomes "rock   roll" with three
        // spaces. A null title skips the replace, and ""+cleanTitle below then sends "null".
        String cleanTitle = !TextUtils.isEmpty(title) ? title.replace("&", " ") : title;
        common.put(ConstantStrings.decryptAes("", ""), EventNames.PLAY);
        common.put(ConstantStrings.decryptAes("", ""), "" + code);
        common.put(ConstantStrings.decryptAes("", ""), "" + pos);
        common.put(ConstantStrings.decryptAes("", ""), "" + cleanTitle);
        common.put(ConstantStrings.decryptAes("", ""), "" + type);
        common.put(ConstantStrings.decryptAes("", ""), "" + cid);
        common.put(ConstantStrings.decryptAes("", ""), "" + pkg);
        common.put(ConstantStrings.decryptAes("", ""), "" + fq);
        common.put(ConstantStrings.decryptAes("", ""), "" + kbps);
        sendEvent(common);
    }

    /**
     * Only the EventNames.START name is added to the common fields, just as reportSimpleEvent2
     * does with its own name.
     */
    public static void reportStart() {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());
        common.put(ConstantStrings.decryptAes("", ""), EventNames.START);
        sendEvent(common);
    }

    public static void reportShare(int channel, String shareFrom, String pos, String content, int type) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());
        // Same "&" replacement as reportPlay, but cleanContent is put without a "" prefix, so a
        // null content stays null in the map.
        String cleanContent = !TextUtils.isEmpty(content) ? content.replace("&", " ") : content;
        common.put(ConstantStrings.decryptAes("", ""), EventNames.SHARE);
        common.put(ConstantStrings.decryptAes("", ""), "" + channel);
        common.put(ConstantStrings.decryptAes("", ""), "" + shareFrom);
        common.put(ConstantStrings.decryptAes("", ""), "" + pos);
        common.put(ConstantStrings.decryptAes("", ""), "" + type);
        common.put(ConstantStrings.decryptAes("", ""), cleanContent);
        sendEvent(common);
    }

    /**
     * key and value are two field values here, not map keys; each goes under a key returned by
     * decryptAes.
     */
    public static void reportPair(String key, String value) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());
        common.put(ConstantStrings.decryptAes("", ""), EventNames.PAIR);
        common.put(ConstantStrings.decryptAes("", ""), key);
        common.put(ConstantStrings.decryptAes("", ""), value);
        sendEvent(common);
    }

    /**
     * Thirteen raw Strings follow EventNames.CUSTOM in argument order. None is converted, so nulls
     * pass on to fillNullValues.
     */
    public static void reportLongEvent(String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, String s12, String s13) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());

        common.put(ConstantStrings.decryptAes("", ""), EventNames.CUSTOM);
        common.put(ConstantStrings.decryptAes("", ""), s1);
        common.put(ConstantStrings.decryptAes("", ""), s2);
        common.put(ConstantStrings.decryptAes("", ""), s3);
        common.put(ConstantStrings.decryptAes("", ""), s4);
        common.put(ConstantStrings.decryptAes("", ""), s5);
        common.put(ConstantStrings.decryptAes("", ""), s6);
        common.put(ConstantStrings.decryptAes("", ""), s7);
        common.put(ConstantStrings.decryptAes("", ""), s8);
        common.put(ConstantStrings.decryptAes("", ""), s9);
        common.put(ConstantStrings.decryptAes("", ""), s10);
        common.put(ConstantStrings.decryptAes("", ""), s11);
        common.put(ConstantStrings.decryptAes("", ""), s12);
        common.put(ConstantStrings.decryptAes("", ""), s13);

        sendEvent(common);
    }

    /**
     * Shares EventNames.AD and the adRecord entry with reportAdClick and reportAdPlay. Here
     * clickType is put before adType, and ecpmLevel is the one field put without a "" prefix.
     */
    public static void reportAdShow(String adType, String adPlacementId, int clickType, int adClickArea, String videoTime, String videoSize, int isLoop, int duration, String ecpmLevel) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());

        String key = ConstantStrings.decryptAes("", "");
        String adEvent = EventNames.AD;
        common.put(key, adEvent);
        common.put(ConstantStrings.decryptAes("", ""), "" + clickType);
        common.put(ConstantStrings.decryptAes("", ""), "" + adType);
        common.put(ConstantStrings.decryptAes("", ""), "" + adPlacementId);
        common.put(ConstantStrings.decryptAes("", ""), "" + adClickArea);
        common.put(ConstantStrings.decryptAes("", ""), "" + videoTime);
        common.put(ConstantStrings.decryptAes("", ""), "" + videoSize);
        common.put(ConstantStrings.decryptAes("", ""), "" + isLoop);
        common.put(ConstantStrings.decryptAes("", ""), "" + duration);
        common.put(ConstantStrings.decryptAes("", ""), ecpmLevel);

        common.put(ConstantStrings.decryptAes("", ""), ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getTargetPackage()) ? "1" : "0");
        // Entry layout matches reportAdClick: short name, adType, then seconds, each followed by
        // "),".
        String ab = adEvent.replace(EventCodes.PREFIX + "_", "");
        AdBrandManager.adRecord = AdBrandManager.adRecord + ab + ")," + adType + ")," + System.currentTimeMillis() / 1000L + "),";

        sendEvent(common);
    }

    public static void ignoreEvent(int code, String e) {
    }

    /**
     * One raw value under EventNames.SINGLE, sent through sendEvent like the other typed reports.
     */
    public static void reportSingle(String key) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());

        common.put(ConstantStrings.decryptAes("", ""), EventNames.SINGLE);
        common.put(ConstantStrings.decryptAes("", ""), key);
        sendEvent(common);
    }

    public static void reportPlayEnd(String duration, int stationId, String stationName, int category, String pkgName, String from, int stationDuration, int type, int sysTime) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());
        // replace is called on stationName without an empty check, so stationName must not be null
        // here. reportPlay and reportShare do check their text first.
        String cleanName = stationName.replace("&", " ");
        common.put(ConstantStrings.decryptAes("", ""), EventNames.PLAY_END);
        common.put(ConstantStrings.decryptAes("", ""), duration);
        common.put(ConstantStrings.decryptAes("", ""), "" + stationId);
        common.put(ConstantStrings.decryptAes("", ""), "" + pkgName);
        common.put(ConstantStrings.decryptAes("", ""), "" + category);
        common.put(ConstantStrings.decryptAes("", ""), "" + cleanName);
        common.put(ConstantStrings.decryptAes("", ""), "" + from);
        common.put(ConstantStrings.decryptAes("", ""), "" + stationDuration);
        common.put(ConstantStrings.decryptAes("", ""), "" + type);
        common.put(ConstantStrings.decryptAes("", ""), "" + sysTime);
        // TextUtils.equals accepts null, so a null duration just fails the test. Only the exact
        // text "5" adds the CurrentTabType.CURRENT field; "05" or " 5" do not.
        if (TextUtils.equals(duration, "5")) {
            common.put(ConstantStrings.decryptAes("", ""), CurrentTabType.CURRENT);
        }
        sendEvent(common);
    }

    /**
     * code is a String but still gets the "" prefix, so null becomes "null". error is put as given
     * and may stay null.
     */
    public static void reportProgress(int progress, int type, String error, String code) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());

        common.put(ConstantStrings.decryptAes("", ""), EventNames.PROGRESS);
        common.put(ConstantStrings.decryptAes("", ""), "" + progress);
        common.put(ConstantStrings.decryptAes("", ""), "" + type);
        common.put(ConstantStrings.decryptAes("", ""), error);
        common.put(ConstantStrings.decryptAes("", ""), "" + code);

        sendEvent(common);
    }

    /**
     * Ten raw values after EventNames.CUSTOM, the same name reportSearch and reportLongEvent use.
     */
    public static void reportCustom(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());

        common.put(ConstantStrings.decryptAes("", ""), EventNames.CUSTOM);
        common.put(ConstantStrings.decryptAes("", ""), value1);
        common.put(ConstantStrings.decryptAes("", ""), value2);
        common.put(ConstantStrings.decryptAes("", ""), value3);
        common.put(ConstantStrings.decryptAes("", ""), value4);
        common.put(ConstantStrings.decryptAes("", ""), value5);
        common.put(ConstantStrings.decryptAes("", ""), value6);
        common.put(ConstantStrings.decryptAes("", ""), value7);
        common.put(ConstantStrings.decryptAes("", ""), value8);
        common.put(ConstantStrings.decryptAes("", ""), value9);
        common.put(ConstantStrings.decryptAes("", ""), value10);

        sendEvent(common);
    }

    /**
     * All eleven fields are turned to text with "", so a null adUrl is sent as "null". The
     * installed flag and the adRecord entry follow, both before the consent check in sendEvent.
     */
    public static void reportAdPlay(String adType, String adPlacementId, int clickType, int adClickArea, String videoTime, String videoSize, int isLoop, int duration, String adUrl, int adSource, int state) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());

        String key = ConstantStrings.decryptAes("", "");
        String adEvent = EventNames.AD;
        common.put(key, adEvent);
        common.put(ConstantStrings.decryptAes("", ""), "" + clickType);
        common.put(ConstantStrings.decryptAes("", ""), "" + adType);
        common.put(ConstantStrings.decryptAes("", ""), "" + adPlacementId);
        common.put(ConstantStrings.decryptAes("", ""), "" + adClickArea);
        common.put(ConstantStrings.decryptAes("", ""), "" + videoTime);
        common.put(ConstantStrings.decryptAes("", ""), "" + videoSize);
        common.put(ConstantStrings.decryptAes("", ""), "" + isLoop);
        common.put(ConstantStrings.decryptAes("", ""), "" + duration);
        common.put(ConstantStrings.decryptAes("", ""), "" + adUrl);
        common.put(ConstantStrings.decryptAes("", ""), "" + adSource);
        common.put(ConstantStrings.decryptAes("", ""), "" + state);
        common.put(ConstantStrings.decryptAes("", ""), ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getTargetPackage()) ? "1" : "0");
        String ab = adEvent.replace(EventCodes.PREFIX + "_", "");
        AdBrandManager.adRecord = AdBrandManager.adRecord + ab + ")," + adType + ")," + System.currentTimeMillis() / 1000L + "),";

        sendEvent(common);
    }

    /**
     * keyA, keyB and value are field values put raw under the EventNames.TRIPLE name.
     */
    public static void reportTriple(String keyA, String keyB, String value) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());
        common.put(ConstantStrings.decryptAes("", ""), EventNames.TRIPLE);
        common.put(ConstantStrings.decryptAes("", ""), keyA);
        common.put(ConstantStrings.decryptAes("", ""), keyB);
        common.put(ConstantStrings.decryptAes("", ""), value);
        sendEvent(common);
    }

    /**
     * Report search event
     */
    public static void reportSearchEvent(int userId, String keyword, String source) {
        // Unlike the earlier methods, the event name comes from EventIds.EVENT_SEARCH. userId goes
        // through String.valueOf, while keyword and source stay raw.
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), EVENT_SEARCH);
        p.put(ConstantStrings.decryptAes("", ""), String.valueOf(userId));
        p.put(ConstantStrings.decryptAes("", ""), keyword);
        p.put(ConstantStrings.decryptAes("", ""), source);
        sendEvent(p);
    }

    /**
     * Report no-op event for three string params
     */
    public static void reportNoopThree(String enterpriseId, String dat, String nonce) {
        // No-op
    }

    /**
     * Report app install event
     */
    public static void reportAppInstall(String packageName, String versionCode, String versionName,
                                         String appName, String source) {
        // Puts EVENT_AD_STATE as the event name. source is put between versionCode and
        // versionName, and all five Strings go in raw.
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), EVENT_AD_STATE);
        p.put(ConstantStrings.decryptAes("", ""), packageName);
        p.put(ConstantStrings.decryptAes("", ""), versionCode);
        p.put(ConstantStrings.decryptAes("", ""), source);
        p.put(ConstantStrings.decryptAes("", ""), versionName);
        p.put(ConstantStrings.decryptAes("", ""), appName);
        sendEvent(p);
    }

    /**
     * Report ad click event
     */
    public static void reportAdClick(int coachPlaceId, String appAdId, String appData,
                                      String appPosId, String adVersion, int adType) {
        // Separated from the String-first reportAdClick by its int first argument. It writes to
        // AdBrandManager.trackLog, a third log, using AD_EVENT_TAG shortened with the statically
        // imported PREFIX.
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), AD_EVENT_TAG);
        // Appending "" turns a null appAdId, appData, appPosId or adVersion into the text "null".
        p.put(ConstantStrings.decryptAes("", ""), coachPlaceId + "");
        p.put(ConstantStrings.decryptAes("", ""), appAdId + "");
        p.put(ConstantStrings.decryptAes("", ""), appData + "");
        p.put(ConstantStrings.decryptAes("", ""), appPosId + "");
        p.put(ConstantStrings.decryptAes("", ""), adVersion + "");
        p.put(ConstantStrings.decryptAes("", ""), adType + "");
        // Append "code),id),seconds)," to the ad-brand track log
        String mCode = AD_EVENT_TAG.replace(PREFIX + "_", "");
        String id = appAdId;
        long ms = System.currentTimeMillis();
        long ts = ms / 1000;
        // Example: appAdId "a9" at 125999 ms gives the short tag followed by "),a9),125),". A null
        // id puts "null" in the middle. The entry is added before sendEvent checks consent.
        String log = mCode + ")," + id + ")," + ts + "),";
        AdBrandManager.trackLog += log;
        sendEvent(p);
    }

    /**
     * Report detailed ad click event
     */
    public static void reportAdDetailedClick(int coachPlaceId, String appAdId, String appData,
                                              String appPosId, String adVersion, int adType,
                                              int clickX, int clickY, int clickTime,
                                              String deep, String source, String isClick,
                                              String mobile, String landing, String reqAdType,
                                              String target, String campaignId) {
        // Uses MEDIA_EVENT_TAG instead of AD_EVENT_TAG. The first six fields match the int-first
        // reportAdClick, then come clickX, clickY and clickTime as text and eight raw Strings.
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), MEDIA_EVENT_TAG);
        p.put(ConstantStrings.decryptAes("", ""), coachPlaceId + "");
        p.put(ConstantStrings.decryptAes("", ""), appAdId + "");
        p.put(ConstantStrings.decryptAes("", ""), appData + "");
        p.put(ConstantStrings.decryptAes("", ""), appPosId + "");
        p.put(ConstantStrings.decryptAes("", ""), adVersion + "");
        p.put(ConstantStrings.decryptAes("", ""), adType + "");
        p.put(ConstantStrings.decryptAes("", ""), clickX + "");
        p.put(ConstantStrings.decryptAes("", ""), clickY + "");
        p.put(ConstantStrings.decryptAes("", ""), clickTime + "");
        p.put(ConstantStrings.decryptAes("", ""), deep);
        p.put(ConstantStrings.decryptAes("", ""), source);
        p.put(ConstantStrings.decryptAes("", ""), isClick);
        p.put(ConstantStrings.decryptAes("", ""), mobile);
        p.put(ConstantStrings.decryptAes("", ""), landing);
        p.put(ConstantStrings.decryptAes("", ""), reqAdType);
        p.put(ConstantStrings.decryptAes("", ""), target);
        p.put(ConstantStrings.decryptAes("", ""), campaignId);
        // Same trackLog entry layout as reportAdClick, with the short form of the media tag and
        // appAdId in the middle.
        String mCode = MEDIA_EVENT_TAG.replace(PREFIX + "_", "");
        String id = appAdId;
        long ms = System.currentTimeMillis();
        long ts = ms / 1000;
        String log = mCode + ")," + id + ")," + ts + "),";
        AdBrandManager.trackLog += log;
        sendEvent(p);
    }

    /**
     * Report page view event
     */
    public static void reportPageView(String pageName) {
        // Puts EVENT_PAGE_VIEW and the raw page name; a null pageName is left to fillNullValues.
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), EVENT_PAGE_VIEW);
        p.put(ConstantStrings.decryptAes("", ""), pageName);
        sendEvent(p);
    }

    /**
     * Report no-op event for two int params
     */
    public static void reportNoopInts(int val1, int val2) {
        // No-op
    }

    /**
     * Report no-op event for text param
     */
    public static void reportNoopText(String text) {
        // No-op
    }

    /**
     * Report playback event
     */
    public static void reportPlaybackEvent(String eventType, String eventData, String eventParam,
                                            String eventDur, String audioDeepId, String pageSource,
                                            String audioId, String audioName, String audioTag,
                                            String newDur, String webName) {
        // All eleven Strings are put as given under EVENT_PLAYBACK, so nulls reach fillNullValues
        // unchanged. audioId is put before pageSource, the reverse of their parameter order.
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), EVENT_PLAYBACK);
        p.put(ConstantStrings.decryptAes("", ""), eventType);
        p.put(ConstantStrings.decryptAes("", ""), eventData);
        p.put(ConstantStrings.decryptAes("", ""), eventParam);
        p.put(ConstantStrings.decryptAes("", ""), eventDur);
        p.put(ConstantStrings.decryptAes("", ""), audioDeepId);
        p.put(ConstantStrings.decryptAes("", ""), audioId);
        p.put(ConstantStrings.decryptAes("", ""), pageSource);
        p.put(ConstantStrings.decryptAes("", ""), audioName);
        p.put(ConstantStrings.decryptAes("", ""), audioTag);
        p.put(ConstantStrings.decryptAes("", ""), newDur);
        p.put(ConstantStrings.decryptAes("", ""), webName);
        sendEvent(p);
    }

    /**
     * Report ad impression event
     */
    public static void reportAdImpression(int coachPlaceId, String appAdId, String appData,
                                            String appPosId, String adVersion, int adType,
                                            String creativeHtml, String appIdeaId,
                                            String fillType, String requestType) {
        // Here appIdeaId is put before creativeHtml, while reportAdDetailedImpression puts
        // creativeHtml first. The trackLog entry uses AD_EVENT_TAG.
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), AD_EVENT_TAG);
        p.put(ConstantStrings.decryptAes("", ""), coachPlaceId + "");
        p.put(ConstantStrings.decryptAes("", ""), appAdId + "");
        p.put(ConstantStrings.decryptAes("", ""), appData + "");
        p.put(ConstantStrings.decryptAes("", ""), appPosId + "");
        p.put(ConstantStrings.decryptAes("", ""), adVersion + "");
        p.put(ConstantStrings.decryptAes("", ""), adType + "");
        p.put(ConstantStrings.decryptAes("", ""), appIdeaId);
        p.put(ConstantStrings.decryptAes("", ""), creativeHtml);
        p.put(ConstantStrings.decryptAes("", ""), fillType);
        p.put(ConstantStrings.decryptAes("", ""), requestType);
        String mCode = AD_EVENT_TAG.replace(PREFIX + "_", "");
        String id = appAdId;
        long ms = System.currentTimeMillis();
        long ts = ms / 1000;
        String log = mCode + ")," + id + ")," + ts + "),";
        AdBrandManager.trackLog += log;
        sendEvent(p);
    }

    /**
     * Report detailed ad impression event
     */
    public static void reportAdDetailedImpression(int coachPlaceId, String appAdId, String appData,
                                                    String appPosId, String adVersion, int adType,
                                                    String creativeHtml, String appIdeaId,
                                                    String fillType, String requestType,
                                                    String source, String isClick, String mobile,
                                                    String landing, String reqAdType, String target,
                                                    String campaignId, int impressionTime) {
        // Uses MEDIA_EVENT_TAG. The only ints are coachPlaceId, adType and impressionTime;
        // impressionTime is put last as text, just before the trackLog entry.
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), MEDIA_EVENT_TAG);
        p.put(ConstantStrings.decryptAes("", ""), coachPlaceId + "");
        p.put(ConstantStrings.decryptAes("", ""), appAdId + "");
        p.put(ConstantStrings.decryptAes("", ""), appData + "");
        p.put(ConstantStrings.decryptAes("", ""), appPosId + "");
        p.put(ConstantStrings.decryptAes("", ""), adVersion + "");
        p.put(ConstantStrings.decryptAes("", ""), adType + "");
        p.put(ConstantStrings.decryptAes("", ""), creativeHtml);
        p.put(ConstantStrings.decryptAes("", ""), appIdeaId);
        p.put(ConstantStrings.decryptAes("", ""), fillType);
        p.put(ConstantStrings.decryptAes("", ""), requestType);
        p.put(ConstantStrings.decryptAes("", ""), source);
        p.put(ConstantStrings.decryptAes("", ""), isClick);
        p.put(ConstantStrings.decryptAes("", ""), mobile);
        p.put(ConstantStrings.decryptAes("", ""), landing);
        p.put(ConstantStrings.decryptAes("", ""), reqAdType);
        p.put(ConstantStrings.decryptAes("", ""), target);
        p.put(ConstantStrings.decryptAes("", ""), campaignId);
        p.put(ConstantStrings.decryptAes("", ""), impressionTime + "");
        String mCode = MEDIA_EVENT_TAG.replace(PREFIX + "_", "");
        String id = appAdId;
        long ms = System.currentTimeMillis();
        long ts = ms / 1000;
        String log = mCode + ")," + id + ")," + ts + "),";
        AdBrandManager.trackLog += log;
        sendEvent(p);
    }

    /**
     * Report no-op event for mixed params
     */
    public static void reportNoopMixed(int count, String text, int flag) {
        // No-op
    }

    /**
     * Report no-op event for four string params
     */
    public static void reportNoopQuad(String enterpriseId, String e, String url, String r) {
        // No-op
    }

    /**
     * Report download event
     */
    public static void reportDownloadEvent(int audioId, String audioTitle, int downloadState) {
        // audioTitle + "" turns a null title into "null", and the two ints become their decimal
        // text.
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), EVENT_DOWNLOAD);
        p.put(ConstantStrings.decryptAes("", ""), audioId + "");
        p.put(ConstantStrings.decryptAes("", ""), audioTitle + "");
        p.put(ConstantStrings.decryptAes("", ""), downloadState + "");
        sendEvent(p);
    }

    /**
     * Report share event
     */
    public static void reportShareEvent(String shareContent, String shareType) {
        // Unlike reportShare, no "&" replacement happens here, and both Strings are put raw.
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), EVENT_SHARE);
        p.put(ConstantStrings.decryptAes("", ""), shareContent);
        p.put(ConstantStrings.decryptAes("", ""), shareType);
        sendEvent(p);
    }

    /**
     * Report ad request event
     */
    public static void reportAdRequest(int coachPlaceId, String appAdId, String appData,
                                        String appPosId, String adVersion, String adType,
                                        String isClick, String mobile, String landing,
                                        String reqAdType) {
        // adType is a String in this method, unlike the int in the other ad reporters, but it
        // still gets the "" suffix. isClick, mobile, landing and reqAdType go in raw.
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), AD_EVENT_TAG);
        p.put(ConstantStrings.decryptAes("", ""), coachPlaceId + "");
        p.put(ConstantStrings.decryptAes("", ""), appAdId + "");
        p.put(ConstantStrings.decryptAes("", ""), appData + "");
        p.put(ConstantStrings.decryptAes("", ""), appPosId + "");
        p.put(ConstantStrings.decryptAes("", ""), adVersion + "");
        p.put(ConstantStrings.decryptAes("", ""), adType + "");
        p.put(ConstantStrings.decryptAes("", ""), isClick);
        p.put(ConstantStrings.decryptAes("", ""), mobile);
        p.put(ConstantStrings.decryptAes("", ""), landing);
        p.put(ConstantStrings.decryptAes("", ""), reqAdType);
        String mCode = AD_EVENT_TAG.replace(PREFIX + "_", "");
        String id = appAdId;
        long ms = System.currentTimeMillis();
        long ts = ms / 1000;
        String log = mCode + ")," + id + ")," + ts + "),";
        AdBrandManager.trackLog += log;
        sendEvent(p);
    }

    /**
     * Report ad load event
     */
    public static void reportAdLoad(String coachPlaceId, String appAdId, String appData,
                                     String appPosId, String adVersion) {
        // coachPlaceId is a String here. appPosId and adVersion are put raw, so only the first
        // three values can turn null into "null".
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), MEDIA_EVENT_TAG);
        p.put(ConstantStrings.decryptAes("", ""), coachPlaceId + "");
        p.put(ConstantStrings.decryptAes("", ""), appAdId + "");
        p.put(ConstantStrings.decryptAes("", ""), appData + "");
        p.put(ConstantStrings.decryptAes("", ""), appPosId);
        p.put(ConstantStrings.decryptAes("", ""), adVersion);
        String mCode = MEDIA_EVENT_TAG.replace(PREFIX + "_", "");
        String id = appAdId;
        long ms = System.currentTimeMillis();
        long ts = ms / 1000;
        String log = mCode + ")," + id + ")," + ts + "),";
        AdBrandManager.trackLog += log;
        sendEvent(p);
    }

    /**
     * Report app open event
     */
    public static void reportAppOpen(String packageName, String versionCode) {
        // Gets its context from App.getAppContext(), whereas the other report methods use
        // App.getInstance().getApplicationContext().
        Map<String, String> p = buildCommonParams(App.getAppContext());
        p.put(ConstantStrings.decryptAes("", ""), EVENT_APP_OPEN);
        p.put(ConstantStrings.decryptAes("", ""), packageName);
        p.put(ConstantStrings.decryptAes("", ""), versionCode);
        sendEvent(p);
    }

    /**
     * Report no-op event for string param
     */
    public static void reportNoopText2(String text) {
        // No-op
    }

    /**
     * Report error event
     */
    public static void reportErrorEvent(String lat, int errorCode, String eventName,
                                         String lng, String message) {
        // The arguments arrive as lat, errorCode, eventName, lng, message but are put as
        // errorCode, lng, lat, eventName, message. The eventName argument is a field value; the
        // event name itself is EVENT_ERROR.
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), EVENT_ERROR);
        p.put(ConstantStrings.decryptAes("", ""), errorCode + "");
        p.put(ConstantStrings.decryptAes("", ""), lng);
        p.put(ConstantStrings.decryptAes("", ""), lat);
        p.put(ConstantStrings.decryptAes("", ""), eventName);
        p.put(ConstantStrings.decryptAes("", ""), message);
        sendEvent(p);
    }

    /**
     * Report login event
     */
    public static void reportLoginEvent(String loginType) {
        // One raw field, loginType, after EVENT_LOGIN.
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), EVENT_LOGIN);
        p.put(ConstantStrings.decryptAes("", ""), loginType);
        sendEvent(p);
    }

    /**
     * Report network event
     */
    public static void reportNetworkEvent(int networkType, String networkInfo, int netId) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), EVENT_NETWORK);
        p.put(ConstantStrings.decryptAes("", ""), networkType + "");
        p.put(ConstantStrings.decryptAes("", ""), networkInfo + "");
        p.put(ConstantStrings.decryptAes("", ""), netId + "");
        // Connectivity is read at report time through NetworkUtil with AppUiUtils' context. The
        // field is "1" when connected and "2" otherwise, never "0".
        p.put(ConstantStrings.decryptAes("", ""), NetworkUtil.isConnected(AppUiUtils.getAppContext()) ? "1" : "2");
        sendEvent(p);
    }

    /**
     * Package-private funnel for the varargs methods below, each of which passes its own method
     * name as the event string and forwards the values array unchanged. How those values are
     * keyed, and whether consent is checked, is decided by EventReporter.reportValues, not by
     * sendEvent.
     */
    static void reportValues(String event, Object... values) {
        EventReporter.reportValues(event, values);
    }

    /**
     * With no arguments, Java passes an empty array, not null. A single explicit null of array
     * type would forward null instead.
     */
    public static void logLinksShown(Object... values) {
        reportValues("logLinksShown", values);
    }

    public static void logUpdateDialogClick(Object... values) {
        reportValues("logUpdateDialogClick", values);
    }

    /**
     * Despite its name, this forwards to reportValues like its neighbours; it does not drop the
     * values.
     */
    public static void noopIntPair(Object... values) {
        reportValues("noopIntPair", values);
    }

    public static void noopIntPairB(Object... values) {
        reportValues("noopIntPairB", values);
    }

    public static void noopIntsAndText(Object... values) {
        reportValues("noopIntsAndText", values);
    }

    public static void noopStringPair(Object... values) {
        reportValues("noopStringPair", values);
    }

    /**
     * The values go on with no conversion, so Integers, Strings and nulls all reach EventReporter
     * as passed.
     */
    public static void reportAccountEvent(Object... values) {
        reportValues("reportAccountEvent", values);
    }

    public static void reportAction(Object... values) {
        reportValues("reportAction", values);
    }

    public static void reportCounted(Object... values) {
        reportValues("reportCounted", values);
    }

    public static void reportDownload(Object... values) {
        reportValues("reportDownload", values);
    }

    public static void reportError(Object... values) {
        reportValues("reportError", values);
    }

    public static void reportEventText(Object... values) {
        reportValues("reportEventText", values);
    }

    public static void reportFlagged(Object... values) {
        reportValues("reportFlagged", values);
    }

    public static void reportIntWithThreeTexts(Object... values) {
        reportValues("reportIntWithThreeTexts", values);
    }

    /**
     * Forwards its arguments as one array under the name "reportKeyValue"; no pairing of keys and
     * values happens here.
     */
    public static void reportKeyValue(Object... values) {
        reportValues("reportKeyValue", values);
    }

    public static void reportLogin(Object... values) {
        reportValues("reportLogin", values);
    }

    /**
     * Like noopIntPair, this forwards under its own name rather than skipping the report.
     */
    public static void reportNoOp(Object... values) {
        reportValues("reportNoOp", values);
    }

    public static void reportNoOpTriple(Object... values) {
        reportValues("reportNoOpTriple", values);
    }

    public static void reportPairStrings(Object... values) {
        reportValues("reportPairStrings", values);
    }

    public static void reportPlayback(Object... values) {
        reportValues("reportPlayback", values);
    }

    public static void reportPlaybackStatus(Object... values) {
        reportValues("reportPlaybackStatus", values);
    }

    public static void reportPurchase(Object... values) {
        reportValues("reportPurchase", values);
    }

    public static void reportRegistration(Object... values) {
        reportValues("reportRegistration", values);
    }

    /**
     * The screen name, if any, is just one element of values; no EVENT_PAGE_VIEW field is added as
     * reportPageView does.
     */
    public static void reportScreen(Object... values) {
        reportValues("reportScreen", values);
    }

    public static void reportSingleValue(Object... values) {
        reportValues("reportSingleValue", values);
    }

    public static void reportStringEvent(Object... values) {
        reportValues("reportStringEvent", values);
    }

    public static void reportStringOnly(Object... values) {
        reportValues("reportStringOnly", values);
    }

    public static void reportTextAndInt(Object... values) {
        reportValues("reportTextAndInt", values);
    }

    public static void reportTextEvent(Object... values) {
        reportValues("reportTextEvent", values);
    }

    public static void reportTextTriple(Object... values) {
        reportValues("reportTextTriple", values);
    }

    public static void reportThreeIntsOrdered(Object... values) {
        reportValues("reportThreeIntsOrdered", values);
    }

    public static void reportTrackChange(Object... values) {
        reportValues("reportTrackChange", values);
    }

    public static void reportTripleEvent(Object... values) {
        reportValues("reportTripleEvent", values);
    }

    public static void reportTripleInts(Object... values) {
        reportValues("reportTripleInts", values);
    }

    public static void reportVersionPair(Object... values) {
        reportValues("reportVersionPair", values);
    }

    public static void reportWithNetwork(Object... values) {
        reportValues("reportWithNetwork", values);
    }

    /**
     * Nothing is reset here; the call only forwards its values to reportValues.
     */
    public static void resetCounters(Object... values) {
        reportValues("resetCounters", values);
    }

    public static void sendFiveFieldsAlt(Object... values) {
        reportValues("sendFiveFieldsAlt", values);
    }

    public static void sendFiveSwapped(Object... values) {
        reportValues("sendFiveSwapped", values);
    }

    /**
     * Does not add the connectivity flag that reportNetworkEvent computes; only the values passed
     * in are forwarded.
     */
    public static void sendNetworkTypeEvent(Object... values) {
        reportValues("sendNetworkTypeEvent", values);
    }

    public static void sendPairEvent(Object... values) {
        reportValues("sendPairEvent", values);
    }

    public static void sendPairU(Object... values) {
        reportValues("sendPairU", values);
    }

    public static void sendPairV(Object... values) {
        reportValues("sendPairV", values);
    }

    public static void sendPlayStatEvent(Object... values) {
        reportValues("sendPlayStatEvent", values);
    }

    public static void sendRankEvent(Object... values) {
        reportValues("sendRankEvent", values);
    }

    public static void sendSingleW(Object... values) {
        reportValues("sendSingleW", values);
    }

    public static void sendThreeFields(Object... values) {
        reportValues("sendThreeFields", values);
    }

    public static void sendThreeInts(Object... values) {
        reportValues("sendThreeInts", values);
    }

    /**
     * Also forwards rather than skipping, under the name "skipReportText".
     */
    public static void skipReportText(Object... values) {
        reportValues("skipReportText", values);
    }

    public static void visitEntries(Object... values) {
        reportValues("visitEntries", values);
    }

    public static void reportQuadEvent(Object... values) {
        reportValues("reportQuadEvent", values);
    }

    public static void reportSubscriptionStatus(Object... values) {
        reportValues("reportSubscriptionStatus", values);
    }

    public static void sendFullInfoEvent(Object... values) {
        reportValues("sendFullInfoEvent", values);
    }

    public static void reportSixFields(Object... values) {
        reportValues("reportSixFields", values);
    }

    public static void reportWithEmptyField(Object... values) {
        reportValues("reportWithEmptyField", values);
    }

    public static void logUpdateDialogShow(Object... values) {
        reportValues("logUpdateDialogShow", values);
    }

    /**
     * Overloads the ten-argument reportDetail. Calls whose argument types fit that method go
     * there, and any other argument list, including none, lands here and skips sendEvent.
     */
    public static void reportDetail(Object... values) {
        reportValues("reportDetail", values);
    }
}
