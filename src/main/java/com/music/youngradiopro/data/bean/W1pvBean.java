/*
 * Nests ReplayListDTO inside ReplayDDTO. The innermost serializable type carries only an id and a
 * title string.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class W1pvBean implements Serializable {

    public static class ReplayDDTO implements Serializable {

        public static class ReplayListDTO implements Serializable {
            public String id;
            public String title;
        }
    }
}
