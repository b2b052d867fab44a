/*
 * Response listing recently played entries together with a status and a message.
 */
package com.music.youngradiopro.mvc.model;

import java.util.List;

public class RecentlyPlayedResponseBean {
    public List<RecentlyPlayedBean> recently_played_info;
    public int status;
    public String msg;
}
