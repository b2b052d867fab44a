/*
 * Pairs a view-type code with a list of OssqBean entries; the setters store the given values as
 * they are, with no checks.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AgoqBean implements Serializable {
    public int viewType;
    public ArrayList<OssqBean> seeModeBeans;

    public int getViewType() {
        return viewType;
    }

    public ArrayList<OssqBean> getSeeModeBeans() {
        return seeModeBeans;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setSeeModeBeans(ArrayList<OssqBean> seeModeBeans) {
        this.seeModeBeans = seeModeBeans;
    }
}
