package com.music.youngradiopro.data.newnet;

import com.music.youngradiopro.data.bean.UrlInfoBean;
import com.music.youngradiopro.data.bean.ActivityInfoBean;
import com.music.youngradiopro.data.bean.PageDataBean;
import com.music.youngradiopro.data.ApiClient;
import com.music.youngradiopro.mvc.common.ApiHelper;

import io.reactivex.j_2;

public class ApiRequests {
    public static j_2<UrlInfoBean> fetchUrlInfo(String url) {
        return ApiClient.getInstance().getUrlInfo(url);
    }

    public static j_2<PageDataBean> fetchPageData(int type, String curPage, String camera,String ib, String version, String till) {
        return requestPageData(type,"{}",curPage,camera,ib,version,"69",till);
    }

    private static j_2<PageDataBean> requestPageData(int type, String vf, String curPage, String camera, String ib, String version, String audio,String till) {
        return ApiClient.getInstance().getPageData(type, vf, curPage, camera, ib, version, audio,till, ApiHelper.buildCommonParams());
    }

    public static j_2<BaseResponse<ActivityInfoBean>> fetchActivityInfo(String math_code, String activityId){
        return ApiClient.getInstance().getActivityInfo(math_code,activityId,ApiHelper.buildCommonParams());
    }
}
