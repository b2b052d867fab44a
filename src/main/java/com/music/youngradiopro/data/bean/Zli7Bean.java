package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class Zli7Bean implements Serializable {
}
