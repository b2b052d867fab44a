/*
 * Its only member is an empty nested subclass of MovieFilterBean.MovieOrTVScreenBean2.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ScreenFilterBean implements Serializable {
    public static class MovieOrTVScreenBean2 extends MovieFilterBean.MovieOrTVScreenBean2 {
    }
}
