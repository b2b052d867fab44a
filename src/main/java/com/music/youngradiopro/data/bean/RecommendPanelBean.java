package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class RecommendPanelBean implements Serializable {
    public String als;
    public String mls;
    public String atitle;
    public String mtitle;
}
