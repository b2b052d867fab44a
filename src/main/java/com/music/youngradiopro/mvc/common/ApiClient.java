package com.music.youngradiopro.mvc.common;

import org.xutils.http.RequestParams;

/**
 * 启动时拉取配置（分辨率、HLS 等），请求方式同 ApiRequests
 */
public class ApiClient {

    public static void fetchConfig(String param, ApiCallback2 callback) {
        RequestParams params = new RequestParams(ApiHelper.getApiHost() + "/config/");
        params.addParameter("param", param);
        ApiHelper.requestPost(params, callback, "/config/");
    }
}
