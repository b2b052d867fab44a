/*
 * Defines the HOVER string constant, whose value equals its own name.
 */
package com.music.youngradiopro.mvc.common;

public class ConstantCode {
    public static final String HOVER = "HOVER";
}
