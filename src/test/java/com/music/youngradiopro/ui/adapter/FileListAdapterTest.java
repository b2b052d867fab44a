/*
 * Checks the child rows of FileListAdapter, an expandable list adapter of folders and their
 * downloaded files. One folder holds one download, and the child row must show the stored file
 * name in full.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.LocalFolderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FileListAdapterTest {
    @Test
    public void fileNamedWithoutADotShowsItsWholeName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File song = new File(context.getFilesDir(), "song");
        // Creates an empty file, so a real file exists at the download's address when the adapter
        // looks at it.
        new FileOutputStream(song).close();
        DownloadVideoBean download = new DownloadVideoBean();
        download.setAddress(song.getPath());
        // Neither the file path "song" nor the stored name contains a dot. So no extension can be
        // cut off, and the whole name is expected.
        download.setFileName("Evening Song");
        LocalFolderBean folder = new LocalFolderBean();
        folder.setName("Music");
        folder.setDvbList(Collections.singletonList(download));
        FileListAdapter adapter = new FileListAdapter(context, Collections.singletonList(folder));

        // Asks for group 0, child 0, marked as the last child, with no view to reuse.
        View row = adapter.getChildView(0, 0, true, null, new FrameLayout(context));
        assertEquals("Evening Song", ((TextView) row.findViewById(R.id.iv_aht2)).getText().toString());
    }
}
