package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class UserSyncBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class Tab1Bean implements Serializable {
        }
    }
}
