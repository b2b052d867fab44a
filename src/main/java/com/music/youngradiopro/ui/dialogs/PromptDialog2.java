/*
 * Shows a centered prompt with a title, a highlighted message, a checkable toggle icon, three
 * action targets and a footer, and loads a second MREC banner ad into it when shown. onCreate
 * binds the views and wires the icon and text clicks to the PromptListener handlers. setupViews
 * then fills the icons and texts from numeric drawable and config keys. The toggle flips the
 * checked flag that callers read through isChecked. dismiss also pauses the banner, so the ad
 * started in show stops with the dialog.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.SpanHighlighter;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

/**
 * 通用确认对话框
 */
public class PromptDialog2 extends BaseDialog {

    private PromptListener listener;
    TextView titleView;
    TextView messageView;
    IconImageView iconPrimary;
    IconImageView iconToggle;
    TextView btnSecond;
    TextView btnThird;
    TextView footerText;
    RelativeLayout adContainer;
    /**
     * Starts true to match drawable 93, which setupViews gives iconToggle.
     */
    boolean checked = true;
    private int dialogType;

    public PromptDialog2(Context context, int source, PromptListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        // Only the value 2 is checked, in show, to choose which screen dimension sets the width.
        this.dialogType = source;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after every dismiss, including those from the action handlers, to pause the banner
        // loaded in show.
        BannerAdManager.getInstance().pauseMrecTwo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.suchrebuildprompt;
    }

    /**
     * Flips checked and swaps the icon: 93 when checked, 81 when unchecked.
     */
    public void toggleChecked() {
        checked = !checked;
        if (checked) {
            iconToggle.setMyImageDrawable(93);
        } else {
            iconToggle.setMyImageDrawable(81);
        }
    }


    public void onThirdClick() {
        // With a null listener the click does nothing and the dialog stays open, because dismiss
        // is inside the check.
        if (listener != null) {
            listener.onThirdAction();
            dismiss();
        }
    }

    public void onSecondClick() {
        if (listener != null) {
            listener.onSecondAction();
            dismiss();
        }
    }

    public void onFirstClick() {
        if (listener != null) {
            listener.onFirstAction();
            dismiss();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageView = findViewById(R.id.iv_aht2);
        titleView = findViewById(R.id.btn_aQh9);
        btnSecond = findViewById(R.id.ll_aft9);
        btnThird = findViewById(R.id.btn_aGG5);
        iconPrimary = findViewById(R.id.btn_aqb3);
        iconToggle = findViewById(R.id.btn_aqq2);
        footerText = findViewById(R.id.ll_aJL3);
        adContainer = findViewById(R.id.iv_aKT8);
        iconToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleChecked();
            }
        });
        btnSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSecondClick();
            }
        });
        btnThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onThirdClick();
            }
        });
        iconPrimary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFirstClick();
            }
        });
        setupViews();
    }

    public void setupViews() {
        iconPrimary.setMyImageDrawable(205);
        iconToggle.setMyImageDrawable(93);
        titleView.setText(ConfigHelper.getInstance().getConfigValue(776));
        // Builds the message from two config texts with SpanHighlighter.colorMatches, using the
        // rl_apk colour resource.
        SpannableString t = SpanHighlighter.colorMatches(context.getResources().getColor(R.color.rl_apk), ConfigHelper.getInstance().getConfigValue(1059), ConfigHelper.getInstance().getConfigValue(1049));
        messageView.setText(t);
        btnSecond.setText(ConfigHelper.getInstance().getConfigValue(774));
        btnThird.setText(ConfigHelper.getInstance().getConfigValue(770));
        footerText.setText(ConfigHelper.getInstance().getConfigValue(784));
        // setFlags replaces all paint flags with the underline flag, so anti-aliasing has to be
        // set again on the next line.
        btnThird.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btnThird.getPaint().setAntiAlias(true);
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) return;
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Type 2 takes the width from the screen height instead of the screen width. Both use
        // integer four fifths, so a 1920 px height gives 1536 px.
        if (dialogType == 2) {
            lp.width = DeviceInfo3.getScreenHeight(context) / 5 * 4;
        } else {
            lp.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        // The ad loads asynchronously. The container is made visible only in onAdLoaded, and a
        // failed load leaves it as the layout set it.
        BannerAdManager.getInstance().showSecondMrec(adContainer, (Activity) context, new LevelPlayBannerAdViewListener() {
            @Override
            public void onAdLoaded(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                // Any exception from showing the container is swallowed here instead of
                // propagating from the ad callback.
                try {
                    if (adContainer != null) {
                        adContainer.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onAdLoadFailed(@NonNull LevelPlayAdError levelPlayAdError) {
            }
        });
    }

    /**
     * 对话框响应回调
     */
    public interface PromptListener {
        void onFirstAction();

        void onSecondAction();

        void onThirdAction();
    }
}
