/*
 * Serializable holder for two strings, wbtn1 and glink, and an AefvBean cldata.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class YkciBean implements Serializable {
    public String wbtn1;
    public String glink;
    public AefvBean cldata;
}
