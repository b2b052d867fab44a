/*
 * Shows a centered promotion dialog that cannot be cancelled, with an image, a message and text
 * buttons whose labels come from ConfigHelper. Callers may fill the message and image through
 * updateContent and set two optional extra texts. The title button then opens LoginActivity
 * carrying the target id, the source id and those extras. The cancel button only dismisses and
 * reports. show() sizes the window to four fifths of the screen width and reports that the dialog
 * was displayed.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.activity.LoginActivity;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;

public class PromotionDialog extends Dialog implements View.OnClickListener {

    private ImageView imageView;
    private TextView cancelButton, titleButton;
    private TextView detailButton;
    private TextView messageView;
    private Context context;
    /**
     * The target id and source id given to the constructor are passed on to LoginActivity when the
     * title button is tapped.
     */
    private String targetId;

    private String extraFirst, extraSecond;
    private String sourceId;


    public PromotionDialog(Context context, String id, String source) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.targetId = id;
        this.sourceId = source;
        initView();
    }

    private void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dragmultiplewhol, null, false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        bindViews(view);
    }

    private void bindViews(View view) {
        titleButton = view.findViewById(R.id.rv_aKR6);
        cancelButton = view.findViewById(R.id.ll_aFj7);
        detailButton = view.findViewById(R.id.rv_adh4);
        imageView = view.findViewById(R.id.fl_aEh5);
        messageView = view.findViewById(R.id.rv_aaz6);

        TextView textView = view.findViewById(R.id.sa_aJl1);
        textView.setText(ConfigHelper.getInstance().getConfigValue(879));

        titleButton.setText(ConfigHelper.getInstance().getConfigValue(418));
        cancelButton.setText(ConfigHelper.getInstance().getConfigValue(589));
        detailButton.setText(ConfigHelper.getInstance().getConfigValue(438));
        detailButton.setOnClickListener(this);
        titleButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }


    /**
     * An empty argument leaves the current message or image unchanged. The image loads with the
     * application context and a placeholder drawable.
     */
    public void updateContent(String msg, String img) {
        if (!TextUtils.isEmpty(msg)) {
            if (messageView != null) {
                messageView.setText(msg);
            }
        }
        if (!TextUtils.isEmpty(img) && imageView != null) {
            ImageLoader.loadUrlAsBitmapSized(App.getAppContext(), imageView, img, R.drawable.ideaincrementspll);
        }
    }

    /**
     * Empty input is ignored, so a later call with null or empty text keeps the earlier non-empty
     * value.
     */
    public void setExtraFirst(String first) {

        if (TextUtils.isEmpty(first)) {
            return;
        }

        extraFirst = first;
    }

    public void setExtraSecond(String sec) {
        if (TextUtils.isEmpty(sec)) {
            return;
        }
        extraSecond = sec;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_aFj7:
                dismiss();
                EventReporter.skipReportPair(1, 2);
                break;
            case R.id.rv_aKR6:
                dismiss();
                Intent intent = new Intent(context, LoginActivity.class);
                // The extras are keyed by strings obtained from ConfigHelper.decryptAes.
                intent.putExtra(ConfigHelper.decryptAes("", ""), targetId);

                // Both extra texts are added only when the first is set; the second may still be
                // null at that point.
                if (!TextUtils.isEmpty(extraFirst)) {
                    intent.putExtra(LoginActivity.EXTRA_FIRST_TEXT, extraFirst);
                    intent.putExtra(LoginActivity.EXTRA_SECOND_TEXT, extraSecond);
                }
                intent.putExtra(ConfigHelper.decryptAes("", ""), sourceId);
                context.startActivity(intent);
                // Reported after the Activity is started; the cancel button reports the pair (1,
                // 2) instead.
                EventReporter.skipReportPair(1, 1);
                break;
        }
    }


    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width = DeviceInfo3.getScreenWidth(context);
        // A 1080-pixel screen gives 1080 / 5 = 216, times 4 = 864 pixels wide; the height wraps
        // the content.
        lp.width = (width / 5) * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        EventReporter.noopTrackInt(1);
    }


}
