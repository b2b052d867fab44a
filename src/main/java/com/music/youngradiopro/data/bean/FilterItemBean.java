/*
 * Adds a string id field to the fields inherited from TextOptionBean.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class FilterItemBean extends TextOptionBean implements Serializable {
    public String id;
}
