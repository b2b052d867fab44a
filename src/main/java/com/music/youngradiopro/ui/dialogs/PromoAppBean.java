package com.music.youngradiopro.ui.dialogs;

public class PromoAppBean extends AppInfoBean {
}
