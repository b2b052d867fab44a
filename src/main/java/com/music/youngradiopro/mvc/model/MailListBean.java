package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class MailListBean implements Serializable {
    public int remain;
    public String data;

    public int getRemain() {
        return remain;
    }

    public String getData() {
        return data;
    }

    public static class Data implements Serializable {
        public String mail;


        public String getMail() {
            return mail;
        }
    }
}
