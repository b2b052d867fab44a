/*
 * Centered dialog that shows a supplied bitmap, a close icon, and a title set from
 * AppInfoHelper.getAndroidId. Views are found and wired in onCreate. show then sizes the window
 * and places the bitmap. Tapping the image or one other area calls the optional ActionListener
 * before dismissing, while two other controls just dismiss.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.AppInfoHelper;
public class ImageWarnDialog extends BaseDialog {

    private Context ownerContext;
    private ActionListener listener;
    ImageView imageView;
    IconImageView iconButton;
    TextView titleText;
    private Bitmap bitmap;

    public ImageWarnDialog(Context context, Bitmap bitmap) {
        super(context, R.style.NoBackGroundDialog);
        this.bitmap = bitmap;
        this.ownerContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.warncommon;
    }

    /**
     * Shared click handler for the four views wired in onCreate. If no listener is set, the image
     * and its partner area still dismiss.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.sa_akA6:
            case R.id.ll_alG2:
                if (listener != null) {
                    listener.onAction();
                }
                dismiss();
                return;
            case R.id.btn_aqb3:
            case R.id.iv_aet2:
                dismiss();
                return;
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void bindData() {
        iconButton.setMyImageDrawable(388);
        titleText.setText(AppInfoHelper.getAndroidId(App.getInstance()));
    }

    public interface ActionListener {
        void onAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = findViewById(R.id.sa_akA6);
        iconButton = findViewById(R.id.btn_aqb3);
        titleText = findViewById(R.id.rv_aad4);
        imageView.setOnClickListener(this::onButtonClick);
        iconButton.setOnClickListener(this::onButtonClick);
        findViewById(R.id.iv_aet2).setOnClickListener(this::onButtonClick);
        findViewById(R.id.ll_alG2).setOnClickListener(this::onButtonClick);
        setCanceledOnTouchOutside(true);
        bindData();
    }

    @Override
    public void show() {
        // The inherited context is cast here, so it must be an Activity. A finishing Activity gets
        // no dialog.
        if (((Activity) context).isFinishing()) {
            return;
        }
        // super.show runs onCreate on the first show, so the views used below exist only after
        // this call.
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Dividing before multiplying drops the remainder first. A 1080 px wide screen gives 216 *
        // 4 = 864 px, and a 1083 px screen gives the same.
        lp.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        imageView.setImageBitmap(bitmap);
    }
}
