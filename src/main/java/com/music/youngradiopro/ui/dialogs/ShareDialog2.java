/*
 * Shows a bottom sheet that offers to copy or share text saved earlier under SHARE_CONTENT as
 * fields separated by "##". refreshTexts splits that string, shows its first field and uses its
 * third to choose a label and a source code, 17 or 18, which every click event then sends to
 * EventReporter. show refuses to open when the stored string is empty. onCreate stretches the
 * window to the full screen width, anchors it at the bottom and sets a slide-in animation.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.Utility;

public class ShareDialog2 extends BaseDialog implements DialogInterface.OnKeyListener {
    LinearLayout container;
    IconImageView copyIcon;
    IconImageView shareIcon;
    IconImageView iconView;
    TextView contentText;
    TextView labelText;
    TextView titleText;
    TextView subtitleText;
    TextView hintText;
    TextView footerText;
    TextView actionText;
    TextView closeText;
    /**
     * refreshTexts sets this to 17 when the third stored field is "7" and to 18 otherwise, and
     * each click event passes it along; it stays 0 until refreshTexts runs.
     */
    private int sourceType;

    public ShareDialog2(Context context) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
    }

    private void bindClickListeners() {
        copyIcon.setOnClickListener(v -> {
            // Copying reports event 10, copies whatever contentText shows and leaves the sheet
            // open.
            EventReporter.sendPairEvent(10, sourceType);
            Utility.copyToClipboard(context, contentText.getText().toString());
        });

        shareIcon.setOnClickListener(v -> {
            EventReporter.sendPairEvent(11, sourceType);
            // Sharing closes the sheet first, then hands an ACTION_SEND intent carrying the shown
            // text to the system chooser, titled with the app name.
            dismiss();
            Intent intent = new Intent(Intent.ACTION_SEND);
            String content = ConfigHelper.decryptAes("", "") + String.valueOf(contentText.getText().toString());
            intent.setType(ConfigHelper.decryptAes("", ""));
            intent.putExtra(Intent.EXTRA_TEXT, content);
            context.startActivity(Intent.createChooser(intent, AppUiUtils.getStringById(R.string.app_name)));
        });

        contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the view's own long-click
                // handling can still run after the copy.
                EventReporter.sendPairEvent(9, sourceType);
                Utility.copyToClipboard(context, contentText.getText().toString());
                return false;
            }
        });
        closeText.setOnClickListener(v -> {
            // Closing reports event 2 before dismissing.
            EventReporter.sendPairEvent(2, sourceType);
            dismiss();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.omitmismatchntr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = findViewById(R.id.rl_aKo2);
        copyIcon = findViewById(R.id.btn_aOq7);
        shareIcon = findViewById(R.id.ll_aEA2);
        iconView = findViewById(R.id.rl_ajO1);
        contentText = findViewById(R.id.sa_aAo6);
        labelText = findViewById(R.id.iv_aPL8);
        titleText = findViewById(R.id.iv_aki7);
        subtitleText = findViewById(R.id.rv_aPZ6);
        hintText = findViewById(R.id.ll_aPq1);
        footerText = findViewById(R.id.rv_aQg4);
        actionText = findViewById(R.id.sp_ahx3);
        closeText = findViewById(R.id.ll_ajF5);
        bindClickListeners();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setAttributes(params);
        // The window height is copied from the container's layout height, so the height declared
        // in the layout sets the sheet's height, while the width is the full screen.
        ViewGroup.LayoutParams containerParams = container.getLayoutParams();
        params.width = DeviceInfo3.getScreenWidth(context);
        params.height = containerParams.height;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.buttom_to_up);
        // This call applies the new width and height, since the params object was changed only
        // after the earlier setAttributes call.
        window.setAttributes(params);
        refreshTexts();
    }

    public void refreshTexts() {
        iconView.setMyImageDrawable(390);
        shareIcon.setMyImageDrawable(364);
        copyIcon.setMyImageDrawable(285);


        // the stored value holds fields separated by "##"
        String[] mLastCopiedTag = PrefsUtils.getString(App.getAppContext(), AppConstants.SHARE_CONTENT, "").split("##");
        // Example: "abc##x##7" splits into [abc, x, 7], which shows abc and takes the branch that
        // gives source 17.
        contentText.setText(mLastCopiedTag[0]);
        if (TextUtils.equals(mLastCopiedTag[2], "7")) {
            labelText.setText(ConfigHelper.getInstance().getConfigValue(1067));
            sourceType = 17;
        } else {
            labelText.setText(ConfigHelper.getInstance().getConfigValue(1043));
            sourceType = 18;
        }
        titleText.setText(ConfigHelper.getInstance().getConfigValue(1087));
        subtitleText.setText(ConfigHelper.getInstance().getConfigValue(1031));
        hintText.setText(ConfigHelper.getInstance().getConfigValue(1064));
        footerText.setText(ConfigHelper.getInstance().getConfigValue(1061));
        actionText.setText(ConfigHelper.getInstance().getConfigValue(1032));
        // Reports the chosen source code each time the texts are refreshed, which onCreate does
        // once.
        EventReporter.sendRankEvent(sourceType);


    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        // An empty stored string means there is nothing to share, so the sheet is not shown at
        // all; this check runs on every show, not only at creation.
        if (TextUtils.isEmpty(PrefsUtils.getString(App.getAppContext(), AppConstants.SHARE_CONTENT, ""))) {
            return;
        }
        super.show();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
