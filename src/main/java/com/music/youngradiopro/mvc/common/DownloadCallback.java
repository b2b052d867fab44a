/*
 * Receives one download result: the saved file, or a failure message.
 */
package com.music.youngradiopro.mvc.common;

import java.io.File;

public interface DownloadCallback {
    void onSuccess(File file);
    void onFailed(String message);
}
