/*
 * Turns a video id or a podcast URL into download requests handed to DownLoadUtils, and reports
 * whether an id has already been stored as downloaded. startDownLoading fetches StreamInfo on an
 * io thread. On the main thread, setupActionBarHandler then filters the streams, picks one through
 * StreamSelector and starts an audio or video download, posting Constants.DOWN_POINT on RxBus
 * after each start. Before each start, checkDownedOrNot resolves the target folder on external
 * storage and clears leftover files there. The singleton keeps the last subscription and the
 * latest stream lists in shared fields, and each call replaces them.
 */
package com.music.youngradiopro.util;

import android.content.Context;
import android.os.Environment;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.newplayer.NewPlayerConstants;
import com.music.youngradiopro.newplayer.util.StreamInfoLoader;
import com.music.youngradiopro.newplayer.util.StreamSelector;
import com.shapps.mintubeapp.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;

public class DownStreamUtils {

    private static volatile DownStreamUtils sInstance;
    private ArrayList<VideoStream> sortedStreamVideosList;
    private ArrayList<AudioStream> sortedStreamAudioList;
    /**
     * Subscription of the latest startDownLoading call. It is disposed when a new call starts or
     * when onDispose runs.
     */
    private io.reactivex.disposables.Disposable currentWorker;

    private DownStreamUtils() {
    }

    /**
     * 检查此文件是否被下载了
     */
    private boolean checkDownedOrNot(Context context, boolean isAudio, AudioStream audioStream, VideoStream videoStream, String title, String id) {
        // Returns false when the stream for the chosen kind is null. Otherwise the file suffix is
        // derived from that stream's format id.
        if (isAudio) {
            if (audioStream != null) {
                return checkHaveOrNot(context, title + "", id, MediaFormat.getSuffixById(audioStream.mediaFormat.id), true);
            }
        } else {
            if (videoStream != null) {
                return checkHaveOrNot(context, title + "", id, MediaFormat.getSuffixById(videoStream.mediaFormat.id), false);
            }
        }
        return false;
    }


    /**
     * 检测下载文件是否存在 存在则删除
     */
    private boolean checkHaveOrNot(Context context, String title, String videoId, String type, boolean isMp3) {
        // Path traced: title "A/B?", type "mp3" and videoId "x" give file "AB.mp3" in folder
        // "/AB_MP3_<string 461>/" under Config.getDownloadPath2. A videoId of null or "0" uses
        // string 607 instead. The regex strips \ / : * ? " $ < > | # % characters.
        String endFile = title + "." + type;
        Pattern pattern = Pattern.compile("[\\\\/:\\*\\?\\\"\\$<>\\|\\#\\%]");
        endFile = pattern.matcher(endFile).replaceAll("");
        String result2 = pattern.matcher(title).replaceAll("");
        String file = "";
        // The null default only affects the folder name. endFile was already built, so a null type
        // gives a file name ending in ".null".
        if (type != null) {
            type = type.toUpperCase();
        } else {
            type = "MP4";
        }
        if (videoId == null || videoId.equals("0")) {
            file = "/" + result2 + "_" + type + "_" + LanguageStringUtils.newInstance().getMyString(607) + "/";
        } else {
            file = "/" + result2 + "_" + type + "_" + LanguageStringUtils.newInstance().getMyString(461) + "/";
        }

        String guessPath = Config.getDownloadPath2(context) + file;
        File storageVideo = Environment.getExternalStoragePublicDirectory(guessPath);
        File endFileMp4 = new File(storageVideo, endFile);
        File tempFileMp4 = new File(storageVideo, endFile + Config.getSuffTemp());
        File oppoFIle = new File(storageVideo, endFile + Config.getSuffTemp() + ".oppodownload");
        boolean flag = endFileMp4.exists();
        flag = tempFileMp4.exists();
        // If the final file, the temp-suffixed file or the temp file with an extra marker suffix
        // exists, the first two are deleted. Both branches return false, so callers always go on
        // to start the download after this clean-up.
        if (endFileMp4.exists() || tempFileMp4.exists() || oppoFIle.exists()) {
            endFileMp4.delete();
            tempFileMp4.delete();
            return false;
        }
        return false;
    }

