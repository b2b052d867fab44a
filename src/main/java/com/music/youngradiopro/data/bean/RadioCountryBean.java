/*
 * An empty outer class whose nested RadioCountryBean1 holds only a country_code string.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class RadioCountryBean implements Serializable {

    public static class RadioCountryBean1 implements Serializable {
        public String country_code;

    }
}
