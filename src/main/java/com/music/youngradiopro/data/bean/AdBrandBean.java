/*
 * Extends BrandBean with string fields l3 and l2 and an int k4.
 */
package com.music.youngradiopro.data.bean;

public class AdBrandBean extends BrandBean {
    public String l3;
    public String l2;
    public int k4;

    public int getK4() {
        return k4;
    }
}
