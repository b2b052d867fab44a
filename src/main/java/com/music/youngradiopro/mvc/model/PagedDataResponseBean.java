/*
 * Response holder extending BaseBean with a status, a message, an untyped data payload, a region
 * and a page count.
 */
package com.music.youngradiopro.mvc.model;

public class PagedDataResponseBean extends BaseBean {
    public int status;
    public String msg;

    public Object data;
    public String region;
    public int pagecnt;
}
