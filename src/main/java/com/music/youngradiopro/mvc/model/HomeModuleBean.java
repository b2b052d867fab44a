/*
 * One home-screen module parsed from the server, with its display and open settings, a sort order
 * and its ModuleItemBean entries; viewType comes from ViewTypeBean.
 */
package com.music.youngradiopro.mvc.model;

import java.util.List;

public class HomeModuleBean extends ViewTypeBean {

    public String module_key;
    public String name;
    public String secname;
    public String data_type;
    public String display_type;
    public String seeall;
    public String seeall_value;
    public String open_mode;
    public String open_mode_value;
    public int order;
    public String playlist_key;
    public List<ModuleItemBean> data;
}
