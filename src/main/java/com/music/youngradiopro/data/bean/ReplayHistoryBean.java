package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ReplayHistoryBean implements Serializable {
    public long insertTime;
    public String replayId;
    public String playProgress;

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public String getReplayId() {
        return replayId;
    }

    public String getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(String playProgress) {
        this.playProgress = playProgress;
    }
}
