/*
 * Coordinates media downloads. It resolves a URL to stream info on an IO thread, picks an audio or
 * video stream, deletes any earlier file for the same title and format, and hands the stream to
 * MediaDownloadHelper before posting a download-list-changed event. One process-wide instance
 * holds the latest pending lookup and the most recently built stream lists, so all callers share
 * this state. It also checks the local database for an already saved item and computes where a
 * finished or partial download for a title would be.
 */
package com.music.youngradiopro.util;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.newplayer.NewPlayerConstants;
import com.music.youngradiopro.newplayer.util.StreamInfoLoader;
import com.music.youngradiopro.newplayer.util.StreamSelector;
import com.shapps.mintubeapp.utils.AppEventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StreamPlayerManager {
    /**
     * The subscription of the most recent downloadFromUrl lookup; it is replaced on each call and
     * disposed by cancelPending.
     */
    private Disposable disposable;
    /**
     * Rebuilt from scratch by isSongSaved, handleStreamInfo and downloadAudioOnly, so it reflects
     * only the last of these calls.
     */
    private ArrayList<AudioStream> audioStreams;
    private ArrayList<VideoStream> videoStreams;

    private static volatile StreamPlayerManager instance;

    private StreamPlayerManager() {
    }

    public static StreamPlayerManager getInstance() {
        if (null == instance) {
            // Double-checked locking on the volatile instance. The lock is MediaDownloadHelper's
            // class object, so it is shared with any code that synchronizes on that class.
            synchronized (MediaDownloadHelper.class) {
                if (null == instance) {
                    instance = new StreamPlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when any DownloadVideoBean in the LiteOrm store has a YouTube id equal to url;
     * mediaId plays no part in the match. As a side effect, it rebuilds audioStreams with a single
     * MP3 stream, the same way downloadAudioOnly does.
     */
    public boolean isSongSaved(String url, String mediaTitle, String mediaId) {
        audioStreams = new ArrayList<>();
        // AUDIO ONLY
        List<AudioStream> sortedAudioStreams = new ArrayList<>();

        AudioStream mp3Stream = new AudioStream.Builder()
                .setId(mediaId)
                .setContent(url, true)
                .setMediaFormat(MediaFormat.MP3)
                .setAverageBitrate(-1)
                .build();
        // Forcing the format id to 3, the value the filter below keeps, means the built stream
        // always survives that filter.
        mp3Stream.mediaFormat.id = 3;
        sortedAudioStreams.add(mp3Stream);

        audioStreams.addAll(sortedAudioStreams);

        // keep MP3 streams only
        for (int i = 0; i < audioStreams.size(); i++) {
            // Removing at i and then stepping i back keeps the element that shifts into slot i
            // from being skipped.
            if (audioStreams.get(i).mediaFormat.id != 3) {
                audioStreams.remove(i);
                i--;
            }
        }

        //check liked
        ArrayList<DownloadVideoBean> likedQueryBuilder;
        likedQueryBuilder = LiteOrmHolder.getInstance().query(DownloadVideoBean.class);

        for (int i3 = 0; i3 < likedQueryBuilder.size(); i3++) {
            // A stored bean whose YouTube id is null makes this call throw.
            if (likedQueryBuilder.get(i3).getYoutubeId().equals(url)) {
                return true;
            }
        }

        return false;
    }

    /**
     * return path
     * */
    public String getExistingFile(Context activity, String mediaTitle, String from, String suffix) {

        // Builds title.suffix and strips \ / : * ? " $ < > | # % from both this name and the
        // title. For example, title "A/B?" with suffix "mp3" gives the name "AB.mp3" and the title
        // "AB". A null suffix is joined here as the text "null", before the fallback below runs.
        String suffix2 = mediaTitle + "." + suffix;
        Pattern pattern = Pattern.compile("[\\\\/:\\*\\?\\\"\\$<>\\|\\#\\%]");
        suffix2 = pattern.matcher(suffix2).replaceAll("");
        mediaTitle = pattern.matcher(mediaTitle).replaceAll("");

        // The null fallback and the upper-casing affect only the folder name; for example, "mp3"
        // becomes "MP3".
        if (suffix == null) {
            suffix = "mp4";
            suffix = suffix.toUpperCase();
        } else {
            suffix = suffix.toUpperCase();
        }

        String folder1 = "";
        // A from value that is neither null nor "0" takes config string 461 for the folder tag;
        // any other value takes 607. The result has the form "/AB_MP3_<tag>/".
        if (from != null && !from.equals("0")) {
            folder1 = "/" + mediaTitle + "_" + suffix + "_" + ConfigHelper.getInstance().getString(461) + "/";
        } else {
            folder1 = "/" + mediaTitle + "_" + suffix + "_" + ConfigHelper.getInstance().getString(607) + "/";
        }

        File dest = Environment.getExternalStoragePublicDirectory(AppPaths.getFilesDownloadAltPath(activity) + folder1);

        File file = new File(dest, suffix2);
        boolean exists = file.exists();
        // Besides the finished file, two in-progress names are checked: the file name plus
        // AppPaths' temp suffix, and that name plus one more fixed extension.
        File file2 = new File(dest, suffix2 + AppPaths.getTempDirName());
        exists = file2.exists();
        File file3 = new File(dest, suffix2 + AppPaths.getTempDirName() + ".oppodownload");

        // If any of the three files exists, the finished file's path is returned, even when only a
        // partial file is present; null means none of them exists.
        if (file.exists() || file2.exists() || file3.exists()) {
            return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * Passes the selected stream's format suffix to deleteExistingFiles, with mediaId as the from
     * argument, and returns that result. It returns false when the stream for the requested kind
     * is null. Because deleteExistingFiles returns false on every path, each caller goes on to
     * start the download.
     */
    private boolean downloadStream(Context activity, boolean isaudio, AudioStream audiostream, VideoStream videoStream, String mediaTitle, String mediaId) {

        if (isaudio) {

            if (audiostream != null) {
                return deleteExistingFiles(activity, "" + mediaTitle, mediaId,
                        MediaFormat.getSuffixById(audiostream.mediaFormat.id), true);
            }
        } else if (videoStream != null) {

            return deleteExistingFiles(activity, "" + mediaTitle, mediaId,
                    MediaFormat.getSuffixById(videoStream.mediaFormat.id), false);
        }
        return false;
    }

    private boolean deleteExistingFiles(Context activity, String mediaTitle, String from, String suffix, boolean isAudio) {

        // Uses the same name, folder and sanitising as getExistingFile, so both methods resolve
        // identical paths.
        String suffix2 = mediaTitle + "." + suffix;
        Pattern pattern = Pattern.compile("[\\\\/:\\*\\?\\\"\\$<>\\|\\#\\%]");
        suffix2 = pattern.matcher(suffix2).replaceAll("");
        mediaTitle = pattern.matcher(mediaTitle).replaceAll("");

        if (suffix == null) {
            suffix = "mp4";
            suffix = suffix.toUpperCase();
        } else {
            suffix = suffix.toUpperCase();
        }

        String folder1 = "";
        if (from != null && !from.equals("0")) {
            folder1 = "/" + mediaTitle + "_" + suffix + "_" + ConfigHelper.getInstance().getString(461) + "/";
        } else {
            folder1 = "/" + mediaTitle + "_" + suffix + "_" + ConfigHelper.getInstance().getString(607) + "/";
        }

        File dest = Environment.getExternalStoragePublicDirectory(AppPaths.getFilesDownloadAltPath(activity) + folder1);

        File file = new File(dest, suffix2);
        boolean exists = file.exists();
        File file2 = new File(dest, suffix2 + AppPaths.getTempDirName());
        exists = file2.exists();
        File file3 = new File(dest, suffix2 + AppPaths.getTempDirName() + ".oppodownload");

        // Deletes the finished file and the temp-suffix file; the result of each delete() is
        // ignored.
        if (file.exists() || file2.exists() || file3.exists()) {
            file.delete();

            file2.delete();
        }

        // Always false, so the caller treats the stream as not yet handled and starts a new
        // download.
        return false;
    }


    /**
     * Disposing stops a pending lookup from reaching handleStreamInfo; the field keeps the
     * disposed reference.
     */
    public void cancelPending() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void handleStreamInfo(StreamInfo mStreamInfo, String mediaTitle, int mDownloadType) {
        // A single video stream is used as is. Otherwise, StreamSelector sorts the regular and
        // video-only lists together, with false as its last argument.
        if (mStreamInfo.getVideoStreams() != null && mStreamInfo.getVideoStreams().size() == 1) {
            videoStreams = new ArrayList<>(mStreamInfo.getVideoStreams());
        } else {
            videoStreams = new ArrayList<>(StreamSelector.getSortedVideoStreams(App.getInstance().getApplicationContext(), mStreamInfo.getVideoStreams(), mStreamInfo.getVideoOnlyStreams(), false));
        }

        audioStreams = new ArrayList<>();
        if (mStreamInfo.getAudioStreams() != null) {
            audioStreams.addAll(mStreamInfo.getAudioStreams());
        }

        // Entries flagged as video-only are removed, so the size checks below count only the other
        // streams.
        if (videoStreams != null && videoStreams.size() > 0) {
            for (int i = 0; i < videoStreams.size(); i++) {
                if (videoStreams.get(i).isVideoOnly) {
                    videoStreams.remove(i);
                    i--;
                }
            }
        }

        // useFromDownload is 1, or 2 when the stream info's fromType is 2; it is passed unchanged
        // to MediaDownloadHelper.
        int useFromDownload = 1;
        if (mStreamInfo.fromType == 2) {
            useFromDownload = 2;
        }

        // Type 0 asks for audio. When no audio streams exist, it falls back to the default video
        // stream as MP4. With neither, it reports the session and shows config string 39.
        if (mDownloadType == 0) {//download audio
            if (audioStreams != null && audioStreams.size() > 0) {
                // The stream comes from StreamSelector working on the full info, not from
                // audioStreams; its format is overwritten with MP3 before the file check.
                AudioStream audioStream = StreamSelector.getDefaultAudioStream(mStreamInfo);
                if (audioStream != null) {
                    audioStream.mediaFormat = MediaFormat.MP3;
                    if (!downloadStream(AppUiUtils.getAppContext(), true, audioStream, null, mediaTitle, mStreamInfo.id)) {
                        MediaDownloadHelper.getInstance(AppUiUtils.getAppContext()).downloadAudio(AppUiUtils.getAppContext(), "" + mediaTitle, mStreamInfo.id, audioStream, useFromDownload);
                        //update UI for download list
                        AppEventBus.getInstance().post(Constants.DOWNLOAD_LIST_CHANGED);
                    }
                }
            } else if (videoStreams != null && videoStreams.size() > 0) {
                VideoStream videostream = StreamSelector.getDefaultVideoStream(mStreamInfo);
                if (videostream != null) {
                    videostream.mediaFormat = MediaFormat.MPEG_4;
                    if (!downloadStream(AppUiUtils.getAppContext(), false, null, videostream, mediaTitle, mStreamInfo.id)) {
                        // This fallback fixes the download type at 4 and calls
                        // getDefaultVideoStream again instead of reusing videostream.
                        MediaDownloadHelper.getInstance(AppUiUtils.getAppContext()).downloadVideo(AppUiUtils.getAppContext(), "" + mediaTitle, mStreamInfo.id, StreamSelector.getDefaultVideoStream(mStreamInfo), 4, useFromDownload);
                        AppEventBus.getInstance().post(Constants.DOWNLOAD_LIST_CHANGED);
                    }
                } else {
                    EventReporter.reportSession(mStreamInfo.id, mediaTitle, "MP3", "1", "-----sortedStreamAudioList==null", 4);
                    ToastUtil.show(AppUiUtils.getAppContext(), ConfigHelper.getInstance().getString(39));
                }
            } else {
                EventReporter.reportSession(mStreamInfo.id, mediaTitle, "MP3", "1", "-----sortedStreamAudioList==null", 4);
                ToastUtil.show(AppUiUtils.getAppContext(), ConfigHelper.getInstance().getString(39));
            }
        } else if (mDownloadType == 3 || mDownloadType == 4) {//download video
            // Types 3 and 4 both take the default video stream. The two branches differ only in
            // whether more than one stream remained after filtering, and in whether videostream is
            // reused or fetched again.
            if (videoStreams != null && videoStreams.size() > 1) {
                VideoStream videostream = StreamSelector.getDefaultVideoStream(mStreamInfo);
                if (videostream != null) {
                    videostream.mediaFormat = MediaFormat.MPEG_4;
                    if (!downloadStream(AppUiUtils.getAppContext(), false, null, videostream, mediaTitle, mStreamInfo.id)) {
                        MediaDownloadHelper.getInstance(AppUiUtils.getAppContext()).downloadVideo(AppUiUtils.getAppContext(), "" + mediaTitle, mStreamInfo.id, videostream, mDownloadType, useFromDownload);
                        AppEventBus.getInstance().post(Constants.DOWNLOAD_LIST_CHANGED);
                    }
                }
            } else if (videoStreams != null && videoStreams.size() > 0) {// only one video stream available
                VideoStream videostream = StreamSelector.getDefaultVideoStream(mStreamInfo);
                if (videostream != null) {
                    videostream.mediaFormat = MediaFormat.MPEG_4;
                    if (!downloadStream(AppUiUtils.getAppContext(), false, null, videostream, mediaTitle, mStreamInfo.id)) {
                        MediaDownloadHelper.getInstance(AppUiUtils.getAppContext()).downloadVideo(AppUiUtils.getAppContext(), "" + mediaTitle, mStreamInfo.id, StreamSelector.getDefaultVideoStream(mStreamInfo), mDownloadType, useFromDownload);
                        AppEventBus.getInstance().post(Constants.DOWNLOAD_LIST_CHANGED);
                    }
                }
            } else {
                ToastUtil.show(AppUiUtils.getAppContext(), ConfigHelper.getInstance().getString(39));
                EventReporter.reportSession(mStreamInfo.id, mediaTitle, "MP4", "1", "-----sortedStreamAudioList==null", 4);
            }
        }
    }

    /**
     * Wraps the given url as a single MP3 AudioStream identified by mediaId, deletes earlier files
     * for the title, and queues the stream through downloadPodcast under mediaChannel.
     */
    public void downloadAudioOnly(String url, String mediaTitle, String mediaChannel, String mediaId) {
        audioStreams = new ArrayList<>();
        // AUDIO ONLY
        List<AudioStream> sortedAudioStreams = new ArrayList<>();

        AudioStream mp3Stream = new AudioStream.Builder()
                .setId(mediaId)
                .setContent(url, true)
                .setMediaFormat(MediaFormat.MP3)
                .setAverageBitrate(-1)
                .build();
        mp3Stream.mediaFormat.id = 3;
        sortedAudioStreams.add(mp3Stream);

        audioStreams.addAll(sortedAudioStreams);

        // keep MP3 streams only
        for (int i = 0; i < audioStreams.size(); i++) {
            if (audioStreams.get(i).mediaFormat.id != 3) {
                audioStreams.remove(i);
                i--;
            }
        }

        AudioStream audioStream;
        // The list holds the one stream built above, so the toast branch runs only if the filter
        // removed it.
        if (audioStreams != null && audioStreams.size() > 0) {

            audioStream = audioStreams.get(0);
            audioStream.mediaFormat = MediaFormat.MP3;
            if (!downloadStream(AppUiUtils.getAppContext(), true, audioStream, null, mediaTitle, mediaId)) {
                // The stream's content, which is the url passed in, is given as the download
                // source.
                MediaDownloadHelper.getInstance(AppUiUtils.getAppContext())
                        .downloadPodcast(AppUiUtils.getAppContext(), "" + mediaTitle, mediaChannel, audioStream.getContent(), audioStream);
                //update UI for download list
                AppEventBus.getInstance().post(Constants.DOWNLOAD_LIST_CHANGED);
            }
        } else {
            ToastUtil.show(AppUiUtils.getAppContext(), ConfigHelper.getInstance().getString(39));
        }
    }

    public void downloadFromUrl(String url, final String mediaTitle, final int mDownloadType) {

        // Disposing any earlier lookup ensures that only the latest request reaches
        // handleStreamInfo.
        if (disposable != null) {
            disposable.dispose();
        }
        // The URL is prefixed with NewPlayerConstants.text. The lookup runs on the IO scheduler,
        // and both the result and any error are delivered on the main thread.
        disposable = StreamInfoLoader.getStreamInfo(0, NewPlayerConstants.text + url, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StreamInfo>() {
                    @Override
                    public void accept(@NonNull StreamInfo streamInfo) throws Exception {
                        handleStreamInfo(streamInfo, mediaTitle, mDownloadType);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // An error only shows its message as a toast; a throwable with no message
                        // shows the text "null".
                        ToastUtil.show(AppUiUtils.getAppContext(), "" + throwable.getMessage());
                    }
                });
    }
}
