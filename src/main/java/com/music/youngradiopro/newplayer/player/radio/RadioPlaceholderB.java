/*
 * Declares an empty final class with no fields or methods.
 */
package com.music.youngradiopro.newplayer.player.radio;

public final class RadioPlaceholderB {
}
