package com.music.youngradiopro.mvc.model;

public class VideoFavoriteBean extends VideoBean {
}
