/*
 * Declares an empty serializable type with an empty nested GenresBean2.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class GenresListBean implements Serializable {
    public static class GenresBean2 implements Serializable {
    }
}
