/*
 * Holds one long insertTime, settable through its setter or the public field.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ReplayTopicHistoryBean implements Serializable {
    public long insertTime;

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }
}
