/*
 * Extends ReplayBean, inheriting its data list, and adds an int status and an AppInfoBean from the
 * dialogs package. Its own ReplayDDTO is a separate class from ReplayBean.ReplayDDTO: here type is
 * an int, not a string, and it adds a reply holder, channel, name and seeall_value2.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class ReplayInfoBean extends ReplayBean {
    public int status;
    public com.music.youngradiopro.ui.dialogs.AppInfoBean dl;

    public static class ReplayDDTO implements Serializable {
        public ReplayInfoBean.ReplayDDTO.ReplyRecDTO data;
        public String channel;
        public String seeall_value2;
        public String name;
        public List<ReplayInfoBean.ReplayDDTO.ReplayListDTO> ep_list;
        public int type;

        public static class ReplayListDTO implements Serializable {
            public String ep_name;
            public int vp;
            public String id;
        }

        public static class ReplyRecDTO implements Serializable {
            public String reply;

        }
    }
}
