package com.music.youngradiopro.data.bean;

public class Zli7Bean extends AppGuideBean {
}
