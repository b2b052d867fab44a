/*
 * Lazily builds one Retrofit client for the Service endpoints and hands the same Service to every
 * caller. Answers are parsed by Gson, and callbacks of enqueued calls are posted to the main
 * thread.
 */
package com.music.youngradiopro.data;

import android.os.Handler;
import android.os.Looper;

import com.music.youngradiopro.data.bean.IRPlayDetailsResult;
import com.music.youngradiopro.data.bean.IRPlayUrlBean;
import com.music.youngradiopro.data.bean.MDetailBean;
import com.music.youngradiopro.data.bean.MLinkBean;
import com.music.youngradiopro.data.bean.PushUserInfoBean;
import com.music.youngradiopro.data.bean.TTDetailBean;
import com.music.youngradiopro.data.bean.TTLinkBean;
import com.music.youngradiopro.data.bean.ThinkWordsBean;
import com.music.youngradiopro.mvc.common.AppNetApiHelper;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * 影视、回放等接口：multipart 表单发往 AppNetApiHelper 的服务器，应答为明文 JSON
 */
public class CleanRetrofit {
    private static Service service;

    /**
     * synchronized so that concurrent first calls build only one Service. The base URL is read
     * only at that point, so a later change in AppNetApiHelper does not reach the cached Service.
     */
    public static synchronized Service getService() {
        if (service == null) {
            // The callback executor posts each enqueue callback onto the main Looper, so UI can be
            // touched there; synchronous execute calls are unaffected.
            service = new Retrofit.Builder()
                    .baseUrl(AppNetApiHelper.getBaseUrl())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Service.class);
        }
        return service;
    }

    public interface Service {
        /**
         * Every path begins with a slash, so Retrofit resolves it from the host root and drops any
         * path part of the base URL.
         */
        @Multipart
        @POST("/getIRePlayDetails/")
        Call<IRPlayDetailsResult> getIRePlayDetails(@PartMap Map<String, RequestBody> params);

        @Multipart
        @POST("/getIRePlayUrl/")
        Call<IRPlayUrlBean> getIRePlayUrl(@PartMap Map<String, RequestBody> params);

        @Multipart
        @POST("/getMLink/")
        Call<MLinkBean> getMLink(@PartMap Map<String, RequestBody> params);

        @Multipart
        @POST("/getMdetail/")
        Call<MDetailBean> getMdetail(@PartMap Map<String, RequestBody> params);

        @Multipart
        @POST("/getTTLink/")
        Call<TTLinkBean> getTTLink(@PartMap Map<String, RequestBody> params);

        @Multipart
        @POST("/getTTdetail/")
        Call<TTDetailBean> getTTdetail(@PartMap Map<String, RequestBody> params);

        /**
         * Sends the form fields and the image as separate parts of one multipart body.
         */
        @Multipart
        @POST("/pushUserInfo/")
        Call<PushUserInfoBean> pushUserInfo(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part image);

        /**
         * The only GET here: q travels in the query string, and Retrofit leaves it out when it is
         * null.
         */
        @GET("/getThinkWords/")
        Call<ThinkWordsBean> getThinkWords(@Query("q") String word);
    }
}
