/*
 * Serializable holder of a BrandAdBean cldata plus glink and wbtn1 strings.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SeriesBean implements Serializable {
    public BrandAdBean cldata;
    public String glink;
    public String wbtn1;
}
