/*
 * Holds shared String constants as fields of an interface, so they are implicitly public, static
 * and final, and any class can read them by name or by implementing the interface. Four fields are
 * plain literals; every other field is computed by calling LanguageStringUtils.myDecryptNB with
 * two byte arrays, once each, in textual order, when the interface is first initialized. If any of
 * those calls throws, initialization fails with ExceptionInInitializerError and later reads of the
 * computed fields fail with NoClassDefFoundError. The resulting Strings then stay fixed for the
 * life of the class loader.
 */
package com.music.youngradiopro.mvc.common;

import com.music.youngradiopro.util.LanguageStringUtils;

public interface AppConstant {
    /**
     * APP_ID is a compile-time constant, so javac copies "69" into every class that reads it.
     * Changing it means recompiling those readers, and reading it does not trigger the myDecryptNB
     * calls below.
     */
    String APP_ID = "69";
    /**
     * Like APP_ID, these literals are inlined at compile time and do not go through myDecryptNB.
     */
    String T_B_18 = "";
    String T_B_19 = "";
    /**
     * The explicit final static changes nothing here, because interface fields carry those
     * modifiers anyway, so these four fields behave exactly like the undecorated ones that follow.
     * Each initializer builds two new arrays and passes them as the two arguments to myDecryptNB.
     */
    final static String AD_UNITID_INTERSTITIAL_SPLASH   = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    final static String AD_UNITID_INTERSTITIAL          = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    final static String AD_UNITID_BANNER                = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    final static String AD_UNITID_REWARDED_VIDEO        = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    /**
     * From here on, fields drop the redundant modifiers but are initialized the same way, each by
     * its own myDecryptNB call.
     */
    String AD_BANNER_MOVIE                              = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String AD_BANNER_NATIVE                             = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String AD_Mopub_Interstitial_Load_Success           = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String AD_Mopub_Interstitial_AdHidden               = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String AD_Mopub_Interstitial_AdHidden_NORMAL        = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    /**
     * Their values exist only after myDecryptNB returns during initialization, so these are not
     * compile-time constants and cannot be used as switch case labels.
     */
    String DownloadPageFra_MainTabChange = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String DownloadPageFra_EditMore = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String DownloadPageFra_Sort_Date = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String DownloadPageFra_Sort_Name = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String DownloadPageFra_ChangeTaskUI = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String DownloadPageFra_PauseAllTask = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String DownloadPageFra_StartAllTask = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String DownloadPageFra_BatchOperation = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String DownloadPageFra_Refresh = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String DownloadPageFra_Refresh_Fliter = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});

    String DownloadMovies_Refresh = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String DownloadCloud_Refresh = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String CloudMusic_DownloadAll_Video = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String CloudMusic_DownloadAll_audio = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});

    String CloudMusic_BatchOperation_Video = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String CloudMusic_BatchOperation_audio = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});

    String DOWNLOAD_SaoMiaoKU_Finish = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String DOWNLOAD_SaoMiaoKU_Scaning = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});

    /**
     * These are ordinary static fields, so the first read of any of them initializes the whole
     * interface. That read runs every myDecryptNB call in this file, not just the one for the
     * field being read.
     */
    String RxReflesh = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String User_Login_Success = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String User_SignUp_Success = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String User_SignOut = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String User_Head_info = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String User_Focus_Login_Success = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String SaveToDb_RecentlyPlayed = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String SaveToDb_Mydl =  LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String SaveToDb_CollectFavorate = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String SaveToDb_CollectOnlineFavAndCreate = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String CollectCreatePlaylist = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String CollectOnlineFavPlaylist =LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String ADDMUDATA = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String REMOVEMUDATA = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String home_artists = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String home_charts = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String base_prefix = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String umeng_appkey = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String server_client_id = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String Agreement =LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String Service =LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String week_id = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String year_id = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String year_1 = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String year_2 = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String month_id = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String month_0 = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String month_1 = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String month_2 = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    /**
     * COLUMN_MID is the only literal among the later fields, and like APP_ID it is inlined into
     * callers at compile time.
     */
    String COLUMN_MID = "mid";


    String family_adfree_year_id = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String family_adfree_month_id = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String family_adfree_week_id = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});

    String month_id_new= LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String year_id_new= LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String week_resub= LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String month_resub= LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String year_resub= LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String KOCHAVA_ID = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String API_H = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    /**
     * new byte[0] and new byte[]{} both create an empty array, so this call receives the same kind
     * of first argument as the calls around it.
     */
    String API_P_H = LanguageStringUtils.myDecryptNB(new byte[0], new byte[]{});
    String month_max= LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String year_max= LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    String CAST_TOOL_PACKAGE = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});

}
