/*
 * Serializable wrapper whose data field lists SectionBean sections.
 */
package com.music.youngradiopro.mvc.model;

import java.util.List;
import java.io.Serializable;

public class SectionListBean implements Serializable {
    public List<SectionBean> data;
}
