package com.music.youngradiopro.data.bean;

public class GuideInfoBean extends Zli7Bean {
    public String bgcovers;
    public String icon1;
    public String text1;
    public String text3;
    public String text4;
}
