/*
 * Serializable wrapper whose data field is a list of Pp48Bean.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class V4okBean implements Serializable {
    public List<Pp48Bean> data;
}
