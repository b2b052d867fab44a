/*
 * Holds the current tab as a shared, mutable static string, starting at "0".
 */
package com.music.youngradiopro.util;

public class CurrentTabType {
    public static String CURRENT = "0";
}
