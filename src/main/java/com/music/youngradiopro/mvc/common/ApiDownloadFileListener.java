/*
 * Callback for a file download, giving the saved File or a message.
 */
package com.music.youngradiopro.mvc.common;

import java.io.File;

public interface ApiDownloadFileListener {
    void onSuccess(File file);
    void onFailed(String msg);

}
