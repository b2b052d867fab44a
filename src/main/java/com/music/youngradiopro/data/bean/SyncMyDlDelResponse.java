/*
 * Carries only an int status, which reads 0 when it has never been assigned.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SyncMyDlDelResponse implements Serializable {
    public int status;
}
