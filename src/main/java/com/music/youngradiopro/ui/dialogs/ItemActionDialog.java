/*
 * Offers actions on one RadioBean in a dialog anchored to the bottom of the screen, with a title
 * formatted from the station name and four option labels from ConfigHelper. Views are looked up in
 * onCreate, and every clickable view forwards to onButtonClicked, which branches on the view id.
 * Favoriting goes to the server when a user is logged in and through DataManager otherwise. Both
 * paths report success or failure through the ResultListener, which must be set before any click
 * because it is used without a null check. Playing parses stream data when logged out, starts
 * playback and hands the item back.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.data.bean.RadioItemBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import analytics.JsonUtils;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ItemActionDialog extends BaseDialog {

    private RadioBean item;
    private final int playMode;
    private final int playSource;
    /**
     * Set through setResultListener. It receives the favorite outcome, and the item once playback
     * has been started.
     */
    ResultListener resultListener;
    TextView titleView, option1View, option2View, option3View, option4View;

    public ItemActionDialog(Context context, RadioBean item, int mode, int playSource) {
        super(context, R.style.NoBackGroundDialog);
        this.item = item;
        this.playMode = mode;
        this.playSource = playSource;
        // This runs in the constructor, before onCreate, because Android rejects window feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Posts the current uid and the item id. Any failure maps to false and any success to true;
     * the code and msg are ignored.
     */
    private void updateRemoteFavorite() {
        ApiRequests.postTwoStringsN(SyncHelper.getCurrentUid(), item.id, new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {
                resultListener.onResult(false);
            }

            @Override
            public void onSuccess(int code, String msg) {
                resultListener.onResult(true);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.megalsson;
    }

    /**
     * onResult carries the favorite outcome. onItemUpdated hands back the played item, whose
     * stream list is filled in when the user is logged out.
     */
    public static interface ResultListener {
        void onResult(Boolean result);

        void onItemUpdated(RadioBean result);
    }


    public void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_alH1:
                if (SyncHelper.isLoggedIn()) {
                    updateRemoteFavorite();
                } else {
                    // The query runs on the io scheduler and results arrive on the main thread, so
                    // the listener may touch UI. An error maps to false, each emitted item to
                    // true, and completion alone does nothing.
                    DataManager.getInstance().queryRadioItem(item, false)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<RadioItemBean>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    resultListener.onResult(false);
                                }

                                @Override
                                public void onNext(RadioItemBean bean) {
                                    resultListener.onResult(true);
                                }
                            });
                }
                // The dialog is dismissed right after the request starts, so the listener is
                // called after the dialog is gone.
                dismiss();
                break;
            case R.id.sa_apU8:// 播放
                if (!SyncHelper.isLoggedIn()) {
                    // When logged out, the item holds its streams as a JSON string; it is parsed
                    // into the stream list before playback uses the item.
                    item.stream = (List<String>) JsonUtils.fromJsonList(item.streams, new TypeToken<ArrayList<String>>() {
                    }.getType());
                }
                UIHelper.playRadio(context, item, "", 0, 0, playMode, playSource);
                // This passes the same item that was just played, now possibly holding the parsed
                // stream list.
                resultListener.onItemUpdated(item);
                dismiss();
                break;
        }
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * The option views are bound only in onCreate, so calling this earlier would dereference null
     * fields.
     */
    public void refreshTexts() {
        option1View.setText(ConfigHelper.getInstance().getConfigValue(458));
        option2View.setText(ConfigHelper.getInstance().getConfigValue(159));
        option4View.setText(ConfigHelper.getInstance().getConfigValue(535));
        option3View.setText(ConfigHelper.getInstance().getConfigValue(661));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = (TextView) findViewById(R.id.rv_aCd3);
        option1View = (TextView) findViewById(R.id.btn_ajT7);
        option2View = (TextView) findViewById(R.id.sa_ahk1);
        option3View = (TextView) findViewById(R.id.rl_aFL9);
        option4View = (TextView) findViewById(R.id.rl_anR8);

        findViewById(R.id.sa_apU8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClicked(v);
            }
        });
        findViewById(R.id.fl_aAi3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClicked(v);
            }
        });
        findViewById(R.id.rv_alH1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClicked(v);
            }
        });
        findViewById(R.id.sa_acf8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClicked(v);
            }
        });
        // The title is the ConfigHelper template formatted with the station name; the option
        // labels are filled next.
        titleView.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(587), item.radio_name));
        refreshTexts();
    }


    @Override
    public void show() {
        // context is cast to Activity, so the host must be an Activity. Nothing is shown over one
        // that is finishing.
        if (((Activity)context).isFinishing()){
            return;
        }
        super.show();
        final Window window = getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window spans the full screen width, sits at the bottom and uses the popup animation
        // style. Sizing runs after super.show(), so it applies to the window now on screen.
        layoutParams.width = DeviceInfo3.getScreenWidth(context);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
    }

}
