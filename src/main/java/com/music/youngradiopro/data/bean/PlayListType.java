/*
 * Exposes one static, non-final String, FAVORITESONG, whose single value is shared by all code
 * using the class and is null until some code assigns it.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlayListType implements Serializable {
    public static String FAVORITESONG;
}
