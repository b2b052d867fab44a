/*
 * Outer type holding an empty nested DataBean5 that ShareConfigBean.DataBean5 extends.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {
    public static class DataBean5 implements Serializable {
    }
}
