/*
 * Callback interface with argument-free success and finish notifications.
 */
package com.music.youngradiopro.mvc.common;

public interface SuccessListener {
    void onSuccess();

    void onFinished();
}
