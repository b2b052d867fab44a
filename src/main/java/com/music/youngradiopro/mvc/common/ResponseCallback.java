/*
 * Subtype of ApiCallback2 adding no methods; it differs from RequestListener only as a type.
 */
package com.music.youngradiopro.mvc.common;

public interface ResponseCallback extends ApiCallback2 {
}
