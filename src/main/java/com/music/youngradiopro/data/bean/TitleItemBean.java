package com.music.youngradiopro.data.bean;

public class TitleItemBean extends FilterOptionBean {
}
