package com.music.youngradiopro.data.bean;

public class ZhGuideBean extends GuideBean {
}
