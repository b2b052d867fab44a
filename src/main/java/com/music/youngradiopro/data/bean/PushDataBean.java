/*
 * The outer class is empty. Nested PUshBean holds cover, id, type and name strings with no
 * accessors.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PushDataBean implements Serializable {

    public static class PUshBean implements Serializable {
        public String cover;
        public String id;
        public String type;
        public String name;
    }
}
