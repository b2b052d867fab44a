/*
 * Groups names, a logo, an icon, three links, three texts, a list of background covers, a bundle
 * id, cId, klink and apk. Only klink and apk have getters, and every other field is read as a
 * public field.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class PromoAppBean implements Serializable {
    public String name;
    public String logo;
    public String link3;
    public String bundleid;
    public String link2;
    public String link1;
    public String cId;
    public String app_name;
    public List<String> bgcovers;
    public String text3;
    public String text1;
    public String text2;
    public String icon1;
    public String klink;
    public String apk;

    public String getKlink() {
        return klink;
    }

    public String getApk() {
        return apk;
    }
}
