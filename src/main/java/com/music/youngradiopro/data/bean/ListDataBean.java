/*
 * The outer class and both nested types, DataBean2 and DataBean3, declare no fields or methods.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ListDataBean implements Serializable {

    public static class DataBean2 implements Serializable {
    }

    public static class DataBean3 implements Serializable {
    }
}
