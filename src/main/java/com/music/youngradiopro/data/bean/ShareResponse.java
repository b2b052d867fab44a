/*
 * Serializable response with a status string and a data list of Mp4LinkBean.DataBean items, both
 * returned unchanged by their getters.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class ShareResponse implements Serializable {
    public String status;
    public List<Mp4LinkBean.DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<Mp4LinkBean.DataBean> getData() {
        return data;
    }
}
