/*
 * Carries one boolean flag, false by default and read through isHasPoint.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PointEventBean implements Serializable {
    public boolean hasPoint;

    public boolean isHasPoint() {
        return hasPoint;
    }
}
