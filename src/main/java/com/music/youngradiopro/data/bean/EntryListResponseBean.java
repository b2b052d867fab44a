/*
 * Serializable response holder: a list of EntryItemBean, a message and an int status.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class EntryListResponseBean implements Serializable {
    public List<EntryItemBean> data;
    public String msg;
    public int status;
}
