package com.music.youngradiopro.data.bean;


public class HistoryItemBean extends BkqaBean {
}
