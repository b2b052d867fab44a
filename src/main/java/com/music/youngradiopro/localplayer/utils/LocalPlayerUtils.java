/*
 * Declares a final class with no members and no behaviour.
 */
package com.music.youngradiopro.localplayer.utils;

public final class LocalPlayerUtils {
}
