/*
 * Groups an icon's optional click-through target with its click-tracking and fallback-image lists.
 */
package com.chartboost.sdk.impl

data class IconClicks(val iconClickThrough: String?, val iconClickTracking: MutableList<*>, val iconClickFallbackImages: MutableList<*>)
