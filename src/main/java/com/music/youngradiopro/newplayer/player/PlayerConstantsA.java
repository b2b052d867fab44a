/*
 * Final class with no members; it declares nothing to use.
 */
package com.music.youngradiopro.newplayer.player;

public final class PlayerConstantsA {
}
