/*
 * Rebuilds MP4 containers with mp4parser. Each method reads its inputs as Movies or raw AAC tracks
 * and picks tracks by handler type, "soun" for audio and "vide" for video. It then assembles a new
 * Movie by concatenating with AppendTrack, cutting with CroppedTrack or pairing tracks from
 * different files, and writes the DefaultMp4Builder container to the output file. The plain
 * conversions throw IOException to the caller, while muxAacMp4 and the two split-to-audio methods
 * catch failures; the latter report through OnDownLoadListener and use a static per-method field
 * to retry a path at most once.
 */
package com.music.youngradiopro.util;

import android.text.TextUtils;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.googlecode.mp4parser.authoring.tracks.TextTrackImpl;
import com.music.youngradiopro.mvc.utils.ThreadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Mp4ParseUtil {
    /**
     * 追加本地aac列表
     *
     * @param appendMp4PathList
     * @param outFile
     * @throws IOException
     */
    public static void appendAacList(List<String> appendMp4PathList, String outFile) throws IOException {
        // Each path is parsed as a raw AAC stream, and input order is kept, so AppendTrack plays
        // [a.aac, b.aac] as a followed by b in one audio track.
        List<Track> tracks = new LinkedList<Track>();
        for (int i = 0; i < appendMp4PathList.size(); i++) {
            tracks.add(new AACTrackImpl(new FileDataSourceImpl(appendMp4PathList.get(i))));
        }
        Movie result = new Movie();
        // With an empty list, a Movie without tracks is still built and written.
        if (tracks.size() > 0) {
            result.addTrack(new AppendTrack(tracks.toArray(new Track[tracks.size()])));
        }
        Container out = new DefaultMp4Builder().build(result);

        // The output path goes through MyStringUtil.myFormat before it is opened; the channel is
        // closed only after the whole container has been written.
        @SuppressWarnings("resource")
        FileChannel fc = new RandomAccessFile(MyStringUtil.myFormat(outFile), "").getChannel();
        out.writeContainer(fc);
        fc.close();
    }

    /**
     * 追加本地mp4列表
     *
     * @param appendMp4PathList
     * @param outFile
     * @throws IOException
     */
    public static void appendMp4List(List<String> appendMp4PathList, String outFile) throws IOException {
        // Every input is parsed before any output is created, so a bad file throws before outFile
        // is touched.
        List<Movie> movies = new ArrayList<Movie>();
        for (String appendPath : appendMp4PathList) {
            Movie movie = MovieCreator.build(appendPath);
            movies.add(movie);
        }
        List<Track> videoTracks = new LinkedList<Track>();
        List<Track> audioTracks = new LinkedList<Track>();
        // Sorts the tracks of every movie into audio and video lists in file order; tracks with
        // any other handler, such as subtitles, are dropped.
        for (Movie m : movies) {
            for (Track t : m.getTracks()) {
                if ("soun".equals(t.getHandler())) {
                    audioTracks.add(t);
                }
                if ("vide".equals(t.getHandler())) {
                    videoTracks.add(t);
                }
            }
        }
        Movie result = new Movie();
        // Audio goes in before video, and a kind is added only when at least one track of it
        // exists, so an audio-only list yields an audio-only file.
        if (audioTracks.size() > 0) {
            result.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
        }
        if (videoTracks.size() > 0) {
            result.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
        }
        Container out = new DefaultMp4Builder().build(result);

        @SuppressWarnings("resource")
        FileChannel fc = new RandomAccessFile(MyStringUtil.myFormat(outFile), "").getChannel();
        out.writeContainer(fc);
        fc.close();
    }

    /**
     * 插入字幕
     *
     * @param path
     * @param outFile
     * @throws IOException
     */
    public static void addSubtitles(String path, String outFile) throws IOException {
        // Copies the source movie's tracks and adds a text track with five fixed countdown cues,
        // spanning 0 to 5000 in steps of 1000, plus a blank cue at 5001 to 5002.
        Movie m5 = MovieCreator.build(path);
        TextTrackImpl subTitleEng = new TextTrackImpl();
        subTitleEng.getTrackMetaData().setLanguage("");
        subTitleEng.getSubs().add(new TextTrackImpl.Line(0, 1000, "Five"));
        subTitleEng.getSubs().add(new TextTrackImpl.Line(1000, 2000, "Four"));
        subTitleEng.getSubs().add(new TextTrackImpl.Line(2000, 3000, "Three"));
        subTitleEng.getSubs().add(new TextTrackImpl.Line(3000, 4000, "Two"));
        subTitleEng.getSubs().add(new TextTrackImpl.Line(4000, 5000, "one"));
        subTitleEng.getSubs().add(new TextTrackImpl.Line(5001, 5002, " "));
        m5.addTrack(subTitleEng);
        Container out = new DefaultMp4Builder().build(m5);
        // FileOutputStream creates or truncates outFile, and closing the stream also closes the
        // channel the container was written to.
        FileOutputStream fos = new FileOutputStream(new File(outFile));
        out.writeContainer(fos.getChannel());
        fos.close();
    }

    /**
     * 裁剪mp4视频
     *
     * @param path
     * @param startTime
     * @param endTime
     * @param outFile
     * @throws IOException
     */
    public static void cropMp4(String path, long startTime, long endTime, String outFile) throws IOException {
        // Keeps one video and one audio track, cuts both with the same startTime and endTime
        // bounds, and wraps each in a single-element AppendTrack, video first.
        Movie m4 = MovieCreator.build(path);
        Track videoTracks = null;
        List<Track> tracks = m4.getTracks();
        // When several tracks match, the later one overwrites the earlier, so the last video (and,
        // below, the last audio) track wins.
        for (Track track : tracks) {
            if ("vide".equals(track.getHandler())) {
                videoTracks = track;
            }
        }
        Track audioTracks = null;
        List<Track> tracks1 = m4.getTracks();
        for (Track track : tracks1) {
            if ("soun".equals(track.getHandler())) {
                audioTracks = track;
            }
        }
        Movie movie = new Movie();

        movie.addTrack(new AppendTrack(new CroppedTrack(videoTracks, startTime, endTime)));
        movie.addTrack(new AppendTrack(new CroppedTrack(audioTracks, startTime, endTime)));
        Container mp4file = new DefaultMp4Builder().build(movie);
        File file = new File(outFile);
        FileOutputStream fos = new FileOutputStream(file);
        mp4file.writeContainer(fos.getChannel());
        fos.close();
    }

    /**
     * aac和mp4合并
     *
     * @param aacFile
     * @param mp4File
     * @param resultFile
     */
    public static boolean muxAacMp4(String aacFile, String mp4File, String resultFile) {
        // Any failure is caught and its stack trace printed; the method returns true on both
        // paths, so the result shows only in the written file.
        try {
            AACTrackImpl aacTrack = new AACTrackImpl(new FileDataSourceImpl(aacFile));
            Movie mp4 = MovieCreator.build(mp4File);
            Track videoTrack = null;

            for (Track track : mp4.getTracks()) {
                if ("vide".equals(track.getHandler())) {
                    videoTrack = track;
                }
            }

            // The output holds the mp4's video followed by the raw AAC as audio; the mp4's own
            // audio tracks are left out.
            Movie result = new Movie();
            result.addTrack(videoTrack);

            result.addTrack(aacTrack);

            Container container = new DefaultMp4Builder().build(result);

            File file = new File(resultFile);
            FileOutputStream fos = new FileOutputStream(file);
            container.writeContainer(fos.getChannel());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * m4a和mp4合并
     *
     * @param m4aFile
     * @param mp4File
     * @param resultFile
     */
    public static void muxM4AMp4(String m4aFile, String mp4File, String resultFile) throws IOException {
        // Takes the last audio track of the m4a and the last video track of the mp4, and writes
        // video then audio; parse and write errors propagate to the caller.
        Movie m4a = MovieCreator.build(m4aFile);
        Movie mp4 = MovieCreator.build(mp4File);
        Track audioTrack = null;
        Track videoTrack = null;

        for (Track track : m4a.getTracks()) {
            if ("soun".equals(track.getHandler())) {
                audioTrack = track;
            }
        }

        for (Track track : mp4.getTracks()) {
            if ("vide".equals(track.getHandler())) {
                videoTrack = track;
            }
        }

        Movie result = new Movie();
        result.addTrack(videoTrack);

        result.addTrack(audioTrack);

        Container container = new DefaultMp4Builder().build(result);

        File file = new File(resultFile);
        FileOutputStream fos = new FileOutputStream(file);
        container.writeContainer(fos.getChannel());
        fos.close();
    }

    /**
     * 取出视频画面
     *
     * @param path
     * @param outFile
     * @throws IOException
     */
    public static void splitMp4(String path, String outFile) throws IOException {
        // Writes only the last video track of the source, dropping its audio.
        Movie m = MovieCreator.build(path);
        Track videoTracks = null;
        List<Track> tracks = m.getTracks();
        for (Track track : tracks) {
            if ("vide".equals(track.getHandler())) {
                videoTracks = track;
            }
        }

        Movie movie = new Movie();
        movie.addTrack(videoTracks);
        Container mp4file = new DefaultMp4Builder().build(movie);
        FileOutputStream fos = new FileOutputStream(new File(outFile));
        mp4file.writeContainer(fos.getChannel());
        fos.close();
    }

    /**
     * Path for which splitMp4ToMp3 has already spent its retry; shared by all calls and never
     * cleared.
     */
    private static String flagUrl;

    /**
     * 取出音频
     *
     * @param path
     * @param outFile
     */
    public static void splitMp4ToMp3(String path, final String outFile, final OnDownLoadListener onDownLoadListener) {
        // The work is handed to ThreadUtil.runSingleThread, so the method returns at once and the
        // result arrives through the listener.
        ThreadUtil.runSingleThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Movie m = MovieCreator.build(path);
                    Track videoTracks = null;
                    List<Track> tracks = m.getTracks();
                    // The last "soun" track is kept in videoTracks and becomes the only track of
                    // the output.
                    for (Track track : tracks) {
                        if ("soun".equals(track.getHandler())) {
                            videoTracks = track;
                        }
                    }
                    Movie movie = new Movie();
                    movie.addTrack(videoTracks);
                    Container mp4file = new DefaultMp4Builder().build(movie);
                    FileOutputStream fos = new FileOutputStream(new File(outFile));
                    mp4file.writeContainer(fos.getChannel());
                    fos.close();
                    // The source file is deleted only after the output has been written and
                    // closed, and then onSuccess is posted through ThreadUtil.runUIThread when a
                    // listener is given.
                    FileUtils.deleteFile(path);
                    if (onDownLoadListener!=null) {
                        ThreadUtil.runUIThread(new Runnable() {
                            @Override
                            public void run() {
                                onDownLoadListener.onSuccess();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Retry rule: on the first failure for path P, flagUrl is empty or differs, so
                    // it becomes P, the partial output is deleted and the whole task is scheduled
                    // again; a second failure for P finds flagUrl equal to P and reports onFailed.
                    // Since flagUrl is never reset, a later failing call for P skips the retry
                    // unless a failure for another path has replaced it in between.
                    if (  TextUtils.isEmpty(flagUrl)|| !TextUtils.equals(flagUrl,path)) { //重试操作,,只走一次
                        flagUrl = path;
                        FileUtils.deleteFile(outFile);
                        splitMp4ToMp3(path,outFile,onDownLoadListener);
                    } else {
                        if (onDownLoadListener != null) {
                            ThreadUtil.runUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    onDownLoadListener.onFailed();
                                }
                            });
                        }
                    }
                }

            }
        });
    }
    /**
     * Retry marker for splitMp4ToMp3Syn, kept apart from flagUrl so that the two variants do not
     * consume each other's retry.
     */
    private static String  flagUrl2;
    /**
     * Same extraction, source deletion and single-retry rule as splitMp4ToMp3, but run on the
     * caller's thread; the retry is a direct recursive call, so the caller waits through both
     * attempts, while the callbacks are still posted through ThreadUtil.runUIThread.
     */
    public static void splitMp4ToMp3Syn(String path, final String outFile, final OnDownLoadListener onDownLoadListener) {

                try {
                    Movie m = MovieCreator.build(path);
                    Track videoTracks = null;
                    List<Track> tracks = m.getTracks();
                    for (Track track : tracks) {
                        if ("soun".equals(track.getHandler())) {
                            videoTracks = track;
                        }
                    }
                    Movie movie = new Movie();
                    movie.addTrack(videoTracks);
                    Container mp4file = new DefaultMp4Builder().build(movie);
                    FileOutputStream fos = new FileOutputStream(new File(outFile));
                    mp4file.writeContainer(fos.getChannel());
                    fos.close();
                    FileUtils.deleteFile(path);
                    if (onDownLoadListener!=null) {
                        ThreadUtil.runUIThread(new Runnable() {
                            @Override
                            public void run() {
                                onDownLoadListener.onSuccess();
                            }
                        });
                    }
                } catch (Exception e) {
                    if (  TextUtils.isEmpty(flagUrl2)|| !TextUtils.equals(flagUrl2,path)) { //重试操作,,只走一次
                        flagUrl2 = path;
                        FileUtils.deleteFile(outFile);
                        splitMp4ToMp3Syn(path,outFile,onDownLoadListener);
                    } else {
                        if (onDownLoadListener != null) {
                            ThreadUtil.runUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    onDownLoadListener.onFailed();
                                }
                            });
                        }
                    }
                }

    }
    /**
     * onSuccess follows a written output and a deleted source; onFailed follows the second failure
     * for the same path.
     */
    public interface OnDownLoadListener {
        void onSuccess();
        void onFailed();
    }
}
