/*
 * Holds key1 and val1 string pairs in the nested Params class, each read through its own getter,
 * with no setters.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ParamListBean implements Serializable {

    public static class Params implements Serializable {
        public String val1;
        public String key1;

        public String getKey1() {
            return key1;
        }

        public String getVal1() {
            return val1;
        }
    }
}
