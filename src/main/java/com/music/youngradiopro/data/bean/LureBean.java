/*
 * Carries a single string field named data and nothing else.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class LureBean implements Serializable {
    public String data;
}
