/*
 * Serializable holder that pairs an integer ad type with the AdListener for it; the constructor
 * sets both, and both fields stay public.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

import ads.AdListener;

/**
 * Description :广告包装类
 */
public class AdHolder implements Serializable {
    public int type;
    public AdListener wAdListener;

    public AdHolder( int type, AdListener wAdListener) {
        this.type = type;
        this.wAdListener = wAdListener;
    }
}
