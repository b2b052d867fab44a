/*
 * Shows a full-width, bottom-anchored ad from AdBrandManager's promoAd, with a blinking view
 * driven by an RxJava timer. onCreate binds the views, wires three tap targets and fills the note
 * text and cover image. show sizes the window, reports the impression and starts the timer, and
 * dismiss disposes that timer. Tapping the note text or the cover image notifies the listener,
 * reports a click and opens the ad link in a browser; the two differ only in the action code they
 * report. The close icon reports a click without opening anything, and each handler reads promoAd
 * afresh, so a null ad skips reporting and browsing.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.PromoAdBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AdPromoDialog extends BaseDialog {
    /**
     * Kept so dismiss can stop the blink timer; a new subscription is assigned on every successful
     * show.
     */
    Disposable timerSubscription;
    IconImageView coverImage;
    TextView textTitle;
    TextView textNote;
    View blinkView;
    /**
     * Optional; each handler null-checks it before calling it, so a null listener only skips the
     * callback.
     */
    private AdDialogListener listener;

    public AdPromoDialog(Context context, AdDialogListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Disposed after the window closes; without this the interval would keep toggling
        // blinkView after the dialog is gone.
        if (timerSubscription!=null) timerSubscription.dispose();
    }

    @Override
    public int getLayoutId() {
        return R.layout.hardsubjecthbt;
    }

    public void onPrimaryClick() {
        if (listener != null) {
            listener.onAction();
        }
        if (AdBrandManager.getInstance().promoAd != null) {
            PromoAdBean ad5 = AdBrandManager.getInstance().promoAd;
            // Action code 1 marks a tap on the note text; onSecondaryClick sends 4 and
            // onCloseClick sends 6 with otherwise identical arguments.
            EventReporter.reportAdClick(1,"6", "1",ad5.getCid(),ad5.getTitle());
            // The ad link has device parameters added by buildDeviceParams before the browser
            // opens it.
            String urlWithParams1 = AppInfoHelper.buildDeviceParams(ad5.getKlink(), "", "",
                    "", "", "", "", "5");
            DeviceInfo3.openBrowser(context, urlWithParams1);
        }
        dismiss();
    }

    public void onSecondaryClick() {
        if (listener != null) {
            listener.onAction();
        }
        if (AdBrandManager.getInstance().promoAd != null) {
            PromoAdBean ad5 = AdBrandManager.getInstance().promoAd;
            EventReporter.reportAdClick(4,"6", "1",ad5.getCid(),ad5.getTitle());
            String urlWithParams2 = AppInfoHelper.buildDeviceParams(ad5.getKlink(), "", "",
                    "", "", "", "", "5");
            DeviceInfo3.openBrowser(context, urlWithParams2);
        }
        dismiss();

    }

    public void onCloseClick() {
        if (listener != null) {
            listener.close();
        }
        if (AdBrandManager.getInstance().promoAd != null) {
            PromoAdBean ad5 = AdBrandManager.getInstance().promoAd;
            EventReporter.reportAdClick(6,"6", "1",ad5.getCid(),ad5.getTitle());
        }
        dismiss();

    }

    /**
     * Called from onCreate once the view fields are bound; calling it earlier would hit null
     * views.
     */
    public void bindContent() {
            textNote.setText(ConfigHelper.getInstance().getConfigValue(2049));

            // The cover is loaded only when an ad is present, otherwise the layout's own image
            // stays.
            if (AdBrandManager.getInstance().promoAd != null) {
                ImageLoader.loadUrlWithPlaceholderAsBitmap(context, coverImage, AdBrandManager.getInstance().promoAd.getCover());
            }

        textTitle.setText(ConfigHelper.decryptAes("", ""));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        coverImage = (IconImageView) findViewById(R.id.rv_akb7);
        textTitle = (TextView) findViewById(R.id.rl_aeX3);
        textNote = (TextView) findViewById(R.id.rv_aLK0);
        blinkView = findViewById(R.id.rv_aOm4);

        textNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPrimaryClick();
            }
        });
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSecondaryClick();
            }
        });

        findViewById(R.id.iv_aix7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onCloseClick();

            }
        });
        bindContent();
    }

    @Override
    public void show() {
        // context must be an Activity; over a finishing one the dialog is not shown, so no
        // impression is reported and no timer starts.
        if (((Activity)context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        if (AdBrandManager.getInstance().promoAd != null) {
            PromoAdBean ad5 = AdBrandManager.getInstance().promoAd;
            EventReporter.reportAppInfo("6", "1",ad5.getCid(),ad5.getTitle());
        }
       // Toggles the blink view's visibility on each 400 ms tick
       timerSubscription = io.reactivex.Observable.interval(400L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Each tick flips between VISIBLE and INVISIBLE, so one on-off cycle takes 800 ms;
                // INVISIBLE keeps the view's space, so the layout does not shift.
                if (blinkView.getVisibility() == View.VISIBLE) {
                    blinkView.setVisibility(View.INVISIBLE);
                } else {
                    blinkView.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    /**
     * onAction fires for both link-opening taps and close only for the close icon, each before the
     * ad is reported and the dialog dismissed.
     */
    public interface AdDialogListener {
        void onAction();
        void close();
    }
}
