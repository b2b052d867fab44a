/*
 * Carries a remain count and a list of MemberListBean.Data entries; the nested Data type here
 * holds only mail and is not the list's element type.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import java.util.List;

public class MailListBean implements Serializable {
    public int remain;
    public List<MemberListBean.Data> data;

    public int getRemain() {
        return remain;
    }

    public List<MemberListBean.Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        public String mail;

        public String getMail() {
            return mail;
        }
    }
}
