/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.music.youngradiopro.mvc.fragment;

public final class PlaceholderFragmentB {
}
