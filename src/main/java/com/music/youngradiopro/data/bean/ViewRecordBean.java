/*
 * Serializable record linking a topicId and a replayId with a long insertTime, filled through
 * setters. Only replayId has a getter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ViewRecordBean implements Serializable {
    public String topicId;
    public String replayId;
    public long insertTime;

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setReplayId(String replayId) {
        this.replayId = replayId;
    }

    public String getReplayId() {
        return replayId;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }
}
