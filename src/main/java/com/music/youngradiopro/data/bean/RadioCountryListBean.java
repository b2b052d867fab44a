/*
 * Wraps a list of country entries, each with name, code and icon strings.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class RadioCountryListBean implements Serializable {
    public List<RadioCountryListBean.RadioCountryBean1> data;

    /**
     * Distinct from RadioCountryBean.RadioCountryBean1 despite the same simple name; the import or
     * qualifier decides which one is used.
     */
    public static class RadioCountryBean1 implements Serializable {
        public String country_name;
        public String country_code;
        public String icon;
    }
}
