package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class EditMoreInfo implements Serializable {
    public String sortStatus;
    public String isShowAllTask;
    public String source;
}
