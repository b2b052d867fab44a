package com.music.youngradiopro.data.bean;

public class FilterOptionBean extends FilterItemBean {
}
