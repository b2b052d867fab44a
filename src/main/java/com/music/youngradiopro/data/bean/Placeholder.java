/*
 * Empty final class with no members or behaviour.
 */
package com.music.youngradiopro.data.bean;

public final class Placeholder {
}
