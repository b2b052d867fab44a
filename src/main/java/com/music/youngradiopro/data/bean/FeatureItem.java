/*
 * Carries twelve public fields, eleven strings and an int type, with no accessors; all reads and
 * writes go to the fields directly.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class FeatureItem implements Serializable {
    public String SearchData;
    public int type;
    public String dataList;
    public String featureData;
    public String historyData;
    public String display_type;
    public String secdisplayname;
    public String mlist_id;
    public String videoType;
    public String data_type;
    public String secname;
    public String moreTitle;
}
