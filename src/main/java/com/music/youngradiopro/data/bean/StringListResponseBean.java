/*
 * Status, message and data as a nested list of string lists.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class StringListResponseBean implements Serializable {

    public int status;
    public String msg;
    public List<List<String>> data;
}
