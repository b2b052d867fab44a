/*
 * Holds two CoverItemBean lists, als and mls, and two title strings, atitle and mtitle.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendPanelBean implements Serializable {
    public List<CoverItemBean> als;
    public List<CoverItemBean> mls;
    public String atitle;
    public String mtitle;
}
