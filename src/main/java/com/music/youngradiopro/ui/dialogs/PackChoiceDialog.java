/*
 * Full-screen modal that offers a package action and can only be left through its two buttons,
 * because outside touches are ignored and every key is consumed. The constructor stores a category
 * and a source string. bindContent, run from onCreate, fills icons and labels and derives two
 * values from them: categoryId, which is attached to every reported event, and selectedCode, which
 * is passed on when the action runs. The action button either triggers a share count when the
 * target package is installed or opens a report URL built from AdBrandManager's app pack. The
 * other button only reports and closes. show also stores the time it was shown in preferences.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.AppPackBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.share.ShareHelper;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.SpanHighlighter;

public class PackChoiceDialog extends BaseDialog implements
        DialogInterface.OnKeyListener {

    /**
     * Same context as the constructor argument, kept here for the casts to Activity in
     * launchPackageAction.
     */
    private Context context5;
    /**
     * Selects the heading and text set and the code table in bindContent: 0 uses one set, 1
     * another, and any other value fills neither text set.
     */
    private int category;
    /**
     * Matched by substring in bindContent to pick selectedCode; null or empty keeps the default.
     */
    private String source;
    IconImageView imageOne;
    TextView headingText;
    TextView subheadingText;
    IconImageView imageTwo;
    TextView labelTwo;
    IconImageView imageThree;
    TextView labelThree;
    IconImageView imageFour;
    TextView labelFour;
    IconImageView imageFive;
    TextView labelFive;
    IconImageView imageSix;
    TextView labelSix;
    IconImageView imageSeven;
    TextView labelSeven;
    IconImageView imageEight;
    TextView linkText;

    /**
     * Stays "0" unless a match on source in bindContent sets a different code.
     */
    private String selectedCode="0";
    /**
     * Event id sent with every report: 62 for category 0, 61 for category 1, and 0 for any other
     * category.
     */
    private int categoryId = 0;


    public PackChoiceDialog(Context context, int category, String source
            ) {
        super(context, R.style.NoBackGroundDialog);
        this.context5 = context;
        this.category = category;
        this.source = source;
    }


    /**
     * When the target package is installed, the share count is sent with selectedCode. Otherwise
     * the report URL is opened only if AdBrandManager has an app pack, and a null pack makes the
     * tap do nothing beyond the event and dismiss.
     */
    private void launchPackageAction() {
        AppPackBean packageInfo = AdBrandManager.getInstance().getAppPack();
        if (ShareHelper.isPackageInstalled(context5,
                ShareHelper.getTargetPackage())) {
            ShareHelper.sendShareCount((Activity) context5,
                    selectedCode, 0);
        } else {
            if (packageInfo != null) {
                // The adReady flag is cleared before the URL is opened.
                App.adReady = false;
                String urlWithParams = AppInfoHelper.buildReportUrl(
                        packageInfo.l3, packageInfo.bundleid, "2",
                        packageInfo.l2, selectedCode, 0);
                AppPaths.openUrl(context5, urlWithParams);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.packstp;
    }

    /**
     * Both buttons report with the same categoryId but different first values, 52 for the action
     * and 62 for closing, and both dismiss; taps on any other view are ignored.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_aGn8:
                launchPackageAction();
                EventReporter.sendThreeInts(52, categoryId, 1);
                dismiss();
                break;
            case R.id.rl_aLi6:
                EventReporter.sendThreeInts(62, categoryId, 1);
                dismiss();
                break;

        }
    }


    /**
     * Must run after the views are bound in onCreate. categoryId is set here, and onCreate runs
     * inside the first super.show(), so the report at the end of show already carries the right
     * id.
     */
    public void bindContent() {
        imageOne.setMyImageDrawable(669);
        imageTwo.setMyImageDrawable(662);
        imageThree.setMyImageDrawable(661);
        imageFour.setMyImageDrawable(660);
        imageFive.setMyImageDrawable(664);
        imageSix.setMyImageDrawable(663);
        imageSeven.setMyImageDrawable(667);
        imageEight.setMyImageDrawable(668);

        // Each branch colours only the part of the description that matches the config value,
        // using sa_akY, and records its categoryId.
        if (category == 0) {
            headingText.setText(ConfigHelper.getInstance().getConfigValue(2068));
            String description  = ConfigHelper.getInstance().getConfigValue(2072);
            String data4 = ConfigHelper.getInstance().getConfigValue(2073);
            subheadingText.setText(SpanHighlighter.colorMatchesAny(AppUiUtils.getColorById(R.color.sa_akY),description,
                    new String[]{data4}));
            categoryId = 62;
        } else if (category == 1) {
            headingText.setText(ConfigHelper.getInstance().getConfigValue(2079));
            String description2 = ConfigHelper.getInstance().getConfigValue(2066);
            String data7 = ConfigHelper.getInstance().getConfigValue(2067);
            subheadingText.setText(SpanHighlighter.colorMatchesAny(AppUiUtils.getColorById(R.color.sa_akY),
                    description2,new String[]{data7}));
            categoryId = 61;
        }
        labelThree.setText(ConfigHelper.getInstance().getConfigValue(2069));
        labelSeven.setText(ConfigHelper.getInstance().getConfigValue(2064));
        linkText.setText(ConfigHelper.getInstance().getConfigValue(2057));
        // setFlags replaces all paint flags with underline alone, which also drops flags such as
        // anti-aliasing.
        linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        labelTwo.setText(ConfigHelper.getInstance().getConfigValue(923));
        labelFour.setText(ConfigHelper.getInstance().getConfigValue(918));
        labelFive.setText(ConfigHelper.getInstance().getConfigValue(982));
        labelSix.setText(ConfigHelper.getInstance().getConfigValue(780));
        // The first substring that matches wins and returns, so its order matters. Category 0
        // tries codes 6, 1, 0 and any other category tries 7, 3, 2; with no match, selectedCode
        // stays "0". The returns are safe because they are the last statements of the method.
        if (!TextUtils.isEmpty(source)) {
                if (category == 0) {
                    if (source.contains(ConfigHelper.decryptAes("", ""))) {
                        selectedCode = "6";
                        return;
                    }
                    if (source.contains(ConfigHelper.decryptAes("", ""))) {
                        selectedCode = "1";
                        return;
                    }
                    if (source.contains(ConfigHelper.decryptAes("", ""))) {
                        selectedCode = "0";
                        return;
                    }
                } else {
                    if (source.contains(ConfigHelper.decryptAes("", ""))) {
                        selectedCode = "7";
                        return;
                    }
                    if (source.contains(ConfigHelper.decryptAes("", ""))) {
                        selectedCode = "3";
                        return;
                    }
                    if (source.contains(ConfigHelper.decryptAes("", ""))) {
                        selectedCode = "2";
                    }
                }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageOne = (IconImageView) findViewById(R.id.fl_aJG0);
        headingText = (TextView) findViewById(R.id.rv_alz1);
        subheadingText = (TextView) findViewById(R.id.ll_anN3);
        imageTwo = (IconImageView) findViewById(R.id.ll_ahM7);
        labelTwo = (TextView) findViewById(R.id.fl_aJP7);
        imageThree = (IconImageView) findViewById(R.id.sa_aGx2);
        labelThree = (TextView) findViewById(R.id.sp_akK2);
        imageFour = (IconImageView) findViewById(R.id.iv_aGW1);
        labelFour = (TextView) findViewById(R.id.ll_aKa9);
        imageFive = (IconImageView) findViewById(R.id.iv_ahQ3);
        labelFive = (TextView) findViewById(R.id.btn_als6);
        imageSix = (IconImageView) findViewById(R.id.rv_aGx4);
        labelSix = (TextView) findViewById(R.id.fl_aEw9);
        imageSeven = (IconImageView) findViewById(R.id.sp_afu8);
        labelSeven = (TextView) findViewById(R.id.rl_aba3);
        imageEight = (IconImageView) findViewById(R.id.iv_apQ5);
        linkText = (TextView) findViewById(R.id.fl_aCK5);
        findViewById(R.id.btn_aGn8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick(view);
            }
        });
        findViewById(R.id.rl_aLi6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick(view);
            }
        });
        // Together with onKey consuming every key, including back, this limits closing to the two
        // buttons.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        bindContent();
    }

    /**
     * Returning true marks every key event as handled, so back does not cancel the dialog.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public void show() {
        // context must be an Activity; over a finishing one nothing is shown, stored or reported.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        // The show time is stored only after the window has been shown, under
        // PACK_DIALOG_SHOW_TIME.
        PrefsUtils.putLong(AppUiUtils.getAppContext(), AppConstants.PACK_DIALOG_SHOW_TIME,
                System.currentTimeMillis());
        // categoryId is already set here because bindContent ran during super.show().
        EventReporter.sendNetworkTypeEvent(categoryId, 1);
    }

}
