/*
 * Declares an empty serializable type with an empty nested Params type.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class FilterBean implements Serializable {

    public static class Params implements Serializable {
    }
}
