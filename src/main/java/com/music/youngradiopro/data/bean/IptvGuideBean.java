/*
 * Holds seven public string fields in a Serializable value object, with no methods and no
 * validation.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class IptvGuideBean implements Serializable {
    public String klink;
    public String app_name;
    public String cover;
    public String icon1;
    public String title;
    public String text1;
    public String n;
}
