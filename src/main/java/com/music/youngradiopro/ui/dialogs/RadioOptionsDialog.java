/*
 * A bottom-anchored options dialog for one radio station: it shows the station name and localized
 * action labels, and routes taps on its rows through onFunction. The play row starts playback
 * through UIHelper and then tells the listener. The delete row removes the station through
 * RadioApi when a user is logged in, or through DataManager otherwise, and reports success or
 * failure asynchronously via OptionsListener.onDeleteResult. The listener must be set before a row
 * is tapped, since both handled paths call it.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.music.youngradiopro.R;
import com.music.youngradiopro.core.api.ApiCallback;
import com.music.youngradiopro.core.api.RadioApi;
import analytics.JsonUtils;
import com.music.youngradiopro.core.user.UserManager;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.data.bean.RadioItemBean;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.ScreenUtil2;
import com.music.youngradiopro.util.StringFormatUtil;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Views are injected by the generated RadioOptionsDialog_ViewBinding, so the annotated fields stay
 * null until binding runs.
 */
public class RadioOptionsDialog extends BaseDialog {
    @BindView(R.id.dMkC)
    TextView tvname;
    @BindView(R.id.dKBm)
    LinearLayout vYtb;
    @BindView(R.id.dJWV)
    LinearLayout vDelete;
    @BindView(R.id.dBxP)
    LinearLayout vRename;
    @BindView(R.id.dAhw)
    LinearLayout ll_save;
    @BindView(R.id.dlKa)
    TextView tvDescPlay;
    @BindView(R.id.dgKt)
    TextView tvDescSave;
    @BindView(R.id.dDjl)
    TextView tvDescDelete;
    @BindView(R.id.dlbX)
    TextView tvDescRename;


    /**
     * This is the caller's own object, not a copy, so the play path's rewrite of its stream list
     * is visible to the caller too.
     */
    private RadioBean radio;
    /**
     * sourceType and position are only forwarded to UIHelper.playRadio.
     */
    private final int sourceType;
    private final int position;
    OptionsListener listener;


    /**
     * The no-title feature is requested in the constructor because Android requires window
     * features to be set before content is added.
     */
    public RadioOptionsDialog(Context context, RadioBean adpSavedRadio, int sourceType, int position) {
        super(context, R.style.NoBackGroundDialog);
        radio = adpSavedRadio;
        this.sourceType = sourceType;
        this.position = position;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Removes the station from the logged-in user's favorites on the server and passes the outcome
     * to onDeleteResult; the callback arrives after the dialog has already been dismissed.
     */
    private void saveRadioRemote(){
        RadioApi.removeFavoriteRadio(UserManager.getUserId(), radio.id, new ApiCallback() {
            @Override
            public void onFailed(int code, String message) {
                listener.onDeleteResult(Boolean.FALSE);
            }

            @Override
            public void onSuccess(int requestCode, String message) {
                listener.onDeleteResult(Boolean.TRUE);
            }
        });
    }

    /**
     * Labels come from LanguageManager by numeric key rather than from Android string resources,
     * so the dialog follows the in-app language.
     */
    @Override
    public void applyStrings() {
        tvDescPlay.setText(LanguageManager.getInstance().getString(458));
        tvDescSave.setText(LanguageManager.getInstance().getString(159));
        tvDescRename.setText(LanguageManager.getInstance().getString(535));
        tvDescDelete.setText(LanguageManager.getInstance().getString(661));

    }


    @Override
    public int getLayoutId() {
        return R.layout.k18stared_exempt;
    }

    /**
     * Receives the dialog's outcomes: onPlay after playback has started, and onDeleteResult with
     * TRUE or FALSE once a delete finishes.
     */
    public interface OptionsListener {
        void onPlay(RadioBean radio);

        void onDeleteResult(Boolean isSuc);
    }

    public void setListener(OptionsListener listener) {
        this.listener = listener;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header is a localized template with the station name substituted into it.
        tvname.setText(StringFormatUtil.format(LanguageManager.getInstance().getString(587), radio.radio_name));
    }


    @OnClick({R.id.dJWV, R.id.dBxP, R.id.dAhw, R.id.dncx})
    public void onFunction(View view) {
        switch (view.getId()) {
            case R.id.dncx:
                // When not logged in, the stream list is parsed from its JSON form
                if(!UserManager.isLoggedIn()) {
                    radio.stream = (List<String>) JsonUtils.fromJson(radio.streams, new TypeToken<ArrayList<String>>() {
                    }.getType());
                }
                // Playback starts before onPlay, so the listener sees the station with its stream
                // list already filled in.
                UIHelper.playRadio(context, radio, "", 0, 0, sourceType,position);
                listener.onPlay(radio);
                dismiss();
                break;
            case R.id.dJWV:
                if(UserManager.isLoggedIn()){
                    saveRadioRemote();
                }else {
                    // Local path: the query runs on the io scheduler and delivers on the main
                    // thread; any emitted item counts as success and any error as failure.
                    DataManager.getInstance().queryRadioItem(radio, false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RadioItemBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            listener.onDeleteResult(Boolean.FALSE);
                        }

                        @Override
                        public void onNext(RadioItemBean station) {
                            listener.onDeleteResult(Boolean.TRUE);
                        }
                    });
                }

                // Dismissal does not wait for either delete path; the result reaches the listener
                // later.
                dismiss();
                break;

        }
    }

    @Override
    public void show() {
        // Showing a dialog on a finishing Activity would fail, so the call is dropped; the cast
        // requires the dialog's context to be an Activity.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        // These settings are applied after super.show() so they act on the window that is now
        // showing: full screen width, pinned to the bottom, with the popup animation style.
        Window window = getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtil2.getScreenWidth(context);
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
    }

}
