package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class LjffBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class InviteBean implements Serializable {
        }
    }
}
