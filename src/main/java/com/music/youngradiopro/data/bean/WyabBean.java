package com.music.youngradiopro.data.bean;

public class WyabBean extends FavoriteBean {
}
