/*
 * Declares an empty serializable response wrapper with an empty nested DataBeanX type.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MoviesResponseBean implements Serializable {

    public static class DataBeanX implements Serializable {
    }
}
