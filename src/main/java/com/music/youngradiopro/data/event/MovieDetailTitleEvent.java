/*
 * Wraps one FeatureItem in a public field set by the constructor.
 */
package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.FeatureItem;

public class MovieDetailTitleEvent {
    public FeatureItem bean;

    public MovieDetailTitleEvent(FeatureItem bean) {
        this.bean = bean;
    }
}