    public static DownStreamUtils getInstance() {
        // Double-checked lazy singleton. The volatile field lets threads that skip the lock see a
        // fully built instance. The lock is taken on DownLoadUtils.class.
        if (sInstance == null) {
            synchronized (DownLoadUtils.class) {
                if (sInstance == null) {
                    sInstance = new DownStreamUtils();
                }
            }
        }
        return sInstance;
    }


    /**
     * 判断是否有此文件
     *
     * @param id 判断是否有此文件
     */
    public boolean getDownLoadIsHave(String id, String videoId, String fileType) {
        // The return value depends only on whether a stored DownloadVideoBean has a youtube id equal to
        // id. The stream list built here does not affect it.
        sortedStreamAudioList = new ArrayList<>();
        List<AudioStream> audioFilterList = new ArrayList<>();
        AudioStream ogg = new AudioStream.Builder()
                .setId(videoId)
                .setContent(id, true)
                .setMediaFormat(MediaFormat.MP3)
                .setAverageBitrate(-1)
                .build();
        // Forces the format id to 3 so the filter loop below keeps this entry.
        ogg.mediaFormat.id = 3;
        audioFilterList.add(ogg);
        sortedStreamAudioList.addAll(audioFilterList);

        for (int i = 0; i < sortedStreamAudioList.size(); i++) {
            if (sortedStreamAudioList.get(i).mediaFormat.id != 3) {
                sortedStreamAudioList.remove(i);
                i--;
            }
        }

        // Linear scan over every stored row. The first match returns true.
        ArrayList<DownloadVideoBean> items = (ArrayList<DownloadVideoBean>) LiteOrmHelper.getInstance().query(DownloadVideoBean.class);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getYoutubeId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same path rules as checkHaveOrNot but deletes nothing. It returns the final file's
     * absolute path when that file or either temp variant exists, even if only a temp file is
     * present, and otherwise null.
     */
    public String getDownloadEndFile(Context context, String title, String videoId, String type) {
        String endFile = title + "." + type;
        Pattern pattern = Pattern.compile("[\\\\/:\\*\\?\\\"\\$<>\\|\\#\\%]");
        endFile = pattern.matcher(endFile).replaceAll("");
        String result2 = pattern.matcher(title).replaceAll("");
        String file = "";
        if (type != null) {
            type = type.toUpperCase();
        } else {
            type = "MP4";
        }
        if (videoId == null || videoId.equals("0")) {
            file = "/" + result2 + "_" + type + "_" + LanguageStringUtils.newInstance().getMyString(607) + "/";
        } else {
            file = "/" + result2 + "_" + type + "_" + LanguageStringUtils.newInstance().getMyString(461) + "/";
        }

        String guessPath = Config.getDownloadPath2(context) + file;
        File storageVideo = Environment.getExternalStoragePublicDirectory(guessPath);
        File endFileMp4 = new File(storageVideo, endFile);
        File tempFileMp4 = new File(storageVideo, endFile + Config.getSuffTemp());
        File oppoFIle = new File(storageVideo, endFile + Config.getSuffTemp() + ".oppodownload");
        boolean flag = endFileMp4.exists();
        flag = tempFileMp4.exists();
        if (endFileMp4.exists() || tempFileMp4.exists() || oppoFIle.exists()) {
            return endFileMp4.getAbsolutePath();
        }
        return null;
    }

    public void onDispose() {
        // Cancels the pending stream lookup, if any. The field keeps the disposed reference, and
        // disposing it again has no effect.
        if (currentWorker != null) {
            currentWorker.dispose();
        }
    }

    /**
     * 用于各种类型的下载
     */
    public void setupActionBarHandler(StreamInfo streamInfo, String title, int type) {

        // 获取视频流信息
        if (streamInfo.getVideoStreams() != null && streamInfo.getVideoStreams().size() == 1) {
            sortedStreamVideosList = new ArrayList<>(streamInfo.getVideoStreams());
        } else {
            sortedStreamVideosList = new ArrayList<>(StreamSelector.getSortedStreamVideosList(App.getInstance().getApplicationContext(), streamInfo.getVideoStreams(), streamInfo.getVideoOnlyStreams(), false));
        }
        sortedStreamAudioList = new ArrayList<AudioStream>();
        if (streamInfo.getAudioStreams() != null) {
            sortedStreamAudioList.addAll(streamInfo.getAudioStreams());
        }

        // Drops video-only streams so only streams with sound remain. i steps back after each
        // removal so the element that shifts into slot i is checked as well.
        for (int i = 0; sortedStreamVideosList != null && (i < sortedStreamVideosList.size()); i++) {
            if (sortedStreamVideosList.get(i).isVideoOnly) {
                sortedStreamVideosList.remove(i);
                i--;
            }
        }

        // fromType is 2 only when the stream info says so. Every other value is passed on as 1.
        int fromType = 1;
        if (streamInfo.fromType == 2) {
            fromType = streamInfo.fromType;
        }

        // Types 0, 3 and 4 are handled. Any other value only rebuilds the stream lists.
        switch (type) {
            case 0://下载mp3
                // When audio streams exist, the break below runs even if StreamSelector returns
                // null, so no toast is shown. Without audio, the code falls back to a video stream
                // relabeled MPEG_4 and downloaded with type 4.
                if (sortedStreamAudioList != null && sortedStreamAudioList.size() > 0) {
                    AudioStream stream = StreamSelector.getAudioStream(streamInfo);
                    if (stream != null) {
                        stream.mediaFormat = MediaFormat.MP3;
                        if (!checkDownedOrNot(UiUtils.getContext(), true, stream, null, title, streamInfo.id)) {
                            DownLoadUtils.getInstance(UiUtils.getContext()).downAudios(UiUtils.getContext(), title + "", streamInfo.id, stream, fromType);
                            RxBus.getInstance().post(Constants.DOWN_POINT);
                        }
                    }
                    break;
                } else if (sortedStreamVideosList != null && sortedStreamVideosList.size() > 0) {

                    VideoStream stream = StreamSelector.getVideoStream(streamInfo);
                    if (stream != null) {
                        stream.mediaFormat = MediaFormat.MPEG_4;
                        if (!checkDownedOrNot(UiUtils.getContext(), false, null, stream, title, streamInfo.id)) {
                            DownLoadUtils.getInstance(UiUtils.getContext()).downVideos(UiUtils.getContext(), title + "", streamInfo.id, StreamSelector.getVideoStream(streamInfo), 4, fromType);
                            RxBus.getInstance().post(Constants.DOWN_POINT);
                        }
                        break;
                    }

                }
                // Reached when both lists are empty, or when the video fallback picks null. Logs
                // the failure event and shows localized string 39.
                PointEvent.down_all_type_cl(streamInfo.id, title, "MP3", "1", "-----sortedStreamAudioList==null", 4);
                ToastUtils.showToast(UiUtils.getContext(), LanguageStringUtils.newInstance().getMyString(39));
                break;
            case 3:
            case 4://下载视频
                // Both non-empty branches pick a stream through StreamSelector and relabel it
                // MPEG_4. A null pick ends the case without a toast, so the toast and event below
                // come only from an empty list.
                if (sortedStreamVideosList != null && sortedStreamVideosList.size() > 1) {
                    VideoStream stream = StreamSelector.getVideoStream(streamInfo);
                    if (stream != null) {
                        stream.mediaFormat = MediaFormat.MPEG_4;
                        if (!checkDownedOrNot(UiUtils.getContext(), false, null, stream, title, streamInfo.id)) {
                            DownLoadUtils.getInstance(UiUtils.getContext()).downVideos(UiUtils.getContext(), title + "", streamInfo.id, stream, type, fromType);
                            RxBus.getInstance().post(Constants.DOWN_POINT);
                        }
                        break;
                    }
                } else if (sortedStreamVideosList != null && sortedStreamVideosList.size() > 0) {

                    VideoStream stream = StreamSelector.getVideoStream(streamInfo);
                    if (stream != null) {
                        stream.mediaFormat = MediaFormat.MPEG_4;
                        if (!checkDownedOrNot(UiUtils.getContext(), false, null, stream, title, streamInfo.id)) {
                            DownLoadUtils.getInstance(UiUtils.getContext()).downVideos(UiUtils.getContext(), title + "", streamInfo.id, StreamSelector.getVideoStream(streamInfo), type, fromType);
                            RxBus.getInstance().post(Constants.DOWN_POINT);
                        }

                    }
                } else {
                    ToastUtils.showToast(UiUtils.getContext(), LanguageStringUtils.newInstance().getMyString(39));
                    PointEvent.down_all_type_cl(streamInfo.id, title, "MP4", "1", "-----sortedStreamAudioList==null", 4);
                }
                break;
        }
    }

    /**
     * 点播的下载
     */
    public void setupActionBarPodcastHandler(String streamUrl, String title, String artist, String id) {
        // Builds one MP3 stream whose content is the podcast URL. Its id is forced to 3 so the
        // filter keeps it, leaving exactly one entry to download.
        sortedStreamAudioList = new ArrayList<>();
        List<AudioStream> audioFilterList = new ArrayList<>();
        AudioStream ogg = new AudioStream.Builder()
                .setId(id)
                .setContent(streamUrl, true)
                .setMediaFormat(MediaFormat.MP3)
                .setAverageBitrate(-1)
                .build();
        ogg.mediaFormat.id = 3;
        audioFilterList.add(ogg);
        sortedStreamAudioList.addAll(audioFilterList);

        for (int i = 0; i < sortedStreamAudioList.size(); i++) {
            if (sortedStreamAudioList.get(i).mediaFormat.id != 3) {
                sortedStreamAudioList.remove(i);
                i--;
            }
        }

        if (sortedStreamAudioList != null && sortedStreamAudioList.size() > 0) {
            AudioStream stream = sortedStreamAudioList.get(0);
            stream.mediaFormat = MediaFormat.MP3;
            if (!checkDownedOrNot(UiUtils.getContext(), true, stream, null, title, id)) {
                // stream.getContent() hands the podcast URL back to the downloader together with
                // the stream itself.
                DownLoadUtils.getInstance(UiUtils.getContext()).downPodcasts(UiUtils.getContext(), title + "", artist, stream.getContent(), stream);
                RxBus.getInstance().post(Constants.DOWN_POINT);
            }
        } else {
            ToastUtils.showToast(UiUtils.getContext(), LanguageStringUtils.newInstance().getMyString(39));
        }
    }

    public void startDownLoading(String videoId, String title, int type) {
        // Disposing the previous lookup means only the latest request reaches
        // setupActionBarHandler. An earlier id that is still loading is dropped.
        if (currentWorker != null) currentWorker.dispose();
        // The lookup URL is NewPlayerConstants.text followed by the video id. The work runs on the
        // io scheduler, and results return on the Android main thread, where toasts and dialogs
        // can be shown.
        currentWorker = StreamInfoLoader
                .getStreamInfo(0, NewPlayerConstants.text + videoId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    setupActionBarHandler(result, title, type);
                }, throwable -> {
                    // A throwable with a null message shows the text "null".
                    ToastUtils.showToast(UiUtils.getContext(), throwable.getMessage() + "");
                });
    }
}
