package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PromptConfigBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class D1Bean implements Serializable {
        }
    }
}
