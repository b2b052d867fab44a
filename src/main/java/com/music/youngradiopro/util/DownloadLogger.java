package com.music.youngradiopro.util;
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

public class DownloadLogger {

    private static StorageManager storageManager;

    public static void reportSevenFieldEvent(String eventId, String uu, String to, String page, String item, String ad,String ses){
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

    public static void reportDetailedEvent(String eventId, String fetchMethod, int pos, int total, String u, String pkg, int count, int duration, String safetyCount, int requestType, int outGrab, String pageType, String icoriTotal, String ads, String titleNum, String adcNum){
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        String eventName = EventNames.DETAILED_EVENT;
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
        AdBrandManager.eventTrail += eName + ")," + eventId + ")," + System.currentTimeMillis() / 1000 + "),";

        sendEvent(params);
    }

    public static void reportIntEvent(int eventId, String extras){
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConstantStrings.decryptAes("", ""), EventNames.INT_EVENT);
        params.put(ConstantStrings.decryptAes("", ""), eventId+"");
        params.put(ConstantStrings.decryptAes("", ""), extras);
        sendEvent(params);
    }

    public static void reportPairEvent(String eventId, String imgUrl){
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConstantStrings.decryptAes("", ""), EventNames.PAIR_EVENT);
        params.put(ConstantStrings.decryptAes("", ""), eventId);
        params.put(ConstantStrings.decryptAes("", ""), imgUrl);
        sendEvent(params);
    }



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


    public static void reportValueEvent(int valueNum, String prefix, String suffix) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConstantStrings.decryptAes("", ""), EventNames.VALUE_EVENT);
        params.put(ConstantStrings.decryptAes("", ""), String.valueOf(valueNum));
        params.put(ConstantStrings.decryptAes("", ""), prefix);
        params.put(ConstantStrings.decryptAes("", ""), suffix);
        sendEvent(params);
    }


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
        AdBrandManager.eventTrail += eName + ")," + eventId + ")," + System.currentTimeMillis() / 1000 + "),";

        sendEvent(params);
    }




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
        if (!TextUtils.isEmpty(itemTitle)) {
            params.put(ConstantStrings.decryptAes("", ""), itemTitle);
        }
        params.put(ConstantStrings.decryptAes("", ""), eventId);//eventId
        sendEvent(params);
    }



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

    public static void reportSimpleEvent2() {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConstantStrings.decryptAes("", ""), EventNames.SIMPLE_EVENT);
        sendEvent(params);
    }

    public static void sendEvent(Map<String, String> params) {
        if (!SongApi.isAgreedPrivacy()) return;
        fillNullValues(params);
        try {
            String eventId = params.get(ConstantStrings.decryptAes("", ""));
            String eName = eventId;
            if (!TextUtils.isEmpty(eventId)) {
                eName = eventId.replace(EventCodes.EVENT_PREFIX + "_", "");
            }
            AdBrandManager.eventTrail += eName + ")," + System.currentTimeMillis() / 1000 + "),";
        } catch (Exception e) {
        }

        ApiRequests.postEvent(params, new ApiCallback2() {
            @Override
            public void onSuccess(int requestCode, String response) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }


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

    public static void reportCountEvent(String what, int count) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConstantStrings.decryptAes("", ""), EventNames.COUNT_EVENT);
        params.put(ConstantStrings.decryptAes("", ""), what);
        params.put(ConstantStrings.decryptAes("", ""), count+"");
        sendEvent(params);
    }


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

    public static void requestBwro(String lang, String from, String code, int result) {
        SongApi.submitFeedback(lang, from, code, result, new ListenerCallback<BwroBean>() {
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

    public static void reportSingleFieldEvent(String param) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConstantStrings.decryptAes("", ""), EventNames.SINGLE_FIELD_EVENT);
        params.put(ConstantStrings.decryptAes("", ""), param);
        sendEvent(params);
    }
}
