/*
 * Declares an empty final class with no fields or methods.
 */
package com.music.youngradiopro.ui.fragment;

public final class Placeholder {
}
