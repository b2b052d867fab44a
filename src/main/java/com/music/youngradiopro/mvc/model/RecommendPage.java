package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import java.util.List;

public class RecommendPage implements Serializable {
    public List<Section> data;
    public String guideimg;
    public String region;
    public String ip_2_country;
}
