/*
 * Wraps a data list whose elements are ReplayInfoBean.ReplayDDTO, not the ReplayDDTO nested here;
 * the local nested type pairs an episode list with a string type.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class ReplayBean implements Serializable {
    public List<ReplayInfoBean.ReplayDDTO> data;

    public static class ReplayDDTO implements Serializable {
        public List<ReplayBean.ReplayDDTO.ReplayListDTO> ep_list;
        public String type;

        public static class ReplayListDTO implements Serializable {
            public String ep_name;
            public int vp;
            public String id;
        }
    }
}
