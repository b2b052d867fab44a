/*
 * Static registry that admits new movie downloads and tracks running ones in two lists, one for
 * plain downloads and one for M3U8 downloads. addUrlToDingThread rejects an item whose id is
 * already listed, or any item once the combined count reaches MAX_TASK_NUM. Otherwise it starts a
 * plain DownloadMovieFileThread, or it first fetches a CDN link and then starts a
 * DownloadM3u8MovieFileThread. Plain downloads run on a fixed pool created lazily in addThread,
 * while M3U8 downloads are only listed. The download objects add and remove themselves through the
 * add and remove methods, and removeUrlThread stops one download and asks both utility singletons
 * to restart downloads.
 */
package com.music.youngradiopro.downservice.movieservice;

import android.text.TextUtils;

import com.music.youngradiopro.data.DataSource2;
import com.music.youngradiopro.data.bean.MLinkBean;
import com.music.youngradiopro.data.bean.TTLinkBean;
import com.music.youngradiopro.data.event.ICallback2;
import com.music.youngradiopro.util.LanguageStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

public class DownloadMovieThreadManager {
	/**
	 * Caps both the executor size and the admission count; with 1, a single plain or M3U8 download
	 * can be active at once.
	 */
	public static final int MAX_TASK_NUM = 1;
	private static ExecutorService threadExecutor;
	private static int mRunningThread;
	/**
	 * The lists are changed from callbacks and the executor thread, so the lookups below loop over
	 * a copy instead of the live list.
	 */
	public static List<DownloadMovieFileThread> mThreadList = new ArrayList<>();
	public static List<DownloadM3u8MovieFileThread> m3u8ThreadList = new ArrayList<>();


