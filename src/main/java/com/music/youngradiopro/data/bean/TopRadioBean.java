/*
 * Wraps a DataBean whose only field, top_data, is a RadioSectionBean, and both levels stay null
 * until assigned.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TopRadioBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public RadioSectionBean top_data;
    }
}
