/*
 * Builds multipart form requests for several remote endpoints and sends them asynchronously
 * through the Retrofit service returned by CleanRetrofit.getService(). Each request method starts
 * from getRequestCommon, which wraps the shared public parameters, then adds its own fields, whose
 * names come from LanguageStringUtils.myDecryptNB. Every method except getThinkWords and
 * pushUserInfo also clips the static AdBrandTool.u_a_r to 2000 characters and attaches its AES/ECB
 * Base64 encryption. Each method hands the caller's callback straight to enqueue, so results
 * arrive on that callback. In the try-wrapped methods, an exception thrown while building the
 * request is swallowed before enqueue, so the callback is never called.
 */
package com.music.youngradiopro.data;

import android.text.TextUtils;

import com.libsign.libsign.SU;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.IRPlayDetailsResult;
import com.music.youngradiopro.data.bean.IRPlayUrlBean;
import com.music.youngradiopro.data.bean.MDetailBean;
import com.music.youngradiopro.data.bean.MLinkBean;
import com.music.youngradiopro.data.bean.PushUserInfoBean;
import com.music.youngradiopro.data.bean.TTDetailBean;
import com.music.youngradiopro.data.bean.TTLinkBean;
import com.music.youngradiopro.data.bean.ThinkWordsBean;
import com.music.youngradiopro.data.event.ICallback2;
import com.music.youngradiopro.data.event.ICallbackWord;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.AppNetApiHelper;
import com.music.youngradiopro.mvc.helper.UserHelper;
import com.music.youngradiopro.util.CryptoUtil;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.MyStringUtil;
import com.music.youngradiopro.util.PointEvent;
import com.music.youngradiopro.util.ShareUtils;
import com.music.youngradiopro.util.SharedPreferencesUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class DataSource2 {

    /**
     * Sends the common parameters plus sendId and playlistid, then the encrypted u_a_r field, and
     * reports the IRPlayDetailsResult to iCallback.
     */
    public static void getIRPlayDetails(String sendId,
                                        String playlistid,
                                        final ICallback2<IRPlayDetailsResult> iCallback) {
        try {
            HashMap<String, RequestBody> formparams = getRequestCommon();
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, sendId));
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, playlistid));
            // The clip writes back to the static field, so the shorter value stays for every later
            // request and for any other code that reads it. For example, a 2500-character value
            // becomes its first 2000 characters. The encryption on the next line then works on the
            // clipped string.
            if (AdBrandTool.u_a_r.length() > 2000) {
                AdBrandTool.u_a_r = AdBrandTool.u_a_r.substring(0, 2000);
            }
            // Both the plaintext bytes and the key argument, SU.ig2 of the string, come from the
            // same clipped u_a_r. The field therefore always matches the value held at that
            // moment.
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, CryptoUtil.encryptAesEcbBase64(AdBrandTool.u_a_r.getBytes(), SU.ig2(AdBrandTool.u_a_r))));

            Call<IRPlayDetailsResult> rePlay = CleanRetrofit.getService().getIRePlayDetails(formparams);

            // enqueue runs the call off the calling thread. Because iCallback is passed directly,
            // it must implement Retrofit's Callback for this response type.
            rePlay.enqueue(iCallback);
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern as getIRPlayDetails, but it adds only the id field before the encrypted u_a_r
     * field.
     */
    public static void getIRPlayUrl(String id, final ICallback2<IRPlayUrlBean> iCallback) {
        try {
            HashMap<String, RequestBody> formparams = getRequestCommon();
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, id));
            if (AdBrandTool.u_a_r.length() > 2000) {
                AdBrandTool.u_a_r = AdBrandTool.u_a_r.substring(0, 2000);
            }
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, CryptoUtil.encryptAesEcbBase64(AdBrandTool.u_a_r.getBytes(), SU.ig2(AdBrandTool.u_a_r))));

            Call<IRPlayUrlBean> zlPlay = CleanRetrofit.getService().getIRePlayUrl(formparams);

            zlPlay.enqueue(iCallback);
        } catch (Exception e) {
        }
    }

    /**
     * Adds sendId and sendType to the common parameters, then the clipped and encrypted u_a_r
     * field, and enqueues the MLinkBean call.
     */
    public static void getMLink(String sendId, String sendType, final ICallback2<MLinkBean> iCallback) {
        try {
            HashMap<String, RequestBody> formparams = getRequestCommon();
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, sendId));
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, sendType));
            if (AdBrandTool.u_a_r.length() > 2000) {
                AdBrandTool.u_a_r = AdBrandTool.u_a_r.substring(0, 2000);
            }
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, CryptoUtil.encryptAesEcbBase64(AdBrandTool.u_a_r.getBytes(), SU.ig2(AdBrandTool.u_a_r))));

            Call<MLinkBean> mLink = CleanRetrofit.getService().getMLink(formparams);

            mLink.enqueue(iCallback);
        } catch (Exception e) {
        }
    }

    /**
     * Adds the page index, continuation token and sendType next to three fixed values, "4", "6"
     * and "2", then the encrypted u_a_r field and a user id field.
     */
    public static void getMdetail(String pageIndex,
                                  String continuation,
                                  String sendType,
                                  final ICallback2<MDetailBean> iCallback) {
        try {
            HashMap<String, RequestBody> formparams = getRequestCommon();
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, pageIndex));
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, "4"));
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, continuation));
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, "6"));
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, "2"));
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, sendType));
            if (AdBrandTool.u_a_r.length() > 2000) {
                AdBrandTool.u_a_r = AdBrandTool.u_a_r.substring(0, 2000);
            }
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, CryptoUtil.encryptAesEcbBase64(AdBrandTool.u_a_r.getBytes(), SU.ig2(AdBrandTool.u_a_r))));


            // The user id field is the logged-in user's uid when UserHelper.getPersonInfo()
            // returns a profile. When the user is logged out, or logged in without a profile, it
            // falls back to "0".
            if (UserHelper.isLogin()) {
                formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, UserHelper.getPersonInfo() != null ? UserHelper.getPersonInfo().uid : "0"));
            } else {
                formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, "0"));
            }

            Call<MDetailBean> mDetails = CleanRetrofit.getService().getMdetail(formparams);

            mDetails.enqueue(iCallback);
        } catch (Exception e) {
        }
    }

    /**
     * Creates a new map on each call, so fields added by one request never carry over into
     * another. A caller that puts a key already present here replaces the shared value. Each value
     * becomes a RequestBody with a null media type.
     */
    private static HashMap<String, RequestBody> getRequestCommon() {
        Map<String, String> mapParams = AppNetApiHelper.getMapPubParams();
        HashMap<String, RequestBody> formparams = new HashMap<>();
        for (Map.Entry<String, String> entry : mapParams.entrySet()) {
            formparams.put(entry.getKey(), RequestBody.create(null, entry.getValue()));
        }
        return formparams;
    }

    /**
     * Adds videoId, the fixed value "6" and the type, then the clipped and encrypted u_a_r field,
     * and enqueues the TTLinkBean call.
     */
    public static void getTTLink(String videoId,
                                 String type,
                                 final ICallback2<TTLinkBean> iCallback) {
        try {
            HashMap<String, RequestBody> formparams = getRequestCommon();
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, videoId));
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, "6"));
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, type));
            if (AdBrandTool.u_a_r.length() > 2000) {
                AdBrandTool.u_a_r = AdBrandTool.u_a_r.substring(0, 2000);
            }
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, CryptoUtil.encryptAesEcbBase64(AdBrandTool.u_a_r.getBytes(), SU.ig2(AdBrandTool.u_a_r))));

            Call<TTLinkBean> ttLink = CleanRetrofit.getService().getTTLink(formparams);

            ttLink.enqueue(iCallback);
        } catch (Exception e) {
        }
    }

    /**
     * Adds the fixed "4" and sendId, then the user id field ("0" when logged out or without a
     * profile), and only then clips and encrypts u_a_r. Since the fields go into a map, this order
     * does not change the request.
     */
    public static void getTTdetail(String sendId, final ICallback2<TTDetailBean> iCallback) {
        try {
            HashMap<String, RequestBody> formparams = getRequestCommon();
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, "4"));
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, sendId));
            if (UserHelper.isLogin()) {
                formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, UserHelper.getPersonInfo() != null ? UserHelper.getPersonInfo().uid : "0"));
            } else {
                formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, "0"));
            }
            if (AdBrandTool.u_a_r.length() > 2000) {
                AdBrandTool.u_a_r = AdBrandTool.u_a_r.substring(0, 2000);
            }
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, CryptoUtil.encryptAesEcbBase64(AdBrandTool.u_a_r.getBytes(), SU.ig2(AdBrandTool.u_a_r))));

            Call<TTDetailBean> ttDetail = CleanRetrofit.getService().getTTdetail(formparams);

            ttDetail.enqueue(iCallback);
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the other request methods, this one has no try block and no common parameters; it
     * passes only the word to getThinkWords.
     */
    public static void getThinkWords(String word, final ICallbackWord<ThinkWordsBean> iCallback) {

        // The start time is taken before the call is created, so the reported time includes
        // request setup as well as network time.
        final long time = System.currentTimeMillis();
        final Call<ThinkWordsBean> words = CleanRetrofit.getService().getThinkWords(word);

        // The listener is attached before enqueue so that it is in place by the time the callback
        // reports the end time.
        iCallback.setListener(new ICallbackWord.OnGetResponseTime() {
            @Override
            public void onResponseTime(long endTime) {
                // Converts milliseconds to seconds as a fraction. For example, a start of 1000 and
                // an end of 3500 give (3500 - 1000) / 1000 = 2.5.
                double responseTime = ((double) endTime - time) / 1000;

                String format = MyStringUtil.myFormat(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), responseTime);

                // Reports the request URL, its parameters (read from the call by ShareUtils) and
                // the formatted duration through PointEvent.
                PointEvent.youngtunes_server_length(words.request().url().toString(), ShareUtils.getReqParams(words), format);
            }
        });
        words.enqueue(iCallback);

    }

    /**
     * Reads the DOWNLOAD_MODE preference and returns false when it has never been set.
     */
    public static boolean isDowbload() {
        return SharedPreferencesUtil.getBoolean(App.getInstance(),
                Constants.DOWNLOAD_MODE, false);
    }

    /**
     * Uploads profile fields as form parts, with an optional image file part, and enqueues the
     * call without a try block.
     */
    public static void pushUserInfo(
            String uid,
            String name,
            String avatar,
            String signature,
            String uri,
            int gender,
            String region,
            final ICallback2<PushUserInfoBean> iCallback

    ) {
        System.currentTimeMillis();


        HashMap<String, RequestBody> formparams = getRequestCommon();
        formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, uid));
        formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, name));
        formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, avatar));
        formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, signature));
        // The region field is sent only when region is non-null and non-empty; otherwise the
        // server receives no region key at all.
        if (!TextUtils.isEmpty(region)) {
            formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, region));
        }
        // Gender is sent as its decimal string, for example 1 becomes "1".
        formparams.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), RequestBody.create(null, String.valueOf(gender)));
        MultipartBody.Part part_image = null;
        if (!uri.isEmpty()) {
            // uri is treated as a local file path. The file's last path segment becomes the upload
            // filename, and its bytes are streamed with the decoded media type.
            File file = new File(uri);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})), file);
            part_image = MultipartBody.Part.createFormData(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), file.getName(), requestFile);
        }

        // part_image is null when uri is empty, and that null is passed to pushUserInfo along with
        // the fields.
        Call<PushUserInfoBean> words =
                CleanRetrofit.getService().pushUserInfo(formparams, part_image);

        words.enqueue(iCallback);

    }

}
