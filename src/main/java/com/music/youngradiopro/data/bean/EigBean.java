/*
 * Carries two string fields, gtype and cover, exposed through read-only getters.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class EigBean implements Serializable {
    public String gtype;
    public String cover;

    public String getGtype() {
        return gtype;
    }

    public String getCover() {
        return cover;
    }
}
