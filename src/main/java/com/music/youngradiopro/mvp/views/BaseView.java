/*
 * Declares the loading-indicator callbacks that every view interface below inherits.
 */
package com.music.youngradiopro.mvp.views;

public interface BaseView {
    void showLoading();
    void hideLoading();
}
