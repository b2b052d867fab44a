/*
 * Adds int type and day to the inherited maxDayTime long.
 */
package com.music.youngradiopro.data.bean;

public class DayRecordBean extends DailyRecordBean {
    public int type;
    public int day;
}
