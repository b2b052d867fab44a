package com.music.youngradiopro.mvc.model;

public class ContentLengthBean extends BaseBean {

    // count total size
    public long contentLength;

}
