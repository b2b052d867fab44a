/*
 * Empty serializable type with no fields or methods declared here.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class CountryChartBean implements Serializable {
}
