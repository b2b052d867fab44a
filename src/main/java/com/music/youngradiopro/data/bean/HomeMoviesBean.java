/*
 * The outer class and both nested classes are serializable and declare no fields or methods.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class HomeMoviesBean implements Serializable {

    public static class DataBeanX implements Serializable {
    }

    public static class MovieHomeBean2 implements Serializable {
    }
}
