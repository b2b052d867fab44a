/*
 * Holds five public int values with no methods; each reads 0 until set.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class IntValuesBean implements Serializable {
    public int k1;
    public int k2;
    public int k3;
    public int t1;
    public int t2;
}
