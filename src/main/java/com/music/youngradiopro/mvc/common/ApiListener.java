/*
 * Result callback for a request, matched to its caller by requestCode.
 */
package com.music.youngradiopro.mvc.common;

public interface ApiListener {
    //正确返回
    void onSuccess(int requestCode,String result);
    void onFailed(int requestCode,String msg);
}
