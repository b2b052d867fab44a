/*
 * Extends QnviBean with a long and an int progress value, a date, three strings and a selection
 * flag.
 */
package com.music.youngradiopro.data.bean;

import com.litesuits.orm.db.annotation.Ignore;

import java.util.Date;

public class HistoryBean extends QnviBean {
    public long totalPlayProgress;
    public int playProgress;
    public Date savedate;
    public String sName;
    public String eName;
    public String path;
    @Ignore
    public boolean isSelect;
}
