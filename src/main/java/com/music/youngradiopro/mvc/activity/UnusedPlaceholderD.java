/*
 * Declares an empty final class that has no fields or methods.
 */
package com.music.youngradiopro.mvc.activity;

public final class UnusedPlaceholderD {
}
