/*
 * Declares a serializable class with no fields or methods.
 */
package com.music.youngradiopro.data.event;

import java.io.Serializable;

public class SubVerifiedEvent implements Serializable {
}
