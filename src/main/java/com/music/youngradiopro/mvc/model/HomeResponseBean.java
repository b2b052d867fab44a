/*
 * Home-page response: status and message, region details, a guide image, a page count and the
 * module list.
 */
package com.music.youngradiopro.mvc.model;

import java.util.List;

public class HomeResponseBean extends BaseBean {

    public int status;
    public String msg;
    public String region;
    public String ip_2_country;
    public String guideimg;
    public int pagecnt;
    public List<HomeModuleBean> data;
}
