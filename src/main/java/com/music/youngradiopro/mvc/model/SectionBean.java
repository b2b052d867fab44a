/*
 * Serializable section of SectionItemBean items with an extra seeModeBeans list of SectionCardBean
 * cards. The two getters return the view type and that list exactly as stored, so the list may be
 * null.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import java.util.List;

public class SectionBean implements Serializable {
    public String data_type;
    public String secname;
    public String name;
    public List<SectionItemBean> data;
    public String open_mode_value;
    public int viewType;
    public List<SectionCardBean> seeModeBeans;

    public int getViewType() {
        return viewType;
    }

    public List<SectionCardBean> getSeeModeBeans() {
        return seeModeBeans;
    }
}
