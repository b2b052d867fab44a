/*
 * Copies only the sound tracks of an MP4 into a new MP4 at dstPath with mp4parser, on a fresh
 * thread per call: MovieCreator parses the source, matching tracks go into an empty Movie, and
 * DefaultMp4Builder builds the container that is written through the file channel. ConvertCallback
 * methods run on that background thread, not the main thread.
 */
package com.music.youngradiopro.util;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import java.io.File;
import java.io.FileOutputStream;

// Keeps the sound tracks of a downloaded mp4 as an audio file, off the main thread.
public class FileConverter {

    public interface ConvertCallback {
        void onSuccess();

        void onFailure();
    }

    public static void convert(final String srcPath, final String dstPath, final ConvertCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Movie movie = MovieCreator.build(srcPath);
                    Movie audio = new Movie();
                    for (Track track : movie.getTracks()) {
                        // "soun" is the ISO base media handler type for audio; video and every
                        // other track kind are dropped.
                        if ("soun".equals(track.getHandler())) audio.addTrack(track);
                    }
                    // Throwing before the output stream opens means a source without audio leaves
                    // no file at dstPath and ends in onFailure.
                    if (audio.getTracks().isEmpty()) throw new IllegalStateException("no audio track");
                    Container out = new DefaultMp4Builder().build(audio);
                    FileOutputStream fos = new FileOutputStream(dstPath);
                    boolean written = false;
                    try {
                        out.writeContainer(fos.getChannel());
                        written = true;
                    } finally {
                        fos.close();
                        // Removes a partly written file when writeContainer throws; that exception
                        // then reaches the catch, which calls onFailure.
                        if (!written) new File(dstPath).delete();
                    }
                    callback.onSuccess();
                } catch (Exception e) {
                    callback.onFailure();
                }
            }
        }).start();
    }
}
