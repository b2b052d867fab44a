package com.music.youngradiopro.view;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Snaps a horizontal list to one whole page after a fling.
 */
public class PageSnapHelper extends PagerSnapHelper {
}
