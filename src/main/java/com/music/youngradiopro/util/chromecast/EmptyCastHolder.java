/*
 * Declares an empty final class with no fields or methods.
 */
package com.music.youngradiopro.util.chromecast;

public final class EmptyCastHolder {

}
