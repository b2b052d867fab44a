/*
 * Holds data as a list of string lists, with no fixed inner length.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class CountryCodeBean implements Serializable {
    public List<List<String>> data;
}
