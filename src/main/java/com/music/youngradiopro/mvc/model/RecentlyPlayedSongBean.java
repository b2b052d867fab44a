package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class RecentlyPlayedSongBean implements Serializable {
}
