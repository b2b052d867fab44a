/*
 * Checks Utility.getFileType: the extension is matched whatever its case, and only the final
 * extension counts.
 */
package com.music.youngradiopro.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilityTest {
    @Test
    public void localFilesAreSortedIntoMusicAndVideoByTheirExtensionWhateverItsCase() {
        assertEquals(Utility.FileType.MUSIC, Utility.getFileType("/sdcard/Music/Song.MP3"));
        assertEquals(Utility.FileType.VIDEO, Utility.getFileType("clip.mp4"));
        // "notes.mp3.txt" ends in .txt, so it is OTHER despite the .mp3 inside it.
        assertEquals(Utility.FileType.OTHER, Utility.getFileType("notes.mp3.txt"));
    }
}
