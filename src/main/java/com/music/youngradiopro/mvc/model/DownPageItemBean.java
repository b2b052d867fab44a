/*
 * Same four slots as DownPageItem, typed with SongInfoBean and SongSheetBean; DownPageBean holds
 * lists of these.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import com.music.youngradiopro.data.bean.DownloadVideoBean;

public class DownPageItemBean implements Serializable {
    public SongInfoBean songInfoBean;
    public String topTrackId;
    public SongSheetBean songSheetBean;
    public DownloadVideoBean downVideoBean;
}
