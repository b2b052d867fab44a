/*
 * Holds one long, maxDayTime, which DayRecordBean inherits alongside its type and day.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class DailyRecordBean implements Serializable {
    public long maxDayTime;
}
