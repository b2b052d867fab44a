/*
 * The outer type and its nested ItemsBean declare no fields; both only implement Serializable.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ItemsResponseBean implements Serializable {

    public static class ItemsBean implements Serializable {
    }
}
