/*
 * Reads the audio files flagged as music from the external MediaStore into LocalMusic objects,
 * newest modification first. queryFilteredLocalMusic then drops every track shorter than a minute.
 */
package com.music.youngradiopro.localplayer.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.music.youngradiopro.localplayer.LocalMusic;

import java.util.ArrayList;
import java.util.List;

/** The music files on the device, read from MediaStore. */
public class LocalMusicQuery {
    /**
     * Threshold in milliseconds, the unit of MediaStore DURATION: a 59,999 ms clip is dropped and
     * a 60,000 ms one is kept.
     */
    private static final long MIN_FILTERED_DURATION = 60_000L;

    public static List<LocalMusic> queryLocalMusic(Context context) {
        List<LocalMusic> musics = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_MODIFIED};
        // try-with-resources closes the cursor even if reading a row throws; the IS_MUSIC != 0
        // selection skips audio not flagged as music.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.DATE_MODIFIED + " DESC")) {
            // query can return null, and then the loop never runs and an empty list is returned.
            while (cursor != null && cursor.moveToNext()) {
                // Columns are read by their projection index: 0 title, 1 data path, 2 duration, 3
                // size, 4 date modified; the remaining constructor arguments are passed null.
                musics.add(new LocalMusic(null, null, cursor.getString(0), cursor.getString(1), cursor.getLong(2),
                        cursor.getLong(3), cursor.getLong(4), null));
            }
        }
        return musics;
    }

    public static List<LocalMusic> queryAllLocalMusic(Context context) {
        return queryLocalMusic(context);
    }

    /** The music without short clips (under a minute: ringtones, notification sounds). */
    public static List<LocalMusic> queryFilteredLocalMusic(Context context) {
        List<LocalMusic> musics = new ArrayList<>();
        for (LocalMusic music : queryLocalMusic(context)) {
            if (music.getDuration() >= MIN_FILTERED_DURATION) musics.add(music);
        }
        return musics;
    }
}
