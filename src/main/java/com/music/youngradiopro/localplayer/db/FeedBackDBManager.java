/*
 * Fetches the feedback list from the server, parses it with Gson, and compares each item with rows
 * in a LiteOrm database inside a Runnable handed to ThreadUtil.runSubThread. If the table is
 * empty, the fetched items are inserted as they are. Otherwise each item is looked up by
 * feedbackId and checked with isHaveNewMsg, which counts it as new only when its numeric
 * update_time is greater than the stored one. getServerFeedback_list keeps its ICallBack in a
 * field that comparativeData reads later, while comparativeDataList takes its callback directly.
 */
package com.music.youngradiopro.localplayer.db;

import android.content.Context;
import android.text.TextUtils;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.FeedbackListResult;
import com.music.youngradiopro.data.bean.FeedbackItem;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.mvc.common.ApiListener;
import com.music.youngradiopro.mvc.common.AppNetApi;
import com.music.youngradiopro.mvc.utils.GsonUtils;
import com.music.youngradiopro.mvc.utils.ThreadUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FeedBackDBManager {
    private static FeedBackDBManager instance;
    /**
     * Held weakly so that the singleton does not keep the context from being collected.
     */
    WeakReference<Context> mActivityReference;
    private ICallBack iCallBack;
    FeedBackDBManager(Context activity) {
        mActivityReference = new WeakReference<>(activity);
    }

    /**
     * Created on the first call with the application instance as its context.
     */
    public static FeedBackDBManager getInstance() {
        if (instance == null) {
            instance = new FeedBackDBManager(App.getInstance());
        }
        return instance;
    }

    /**
     * Reports only the first fetched item with a newer update_time and then stops, so later
     * updated items in the same list get no callback.
     */
    private void comparativeData(FeedbackListResult mFeedbackListResult) {
        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {
                DataBase liteOrmHelper = LiteOrmHelper.getInstance();
                List<FeedbackItem> feedbackItems = liteOrmHelper.query(FeedbackItem.class);
                if(feedbackItems==null||feedbackItems.size()==0){
                    liteOrmHelper.insert(mFeedbackListResult.data);
                }else{
                    long startTime = System.currentTimeMillis();
                    for (FeedbackItem item:mFeedbackListResult.data) {
                        // Runs one query per fetched item, compares only the first returned row,
                        // and skips items that have no stored row.
                        ArrayList<FeedbackItem> dataBeans = liteOrmHelper.query(QueryBuilder.create(FeedbackItem.class).whereIn("", item.feedbackId));
                        if(dataBeans!=null&&dataBeans.size()>0){
                            FeedbackItem mFeedbackItemDB = dataBeans.get(0);
                            if(isHaveNewMsg(item,mFeedbackItemDB)){
                                if(iCallBack!=null){
                                    iCallBack.iCallBack(item);
                                }
                                break;
                            }
                        }
                    }
                    long startTime2 = System.currentTimeMillis();
                }
            }
        });
    }

    /**
     * Reports every updated item together with its position in the fetched list. For example,
     * updates at positions 0 and 3 give two calls, with i = 0 and i = 3.
     */
    public void comparativeDataList(FeedbackListResult mFeedbackListResult, ICallBackList iCallBackList) {
        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {
                DataBase liteOrmHelper = LiteOrmHelper.getInstance();
                List<FeedbackItem> feedbackItems = liteOrmHelper.query(FeedbackItem.class);
                if(feedbackItems==null||feedbackItems.size()==0){
                    liteOrmHelper.insert(mFeedbackListResult.data);
                }else{
                    int mSize = mFeedbackListResult.data.size();
                    long startTime = System.currentTimeMillis();
                    for (int i = 0; i <mSize; i++) {
                        FeedbackItem item = mFeedbackListResult.data.get(i);

                        ArrayList<FeedbackItem> dataBeans = liteOrmHelper.query(QueryBuilder.create(FeedbackItem.class).whereIn("", item.feedbackId));
                        if(dataBeans!=null&&dataBeans.size()>0){
                            FeedbackItem mFeedbackItemDB = dataBeans.get(0);
                            //对比有更新时回来
                            if(isHaveNewMsg(item,mFeedbackItemDB)){
                                if(iCallBackList!=null){
                                    iCallBackList.iCallBack(item,i);
                                }
                            }
                        }
                    }
                    // Reached only when the table already had rows; the insert path finishes
                    // without calling iComplete.
                    if(iCallBackList!=null){
                        iCallBackList.iComplete();
                    }
                }
            }
        });
    }

    public void getServerFeedback_list(ICallBack iCallBack) {
        // Replaces any earlier callback; it is invoked from the worker Runnable, not from
        // onSuccess itself.
        this.iCallBack = iCallBack;
        AppNetApi.feedback_list(new ApiListener() {
            @Override
            public void onSuccess(int code, String body) {
                // A null result or a null data list skips the comparison, and onFailed does
                // nothing, so a failed request never reaches the callback.
                FeedbackListResult mFeedbackListResult = GsonUtils.jsonToBean(body, FeedbackListResult.class);
                if(mFeedbackListResult!=null){
                    if(mFeedbackListResult.data!=null){
                        //数据库对比
                        comparativeData(mFeedbackListResult);
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    //目前是有更新就提示
    public boolean isHaveNewMsg(FeedbackItem mFeedbackItem, FeedbackItem mFeedbackItemDB) {
        //返回的数据不对
        if(mFeedbackItem==null||mFeedbackItem.update_time==null||mFeedbackItem.content==null){
            // A fetched item without update_time or content never counts as new, and neither does
            // one with no stored counterpart.
            return false;
        }

        //没有旧数据，不进行通知
        if(mFeedbackItemDB==null){
            return false;
        }
        //以更新时间对比
        if(!TextUtils.isEmpty(mFeedbackItem.update_time)&&!TextUtils.isEmpty(mFeedbackItemDB.update_time)&&Double.parseDouble(mFeedbackItem.update_time)>Double.parseDouble(mFeedbackItemDB.update_time)){
            // Both times are parsed as numbers, so a fetched "1700000100" against a stored
            // "1700000000" gives true, while equal values give false; text that is not a number
            // makes parseDouble throw.
            return true;
        }
        return false;
    }

    /**
     * Sets the callback that comparativeData uses without starting a fetch.
     */
    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBackList {
        void iCallBack(FeedbackItem mFeedbackItem, int i);

        void iComplete();
    }

    public interface ICallBack {
        void iCallBack(FeedbackItem mFeedbackItem);
    }
}
