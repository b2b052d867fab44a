/*
 * Runs one M3U8 movie download through an M3U8DownloadTask keyed by the movie id, saving into the
 * given path and reporting through the shared DownloadMovieFileThread.ICallback. start lists the
 * object in DownloadMovieThreadManager's M3U8 list before handing the URL to the task. The task's
 * error and success callbacks take it off that list again and report a result code, and stop takes
 * it off and stops the task. onDownloading stores segment counts, and onProgress passes those on
 * as the total and current values, with the byte figure as the delta.
 */
package com.music.youngradiopro.downservice.movieservice;

import android.text.TextUtils;

import com.hdl.m3u8.M3U8DownloadTask;
import com.hdl.m3u8.bean.OnDownloadListener;
import com.music.youngradiopro.base.App;

import java.io.File;

public class DownloadM3u8MovieFileThread{
    private String mUrl;
    private String mFilePath;
    private String movieId;
    private String fileSize=null;
    private boolean mIsUserClose=false;
    private long lastLength=0;
    private File mDownloadFile;
    private int mTotalTs,mCurTs;

    private M3U8DownloadTask task1;

    private DownloadMovieFileThread.ICallback mICallback;

    public DownloadM3u8MovieFileThread(String movieId,String url, String filePath, DownloadMovieFileThread.ICallback callback){
        mUrl = url;
        this.movieId=movieId;
        mFilePath = filePath;
        mICallback = callback;
        task1 = new M3U8DownloadTask(movieId);
    }

    public boolean isSameUrl(String url){
        // Matches on the movie id, not on the download URL; a null or empty argument never
        // matches.
        return !TextUtils.isEmpty(url) && movieId.equals(url);
    }

    public void start(){
                // Listing comes first, so the manager's isAddAble and isFullThreadPool count this
                // download as soon as start runs, before the task reports anything.
                DownloadMovieThreadManager.addM3u8Thread(DownloadM3u8MovieFileThread.this);
                task1.setSaveFilePath(mFilePath);
                // The same path serves as both the save location and the cache location.
                task1.setSaveCatchFilePath(mFilePath);
                task1.download(App.getContext(), mUrl, new OnDownloadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(long curProgressSize) {
                        // Progress is dropped while the task says it is not running, for example
                        // after stop.
                        if(!task1.isRunning())return;
                        // Segment counts are sent instead of bytes: with 120 segments and 30 done,
                        // the callback gets total 120 and current 30, with the byte value as
                        // delta.
                        downloadProgress(mTotalTs,mCurTs,curProgressSize);
                    }

                    @Override
                    public void onError(Throwable errorMsg) {
                        DownloadMovieThreadManager.removeM3u8Thread(DownloadM3u8MovieFileThread.this);
                        downloadComplete(DownloadMovieFileThread.RESULT_UNKNONW_ERROER, errorMsg.getMessage());
                    }

                    @Override
                    public void onSuccess() {
                        DownloadMovieThreadManager.removeM3u8Thread(DownloadM3u8MovieFileThread.this);
                        downloadComplete(DownloadMovieFileThread.RESULT_SUCCESS, null);
                    }

                    @Override
                    public void onDownloading(long totalFileSize,int totalTs,int curTs) {
                        // Cached here because onProgress does not carry the segment counts itself.
                        mTotalTs=totalTs;
                        mCurTs=curTs;
                    }
                });
    }

    public void stop() {
        if(task1!=null) {
            // Delisted before stopping; stop sends no completion callback of its own.
            DownloadMovieThreadManager.removeM3u8Thread(this);
            task1.stop();
        }
    }

    private void downloadComplete(int errorCode,String errorMsg){
        if (mICallback != null) {
            mICallback.downloadCompleted(movieId,errorCode,errorMsg);
        }
    }

    private void downloadProgress(long totalByte,long currentByte,long deltaByte){
        if(mICallback!=null){
            mICallback.onProgress(movieId,totalByte,currentByte,deltaByte);
        }
    }
}
