package views;

import java.io.File;
import java.util.List;

/**
 * Shows the local files a LocalFilesPresenter loaded, and its messages.
 */
public interface LocalFilesView {

    void onMessage(String message);

    void onFilesLoaded(List<File> files);

    void onFilesRemoved(List<File> files);

    void onLoadEmpty();

    void onLoadComplete();
}
