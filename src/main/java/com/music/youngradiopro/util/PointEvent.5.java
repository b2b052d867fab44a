package com.music.youngradiopro.util;

import android.text.TextUtils;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.SearchPoint;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.helper.UserHelper;
import com.music.youngradiopro.share.CheckUtils;

import java.util.Map;

public class PointEvent {

    public static void search_result_conversion(SearchPoint point) {

        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_search_result_conversion);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getDown_music_num() > 0 ? "1" : "2");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getNext_music_num() > 0 ? "1" : "2");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getPlaylist_music_num() > 0 ? "1" : "2");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getLike_music_num()> 0  ? "1" : "2");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getShare_music_num() > 0  ? "1" : "2");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getDown_music_num() + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getNext_music_num() + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getPlaylist_music_num() + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getLike_music_num() + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getShare_music_num() + "");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getPlay_music() > 0 ? "1" : "2");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getPlay_music() + "");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getWord() + "");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), point.getType() + "");
        upPoint(map);
    }

    public static void search_result_eps_cl(int index, String name, int position, int total, int
            like_num, String type, int page, String word) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());

        if (!TextUtils.isEmpty(type)) {
            type = type.replace("&", " ");
        }

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.search_result_eps_cl);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), index + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), total + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), like_num + "");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), page + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), word + "");

        upPoint(map);
    }

    public static void search_webvideopop_cl(int index, String name, String imgUrl, int show_num,
                                             String url) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.search_webvideopop_cl);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), show_num + "");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), index + "");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), imgUrl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), url);

        upPoint(map);
    }

    public static void search_webvideopop_sh(int index, String name, String imgUrl, String type) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.search_webvideopop_sh);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), index + "");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), imgUrl);

        upPoint(map);
    }

    public static void searchpage_cl(int type, String desc) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.searchpage_cl);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), desc);
        upPoint(map);
    }

    public static void searchpage_sh() {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.searchpage_sh);
        upPoint(map);
    }

    public static void selfpage_cl_new(int first, int sencond) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.selfpage_cl_new);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), first + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), sencond + "");
        upPoint(map);
    }

    public static void share_app_sh(String desc) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_share_app_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), desc);
        upPoint(map);
    }

    public static void show_local_music_sh(int count, int ret) {
    }

    public static void st_page_cl(String pageId, String click_type, String srctp, String parent_id, String scrid) {

        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.st_page_cl);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), click_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), srctp);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), parent_id);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), scrid);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pageId);
        upPoint(map);
    }

    public static void st_page_sh(String pageId, String click_type, String show_type, String
            parent_id, String scrid) {

        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.st_page_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pageId);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), click_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), show_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), parent_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), scrid);
        upPoint(map);

    }

    /**
     * 收藏视频状态
     */
    public static void subscribe_status(String _channelId, int ifLove, int state, long responseCode, int type) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.subscribe_status);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), _channelId);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "1");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ifLove + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), state + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), UserHelper.getPersonInfo().email);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), responseCode + "");

        if (UserHelper.isLogin()) {
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), UserHelper.getPersonInfo().pid);
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), UserHelper.getPersonInfo().app_id);
        }
        upPoint(map);
    }

    public static void sync_pop_cl(String click_type, String desc) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.sync_pop_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), click_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), desc);
        upPoint(map);
    }

    public static void sync_pop_sh( String showType) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.sync_pop_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), showType);
        upPoint(map);
    }

    /**
     * 标签失败
     */
    public static void tagging_failed(String line) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.tagging_failed);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), line);
        upPoint(map);
    }

    public static void tcpop_c(String show_type, String click_type) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}), DataPointUitls.tcpop_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}), show_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}), click_type);

        upPoint(map);
    }

    public static void tcpop_sh(String show_type) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.tcpop_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), show_type);
        upPoint(map);
    }


    public static void tool_switch(String type, String status) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.tool_switch);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), status);

        upPoint(map);
    }

    /**
     * 预告片点击
     */
    public static void trailer_cl(int num, String trailer_name, String num_total, String imgUrl, String trailer_name1) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.trailer_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), num + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), trailer_name + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), imgUrl + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), trailer_name1 + "");

        upPoint(map);
    }

    /**
     * 预告片显示
     *
     * @param show_type
     * @param show_img
     */
    public static void trailer_sh(String show_type, String show_img) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.trailer_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), show_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), show_img);

        upPoint(map);
    }

    public static void tspop_cl(String type, String pop_text_type) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.tspop_cl);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pop_text_type);

        // installed:1已安装；0：未安装
        boolean installed = CheckUtils.isAppInstalled(App.getContext(), CheckUtils.getToolsPackage());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), installed ? "1" : "0");
        upPoint(map);
    }

    public static void tspop_sh(String pop_text_type) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.tspop_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pop_text_type);

        upPoint(map);
    }


    public static void tv_play_cl(String playKey, String vd_id, int vd_ep, int screen_id, String quality, String ext, int ti, int vd_le, String vd_ty, int src_type, int vd_tp, String video_cln, String vd_na, String url, String resourse, String listResourse) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());

        String movie_play_cl = DataPointUitls.movie_play_cl;
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), movie_play_cl);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), vd_ep + "");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), playKey + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), vd_id + "");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), screen_id + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), quality + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ext + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ti + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), vd_le + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), vd_ty + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), src_type + "");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), vd_na);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), url);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), vd_tp + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), video_cln);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), resourse);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), listResourse);

        // installed:1已安装；0：未安装
        boolean installed = CheckUtils.isAppInstalled(App.getContext(), CheckUtils.getToolsPackage());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), installed ? "1" : "0");
        String scrIdAll = movie_play_cl.replace(AppConstant.base_prefix + "_", "");
        AdBrandTool.u_a_r = AdBrandTool.u_a_r + scrIdAll + ")," + playKey + ")," + System.currentTimeMillis() / 1000L + "),";

        upPoint(map);
    }


}
