/*
 * Carries one int status, which reads 0 when never assigned.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class HekbBean implements Serializable {
    public int status;
}
