/*
 * Polls video download tasks and relays the system download-complete broadcast as a local event.
 * pollDownload refreshes a task through DataManager and, on the main thread, either hands it to
 * RetryHandler for another poll or drops it from the tag cache. RetryHandler calls pollDownload
 * again, so a task keeps being polled while its status stays 2 and the weakly held context is
 * alive.
 */
package com.music.youngradiopro.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.mvc.common.EventCodes;
import app.lifecycle.LocalBroadcastHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadReceiver extends BroadcastReceiver  {

    /**
     * Task cache taken from LocalCache, keyed by download tag id; RetryHandler case 1 reads tasks
     * from it.
     */
    private Map<Long, DownloadVideoBean> taskMap;
    /**
     * RetryHandler case 1 polls the task whose id is at the end of this list.
     */
    private List<Long> pendingIds = new ArrayList<>();
    private RetryHandler handler;
    /**
     * Held weakly so pending polls do not keep the context alive; replaced on each pollDownload
     * call.
     */
    private WeakReference<Context> contextRef;

    public DownloadReceiver(){
        taskMap  = LocalCache.getInstance().getDownTagCache();
    }


    /**
     * 查询任务的下载状态，下载中的任务 4 秒后再次查询
     */
    public void pollDownload(Context context, final DownloadVideoBean bean) {
        contextRef = new WeakReference<>(context);
        // The refreshed bean is emitted two seconds late, and with the 4000 ms retry delay the
        // next query starts about six seconds after the previous one.
        DataManager.getInstance().updateDownloadTask(context, bean)
                .delay(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DownloadVideoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DownloadVideoBean obj) {
                        // The branch is chosen from the status of the bean passed in, while obj is
                        // what gets handed to the next poll.
                        if(bean.getDownStatus()==2){
                            Message message=new Message();
                            message.what = 2;
                            message.obj = obj;
                            // Created lazily inside onNext, which runs on the main thread, so the
                            // no-argument Handler binds to the main looper.
                            if(handler==null){
                                handler = new RetryHandler();
                            }
                            handler.sendMessageDelayed(message,4000);
                        }else if(bean.getDownStatus()==8){
                            taskMap.remove(bean.getDownTagId()); //移除视频任务
                        }
                    }
                });
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Only DownloadManager completions are forwarded; any other action is ignored.
        if(intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)){
            LocalBroadcastHelper.sendLocalBroadcast(EventCodes.DOWNLOAD_COMPLETE);
        }
    }

    private class RetryHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context context = null;
            switch (msg.what) {
                case 1: /*先进后出检测*/
                    context = contextRef.get();
                    if(context!=null && taskMap.size() > 0){
                        DownloadVideoBean bean = taskMap.get(pendingIds.get(pendingIds.size()-1));
                        DownloadReceiver.this.pollDownload(context, bean);
                    }
                    break;
                case 2:
                    // A collected context ends the poll chain for this task.
                    context = contextRef.get();
                    if(context!=null){
                        DownloadVideoBean bean = (DownloadVideoBean)msg.obj;
                        DownloadReceiver.this.pollDownload(context, bean);
                    }
                    break;
                default:
            }
        }
    }


}
