/*
 * Wraps a DataBean with a string k1 and an InviteBean subclass of LjffBean.DataBean.InviteBean
 * that adds only text1, each field exposed through a getter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class InviteResponseBean implements Serializable {
    public InviteResponseBean.DataBean data;

    public InviteResponseBean.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String k1;
        public InviteResponseBean.DataBean.InviteBean invite;

        public InviteResponseBean.DataBean.InviteBean getInvite() {
            return invite;
        }

        public String getK1() {
            return k1;
        }

        /**
         * Shares its parent with InviteConfigBean's InviteBean, so an object of one cannot be cast
         * to the other.
         */
        public static class InviteBean extends LjffBean.DataBean.InviteBean {
            public String text1;

            public String getText1() {
                return text1;
            }
        }
    }
}
