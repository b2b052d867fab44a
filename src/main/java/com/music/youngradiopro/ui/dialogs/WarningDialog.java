/*
 * Shows a modal warning with a title, a message, an image and three tappable views; each view
 * calls one WarningListener method and then dismisses. The constructor subscribes to the app
 * EventBus on the main thread, and each EVENT_REFRESH_TEXTS event re-runs bindTexts to reload the
 * texts from ConfigHelper. Outside taps and every key are blocked, so only those views close the
 * dialog. show() sizes the window to four fifths of the screen width and centres it.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;

import com.shapps.mintubeapp.utils.EventBus;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Warning Dialog - Used to display warning information
 */
public class WarningDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    /**
     * May be null; each click checks it before calling.
     */
    private WarningListener listener;
    /**
     * Only stored and returned by the accessors at the end; nothing else here reads it.
     */
    private Activity activity;

    TextView titleView;
    TextView messageView;
    TextView confirmView;
    TextView cancelView;
    IconImageView imageView;
    View confirmButton;
    View cancelButton;

    public WarningDialog(Context context, WarningListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        subscribeEvents();
    }

    public void bindTexts() {
        // Any exception is swallowed, for example when a refresh event arrives before onCreate has
        // bound the views; the texts then stay as they were.
        try {
            imageView.setMyImageDrawable(274);

            cancelView.setText(ConfigHelper.getInstance().getConfigValue(589));

            titleView.setText(ConfigHelper.getInstance().getConfigValue(745));

            messageView.setText(ConfigHelper.getInstance().getConfigValue(746));

            confirmView.setText(ConfigHelper.getInstance().getConfigValue(747));

        } catch (Exception e) {
        }
    }

    public void subscribeEvents() {
        // Subscribes once per instance, at construction, before any view exists.
        EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(event -> {
            if (event == null) {
                return;
            }
            // Compares the event's string form, so any event object whose toString() equals the
            // constant triggers a refresh.
            if (TextUtils.equals(event.toString(), AppConstants.EVENT_REFRESH_TEXTS)) {
                bindTexts();
            }
        }).subscribe(EventBus.defaultSubscriber());
    }

    @Override
    public int getLayoutId() {
        return R.layout.warnencloseprfx;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Together with onKey returning true, only the three click handlers below can dismiss the
        // dialog.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);

        titleView = findViewById(R.id.iv_aht2);
        messageView = findViewById(R.id.ll_anN3);
        confirmView = findViewById(R.id.sa_aeM3);
        cancelView = findViewById(R.id.ll_ahX3);
        imageView = findViewById(R.id.sa_agQ3);
        confirmButton = findViewById(R.id.sa_akx4);
        cancelButton = findViewById(R.id.iv_abC2);

        // Each handler calls the listener before dismiss(), while the dialog is still showing.
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
            dismiss();
        });
        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });
        cancelButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });

    }

    public interface WarningListener {
        void onConfirm();

        void onCancel();

        void onClose();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes every key event, the back key included.
        return true;
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) return;
        super.show();
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Division happens first in integer math: a 1080-pixel width gives 216 * 4 = 864.
        lp.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);
        w.setGravity(Gravity.CENTER);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