	public static boolean addUrlToDingThread(DownloadItem taskInfo, DownloadMovieFileThread.ICallback mICallback){
		// Checks run in order: a URL must be present, the movie id must not already be listed, and
		// the pool must not be full.
		if(TextUtils.isEmpty(taskInfo.url))return false;
		if(!isAddAble(taskInfo.movieId))return false;
		// URLs containing the decoded string take the M3U8 path, which also refuses to start while
		// any M3U8 download is listed.
		if(taskInfo.url.contains(LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}))){
			if(m3u8ThreadList.size()>0)return false;
			// videoFrom 0 resolves the link through getMLink; any other value goes through
			// getTTLink.
			if(taskInfo.videoFrom==0){
				playMCdnLink(taskInfo,mICallback);
			}else{
				playTTCdnLink(taskInfo,mICallback);
			}
		}else {
			DownloadMovieFileThread thread=new DownloadMovieFileThread(taskInfo.movieId,taskInfo.url,taskInfo.getDownloadFilePath(),mICallback);
			thread.start();
		}
		// True means a start was requested, not that it succeeded. The URL check and the CDN
		// lookup finish asynchronously, so the item may not be listed yet when this returns.
		return true;
	}

	/**
	 * Returns the first plain download whose movie id equals the argument, or null for a null or
	 * empty argument.
	 */
	private static DownloadMovieFileThread getThread(String url){
		if(url==null||url.length()<1)return null;
		List<DownloadMovieFileThread> threadCopy=new ArrayList<>();
		threadCopy.addAll(mThreadList);
		for(DownloadMovieFileThread thread:threadCopy){
		    if(thread==null)continue;
			if(thread.isSameUrl(url))return thread;
		}
		return null;
	}
	private static DownloadM3u8MovieFileThread getm3u8Thread(String url){
		if(url==null||url.length()<1)return null;
		List<DownloadM3u8MovieFileThread> threadCopy=new ArrayList<>();
		threadCopy.addAll(m3u8ThreadList);
		for(DownloadM3u8MovieFileThread thread:threadCopy){
			if(thread==null)continue;
			if(thread.isSameUrl(url))return thread;
		}
		return null;
	}

	/**
	 * addUrlToDingThread passes the movie id here; an id that is already listed gives false even
	 * when the pool has room.
	 */
	public static boolean isAddAble(String url){
		DownloadMovieFileThread thread=getThread(url);
		DownloadM3u8MovieFileThread thread2=getm3u8Thread(url);
		if(thread==null&&thread2==null){
			return !isFullThreadPool();
		}else{
			return false;
		}
	}

	public static boolean isDownloading(String url){
		DownloadMovieFileThread thread=getThread(url);
		DownloadM3u8MovieFileThread thread2=getm3u8Thread(url);
		if(thread==null&&thread2==null){
			return false;
		}else{
			return true;
		}
	}

	/**
	 * Plain downloads flagged by stop are not counted, since they stay listed until their loop
	 * exits, while every listed M3U8 download counts. With MAX_TASK_NUM at 1, one such counted
	 * entry in either list fills the pool.
	 */
	public static boolean isFullThreadPool(){
		int maxThread=MAX_TASK_NUM;
		int addThread=0;
		List<DownloadMovieFileThread> threadCopy=new ArrayList<>();
		threadCopy.addAll(mThreadList);
		for(DownloadMovieFileThread thread:threadCopy){
		    if(thread==null)continue;
		    if(!thread.isStoping())
			    addThread++;
		}
		List<DownloadM3u8MovieFileThread> threadCopy2=new ArrayList<>();
		threadCopy2.addAll(m3u8ThreadList);
		for(DownloadM3u8MovieFileThread thread2:threadCopy2){
			if(thread2==null)continue;
			addThread++;
		}
		return addThread>=maxThread;
	}

	public static void addThread(DownloadMovieFileThread thread){
		// Created on first use; tasks submitted beyond MAX_TASK_NUM wait in the pool's queue.
		if(threadExecutor==null)
		threadExecutor=Executors.newFixedThreadPool(MAX_TASK_NUM);
		mThreadList.add(thread);
		threadExecutor.submit(thread);
	}

	public static void addM3u8Thread(DownloadM3u8MovieFileThread thread){
		m3u8ThreadList.add(thread);
	}

	public static void removeThread(DownloadMovieFileThread thread){
		mThreadList.remove(thread);
	}

	public static void
	 removeM3u8Thread(DownloadM3u8MovieFileThread thread){
		if(m3u8ThreadList.size()>0) {
			m3u8ThreadList.remove(thread);
		}
	}

	/**
	 * A stopped plain download stays listed until its copy loop sees the flag. Meanwhile
	 * isFullThreadPool skips it, but isAddAble still rejects the same id. A stopped M3U8 download
	 * is delisted at once.
	 */
	public static void removeUrlThread(String url){
		DownloadMovieFileThread thread=getThread(url);
		if(thread!=null)thread.stop();
		DownloadM3u8MovieFileThread thread2=getm3u8Thread(url);
		if(thread2!=null)thread2.stop();
		//启动下一个任务
		MovieUtils.getInstance().startAllDownload();
		MovieTVSeriesUtils.getInstance().startAllDownload();
	}

	private static void playMCdnLink(DownloadItem taskInfo,DownloadMovieFileThread.ICallback mICallback){
	    long msTime= System.currentTimeMillis();
	    // The current time is sent in whole seconds; for example, 12345 ms becomes 12.
	    long secondTime=msTime/1000;
        DataSource2.getMLink(taskInfo.movieId,""+secondTime, new ICallback2<MLinkBean>() {
        @Override
        public void onSuccessful(Call<MLinkBean> call, Response<MLinkBean> response) {
            if (response.body() != null && response.body().data != null) {
                MLinkBean pData = response.body();
                String cdnUrl=pData.data.cflink;
                // A non-empty cflink replaces the item's URL and is saved through
                // writeMovieInfoList; otherwise the original URL is kept for the M3U8 download.
                if(!TextUtils.isEmpty(cdnUrl)){
                    taskInfo.url=cdnUrl;
                    MovieUtils.getInstance().writeMovieInfoList(taskInfo);
                }
                DownloadM3u8MovieFileThread thread=new DownloadM3u8MovieFileThread(taskInfo.movieId,taskInfo.url,taskInfo.getDownloadFilePath(),mICallback);
                thread.start();
            } else {
                // On an empty body, the callback gets the item URL rather than the movie id, and
                // nothing is listed.
                mICallback.downloadCompleted(taskInfo.url,DownloadMovieFileThread.RESULT_UNKNONW_ERROER,response.message());
            }
        }

        @Override
        public void onFail(Call<MLinkBean> call, Throwable t) {
            mICallback.downloadCompleted(taskInfo.url,DownloadMovieFileThread.RESULT_UNKNONW_ERROER,t.getMessage());
        }
    });
	}
	private static void playTTCdnLink(DownloadItem taskInfo,DownloadMovieFileThread.ICallback mICallback){
        long msTime= System.currentTimeMillis();
        long secondTime=msTime/1000;
        // The TV lookup sends the id in the form returned by getFormatTvID, not the raw movie id.
        String month= MovieTVSeriesUtils.getInstance().getFormatTvID(taskInfo.movieId);
        DataSource2.getTTLink(month,""+secondTime, new ICallback2<TTLinkBean>() {
            @Override
            public void onSuccessful(Call<TTLinkBean> call, Response<TTLinkBean> response) {
                if (response.body() != null && response.body().data != null) {
                    TTLinkBean pData = response.body();
                    String cdnUrl=pData.data.cflink;
                    if(!TextUtils.isEmpty(cdnUrl)){
                        taskInfo.url=cdnUrl;
                        MovieUtils.getInstance().writeMovieInfoList(taskInfo);
                    }
                    DownloadM3u8MovieFileThread thread=new DownloadM3u8MovieFileThread(taskInfo.movieId,taskInfo.url,taskInfo.getDownloadFilePath(),mICallback);
                    thread.start();
                } else {
                    mICallback.downloadCompleted(taskInfo.url,DownloadMovieFileThread.RESULT_UNKNONW_ERROER,response.message());
                }
            }

            @Override
            public void onFail(Call<TTLinkBean> call, Throwable t) {
                System.out.println("");
                mICallback.downloadCompleted(taskInfo.url,DownloadMovieFileThread.RESULT_UNKNONW_ERROER,t.getMessage());
            }
        });
    }
}
