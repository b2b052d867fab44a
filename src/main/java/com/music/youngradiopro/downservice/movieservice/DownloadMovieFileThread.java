/*
 * Downloads one movie over HTTP into a file, resuming from the bytes already on disk, and reports
 * progress and a result code through ICallback. start first asks AppNetApi.checkUrl about the URL.
 * Only on success does it hand the object to DownloadMovieThreadManager, which lists it and runs
 * call on its executor. call builds a request from the existing file length, streams the body into
 * the file and delists itself. IOExceptions whose message matches one of the decoded strings go
 * back through checkUrl2 and a fresh attempt. stop only sets a flag that the copy loop checks
 * after each read.
 */
package com.music.youngradiopro.downservice.movieservice;

import com.music.youngradiopro.downservice.Client;
import com.music.youngradiopro.mvc.common.ApiListener;
import com.music.youngradiopro.mvc.common.AppNetApi;
import com.music.youngradiopro.util.LanguageStringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadMovieFileThread implements Callable<String> {
	private String mUrl;
	private String mFilePath;
	private final String  movieId;
	private String fileSize=null;
	/**
	 * Set by stop on the caller's thread and read by the copy loop on the executor thread and by
	 * isStoping.
	 */
	private boolean mIsUserClose=false;
	private File mDownloadFile;

	private ICallback mICallback;


	/**
	 * Result codes for ICallback.downloadCompleted; the M3U8 class and the manager reuse
	 * RESULT_SUCCESS and RESULT_UNKNONW_ERROER.
	 */
	public static final int RESULT_SUCCESS = 0;

	public static final int RESULT_USER_CLOSE = 1;
	public static final int RESULT_interrupted = 2;

	public static final int RESULT_Software_caused_connection_abort = 3;

	public static final int RESULT_UNKNONW_ERROER = 4;
	
	public DownloadMovieFileThread(String movieId,String url, String filePath, ICallback callback){
		mUrl = url;
		this.movieId=movieId;
		mFilePath = filePath;
		mICallback = callback;
	}

	/**
	 * Compares the argument with the movie id rather than the URL; null on either side gives
	 * false.
	 */
	public boolean isSameUrl(String url){
		if(null==url)return false;
		if(null==movieId)return false;
		if(movieId.equals(url)){
			return true;
		}
		return false;
	}

	public boolean isStoping(){
		return mIsUserClose;
	}

	public void start(){
		//过滤地址
        AppNetApi.checkUrl(mUrl, new ApiListener() {

            @Override
            public void onSuccess(int status, String msg) {
                // The object is listed and submitted only after the check succeeds; on failure it
                // was never listed, so there is nothing to remove.
                DownloadMovieThreadManager.addThread(DownloadMovieFileThread.this);
            }

            @Override
            public void onFailed(int status, String msg) {
                downloadComplete(RESULT_interrupted,msg);
            }
        });
	}

	/**
	 * Returns the length of an existing file at mFilePath as the resume offset, or 0 when there is
	 * no file. It also sets mDownloadFile, which bytesToFile writes to, so it must run before that
	 * method.
	 */
	private long createFile(){
		mDownloadFile = new File(mFilePath);
		if (mDownloadFile.exists()) {
			long fileLen=mDownloadFile.length();
			return fileLen;
		}
		return 0;
	}



	public void stop() {
		mIsUserClose = true;
	}

	@Override
	public String call() throws Exception {
		// The whole download runs synchronously on the executor thread, and the returned value is
		// always null.
		startReauest();
		return null;
	}

	private void startReauest(){
		long offset=createFile();
		Request request=getRequest(offset);

		Call call=Client.getInstance().newCall(request);

		try {
			bytesToFile(call,offset);
			// Delisting also happens after a user stop; in that case bytesToFile already sent
			// RESULT_USER_CLOSE, so the flag check keeps success from being reported as well.
			DownloadMovieThreadManager.removeThread(this);
			if(!mIsUserClose){
				downloadComplete(RESULT_SUCCESS,null);
			}
		} catch (IOException e) {
			// A message matching any of the decoded strings leads to tryRequest, and the object
			// stays listed meanwhile. Every other message delists it and reports
			// RESULT_UNKNONW_ERROER.
			if(e.getMessage().contains(LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}))){
				tryRequest();
			}else if(e.getMessage().contains(LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}))){
				tryRequest();
			}else if(e.getMessage().equals(LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}))){
				tryRequest();
			}else if(e.getMessage().contains(LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}))||e.getMessage().contains(LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}))){
				tryRequest();
			}else{
				DownloadMovieThreadManager.removeThread(this);
				downloadComplete(RESULT_UNKNONW_ERROER,e.getMessage());
			}
		}
	}

	/**
	 * When checkUrl2 succeeds, startReauest runs again and recomputes the offset from the file, so
	 * bytes already written are kept.
	 */
	private void tryRequest(){
		AppNetApi.checkUrl2(mUrl, new ApiListener() {
			@Override
			public void onSuccess(int status, String msg) {
				startReauest();
			}

			@Override
			public void onFailed(int status, String msg) {
				// Delisted here because startReauest left the object listed for the retry.
				DownloadMovieThreadManager.removeThread(DownloadMovieFileThread.this);
				downloadComplete(RESULT_interrupted,msg);
			}
		});
	}

	private Request getRequest(long offset){
        Request request;
        Request.Builder builder = new Request.Builder();
        builder.addHeader(LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}),LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}));
        // With data on disk, the header value is bytes=<offset>-, so a file holding 1500 bytes
        // gives bytes=1500-; with no data, fixed decoded values are sent instead.
        if(offset > 0){
            String pos="bytes="+offset+"-";
            request = builder.url(mUrl).header(LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}),pos).build();
        }else{
            request = builder.url(mUrl).header(LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}),LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{})).build();
        }
		return request;
	}

    private void bytesToFile(Call call,long interruptedOffset) throws IOException{
        Response resp=call.execute();
        ResponseBody respBody = resp.body();


        String startPos = resp.headers().get(LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}));
        InputStream inp = respBody.byteStream();
        long totalSize = 0;
        // The body length counts only the bytes sent, so on a resume the offset is added: 1500
        // bytes on disk plus a 3500-byte body gives a total of 5000.
        if (interruptedOffset == 0) {
            totalSize = respBody.contentLength();
        }else{
            totalSize = respBody.contentLength() + interruptedOffset;
        }
        FileOutputStream fos=null;
        // Appends only when the named response header contains the offset as text; otherwise the
        // file is truncated and rewritten from the start.
        if (startPos != null && startPos.contains(Long.toString(interruptedOffset))) {
            fos = new FileOutputStream(mDownloadFile,true);
        }else{
            fos = new FileOutputStream(mDownloadFile, false);
        }
        byte[] mData = new byte[2048];
        int mLen = -1;

        while ((mLen = inp.read(mData)) != -1) {
            // The flag is checked after a read and before the write, so a stop drops that chunk
            // and returns without a flush. The user-close result comes from here, not from stop.
            if (mIsUserClose) {
                fos.close();
                inp.close();
                downloadComplete(RESULT_USER_CLOSE, null);
                return;
            }

            fos.write(mData, 0, mLen);
            // Current bytes are the file length after the write, so on a resume they start at the
            // offset rather than at zero.
            downloadProgress(totalSize,mDownloadFile.length(),mLen);
        }
        fos.flush();
        fos.close();
        inp.close();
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

	/**
	 * Both download classes pass the movie id as the url argument.
	 */
	public static interface ICallback {
		/**
		 * 下载 完成或出错的回调
		 * @param url
		 * @param errorCode
		 * @param errorMsg
		 */
		void downloadCompleted(String url,int errorCode,String errorMsg);

		void onProgress(String url, long totalBytes, long currentBytes, long deltaBytes);

	}
}
