/*
 * Declares an empty final class with no fields or methods.
 */
package com.music.youngradiopro.localplayer;

public final class StoragePaths {

}
