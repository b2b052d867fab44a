/*
 * Holds an id and two Date values, all public and null until assigned.
 */
package com.music.youngradiopro.data.bean;

import java.util.Date;
import java.io.Serializable;

public class PodcastSub implements Serializable {
    public Date createdAt;
    public Date updatedAt;
    public String id;
}
