/*
 * Declares an empty final class with no members, which cannot be subclassed.
 */
package com.music.youngradiopro.util;

public final class UtilHolder {}
