package com.music.youngradiopro.mvc.model;

public class PlaylistRecordBean extends PlaylistBean {
}
