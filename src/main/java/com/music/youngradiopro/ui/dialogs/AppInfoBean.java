/*
 * Holds ten public string fields, each with a getter that returns the field unchanged. No field is
 * set by this class itself. Implementing Serializable lets an instance travel in a Bundle or an
 * Intent extra.
 */
package com.music.youngradiopro.ui.dialogs;

import java.io.Serializable;

public class AppInfoBean implements Serializable {
    public String icon;
    public String klink;
    public String apk;
    public String n;
    public String t1;
    public String t2;
    public String t3;
    public String d1;
    public String d2;
    public String d3;

    public String getIcon() {
        return icon;
    }

    public String getKlink() {
        return klink;
    }

    public String getApk() {
        return apk;
    }

    public String getN() {
        return n;
    }

    public String getT1() {
        return t1;
    }

    public String getT2() {
        return t2;
    }

    public String getT3() {
        return t3;
    }

    public String getD1() {
        return d1;
    }

    public String getD2() {
        return d2;
    }

    public String getD3() {
        return d3;
    }
}
