package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class OperationResponse implements Serializable {
    public int status;
}
