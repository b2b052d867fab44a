/*
 * Declares an empty final class with no fields or methods.
 */
package com.music.youngradiopro.view.videogesture;

public final class VideoGestureHolder {
}
