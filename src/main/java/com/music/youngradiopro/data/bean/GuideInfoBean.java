package com.music.youngradiopro.data.bean;

import java.util.List;
public class GuideInfoBean extends AppGuideBean {
    public List<String> bgcovers;
    public String icon1;
    public String text1;
    public String text3;
    public String text4;
}
