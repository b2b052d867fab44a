package com.music.youngradiopro.util;

import android.text.TextUtils;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.share.CheckUtils;
import java.util.Map;

/*
 * Builds analytics event maps for movie, movie list, premium, push, recently played
 * and search actions and sends them.
 */
public class PointEvent {

    public static void movie_play_cl(String movieId, String name, int index, int type, String category,
                                     String lang, int page, int count, String source) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movie_play_cl);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), index + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), movieId + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), category + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), lang + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), page + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), count + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), CheckUtils.isAppInstalled(App.getContext(), CheckUtils.getToolsPackage()) ? "1" : "0");

        String id=DataPointUitls.movie_play_cl.replace( AppConstant.base_prefix+"_","");
        AdBrandTool.u_a_r += id+")," + movieId+")," +(System.currentTimeMillis()/1000)+"),"  ;

        upPoint(mapPoint);

    }
    public static void movie_play_len(String name, String gid, String cat,String lang, int len,long time, int buff_count,long buff_time,long load_time,
                                      long pause_time,long seek_time,long play,long sound_time,String resolution,
                                      long bite_rate,long frame_rate,String error,long drop_frames,long bytes_loaded,long bytes_total,int switch_res,long volume) {

        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movie_play_len);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), gid + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cat + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), lang + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), len + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), time + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), buff_count + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), buff_time + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), load_time + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pause_time + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), seek_time + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), play + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), sound_time + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), (resolution) + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), bite_rate + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), frame_rate + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), (error) + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), drop_frames + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), bytes_loaded + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), bytes_total + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), switch_res+"");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), volume + "");
        upPoint(mapPoint);

    }

    public static void movie_play_sh(String name, String nid, String cat, String lang,String action) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movie_play_sh);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), nid + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cat + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), lang);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), action);

        String id=DataPointUitls.movie_play_sh.replace( AppConstant.base_prefix+"_","");
        AdBrandTool.u_a_r += id+")," + nid+")," +(System.currentTimeMillis()/1000)+"),"  ;

        upPoint(mapPoint);
    }
    public static void movie_switch( int index) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movie_switch);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), index + "");
        upPoint(mapPoint);
    }
    public static void movielist_cl(String name, String savePointId, int adPointIndex,String tab_name,
                                    String classifyString, String sortString, String keyword) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movielist_cl);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), adPointIndex + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), savePointId);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), name);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tab_name + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), classifyString);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), sortString);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), keyword);
        upPoint(mapPoint);
    }
    public static void movielist_sh(String keyword, String savePointId, String tab_name,
                                    String sortString) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movielist_sh);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tab_name);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), savePointId);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), sortString);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), keyword);
        upPoint(mapPoint);
    }
    public static void mymovies_cl(int type, int num) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.mymovies_cl);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), num + "");
        upPoint(mapPoint);
    }
    public static void mymovies_sh(int type, int num) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.mymovies_sh);
        upPoint(mapPoint);
    }
    public static void play_decrypt( String pid,String url,int code,String msg,int fail_count) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.play_decrypt);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pid + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), url + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),code+"");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), fail_count + "");

        upPoint(mapPoint);
    }
    public static void prem_float_cl(String subscribe,String type) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.prem_float_cl);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), subscribe);
        upPoint(mapPoint);
    }

    public static void prem_float_sh(String type) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.prem_float_sh);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        upPoint(mapPoint);
    }


    public static void push_cl(String id,String title,String content,String push_type,String reserved,String action,String created_at) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.push_cl);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), title);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), content);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), push_type);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), reserved);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), action);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), created_at);
        upPoint(mapPoint);
    }

    public static void recently_played_cl(String title,String id,String cid,String type,String lang,String action) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.recently_played_cl);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), title);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cid);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), action);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), lang);
        upPoint(mapPoint);
    }

    public static void recently_played_sh(String title,String id) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.recently_played_sh);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), title);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id);
        upPoint(mapPoint);
    }
    public static void rewarded_sh(int id) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.rewarded_sh);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id + "");
        upPoint(mapPoint);
    }
    public static void search_result_cl_all( int index, String hot, int hotCount, String keyword,int page,int position,int adPointIndex) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        if (!TextUtils.isEmpty(keyword)) {
            keyword = keyword.replace("&"," ");
        }
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.search_result_cl_all);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), index + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), hot + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), hotCount + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), keyword);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), page + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), adPointIndex + "");
        upPoint(mapPoint);

    }
    public static void search_result_cl_movies( int tabIndex, String hot, String keyword, int hotCount,int page,
                                                String sort,int position,int adPointIndex) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        if (!TextUtils.isEmpty(keyword)) {
            keyword = keyword.replace("&"," ");
        }
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.search_result_cl_movies);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tabIndex + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), hot + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), keyword + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), hotCount + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), page+"");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), sort + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), adPointIndex+"");
        upPoint(mapPoint);
    }
    public static void search_result_cl_youtube( String keyword, String from,String videoId) {
        Map<String, String> mapPoint = getCommons(App.getInstance().getApplicationContext());
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_search_result_cl_youtube);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), keyword);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), from);
        mapPoint.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), videoId);
        upPoint(mapPoint);
    }


}
