/*
 * Wraps a list of PlaylistItemBean entries with the view type used to render them, both reached
 * only through accessors.
 */
package com.music.youngradiopro.mvc.model;

import java.util.List;

public class SeeModeBean extends BaseBean {

    private List<PlaylistItemBean> seeModeBeans;
    /**
     * Starts at 0, unlike ViewTypeBean, where viewType starts at -1.
     */
    private int viewType;

    public List<PlaylistItemBean> getSeeModeBeans() {
        return seeModeBeans;
    }

    public void setSeeModeBeans(List<PlaylistItemBean> seeModeBeans) {
        this.seeModeBeans = seeModeBeans;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

}
