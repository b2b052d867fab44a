package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PageParamBean extends CardBean implements Serializable {
}
