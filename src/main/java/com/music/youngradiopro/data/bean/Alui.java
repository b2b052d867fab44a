/*
 * Static FAVORITESONG string shared process-wide; as a static field it is never serialized.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class Alui implements Serializable {
    public static String FAVORITESONG;
}
