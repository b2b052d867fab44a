/*
 * Serializable outer type whose only member is an empty nested SearchMovieDetailBean2.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SearchMovie implements Serializable {

    public static class SearchMovieDetailBean2 implements Serializable {
    }
}
