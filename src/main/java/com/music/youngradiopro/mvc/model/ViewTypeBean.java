/*
 * Base bean that adds a viewType starting at -1 until assigned.
 */
package com.music.youngradiopro.mvc.model;

public class ViewTypeBean extends BaseBean {

    public int viewType = -1;

}
