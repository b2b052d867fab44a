package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ToolGuideBean implements Serializable {

    public static class ToolGuideData implements Serializable {
    }

    public static class ToolGuideData2 implements Serializable {
    }
}
