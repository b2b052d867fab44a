package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class ChannelSectionBean extends ContentDetailBean implements Serializable {
}
