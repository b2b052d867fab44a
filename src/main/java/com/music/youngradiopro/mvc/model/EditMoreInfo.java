/*
 * Holds a sort status code, a show-all-tasks flag and a source code.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class EditMoreInfo implements Serializable {
    public int sortStatus;
    public boolean isShowAllTask;
    public int source;
}
