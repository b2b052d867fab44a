/*
 * Declares a final class that has no fields, methods or nested types.
 */
package com.music.youngradiopro.ui.activity;

public final class ActivityCompatHelperFourteen {
}
