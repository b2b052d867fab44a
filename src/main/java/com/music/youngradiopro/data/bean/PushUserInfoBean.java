/*
 * Wraps a single String data field, which is null until assigned.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PushUserInfoBean implements Serializable {
    public String data;
}
