/*
 * Serializable holder of a single long insertTime, read back unchanged through getInsertTime.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SearchFirstHistoryBean implements Serializable {
    public long insertTime;

    public long getInsertTime() {
        return insertTime;
    }
}
