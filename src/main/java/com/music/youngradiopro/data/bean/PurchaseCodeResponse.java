package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PurchaseCodeResponse implements Serializable {
    public String data;
}
