/*
 * Has the same data shape as CountryCodeBean, plus a nested RadioCountryBean1 pair of country_code
 * and country_name strings.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class CountryListBean implements Serializable {
    public List<List<String>> data;

    public static class RadioCountryBean1 implements Serializable {
        public String country_code;
        public String country_name;
    }
}
