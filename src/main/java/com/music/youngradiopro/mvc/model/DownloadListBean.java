/*
 * Response wrapper whose data object holds the download list as SongItemBean entries in dl_list.
 */
package com.music.youngradiopro.mvc.model;

import java.util.List;

public class DownloadListBean {

    public int status;
    public String msg;
    public DataBean data;

    public class DataBean {
        public List<SongItemBean> dl_list;
    }

}
