/*
 * Shows a centered warning or upsell dialog whose texts and buttons depend on a string type code,
 * and reports each display and each button tap through EventReporter with the type, category and
 * price. onCreate looks up the views, wires the confirm, cancel and close controls to
 * onPrimaryAction, onSecondaryAction and onDismissClicked, then calls bindViews to fill the texts
 * for the current type. show sizes the window from widthMode and, unless widthMode is 2, asks
 * BannerAdManager to load a medium rectangle banner into adContainer. dismiss pauses that banner
 * again. Choices reach the caller through WarnCallback, and without a callback the confirm and
 * cancel buttons do nothing at all.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;


public class AdWarningDialog extends BaseDialog {

    /**
     * Compared with "1", "4" and "5" in bindViews; any other value gets the generic layout with
     * the price in the title, and "5" also keeps the dialog open after the primary action.
     */
    private String type;      // Warning type
    /**
     * Shown as the content line for types "1" and "4", formatted into the title for the generic
     * type, and sent with every event report.
     */
    private String price;
    private String category;
    /**
     * Assigned only by the seven-argument constructor and shown only for type "4"; with the
     * six-argument constructor it stays null.
     */
    private String extraInfo;
    private WarnCallback callback;
    /**
     * A value of 2 sizes the window from the screen height and skips the banner; any other value
     * sizes from the screen width and loads the banner.
     */
    private int widthMode;

    TextView titleText;
    TextView contentText;
    TextView confirmButton;
    TextView cancelButton;
    IconImageView closeIcon;
    TextView extraText;
    IconImageView iconView;
    RelativeLayout adContainer;

    /**
     * Leaves extraInfo unset, so this form suits every type except "4", which shows that text.
     */
    public AdWarningDialog(Context context, String type, String price, String category, WarnCallback callback, int widthMode) {
        super(context, R.style.NoBackGroundDialog);
        this.callback = callback;
        this.price = price;
        this.category = category;
        this.type = type;
        this.widthMode = widthMode;
    }

    /**
     * Note the argument order: extraInfo comes before category, unlike the position of category in
     * the six-argument form.
     */
    public AdWarningDialog(Context context, String type, String price, String extraInfo, String category, WarnCallback callback, int widthMode) {
        super(context, R.style.NoBackGroundDialog);
        this.callback = callback;
        this.price = price;
        this.category = category;
        this.type = type;
        this.widthMode = widthMode;
        this.extraInfo = extraInfo;
    }

    /**
     * onPrimary is tied to the confirm button and onSecondary to the underlined cancel button; the
     * close icon calls neither.
     */
    public interface WarnCallback {
        void onSecondary();
        void onPrimary();
    }

    /**
     * Every dismissal path, including the button handlers below, ends here, so the second medium
     * rectangle banner is paused whenever the dialog closes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        BannerAdManager.getInstance().pauseMrecTwo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.warndisplaythogh;
    }

    /**
     * Reports code "4", notifies the caller, then closes; with a null callback nothing is reported
     * and the dialog stays open.
     */
    public void onSecondaryAction() {
        if (callback != null) {
            EventReporter.reportQuadEvent(type, category, this.price, "4");
            callback.onSecondary();
            dismiss();
        }
    }

    /**
     * Reports code "1" before calling onPrimary; for type "5" the dialog stays open afterwards,
     * leaving any closing to the caller.
     */
    public void onPrimaryAction() {
        if (callback != null) {
            EventReporter.reportQuadEvent(type, category, this.price, "1");
            callback.onPrimary();
            if (!TextUtils.equals(type, "5")) {
                dismiss();
            }
        }
    }

    /**
     * Unlike the two actions above, this reports code "2" and closes even when no callback was
     * given.
     */
    public void onDismissClicked() {
        EventReporter.reportQuadEvent(type, category, this.price, "2");
        dismiss();
    }

    /**
     * Reads every view field, so it must run after the lookups in onCreate; the three branches
     * cover types "1"/"4", type "5" and everything else.
     */
    public void bindViews() {
        closeIcon.setMyImageDrawable(205);

        // Types "1" and "4" share this layout; "4" only adds the visible extra line.
        if ("1".equals(type) || "4".equals(type)) {
            if (TextUtils.equals("4", type)) {
                extraText.setVisibility(View.VISIBLE);
                extraText.setText(this.extraInfo);
            }
            titleText.setText(ConfigHelper.getInstance().getConfigValue(767));
            contentText.setText(this.price);
            contentText.setVisibility(View.VISIBLE);

            confirmButton.setText(ConfigHelper.getInstance().getConfigValue(765));

            cancelButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            cancelButton.getPaint().setAntiAlias(true);

            // With no current name a fixed config string is used; otherwise a config template is
            // filled with the name.
            if (TextUtils.isEmpty(AppPaths.currentName)) {
                cancelButton.setText(ConfigHelper.getInstance().getConfigValue(766));
            } else {
                String cancelText = ConfigHelper.getInstance().getConfigValue(763);
                String formattedCancelText = FormatUtils.formatText(cancelText, AppPaths.currentName);
                cancelButton.setText(formattedCancelText);
            }

            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when no ad is available.
            if (!AdBrandManager.getInstance().isAdAvailable()) {
                cancelButton.setVisibility(View.INVISIBLE);
            }
        } else if (TextUtils.equals("5", type)) {
            titleText.setText(ConfigHelper.getInstance().getConfigValue(1192));

            cancelButton.setVisibility(View.INVISIBLE);

            if (TextUtils.isEmpty(AppPaths.currentName)) {
                confirmButton.setText(ConfigHelper.getInstance().getConfigValue(766));
            } else {
                confirmButton.setText(AppPaths.currentName + " " + AppUiUtils.getStringById(R.string.Get_Premium));
            }
        } else {
            String formattedTitle = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(914), price);
            titleText.setText(formattedTitle);

            confirmButton.setText(ConfigHelper.getInstance().getConfigValue(774));

            cancelButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            cancelButton.getPaint().setAntiAlias(true);
            cancelButton.setText(AppUiUtils.getStringById(R.string.cancel));
        }

        // Set for every type, after the branch.
        iconView.setMyImageDrawable(56);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These lookups must precede bindViews at the end of onCreate, which writes into all of
        // these views.
        titleText = (TextView) findViewById(R.id.btn_aQh9);
        contentText = (TextView) findViewById(R.id.iv_aht2);
        confirmButton = (TextView) findViewById(R.id.rl_aEc6);
        cancelButton = (TextView) findViewById(R.id.ll_aoF1);
        closeIcon = (IconImageView) findViewById(R.id.btn_aqb3);
        extraText = (TextView) findViewById(R.id.sp_aGG4);
        iconView = (IconImageView) findViewById(R.id.fl_aQF5);
        adContainer = (RelativeLayout) findViewById(R.id.iv_aKT8);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPrimaryAction();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSecondaryAction();
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismissClicked();
            }
        });

        bindViews();
    }

    /**
     * context is cast to Activity, so the dialog must be built with an Activity; when it is
     * finishing, nothing is shown, sized or reported.
     */
    @Override
    public void show() {
        if (!((Activity) context).isFinishing()) {
            super.show();

            Window window = this.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Integer division runs before the multiply: a width of 1080 gives 1080 / 5 = 216,
            // then 216 * 4 = 864 pixels, and 1083 also gives 864.
            if (this.widthMode == 2) {
                layoutParams.width = DeviceInfo3.getScreenHeight(context) / 5 * 4;
            } else {
                layoutParams.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
            }
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER);

            // Reached only after a real show, so the display event is not sent for a finishing
            // activity.
            EventReporter.reportTripleDetail(type, this.category,this.price);

            if (this.widthMode != 2) {
                // Load the banner only when widthMode isn't 2
                BannerAdManager.getInstance().showSecondMrec(adContainer, (Activity) context, new LevelPlayBannerAdViewListener() {
                    // The only callback with its own behaviour: it reveals the container once an
                    // ad loads, and any exception while doing so is ignored.
                    @Override
                    public void onAdLoaded(@NonNull LevelPlayAdInfo adInfo) {
                        try {
                            if (adContainer != null) {
                                adContainer.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ex) {
                        }
                    }

                    // On a load failure the container keeps the visibility set by the layout.
                    @Override
                    public void onAdLoadFailed(@NonNull LevelPlayAdError error) {
                    }

                    // This and the remaining callbacks only forward to the interface default
                    // implementations.
                    @Override
                    public void onAdDisplayed(LevelPlayAdInfo adInfo) {
                        LevelPlayBannerAdViewListener.super.onAdDisplayed(adInfo);
                    }

                    @Override
                    public void onAdDisplayFailed(LevelPlayAdInfo adInfo, LevelPlayAdError error) {
                        LevelPlayBannerAdViewListener.super.onAdDisplayFailed(adInfo, error);
                    }

                    @Override
                    public void onAdClicked(LevelPlayAdInfo adInfo) {
                        LevelPlayBannerAdViewListener.super.onAdClicked(adInfo);
                    }

                    @Override
                    public void onAdExpanded(LevelPlayAdInfo adInfo) {
                        LevelPlayBannerAdViewListener.super.onAdExpanded(adInfo);
                    }

                    @Override
                    public void onAdCollapsed(LevelPlayAdInfo adInfo) {
                        LevelPlayBannerAdViewListener.super.onAdCollapsed(adInfo);
                    }

                    @Override
                    public void onAdLeftApplication(LevelPlayAdInfo adInfo) {
                        LevelPlayBannerAdViewListener.super.onAdLeftApplication(adInfo);
                    }
                });
            }
        }
    }
}
