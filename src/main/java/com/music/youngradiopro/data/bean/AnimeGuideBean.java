package com.music.youngradiopro.data.bean;

public class AnimeGuideBean extends GuideItemBean {
}
