/*
 * Centered message dialog with an optional title, a tappable content text, an underlined link text
 * and an optional extra line. Tapping the content reports the track id when one is set, then calls
 * ActionCallback.onConfirm and dismisses. Tapping the link calls onCancel and dismisses.
 * enableToggle turns the icon into a checkbox whose state is saved to preferences. Views are
 * looked up in onCreate, so public methods that touch them without a null check work only after
 * the dialog is created.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsUtils;

public class MessageDialog extends BaseDialog{
    
    TextView contentView,linkView,titleView;
    RelativeLayout rootLayout;
	TextView extraView;
    IconImageView iconView;
    private String content;
    private String linkText;
    private ActionCallback callback;
    private String title;
    /**
     * Checkbox state flipped by the icon after enableToggle; it starts false for each new dialog
     * and is not read back from preferences here.
     */
    boolean toggled=false;
    /**
     * Set only by the six-argument constructor; when it is empty, both the screen report and the
     * confirm report are skipped.
     */
    private String trackId;

    public MessageDialog(Context context, String title, String content, String linkText, ActionCallback callback) {
	    super(context, R.style.NoBackGroundDialog);
	    this.title=title;
	    this.content = content;
	    this.linkText = linkText;
	    this.callback = callback;
    }
    
    @Override
    public int getLayoutId() {
	    return R.layout.worddisappearps;
    }
    
    /**
     * Null-guarded, so calling it before onCreate does nothing rather than failing.
     */
    public void hideLink(){
        if(linkView!=null){
            linkView.setVisibility(View.GONE);
        }
    }

    public void setHeaderBackground(Drawable drawable){
        if(contentView!=null){
            contentView.setBackground(drawable);
        }
    }
    
    public void bindData(){
        iconView.setMyImageDrawable(81);
        // An empty title hides the title view; its text is still set afterwards.
        if(TextUtils.isEmpty(title)){
            titleView.setVisibility(View.GONE);
        }
        titleView.setText(title);
        // Content longer than 20 characters shrinks both texts to 12, so 25 characters give 12 and
        // exactly 20 give 16; null or empty content also gives 16.
        if(!TextUtils.isEmpty(content) && content.length()>20){
            contentView.setTextSize(12);
            linkView.setTextSize(12);
        }else{
            contentView.setTextSize(16);
            linkView.setTextSize(16);
        }
        contentView.setText(content);
        linkView.setText(linkText);
        linkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        rootLayout.setBackgroundColor(AppUiUtils.getColorById(R.color.sp_acn));
        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback, the link neither cancels nor dismisses.
                if(callback!=null){
                    callback.onCancel();
                    dismiss();
                }
            }
        });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        titleView=(TextView)findViewById(R.id.iv_aht2);
	    contentView = (TextView) findViewById(R.id.rv_aAK5);
	    linkView = (TextView) findViewById(R.id.ll_aFj7);
        rootLayout=(RelativeLayout)findViewById(R.id.ll_apx4);
        iconView=(IconImageView)findViewById(R.id.ll_aFI1);
	    extraView=findViewById(R.id.sa_apw1);

        MessageDialog dialog=this;

        contentView.setOnClickListener((view)->{
            if(callback!=null) {
                // The confirm report sends the value "1" under the track id before onConfirm runs.
                if(!TextUtils.isEmpty(trackId)) {
                    EventReporter.reportKeyValue(trackId, "1");
                }
                callback.onConfirm();
                dialog.dismiss();
            }
        });

        bindData();
    }

    public void enableToggle(){
        // Once the toggle is enabled, the link no longer cancels or dismisses.
        linkView.setOnClickListener(null);
        iconView.setVisibility(View.VISIBLE);
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state, swaps the icon between drawables 93 and 81, and writes
                // the new value under KEY_MESSAGE_DIALOG_CHECKED.
                toggled=!toggled;
                if(toggled){
                    iconView.setMyImageDrawable(93);
                }else{
                    iconView.setMyImageDrawable(81);
                }
                PrefsUtils.putBoolean(context, AppConstants.KEY_MESSAGE_DIALOG_CHECKED,toggled);
            }
        });
    }

	/**
	 * Needs extraView, so call it after onCreate; the hidden view is made visible before the text
	 * is set.
	 */
	public void showSpannable(SpannableString spannableString){
		extraView.setVisibility(View.VISIBLE);
		extraView.setText(spannableString);
	}

    public void showExtraText(String content){
        extraView.setVisibility(View.VISIBLE);
	    extraView.setText(content);
    }
    
    @Override
    public void show() {
	    if (((Activity) context).isFinishing())
		    return;
	    super.show();
	    Window dialogWindow = getWindow();
	    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
	    /** Set the width of the dialog to the width of the screen */
	    lp.width = DeviceInfo3.getScreenWidth(context);
	    // Full screen width, height fitted to content, centered; the screen report fires only
	    // after the window is shown.
	    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
	    dialogWindow.setAttributes(lp);
	    dialogWindow.setGravity(Gravity.CENTER);
        if(!TextUtils.isEmpty(trackId)) {
            EventReporter.reportScreen(trackId);
        }
    }
    
    public interface ActionCallback{
        void onCancel();
        void onConfirm();
    }

    /**
     * Same as the five-argument constructor, plus the track id used for reporting.
     */
    public MessageDialog(Context context, String trackId, String title, String content, String linkText, ActionCallback callback) {
        super(context, R.style.NoBackGroundDialog);
        this.trackId=trackId;
        this.title=title;
        this.content = content;
        this.linkText = linkText;
        this.callback = callback;
    }
}
