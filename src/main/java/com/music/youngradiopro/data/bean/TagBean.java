package com.music.youngradiopro.data.bean;

public class TagBean extends FilterOptionBean {
}
