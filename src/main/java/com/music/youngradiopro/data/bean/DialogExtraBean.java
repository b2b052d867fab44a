package com.music.youngradiopro.data.bean;

public class DialogExtraBean extends BrandAdBean {
}
