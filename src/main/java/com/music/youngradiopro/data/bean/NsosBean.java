/*
 * Wraps a list of CwlwBean items, and getData returns that list itself, or null.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class NsosBean implements Serializable {
    public List<CwlwBean> data;

    public List<CwlwBean> getData() {
        return data;
    }
}
