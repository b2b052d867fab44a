/*
 * Declares Retrofit endpoints that return RxJava Flowable streams, so a request runs only when its
 * stream is subscribed. The GET sends fp as a query parameter. Each POST is form-encoded: it sends
 * its named Field values and adds the caller's FieldMap entries as further form fields. Only
 * searchLrcBean wraps its result in BaseResponse, so its callers can check isError before reading
 * data.
 */
package com.music.youngradiopro.data.newnet;

import com.music.youngradiopro.data.bean.CollectionResultBean;
import com.music.youngradiopro.data.bean.GeniusBean;
import com.music.youngradiopro.data.bean.SearchLrcBean;
import com.music.youngradiopro.data.bean.ServerInstallTimeBean;
import com.music.youngradiopro.data.bean.ShareInterfaceBean;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NewNetApi {

    @GET("/genius/")
    Flowable<GeniusBean> getGeniusBean(@Query("fp") String fp);

    @FormUrlEncoded
    @POST("/install_time/")
    Flowable<ServerInstallTimeBean> getServerInstallTime(@Field("app_id") String appId, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/share_interface/")
    Flowable<ShareInterfaceBean> getShareInterface(@Field("source_type") String sourceType, @Field("source_subtype") String sourceSubtype,
                                                   @FieldMap Map<String, Object> params);

    /**
     * dfrom is an int and is sent as its decimal text in the form body. The other named values are
     * sent as strings.
     */
    @FormUrlEncoded
    @POST("/save_playlist/")
    Flowable<CollectionResultBean> saveRagidAndPlaylist(@Field("dfrom") int dfrom, @Field("ragid") String ragid, @Field("rname") String rname,
                                                        @Field("referopen_packagename") String referopenPackagename, @Field("referurl") String referurl,
                                                        @Field("referopen") String referopen, @Field("type_192") String type192,
                                                        @Field("type_320") String type320, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/search_lrc/")
    Flowable<BaseResponse<SearchLrcBean>> searchLrcBean(@Field("text") String text, @Field("max") String max,
                                                        @FieldMap Map<String, Object> params);
}
