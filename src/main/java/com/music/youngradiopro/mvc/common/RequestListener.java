/*
 * Marker subtype of ApiCallback2 that adds no methods of its own.
 */
package com.music.youngradiopro.mvc.common;

public interface RequestListener extends ApiCallback2 {
}
