package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class X39qBean implements Serializable {

    public static class CqfsBean implements Serializable {
    }

    public static class Fib3Bean implements Serializable {
    }
}
