/*
 * Wraps a list of FeedbackItem records in its public data field.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class FeedbackListResult implements Serializable {
    public List<FeedbackItem> data;
}
