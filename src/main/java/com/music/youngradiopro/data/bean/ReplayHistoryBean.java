/*
 * Records a replay id with an int play progress and a long insert time; replayId has only a
 * getter, so it is set through the field, while insertTime has only a setter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ReplayHistoryBean implements Serializable {
    public long insertTime;
    public String replayId;
    public int playProgress;

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public String getReplayId() {
        return replayId;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }
}
