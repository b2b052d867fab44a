package com.music.youngradiopro.data.event;

import java.io.Serializable;

public class SeasonChangedEvent implements Serializable {
}
