package com.music.youngradiopro.ui.widget;

/**
 * A page that can scroll its list back to the first item.
 */
public interface ScrollToTopable {
    void scrollToTop();
}
