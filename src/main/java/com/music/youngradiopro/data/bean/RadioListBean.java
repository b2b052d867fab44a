/*
 * Wraps a single list of RadioBean entries in its data field.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class RadioListBean implements Serializable {
    public List<RadioBean> data;
}
