/*
 * Pairs a movieId string with a savedate Date, and both are null until assigned. It is a different
 * class from the nested TrailerListBean.TrailerBean.
 */
package com.music.youngradiopro.data.bean;

import java.util.Date;
import java.io.Serializable;

public class TrailerBean implements Serializable {
    public String movieId;
    public Date savedate;
}
