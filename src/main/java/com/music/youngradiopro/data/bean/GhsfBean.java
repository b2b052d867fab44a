/*
 * Holds a list of IphoBean.Data and one IphoBean.Data2, both stored by the constructor, and tests
 * a flag on the list's first entry.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class GhsfBean implements Serializable {
    public List<IphoBean.Data> data;
    public IphoBean.Data2 data2;

    public GhsfBean(List<IphoBean.Data> data, IphoBean.Data2 data2) {
        this.data = data;
        this.data2 = data2;
    }

    // True when the first entry's val is 1.
    public boolean isFirstFlagSet() {
        // Returns false without reading any entry when data is null or empty, and later entries
        // are never checked.
        return data != null && !data.isEmpty() && data.get(0).getVal() == 1;
    }
}
