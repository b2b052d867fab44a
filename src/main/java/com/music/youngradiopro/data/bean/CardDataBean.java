package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class CardDataBean extends DialogExtraBean implements Serializable {
}
