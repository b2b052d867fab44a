package com.music.youngradiopro.mvc.model;

public class ConfigBean extends SectionBean {
}
