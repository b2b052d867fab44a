/*
 * The outer class is empty. Nested DataBean5 holds one cldata reference typed as
 * DialogConfigBean.DataBean5.CldataBean and returns it unchanged.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PopupBean implements Serializable {

    public static class DataBean5 implements Serializable {
        public DialogConfigBean.DataBean5.CldataBean cldata;

        public DialogConfigBean.DataBean5.CldataBean getCldata() {
            return cldata;
        }
    }
}
