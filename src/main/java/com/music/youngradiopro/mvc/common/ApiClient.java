/*
 * One call: param goes under the field name "param" to /config/, and the answer comes back through
 * callback.
 */
package com.music.youngradiopro.mvc.common;

/**
 * 启动时拉取配置（分辨率、HLS 等），请求方式同 ApiRequests
 */
public class ApiClient {

    public static void fetchConfig(String param, ApiCallback2 callback) {
        ApiRequests.post("/config/", callback, "param", param);
    }
}
