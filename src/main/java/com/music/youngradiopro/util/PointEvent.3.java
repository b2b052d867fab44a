package com.music.youngradiopro.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.helper.UserHelper;
import com.music.youngradiopro.share.CheckUtils;
import java.util.List;
import java.util.Map;

public class PointEvent {

    public static void invite_mo_cl(String type, String card_id, String card_position, String tab_type){
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.invite_mo_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), card_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), card_position);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tab_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        PointEvent.upPoint(map);
    }
    public static void invite_mo_view(String type , String position , String tab_type){
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.invite_mo_view);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tab_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        PointEvent.upPoint(map);
    }

    public static void invite_sh(int atDay){
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.invite_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), atDay+"");
        upPoint(map);
    }

    public static void iptv_guide_cl(int id , String tableid , String channel_type , String page_type){
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.iptv_guide_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tableid);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), channel_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), AdBrandTool.getInstance().isSubscribedType() ? "" : "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), page_type);
        PointEvent.upPoint(map);
    }
    public static void iptv_guide_cl_exit(int id , String tableid , String channel_type , String page_type , String exit){
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.iptv_guide_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tableid);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), channel_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), AdBrandTool.getInstance().isSubscribedType() ? "" : "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), page_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), exit);
        PointEvent.upPoint(map);
    }

    public static void iptv_guide_sh(String position , String ch_id , String ch_type){
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.iptv_guide_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ch_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ch_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), AdBrandTool.getInstance().isSubscribedType() ? "" : "");
        PointEvent.upPoint(map);
    }

    public static void iptv_guide_sh_iptv_guide(String position , String ch_id , String ch_type){
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.iptv_guide_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ch_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ch_type);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), AdBrandTool.getInstance().isSubscribedType() ? "" : "");
        PointEvent.upPoint(map);
    }
    private static StorageManager storageManager ;
    private static boolean isExternalStorageMounted(Context context) {
        String state = null;

        if (storageManager == null) {
            storageManager = (StorageManager) context.getSystemService("");
        }

        List<StorageVolume> volumes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? storageManager.getStorageVolumes() : null;
        if (volumes != null) {
            for (StorageVolume volume : volumes) {
                boolean isRemovable;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    isRemovable = volume.isRemovable();
                    if (isRemovable) {
                        state = Environment.getExternalStorageState();
                        if ("".equals(state)) {
                            return true;
                        }
                    }
                }

            }
        }
        return false;
    }

    public static void library_cl(int type){
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.library_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), UserHelper.getPersonInfo().logtype);
        PointEvent.upPoint(map);
    }
    public static void library_sh(){
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.library_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), UserHelper.getPersonInfo().logtype);
        PointEvent.upPoint(map);
    }

    public static void logOut(Map<String, String> extendParm) {
        for (Map.Entry<String, String> entry : extendParm.entrySet()) {

        }
    }

    public static void lyric_setcl(int slectitem1, String slectitem2, String scense, String current_song_id, String current_song_name, int current_song_get_method) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.lyric_setcl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), slectitem1+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), slectitem2 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), scense + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_id + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_name + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_get_method+"");
        PointEvent.upPoint(map);
    }

    public static void lyric_settime(String show_mode, int time_show, String current_song_id, String current_song_name, String internal_time_show, String scense, String lrc_if_changed) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.lyric_settime);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), show_mode);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_name);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), time_show+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), internal_time_show);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), scense);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), lrc_if_changed);
        PointEvent.upPoint(map);
    }

    public static void m_chart_cl(String current_song_id, String current_song_name, String current_song_get_method, String current_song_buy, String current_song_down, String current_song_share, int time_show) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.m_chart_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_get_method);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_name);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_buy);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_down);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_share);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), time_show+"");
        PointEvent.upPoint(map);
    }

    public static void m_chart_sh(String current_song_id, String current_song_name,String current_song_play,String current_song_get_method,String scense) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.m_chart_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_id);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_play);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_name);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_get_method);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), scense);
        PointEvent.upPoint(map);
    }

    public static void m_guide_cl(String select_item,String select_item_name,String scense,String position_id) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.m_guide_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), select_item);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), select_item_name);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), scense);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position_id);
        PointEvent.upPoint(map);
    }

    public static void m_guide_sh(String scense) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.m_guide_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), scense);
        PointEvent.upPoint(map);
    }

    public static void mcp_cl(int current_song_get_method, String path, String page_name) {
        try {
            if (!TextUtils.isEmpty(path) && path.contains("")) {
                path = path.substring(0, path.indexOf("") + 4);
            }
            Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.mcp_cl);
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_get_method + "");
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), path);
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), page_name);
            PointEvent.upPoint(map);
        } catch (Exception e) {

        }
    }

    public static void mcp_sh(String path, String page_name) {
        try {
            if (!TextUtils.isEmpty(path) && path.contains("")) {
                path = path.substring(0, path.indexOf("") + 4);
            }
            Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.mcp_sh);
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), path);
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), page_name);
            PointEvent.upPoint(map);
        } catch (Exception e) {

        }
    }


    public static void mcp_time(String path, String slectitem2, long time, long start_time) {

        try {
            if (!TextUtils.isEmpty(path) && path.contains("")) {
                path = path.substring(0, path.indexOf("") + 4);
            }
            Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.mcp_time);
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), path);
            map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), slectitem2);
            PointEvent.upPoint(map);
        } catch (Exception e) {

        }
    }

    public static void miniplay_sh(String current_song_id) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.miniplay_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), current_song_id);
        PointEvent.upPoint(map);
    }

    public static void movie_filter_sh(int channel) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movie_filter_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), channel+"");
        PointEvent.upPoint(map);
    }



    public static void movie_play_cast(String source, String title, int source_type, int isPlay, String company_genre, String company_genre1, int company_genre2, int position,
                                       String genre, String box_office, int box_year, String director, String box_save, String industry, String genre1) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movie_play_cast);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source_type+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), title+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), isPlay+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), company_genre+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), company_genre1+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), company_genre2+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), genre);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), box_office);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), director);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), box_save);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), industry);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), genre1);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), box_year+"");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), UserHelper.isLogin() ? "" : "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), !CheckUtils.isAppInstalled(App.getContext(), CheckUtils.getToolsPackage())?"":"");
        AdBrandTool.u_a_r = AdBrandTool.u_a_r+(DataPointUitls.movie_play_cast.replace(AppConstant.base_prefix + "", ""))+""+source+ "" + System.currentTimeMillis()/1000 + "";
        PointEvent.upPoint(map);
    }


}
