/*
 * Minimum callback contract: one success method and one failure method.
 */
package com.music.youngradiopro.mvc.common;

public interface ApiCallback2 {
    void onSuccess(int code, String businessData);
    void onFailure(int code, String message);
}
