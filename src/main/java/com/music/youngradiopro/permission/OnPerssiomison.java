/*
 * Single-method callback that takes the request code, so one listener can tell its requests apart.
 */
package com.music.youngradiopro.permission;

public interface OnPerssiomison {
    /**
     * 授权成功
     * **/
    void  onSucceed(int requestCode);
}
