package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class DayRecordBean implements Serializable {
    public int type;
    public int day;
}
