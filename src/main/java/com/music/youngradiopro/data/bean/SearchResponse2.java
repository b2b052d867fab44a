/*
 * Serializable outer type holding only an empty nested SearchMovieDetailBean2 class.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SearchResponse2 implements Serializable {

    public static class SearchMovieDetailBean2 implements Serializable {
    }
}
