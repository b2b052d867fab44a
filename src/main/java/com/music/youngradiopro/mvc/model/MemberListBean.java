package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class MemberListBean implements Serializable {

    public static class Data implements Serializable {
    }
}
