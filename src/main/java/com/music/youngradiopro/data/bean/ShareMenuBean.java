/*
 * Serializable wrapper of a data list whose elements are X39qBean.CqfsBean.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class ShareMenuBean implements Serializable {
    public List<X39qBean.CqfsBean> data;
}
