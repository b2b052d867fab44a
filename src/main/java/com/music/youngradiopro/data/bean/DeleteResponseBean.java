/*
 * Same int status as DeleteResponse but with no getter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class DeleteResponseBean implements Serializable {
    public int status;
}
