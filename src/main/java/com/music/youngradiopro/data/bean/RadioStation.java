package com.music.youngradiopro.data.bean;

public class RadioStation extends RadioBean {
}
