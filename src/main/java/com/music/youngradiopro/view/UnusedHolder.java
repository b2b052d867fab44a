/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.music.youngradiopro.view;

public final class UnusedHolder {
}
