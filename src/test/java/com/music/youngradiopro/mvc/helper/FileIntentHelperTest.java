/*
 * Covers two parts of FileIntentHelper. The section openers each start a fixed screen with the
 * given JSON as an extra, and getDirectorySize adds up file sizes across nested folders. A
 * TemporaryFolder rule gives the size test a fresh folder tree.
 */
package com.music.youngradiopro.mvc.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.music.youngradiopro.mvc.activity.ModulePlaylistsActivity;
import com.music.youngradiopro.mvc.activity.QkacActivity;
import com.music.youngradiopro.mvc.activity.SnijActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileIntentHelperTest {
    /**
     * JUnit creates this folder before each test and deletes it afterwards, so the written files
     * never outlive the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sectionLinksOpenTheScreensThatReadTheirJson() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each opener is followed at once by getNextStartedActivity, which consumes the recorded
        // intent, so the next call reads the right one.
        FileIntentHelper.openArtistDetail(activity, "{\"name\":\"a\"}");
        Intent artists = shadowOf(activity).getNextStartedActivity();
        assertEquals(QkacActivity.class.getName(), artists.getComponent().getClassName());
        assertEquals("{\"name\":\"a\"}", artists.getStringExtra(QkacActivity.EXTRA_INFO));

        FileIntentHelper.openCategoryPage(activity, "{\"name\":\"c\"}");
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(SnijActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("{\"name\":\"c\"}", category.getStringExtra(SnijActivity.EXTRA_INFO));

        FileIntentHelper.openSongList(activity, "{\"name\":\"s\"}");
        Intent songs = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModulePlaylistsActivity.class.getName(), songs.getComponent().getClassName());
        // ModulePlaylistsActivity takes the JSON under extraKey rather than an EXTRA_INFO
        // constant.
        assertEquals("{\"name\":\"s\"}", songs.getStringExtra(ModulePlaylistsActivity.extraKey));
    }

    @Test
    public void folderSizeAddsUpNestedFilesAndAnUnreadableFolderCountsZero() throws Exception {
        File root = tmp.newFolder("music");
        write(new File(root, "a.mp3"), 3);
        File sub = new File(root, "sub");
        sub.mkdir();
        write(new File(sub, "b.mp4"), 5);

        // a.mp3 holds 3 bytes at the top level and b.mp4 holds 5 bytes one level down, so the
        // total 8 shows that the size recurses into sub.
        assertEquals(8, FileIntentHelper.getDirectorySize(root));
        // A folder that does not exist yields 0 rather than an exception.
        assertEquals(0, FileIntentHelper.getDirectorySize(new File(root, "missing")));
    }

    private static void write(File file, int bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes the given count of zero bytes, so the file's length equals bytes.
            out.write(new byte[bytes]);
        }
    }
}
