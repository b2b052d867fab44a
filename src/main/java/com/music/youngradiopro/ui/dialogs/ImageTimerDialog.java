/*
 * Displays one image loaded from a URL in a large centred dialog. It closes either when the image
 * is tapped or five seconds after show(). Both paths end in finishAndClear, which passes the
 * stored AppGuideBean to AppPromoUtils.showDialog, dismisses the dialog and cancels the pending
 * timer. Back and all other keys are consumed and outside taps are ignored, so the tap and the
 * timer are the only exits.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.AppGuideBean;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;

public class ImageTimerDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    ImageView closeImage;  // Close button
    /**
     * Static, so one reference is shared by every instance. show() overwrites it, and
     * finishAndClear removes its callbacks and nulls it, which stops the timer from firing after a
     * tap.
     */
    private static Handler dismissHandler;

    private Context ownerContext;
    private String imageUrl;
    private AppGuideBean payload;

    public ImageTimerDialog(Context context, String url, AppGuideBean payload) {
        super(context, R.style.NoBackGroundDialog);
        this.ownerContext = context;
        this.imageUrl = url;
        this.payload = payload;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rootprecedegnor;
    }

    /**
     * The follow-up call comes first. If it throws, the catch still dismisses and cancels the
     * timer, so a failure there does not leave the dialog open.
     */
    private void finishAndClear(){
        try {
            AppPromoUtils.showDialog(this.context,payload);
            dismiss();
            if (dismissHandler != null) {
                dismissHandler.removeCallbacksAndMessages(null);
                dismissHandler = null;
            }
        }
        catch (Exception e){
            dismiss();
            if (dismissHandler != null) {
                dismissHandler.removeCallbacksAndMessages(null);
                dismissHandler = null;
            }
        }
    }

    /**
     * The image view itself is the close target, so tapping the picture ends the dialog.
     */
    public void onCloseClick(View view){
        if(view.getId() == R.id.sa_akA6) {
            finishAndClear();
        }
    }


    public void loadImage(){
        // The URL image goes into closeImage, the same view that acts as the close button.
        ImageLoader.loadUrl(context,closeImage, imageUrl, R.drawable.wellstts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeImage = findViewById(R.id.sa_akA6);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick(v);
            }
        });
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        loadImage();
    }

    @Override
    public void show() {
        if(((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width and height are each four fifths of the screen, integer-divided first: a 1920 px
        // height gives 1920/5 = 384, times 4 = 1536.
        params.width = DeviceInfo3.getScreenWidth(context)/5*4;
        params.height = DeviceInfo3.getScreenHeight(context)/5*4;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        
        // 5-second timer
        dismissHandler = new Handler(App.getAppContext().getMainLooper());
        // The handler is built on the main looper, so the timeout runs on the UI thread. It is
        // only created after the Activity check passes, so a skipped show starts no timer.
        dismissHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeFromTimer(ImageTimerDialog.this);
            }
        }, 5000);
    }

    /**
     * Static hop from the Runnable to the instance method, acting on the dialog captured when the
     * timer was posted.
     */
    static void closeFromTimer(ImageTimerDialog timerDialog){
        timerDialog.finishAndClear();
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;  // Block back button
        }
        return true;  // Block other key events
    }

}
