/*
 * Serializable holder for one integer code, read and written through getMyCode and setMyCode; it
 * stays 0 until it is set.
 */
package com.galrotix.oads.bean;

import java.io.Serializable;

public class WAdBeanError implements Serializable {
    private int myCode;

    public int getMyCode() {
        return myCode;
    }

    public void setMyCode(int myCode) {
        this.myCode = myCode;
    }
}
