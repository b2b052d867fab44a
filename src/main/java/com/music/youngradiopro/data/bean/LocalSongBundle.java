package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class LocalSongBundle implements Serializable {
}
