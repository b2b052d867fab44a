/*
 * Groups two serializable nested types: Data holds one string val with a getter, and Data2 has no
 * members.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ValueBean implements Serializable {
    public static class Data implements Serializable {
        public String val;

        public String getVal() {
            return val;
        }
    }
    public static class Data2 implements Serializable {
    }
}
