package com.music.youngradiopro.ui.fragment;

// Stand-in for the ad service's preload call: ads are not rebuilt, so loading shows nothing.
class AdLoader {

    static void load() {
    }
}
