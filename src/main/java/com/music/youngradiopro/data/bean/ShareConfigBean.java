/*
 * Holds a nested DataBean5 that adds nothing to the ShareBean.DataBean5 it extends.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ShareConfigBean implements Serializable {

    public static class DataBean5 extends ShareBean.DataBean5 {
    }
}
