/*
 * Adds a failure callback to ApiListener that carries code, message and user ID.
 */
package com.music.youngradiopro.mvc.common;

public interface ApiExpListener extends ApiListener{
    void onExpFailed(int code, String Msg, String UserID);
}
