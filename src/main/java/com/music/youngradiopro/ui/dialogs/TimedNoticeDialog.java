package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.RichTextUtils;

import i7.g;

import java.util.concurrent.TimeUnit;

public class TimedNoticeDialog extends BaseDialog {

    Button dismissButton;
    Button closeButton;
    TextView titleView;
    TextView messageView;
    TextView footerView;


    public TimedNoticeDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.knowtraversestff;
    }



    public void bindTexts() {
        titleView.setText(ConfigHelper.getInstance().getConfigValue(302));
        messageView.setText(RichTextUtils.formatText(
                ConfigHelper.getInstance().getConfigValue(486),
                AppUiUtils.getStringById(R.string.app_name)));
        footerView.setText(ConfigHelper.getInstance().getConfigValue(487));
        dismissButton.setText(ConfigHelper.getInstance().getConfigValue(589));
        closeButton.setText(ConfigHelper.getInstance().getConfigValue(413));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dismissButton = (Button) findViewById(R.id.rv_ahu9);
        closeButton = (Button) findViewById(R.id.rv_alz4);
        titleView = findViewById(R.id.iv_aht2);
        messageView = findViewById(R.id.sa_aJt9);
        footerView = findViewById(R.id.sa_aJT4);

        addDisposable(com.jakewharton.rxbinding2.view.o.e(closeButton)
                .o6(3, TimeUnit.SECONDS)
                .B5(new g<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (context instanceof Activity) {
                            PrefsStore.putPref(context, Constants.NOTICE_STATE_KEY, 2);
                            ((Activity) context).finish();
                        }
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                }));

        addDisposable(com.jakewharton.rxbinding2.view.o.e(dismissButton)
                .o6(3, TimeUnit.SECONDS)
                .B5(new g<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                }));

        bindTexts();

    }

}
