/*
 * Wraps a notice entry whose only value is push_time, held as a long and read through
 * getPush_time.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class NoticeResponse implements Serializable {

    public static class DataBean implements Serializable {
        public long push_time;

        public long getPush_time() {
            return push_time;
        }
    }
}
