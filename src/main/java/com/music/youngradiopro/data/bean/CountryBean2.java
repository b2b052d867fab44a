/*
 * Pairs a genres_name string with an id; CountryRadioResponse lists these.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class CountryBean2 implements Serializable {
    public String genres_name;
    public String id;
}
