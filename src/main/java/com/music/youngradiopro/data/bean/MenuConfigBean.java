package com.music.youngradiopro.data.bean;

public class MenuConfigBean extends FolderOptionBean {
}
