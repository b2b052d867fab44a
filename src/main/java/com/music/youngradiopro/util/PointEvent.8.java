package com.music.youngradiopro.util;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.helper.UserHelper;
import java.util.Map;

public class PointEvent {

    public static void youtube_page_op(int column5, int column6, int column7, int column8, int column9) {
        Map map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.youtube_page_op);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column8 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column9 + "");

        upPoint(map);
    }


    public static void youtube_list_decrypt(String column5, int column6, String column7) {
        Map map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.youtube_list_decrypt);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7 + "");

        upPoint(map);
    }



    public static void youngtunes_verify_cl(int column5, String column6, String column7, int column8) {
        Map map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.youngtunes_verify_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column8 + "");

        upPoint(map);
    }

    public static void youngtunes_verify_sh(String column5, int column6) {

        Map map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.youngtunes_verify_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6 + "");

        upPoint(map);
    }


    public static void youngtunes_song_play_cl(String column5, String column6, int column7, int column8, String column9, String column10, int column11, int column12, int column13, int column14, String column15, String column16) {
        Map map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.youngtunes_song_play_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column13 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column8 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column9 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column10 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column11 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column14 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column12 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column15 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column16 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), "");

        upPoint(map);
    }

    public static void youngtunes_song_play_sh(int column5, String column6, int column7, String column8, int column9, int column10, int column11, String column12, String column13) {
        Map map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.youngtunes_song_play_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column8 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column9 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column10 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column11 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column12 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column13 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), "");

        upPoint(map);
    }

    public static void youngtunes_third_party_result(String column5, String column6, String column7) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.youngtunes_third_party_result);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5);


        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7);

        upPoint(map);
    }

    public static void youngtunes_list_sh(String column5, String column6, String column7) {
        Map<String, String> map = getCommons(App.getContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.list_sh);


        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7);


        upPoint(map);
    }

    public static void app_guide_sh(String column5, String column6, String column7, String column8, String column9) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.app_guide_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column9);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column8);

        upPoint(map);
    }

    public static void app_guide_cl(String column5, String column6, String column7, String column8, String column9, String column10) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.app_guide_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column10);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column8);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column9);

        upPoint(map);
    }

    public static void youngtunes_list_cl(String column5, String column6, String column7, String column8, String column9, String column10, String column11) {
        Map<String, String> map = getCommons(App.getContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.list_cl);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column8);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column9);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column10);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column11);

        upPoint(map);
    }

    public static void iptv_guide_sh_iptv_guide(String column5, String column6, String column7, String column8) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.iptv_guide_sh);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column8);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), AdBrandTool.getInstance().isSubscribedType() ? "1" : "2");

        upPoint(map);
    }

    public static void down_all_type_cl(String column5, String column6, String column7, String column8, String column9, int column10, int column11, String column12, String column13, String column14, String column15) {
        Map map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.youngtunes_d_task_added);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column8);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column9);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column10 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column11 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column12 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column13 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column14 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column15 + "");

        upPoint(map);
    }

    public static void library_cl(int column5, String column6, String column7) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.library_cl);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), UserHelper.isLogin() ? "2" : "1");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), UserHelper.getPersonInfo().logtype);


        upPoint(map);
    }

    public static void movie_play_sh(int column5, String column6, String column7, String column8, String column9, int column10, String column11, String column12, String column13, String column14, String column15, String column16, String column17, String column18, String column19, String column20, String column21, int column22) {


        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.movie_play_sh);

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5 + "");

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column8 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column9 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column10 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column11);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column12);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column13);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column14);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column15);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column16);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column17);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column18);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column19);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column20);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column21);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column22 + "");

        // Append "event),movieId),seconds)," to the ad brand record
        String s = DataPointUitls.movie_play_sh;
        s = s.replace(AppConstant.base_prefix + "_", "");
        AdBrandTool.u_a_r += s + ")," + column6 + ")," + System.currentTimeMillis() / 1000 + "),";


        upPoint(map);
    }

    public static void movie_switch(int column5, int column6, int column7, String column8) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.movie_switch);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column8 + "");
        upPoint(map);
    }

    public static void movie_switch(int column5, int column6, int column7) {
        Map<String, String> map = getCommons(App.getInstance().getApplicationContext());

        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), DataPointUitls.movie_switch);
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column5 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column6 + "");
        map.put(LanguageStringUtils.myDecryptNB(new byte[]{  },  new byte[]{  }), column7 + "");
        upPoint(map);
    }

    public static void show_local_music_sh(String column5, String column6) {
    }


}
