package com.music.youngradiopro.util;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.share.CheckUtils;
import java.util.Map;

public class PointEvent {

    public static void home_m_sh_new(String contentId, String catId, String typeId, String pos) {

        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_m_sh_new);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), contentId);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), catId);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), typeId);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pos);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),
                SharedPreferencesUtil.getString(UiUtils.getContext(), Constants.OP_PAGE_TYPE, "0"));
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),
                NotificationsUtils.isNotificationEnabled(UiUtils.getContext()) ? "1" : "2");
        PointEvent.upPoint(params);

    }

    public static void home_m_sh_new(String content_id, String cat_id, String type_id, String group_id, String tab) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_m_sh_new);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), content_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cat_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), group_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tab);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),
                SharedPreferencesUtil.getString(UiUtils.getContext(), Constants.OP_PAGE_TYPE, "0"));
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),
                NotificationsUtils.isNotificationEnabled(UiUtils.getContext()) ? "1" : "2");
        PointEvent.upPoint(params);

    }

    public static void home_m_cl_new(String content_id, String cat_id) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_m_cl_new);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), content_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cat_id);
        PointEvent.upPoint(params);
    }

    public static void home_m_cl_new(int algorithmIds, String content_id) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_m_cl_new);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), algorithmIds + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), content_id);
        PointEvent.upPoint(params);
    }

    public static void home_m_cl_new(String gifa, String type, String pType, String gvsId, String grp, String content_id, String cat_id, String group_id) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_m_cl_new);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), gifa);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pType);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), gvsId);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), grp);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), content_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cat_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), group_id);
        PointEvent.upPoint(params);
    }

    public static void movielist_cl(String content_id, String cat_id, int pm_pos_index, String rec_type, String group_id, String tab_id, String algorithm, String position, String res_id) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movielist_cl);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pm_pos_index + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), cat_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), content_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), rec_type + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), group_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tab_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), algorithm);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), res_id);
        PointEvent.upPoint(params);
    }

    public static void movielist_cl(int aid, String pm_id, String pm_pos_index) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movielist_cl);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), aid + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pm_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pm_pos_index);
        PointEvent.upPoint(params);
    }



    public static void home_movies_cl(int aid, String pos, String classifyId, String kind, String sGapId, int gapLen, String categoryId, String flag, String algorithm, String position) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.home_movies_cl);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), aid + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pos + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), classifyId + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), kind + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), sGapId + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), gapLen + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), flag);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), categoryId);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), algorithm);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position);
        String userAgentAid = DataPointUitls.home_movies_cl.replace(AppConstant.base_prefix + "_", "");
        AdBrandTool.u_a_r += userAgentAid + "),"+pos+")," + (System.currentTimeMillis() / 1000L) + "),";
        PointEvent.upPoint(params);
    }

    public static void movie_play_len(String type_id, String movie_id, int episode_no, String category_id, String group_id, String ext_t, int tab_id, String algorithm, String position, String gaid, String res_id) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movie_play_len);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), movie_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), episode_no + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), category_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), group_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ext_t);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tab_id + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), algorithm);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), gaid);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), res_id);
        PointEvent.upPoint(params);
    }

    public static void movie_play_cl(String movie_id, String type_id, int episode_no, int tab_id, String algorithm, String position, int tab_len, int episode_len, String category_id, String res_id, String group_id, String gaid) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movie_play_cl);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), episode_no + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), movie_id + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), type_id + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tab_id + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), algorithm + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), position + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tab_len + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), episode_len + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), category_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), group_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), gaid);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), CheckUtils.isAppInstalled(App.getContext(), CheckUtils.getToolsPackage())?"1":"0");
        String userAgentAid = DataPointUitls.movie_play_cl.replace(AppConstant.base_prefix + "_", "");
        AdBrandTool.u_a_r += userAgentAid + "),"+movie_id+")," + (System.currentTimeMillis() / 1000L) + "),";
        PointEvent.upPoint(params);
    }

    public static void movie_play_sh(int aid, String pos, String m_id, String t_id, String catG, int catId, int eM, int tB, int eS, String source, int gapTm) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movie_play_sh);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), aid + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), pos + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), m_id + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), t_id + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), catG + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), catId + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), eM + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tB + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), eS + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), gapTm + "");
        String userAgentAid = DataPointUitls.movie_play_sh.replace(AppConstant.base_prefix + "_", "");
        AdBrandTool.u_a_r += userAgentAid + "),"+pos+")," + (System.currentTimeMillis() / 1000L) + "),";
        PointEvent.upPoint(params);

    }

    public static void movielist_cl(int aid, String classifyId) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.movielist_cl);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), aid + "");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), classifyId);
        PointEvent.upPoint(params);
    }


    public static void youngtunes_play_finished(String play_type, String play_type_id,
                                                String id, String title,
                                                String source_type, String rec_pos, int rec_num,String source_tab,String slen) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());

        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_play_finished);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), play_type);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), play_type_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), title);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source_type);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), rec_pos);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), rec_num+"");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source_tab+"");
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), slen+"");
        PointEvent.upPoint(params);
    }

    public static void youngtunes_play_finished(String play_type, String play_type_id,
                                                String id, String title,
                                                String source_type, String rec_pos, String source_tab) {
        Map<String, String> params = getCommons(App.getInstance().getApplicationContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), DataPointUitls.youngtunes_play_finished);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), play_type);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), play_type_id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), id);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), title);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), rec_pos);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), source_tab);
        PointEvent.upPoint(params);
    }

    public static void youngtunes_song_play_cl(String play_type, String play_type_id, int id, String title, String source_type, int rec_pos, int rec_num, int slen, int len, String source_tab, String os) {
        youngtunes_song_play_cl(play_type,play_type_id,id,1,title,source_type,rec_pos,rec_num,slen,len,source_tab,os);

    }

    public static void youngtunes_home_cl_plus(String par1) {

        Map<String, String> params = getCommons(App.getContext());
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),DataPointUitls.home_cl_plus);
        params.put(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}),par1);
        PointEvent.upPoint(params);
    }

}
