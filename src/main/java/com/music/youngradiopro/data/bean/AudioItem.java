package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class AudioItem implements Serializable {
}
