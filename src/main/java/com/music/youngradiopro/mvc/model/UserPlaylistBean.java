package com.music.youngradiopro.mvc.model;

public class UserPlaylistBean extends PlaylistBean {
}
