/*
 * Final class with no members, declared but never used elsewhere.
 */
package com.music.youngradiopro.util;

public final class Placeholder {}
