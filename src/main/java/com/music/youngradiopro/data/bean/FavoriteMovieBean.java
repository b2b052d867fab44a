package com.music.youngradiopro.data.bean;

public class FavoriteMovieBean extends FavoriteBean {
}
