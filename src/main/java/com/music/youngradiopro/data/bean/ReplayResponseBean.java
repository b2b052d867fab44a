/*
 * Declares only empty nested classes, ReplayDDTO with ReplayListDTO, ReplyRecDTO holding
 * ReplyRecData, and ChannelDTO; they share names with classes in ReplayBean and ReplayInfoBean but
 * are separate types.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ReplayResponseBean implements Serializable {
    public static class ReplayDDTO implements Serializable {
        public static class ReplayListDTO implements Serializable {
        }
        public static class ReplyRecDTO implements Serializable {
            public static class ReplyRecData implements Serializable {
            }
        }
        public static class ChannelDTO implements Serializable {
        }
    }
}
