package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class AccountInfoResponse implements Serializable {
    public String data;
}
