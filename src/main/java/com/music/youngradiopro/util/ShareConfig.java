package com.music.youngradiopro.util;

import com.music.youngradiopro.data.bean.MarqueeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Values the screens share while the app runs: invite link data, hot and search words, the current tab.
 */
public class ShareConfig {
    public static String inviteLink;
    public static String inviteText;
    public static String inviteParam;
    public static String clientIp;
    public static String currentTabTitle;
    public static boolean guideDisabled;
    public static List<String> hotWords = new ArrayList<>();
    public static List<String> searchWords = new ArrayList<>();
    public static List<MarqueeResponse.DataBean2> marqueeItems = new ArrayList<>();
}
