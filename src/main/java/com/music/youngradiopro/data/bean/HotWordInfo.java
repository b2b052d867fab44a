package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class HotWordInfo implements Serializable {
    public String kws;

    public String getKws() {
        return kws;
    }
}
