package com.music.youngradiopro.util;

import android.text.TextUtils;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.bean.DataPointResponse;
import com.music.youngradiopro.data.event.ICallback;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.ApiListener;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.common.AppNetApi;
import com.music.youngradiopro.mvc.common.ChannelInfo;
import com.music.youngradiopro.share.CheckUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class PointEvent {

    public static void tv_play_cl_DLAN(String fromClassName, String mbis, int filmPN, int playYet, String thisSeasonName,
                                       String connName, int fill, int seekValue, String showAirDate, int isTorr,
                                       int vol, String videoChanel00, String videoChanel11, String videoChanel, String appContents,
                                       String roomInfos) {
        Map<String, String> parames = PointEvent.getCommons(App.getInstance().getApplicationContext());
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movie_play_cast);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + filmPN);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + fromClassName);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + mbis);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + playYet);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + thisSeasonName);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + connName);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + fill);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + seekValue);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + showAirDate);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + isTorr);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), videoChanel11);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), videoChanel);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + vol);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), videoChanel00);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), appContents);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), roomInfos);
        parames.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), CheckUtils.isAppInstalled(App.getContext(), CheckUtils.getToolsPackage()) ? "1" : "0");
        String referName = DataPointUitls.movie_play_cast.replace(AppConstant.base_prefix + "_", "");
        // append event name, source and timestamp (seconds) to the referrer trail
        AdBrandTool.u_a_r += referName + ")," + fromClassName + "),"
                + (System.currentTimeMillis() / 1000) + "),";
        upPoint(parames);
    }

    public static void upPoint(Map<String, String> parameter) {
        if (!DataSource.isDowbload()) {
            return;
        }
        PointEvent.detailWithPointData(parameter);
        try {
            String pageName = parameter.get(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(pageName)) {
                pageName = pageName.replace(AppConstant.base_prefix + "_", "");
            }
            String referName = pageName;
            AdBrandTool.u_a_r += referName + "),"
                    + (System.currentTimeMillis() / 1000) + "),";
        } catch (Exception e) {
        }
        AppNetApi.newReportPoint(parameter, new ApiListener() {
            @Override
            public void onSuccess(int arg, String result) {
            }

            @Override
            public void onFailed(int arg, String msg) {

            }
        });
    }

    public static void upPoint2(String event, String source, String content, int type) {
        DataSource.sendDataPoint2(event, source, content, type, new ICallback<DataPointResponse>() {
            @Override
            public void onFailure(Call<DataPointResponse> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<DataPointResponse> call, Response<DataPointResponse> tResponse) {
                super.onResponse(call, tResponse);
            }
        });
    }

    public static void video_cast_error_m(String streamUrl, String el, String eltn) {
        if (!TextUtils.equals("69", LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
            return;
        }
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.video_error);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), streamUrl);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), el);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), eltn);
        upPoint(parameter);
    }

    public static void video_cast_error_t(String streamUrl, String el, String eltn, String details, String tag) {
        if (!TextUtils.equals("69", LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
            return;
        }
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.video_error);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), streamUrl);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), el);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), eltn);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), details);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tag);
        upPoint(parameter);
    }

    public static void vip_cl(int currentTab, int location, int vipPackageListSize) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.vip_cl);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + currentTab);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + location);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + vipPackageListSize);
        if (TextUtils.equals(ChannelInfo.getChannel(), AppConstant.month_max)) {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "3");
        } else {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "1");
        }
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), CheckUtils.isAppInstalled(App.getContext(), CheckUtils.getToolsPackage()) ? "1" : "0");
        upPoint(parameter);
    }

    public static void vip_manage_cl(String name, String paySource) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.vip_manage_cl);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), paySource);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name);
        upPoint(parameter);
    }

    public static void vip_manage_sh(String name, String localName, String localId) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.vip_manage_sh);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), localName);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), localId);
        upPoint(parameter);
    }

    public static void vip_sh(int currentTab, int vipPackageListSize) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.vip_sh);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + currentTab);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + vipPackageListSize);
        if (TextUtils.equals(ChannelInfo.getChannel(), AppConstant.month_max)) {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "3");
        } else {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "1");
        }
        upPoint(parameter);
    }

    public static void vipguide_cl(int plate_id_, int vipPackageListSize) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.vipguide_cl);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + plate_id_);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + vipPackageListSize);
        upPoint(parameter);
    }

    public static void vipguide_sh(int plate_id_) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.vipguide_sh);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + plate_id_);
        upPoint(parameter);
    }

    public static void waiting_len(int p, String vipPackageListSize, long startTime, long elapsedRealtime, int len) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.waiting_len);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + p);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + vipPackageListSize);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + startTime);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + elapsedRealtime);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + len);
        upPoint(parameter);
    }

    public static void widget_cl(String eventId, String des) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.widget_cl);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), eventId);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), des);
        upPoint(parameter);
    }

    public static void widget_guide_sh() {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.widget_guide_sh);
        upPoint(parameter);
    }

    public static void widget_status(String status) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.widget_status);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), status);
        upPoint(parameter);
    }

    public static void youngtrunes_local_scan_length(int i, String j, int k) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtrunes_local_scan_length);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + i);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + j);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + k);
        upPoint(parameter);
    }

    public static void youngtunes_addto_cl(String id, String name, String singer, String location, String package_name) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_addto_cl);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), singer);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), location);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), package_name);
        upPoint(parameter);
    }

    public static void youngtunes_download_finished(String url, String title, String dir, int size, String type, int progress) {
        String id = AddDataUtils.newInstance().getYoutubeId(url);
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "1");
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_download_finished);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + id);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + title);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + dir);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + size);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + type);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + progress);
        upPoint(parameter);
    }

    public static void youngtunes_get_permission(int status, int code, int permissionlist_length) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_get_permission);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + code);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + status);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + permissionlist_length);
        upPoint(parameter);
    }

    public static void youngtunes_home_cl_new(int position, String from, String music_id, boolean is_vip, String des) {
        Map<String, String> parameter = PointEvent.getCommons(App.getInstance().getApplicationContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_home_cl_new);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + position);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + from);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + music_id);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + is_vip);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "" + des);
        upPoint(parameter);
    }

    public static void youngtunes_home_cl_plus(String lasttime, String position, String id, String from, String tag, String singer, String uid, String musicDuration, String resource) {
        Map<String, String> parameter = PointEvent.getCommons(App.getContext());

        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_cl_plus);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), SharedPreferencesUtil.getString(App.getContext(), LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ""));
        if (TextUtils.isEmpty(lasttime)) {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "0");
        } else {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), lasttime);
        }
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), from);
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tag);
        if (TextUtils.isEmpty(singer)) {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "0");
        } else {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), singer);
        }
        if (TextUtils.isEmpty(uid)) {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "0");
        } else {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), uid);
        }
        if (TextUtils.isEmpty(musicDuration)) {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "0");
        } else {
            parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), musicDuration);
        }
        parameter.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), resource);
        upPoint(parameter);
    }

}
