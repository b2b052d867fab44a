/*
 * Serializable page of HomeSectionBean sections with guideimg, region and ip_2_country strings.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import java.util.List;

public class RecommendPage implements Serializable {
    public List<HomeSectionBean> data;
    public String guideimg;
    public String region;
    public String ip_2_country;
}
