/*
 * Like ApiListener, but success delivers an Object instead of a String.
 */
package com.music.youngradiopro.mvc.common;

public interface ApiNormalListener {
    //正确返回
    void onSuccess(int requestCode,Object obj);
    void onFailed(int requestCode,String msg);
}
