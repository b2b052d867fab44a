package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class W0xcBean implements Serializable {
}
