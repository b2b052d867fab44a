package com.music.youngradiopro.mvc.model;

public class EpisodeItemBean extends DownloadItemBean {
}
