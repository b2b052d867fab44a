/*
 * Top-level home response: a PageData list plus region, ip_2_country and guideimg strings.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import java.util.List;

public class HomePageBean implements Serializable {
    public List<PageData> data;
    public String region;
    public String ip_2_country;
    public String guideimg;
}
