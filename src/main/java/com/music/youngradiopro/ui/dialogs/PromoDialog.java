/*
 * Bottom-anchored promotional dialog built from a PromoBean, which can only be closed through its
 * own views because outside touches are ignored and every key is consumed. onCreate binds and
 * wires three tap targets, loads the images, chooses button visibility from the bean and fills the
 * fixed texts. show sizes the window to the screen width, reports an impression with the referrer
 * and sets the shared promoShowing and adBlocked flags. dismiss clears them, so they are set only
 * while this dialog is up. Two taps report and hand the bean to AppPromoUtils, while the
 * underlined text reports and just closes.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.PromoBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;

public class PromoDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    ImageView ivCover;
    ImageView ivBackground;
    TextView titleText;
    ImageView ivGif;
    RelativeLayout layoutIcon;
    TextView textLine1;
    TextView textLine2;
    TextView textLine3;
    TextView textLine4;
    TextView ibtnText;
    RelativeLayout layoutButton;
    TextView cbtnText;

    /**
     * Source and position codes sent with every click and impression report from this dialog.
     */
    String sourceCode = "1";
    String positionCode = "4";
    private boolean dismissed = false;
    private Context context4;
    private PromoBean promoBean;
    private String referrer;

    public PromoDialog(Context context, String referrer, PromoBean promoBean) {
        super(context, R.style.NoBackGroundDialog);
        this.context4 = context;
        this.promoBean = promoBean;
        this.referrer = referrer;
    }


    /**
     * The title's format string is two decryptAes results joined by a line break, with the app
     * name substituted in by String.format.
     */
    private void bindTexts() {

        String base = ConfigHelper.decryptAes("", "")+"\n"+ConfigHelper.decryptAes("", "");
        titleText.setText(String.format(base,AppUiUtils.getStringById(R.string.app_name)));
        textLine1.setText(ConfigHelper.decryptAes("", ""));
        textLine2.setText(ConfigHelper.decryptAes("", ""));
        textLine3.setText(ConfigHelper.decryptAes("", ""));
        textLine4.setText(ConfigHelper.decryptAes("", ""));

    }

    /**
     * The dialog is dismissed whether or not AppPromoUtils.showDialog throws, so a failure there
     * cannot leave it open.
     */
    private void confirmAndDismiss() {
        try {
            AppPromoUtils.showDialog(context,promoBean);
            dismiss();
        } catch (Exception e) {
            dismiss();
        }

    }


    /**
     * type is the action code: 1 for the button, 2 for the icon and 6 for the underlined close
     * text.
     */
    private void reportClick(int type) {
        EventReporter.reportAdState(type, positionCode, sourceCode, "");
    }

    /**
     * Each dismiss path clears the two flags that show set, including the one inside
     * confirmAndDismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        AdBrandManager.getInstance().promoShowing = false;
        App.adBlocked = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.partesotericpc;
    }

    /**
     * Both the button and the icon lead to confirmAndDismiss; only the underlined text closes
     * without it.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_aEC9:
                reportClick(1);
                confirmAndDismiss();
                break;
            case R.id.iv_aPF8:
                reportClick(6);
                dismiss();
                break;
            case R.id.iv_aNb6:
                reportClick(2);
                confirmAndDismiss();
                break;
        }
    }
    public void onViewsReady() {
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ivCover = (ImageView) findViewById(R.id.iv_acW5);
        ivBackground = (ImageView) findViewById(R.id.btn_aLw8);
        titleText = (TextView) findViewById(R.id.iv_aFE0);
        ivGif = (ImageView) findViewById(R.id.sa_aAg3);
        layoutIcon = (RelativeLayout) findViewById(R.id.iv_aNb6);
        textLine1 = (TextView) findViewById(R.id.ll_aGN6);
        textLine2 = (TextView) findViewById(R.id.ll_aFZ5);
        textLine3 = (TextView) findViewById(R.id.sp_aFz7);
        textLine4 = (TextView) findViewById(R.id.sp_aFY9);
        ibtnText = (TextView) findViewById(R.id.ll_aqP4);
        layoutButton = (RelativeLayout) findViewById(R.id.btn_aEC9);
        cbtnText = (TextView) findViewById(R.id.iv_aPF8);

        layoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick(view);
            }
        });

        layoutIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick(view);
            }
        });

        cbtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick(view);
            }
        });

        // Together with onKey returning true, this limits closing to the dialog's own tap targets.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        if (promoBean != null) {
            if (!TextUtils.isEmpty(promoBean.icon1)){
                ImageLoader.loadUrl(context, ivBackground, promoBean.icon1, 0);
            }
        }
        // Without an icon1 value the icon area is removed, which also removes the icon tap path.
        if (promoBean != null && !TextUtils.isEmpty(promoBean.icon1)) {
            ImageLoader.loadUrl(context, ivGif, promoBean.wgif, 0);
        }else {
            layoutIcon.setVisibility(View.GONE);
        }

        // A k4 of "0" shows the button and "1" makes it invisible while keeping its space; any
        // other value leaves the layout default.
        if (TextUtils.equals(promoBean.k4,"0")) {
            layoutButton.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(promoBean.k4, "1")) {
            layoutButton.setVisibility(View.INVISIBLE);
        }
        ibtnText.setText(promoBean.ibtn);
        // Replacing the flags with underline alone drops anti-aliasing, so it is switched back on
        // in the next line.
        cbtnText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cbtnText.getPaint().setAntiAlias(true);
        cbtnText.setText(promoBean.cbtn);
        bindTexts();
        onViewsReady();


    }

    /**
     * Consumes every key event, including back, so keys cannot cancel the dialog.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public void show() {

        // context must be an Activity; over a finishing one nothing is shown, reported or flagged.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the measured screen width in pixels rather than MATCH_PARENT.
        params.width = DeviceInfo3.getScreenWidth(context);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        // The impression is reported with the referrer passed to the constructor.
        EventReporter.reportAdImpression(positionCode, sourceCode, referrer);
        // These flags stay set until dismiss clears them.
        AdBrandManager.getInstance().promoShowing = true;
        App.adBlocked = true;
    }


}
