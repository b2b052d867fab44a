/*
 * Same two fields as ConfigResponse, data of type ConfigData and msg, yet a separate type.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ConfigResponseBean implements Serializable {
    public ConfigData data;
    public String msg;

    public ConfigData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
