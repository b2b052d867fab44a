/*
 * Shows a dialog with a GIF, a title built from the current ad brand name, and confirm and close
 * texts from ConfigHelper. The two texts pass their clicks through handleClick to the caller's
 * GifActionListener. The constructor reports the source string as soon as the dialog is built,
 * before it is shown. onCreate binds the views and wires both clicks before loadGif and
 * refreshContent run, since both need those views. It also blocks outside taps and every key, so
 * only the two texts can close the dialog. show sizes the window after super.show.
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
import com.music.youngradiopro.data.bean.AdBrandBean;
import com.music.youngradiopro.localplayer.utils.ImageUtils;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.FormatUtils;
import pl.droidsonroids.gif.GifImageView;

public class GifPromptDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    private boolean gifLoaded = false;

    private final GifActionListener listener;
    private Context hostContext;
    private String source;
    private String name;
    private pl.droidsonroids.gif.GifDrawable gifDrawable;

    TextView titleView;
    TextView confirmView;
    TextView closeView;
    GifImageView gifView;


    public GifPromptDialog(Context hostActivity, GifActionListener listener, String source, String name) {
        super(hostActivity, R.style.NoBackGroundDialog);
        this.hostContext = hostActivity;
        this.listener = listener;
        this.source = source;
        this.name = name;
        // Reported at construction, so a dialog that is built but never shown is still counted.
        EventReporter.reportTextAlt(source);

    }

    /**
     * Reads the GIF path saved in preferences under KEY_GIF_PATH and hands it to ImageUtils;
     * gifView must already be bound by onCreate.
     */
    private void loadGif() {
        String path = PrefsHelper.getString(App.getAppContext(), Constants.KEY_GIF_PATH, "");
        ImageUtils.loadGifInto(gifView, path);
    }

    /**
     * Dispatches on view id. The close text calls listener.close and reports status "2"; the
     * confirm text calls onConfirm and reports "1". Both report with the source given to the
     * constructor and then dismiss. listener is final and never null-checked, so it must be
     * non-null when the dialog is built.
     */
    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.rl_aLO2:
                listener.close();
                EventReporter.reportSharedStatus("2", source);
                dismiss();
                break;
            case R.id.sp_aDJ3:
                listener.onConfirm();
                EventReporter.reportSharedStatus("1", source);
                dismiss();
                break;
        }
    }

    public void refreshContent() {
        confirmView.setText(ConfigHelper.getInstance().getConfigValue(1530));
        closeView.setText(ConfigHelper.getInstance().getConfigValue(1261));
        // Paint.setFlags replaces the whole flag set with just the underline flag rather than
        // adding it to the existing flags.
        closeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        AdBrandBean adBrandBean = AdBrandManager.getInstance().getCurrentBean();
        // With no current brand bean, or a bean whose name is empty, the title is formatted with
        // an empty string, so the format never gets null.
        String result = adBrandBean != null && !TextUtils.isEmpty(adBrandBean.name) ? adBrandBean.name : "";
        titleView.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(1688), result));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleView = (TextView) findViewById(R.id.ll_anN3);
        confirmView = (TextView) findViewById(R.id.sp_aDJ3);
        closeView = (TextView) findViewById(R.id.rl_aLO2);
        gifView = (GifImageView) findViewById(R.id.btn_aGF5);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClick(view);
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClick(view);
            }
        });
        // Outside taps don't dismiss, and onKey consumes every key, so only handleClick closes
        // this dialog.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        loadGif();
        refreshContent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.holdcontrastcrry;
    }

    public interface GifActionListener {
        void onConfirm();

        void close();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes every key, Back included, so the keyboard can never dismiss the
        // dialog.
        return true;
    }

    @Override
    public void show() {
        // context is cast to Activity, so the dialog must be created with an Activity; a finishing
        // host means nothing is shown.
        if (((Activity) context).isFinishing()) return;
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is four fifths of the screen width, so a 1080 px screen gives 864 px. The height
        // of -2 is WRAP_CONTENT.
        lp.width = (int) ((DeviceInfo3.getScreenWidth(context)) / 5 * 4);
        lp.height = -2;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }
}
