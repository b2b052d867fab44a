/*
 * Declares a class with no fields or methods, so an instance carries only its type.
 */
package com.music.youngradiopro.data.event;

public class ShareResult {
}
