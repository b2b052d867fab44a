/*
 * Wraps the CountryBean2 entries of a response in one data list.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class CountryRadioResponse implements Serializable {
    public List<CountryBean2> data;
}
