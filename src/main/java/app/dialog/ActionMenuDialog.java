/*
 * Shows a full-width, bottom-anchored menu for a song list. setData copies source, type and the
 * show-all flag from a SongListConfigBean and refreshes the repeat row; show then sizes the window
 * and picks visible rows from the same bean, so setData must run first. Each tapped row reports an
 * event chosen by source and type, dismisses the dialog, then opens a SortStatusDialog, starts
 * FolderFilterActivity or sends a local broadcast with an EventCodes value. hideOptionalViews lets
 * a caller drop the like, share and repeat rows together with the dividers.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lifecycle.LocalBroadcastHelper;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.ui.activity.FolderFilterActivity;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;

public class ActionMenuDialog extends Dialog implements View.OnClickListener {
    
    /**
     * Used for inflation, the screen-width lookup, building the follow-up dialog and the Intent.
     */
    private Context context;
    private LinearLayout topLayout;
    private View firstView;
    private LinearLayout sortLayout;
    private View secondView;
    private LinearLayout repeatLayout;
    private IconImageView repeatIcon;
    private TextView titleText;
    private View thirdView;
    private LinearLayout likeLayout;
    private LinearLayout shareLayout;
    private LinearLayout closeLayout;
    private LinearLayout youtubeLayout;
    /**
     * Created on the first tap of topLayout and reused on later taps rather than rebuilt.
     */
    private SortStatusDialog subDialog;
    /**
     * Together with type, selects which event codes onClick reports; both are copied from the bean
     * in setData and stay 0 before it.
     */
    private int source;
    private int type;
    /**
     * Set only by the Activity constructor; when null, the youtubeLayout row dismisses but starts
     * nothing.
     */
    private Activity ownerActivity;
    /**
     * Null until setData; show reads its youtubeId and showType, so calling show first would
     * throw.
     */
    private SongListConfigBean bean;
    /**
     * Starts from the bean's isShowAllTask, drives the repeat icon and title, and is flipped
     * locally when the repeat row is tapped.
     */
    private boolean showAllTask;
    
    /**
     * This constructor leaves ownerActivity null.
     */
    public ActionMenuDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        setupWindow();
    }
    
    private void setupWindow() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Inflated with a null parent because setContentView installs it as the window's root.
        View rootView = LayoutInflater.from(context).inflate(R.layout.takelyot, null, false);
        // Android only accepts window feature requests before content is set, so this call must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);
        // Binding has to follow setContentView because the two label lookups in bindViews use the
        // dialog's own findViewById, which searches only installed content.
        bindViews(rootView);
    }
    
    private void bindViews(View rootView) {
        topLayout = rootView.findViewById(R.id.iv_aDK6);
        youtubeLayout = rootView.findViewById(R.id.iv_aOJ8);
        sortLayout = rootView.findViewById(R.id.rv_agr5);
        repeatLayout = rootView.findViewById(R.id.ll_aKe8);
        repeatIcon = rootView.findViewById(R.id.ll_aID6);
        // Starts with the same drawable that updateRepeatIcon uses when showAllTask is true.
        repeatIcon.setMyImageDrawable(86);
        titleText = rootView.findViewById(R.id.sa_abl3);
        likeLayout = rootView.findViewById(R.id.rv_aal4);
        shareLayout = rootView.findViewById(R.id.sp_aOt5);
        closeLayout = rootView.findViewById(R.id.fl_aNE5);
        // iconA to iconF are fetched only to assign their drawables and take no clicks.
        iconA = rootView.findViewById(R.id.sa_aEb2);
        iconA.setMyImageDrawable(406);
        iconB = rootView.findViewById(R.id.rl_aqI1);
        iconB.setMyImageDrawable(439);
        iconC = rootView.findViewById(R.id.btn_aCO7);
        iconC.setMyImageDrawable(403);
        iconD = rootView.findViewById(R.id.iv_ajl6);
        iconD.setMyImageDrawable(432);
        iconE = rootView.findViewById(R.id.sa_afa0);
        iconE.setMyImageDrawable(328);
        iconF = rootView.findViewById(R.id.rl_apZ3);
        iconF.setMyImageDrawable(220);
        firstView = rootView.findViewById(R.id.fl_aBF1);
        secondView = rootView.findViewById(R.id.ll_aBG1);
        thirdView = rootView.findViewById(R.id.iv_aoZ9);
        // Both labels get their text from ConfigHelper entries looked up by number.
        final TextView content1 = findViewById(R.id.ll_afE4);
        content1.setText(ConfigHelper.getInstance().getConfigValue(423));
        final TextView content2 = findViewById(R.id.rv_aQS4);
        content2.setText(ConfigHelper.getInstance().getConfigValue(264));
        // All seven rows share this listener; onClick tells them apart by view id.
        topLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        repeatLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        youtubeLayout.setOnClickListener(this);
    }
    
    /**
     * Only setData calls this; the toggle in onClick does not refresh the icon, so the new state
     * appears after the next setData.
     */
    private void updateRepeatIcon() {
        if (showAllTask) {
            repeatIcon.setMyImageDrawable(86);
            titleText.setText(ConfigHelper.getInstance().getConfigValue(268));
        } else {
            repeatIcon.setMyImageDrawable(212);
            titleText.setText(ConfigHelper.getInstance().getConfigValue(452));
        }
    }
    
    /**
     * Keeps the bean reference, which is later handed to SortStatusDialog and read again by show.
     */
    public void setData(SongListConfigBean bean) {
        this.bean = bean;
        showAllTask = bean.isShowAllTask;
        source = bean.source;
        type = bean.type;
        updateRepeatIcon();
    }
    
    /**
     * The three dividers are hidden under likeLayout's null check, not their own.
     */
    public void hideOptionalViews() {
        if (likeLayout != null) {
            likeLayout.setVisibility(View.GONE);
            firstView.setVisibility(View.GONE);
            secondView.setVisibility(View.GONE);
            thirdView.setVisibility(View.GONE);
        }
        if (shareLayout != null) {
            shareLayout.setVisibility(View.GONE);
        }
        if (repeatLayout != null) {
            repeatLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Most rows report through noopIntsAndText for source 2 and reportFlagged for source 107, then
     * dismiss before acting. The youtubeLayout row reports regardless of source.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_aDK6:
                if (source == 2) EventReporter.noopIntsAndText(2, 4, 14, 2, ""); else if (source == 107)
                    EventReporter.reportFlagged(55, "", "", false, "");
                // The menu is dismissed before the sort dialog appears, so only one of the two is
                // on screen.
                dismiss();
                if (subDialog == null) {
                    subDialog = new SortStatusDialog(context);
                }
                // setData runs on every tap so that the sort dialog's check marks follow the
                // bean's current sortStatus.
                subDialog.setData(bean);
                subDialog.show();
                break;
            case R.id.rv_agr5:
                if (source == 2) EventReporter.noopIntsAndText(2, 4, 17, 2, ""); else if (source == 107)
                    EventReporter.reportFlagged(56, "", "", false, "");
                dismiss();
                LocalBroadcastHelper.sendLocalBroadcast(EventCodes.SORT_CLICKED);
                break;
            case R.id.iv_aOJ8:
                EventReporter.reportFlagged(61, "", "", false, "");
                dismiss();
                // startActivityForResult needs an Activity; the result returns to ownerActivity
                // with request code 101.
                if (ownerActivity != null) {
                    Intent intent = new Intent(context, FolderFilterActivity.class);
                    ownerActivity.startActivityForResult(intent, 101);
                }
                break;
            case R.id.ll_aKe8:
                // Flipped before reporting, so the codes describe the new state. Example: with
                // source 2 and type 0, going from false to true reports 19 and going back to false
                // reports 18.
                showAllTask = !showAllTask;
                if (source == 2 && type == 0) {
                    if (showAllTask) {
                        EventReporter.noopIntsAndText(2, 4, 19, 2, "");
                    } else {
                        EventReporter.noopIntsAndText(2, 4, 18, 2, "");
                    }
                } else if (source == 2 && type == 1) {
                    if (showAllTask) {
                        EventReporter.noopIntsAndText(2, 5, 19, 1, "");
                    } else {
                        EventReporter.noopIntsAndText(2, 5, 18, 1, "");
                    }
                }
                dismiss();
                LocalBroadcastHelper.sendLocalBroadcast(EventCodes.TOGGLE_SHOW_ALL);
                break;
            case R.id.rv_aal4:
                if (source == 2 && type == 0) {
                    EventReporter.noopIntsAndText(2, 4, 20, 2, "");
                } else if (source == 2 && type == 1) {
                    EventReporter.noopIntsAndText(2, 5, 20, 1, "");
                }
                dismiss();
                LocalBroadcastHelper.sendLocalBroadcast(EventCodes.LIKE_CLICKED);
                break;
            case R.id.sp_aOt5:
                if (source == 2 && type == 0) {
                    EventReporter.noopIntsAndText(2, 4, 21, 2, "");
                } else if (source == 2 && type == 1) {
                    EventReporter.noopIntsAndText(2, 5, 21, 1, "");
                }
                dismiss();
                LocalBroadcastHelper.sendLocalBroadcast(EventCodes.SHARE_CLICKED);
                break;
            case R.id.fl_aNE5:
                if (source == 2 && type == 0) {
                    EventReporter.noopIntsAndText(2, 4, 22, 2, "");
                } else if (source == 2 && type == 1) {
                    EventReporter.noopIntsAndText(2, 5, 22, 1, "");
                } else if (source == 107) {
                    // Besides the top two rows, the close row is the only one that also reports
                    // for source 107.
                    EventReporter.reportFlagged(57, "", "", false, "");
                }
                dismiss();
                LocalBroadcastHelper.sendLocalBroadcast(EventCodes.CLOSE_CLICKED);
                break;
            default:
                break;
        }
    }
    
    /**
     * Width and gravity are reapplied on every show, with the width taken from DeviceInfo3's
     * screen width.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DeviceInfo3.getScreenWidth(context);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // youtubeLayout shows only when the bean's youtubeId equals the string
        // ConfigHelper.decryptAes returns here; TextUtils.equals also treats two nulls as equal.
        if (TextUtils.equals(bean.youtubeId, ConfigHelper.decryptAes("", ""))) {
            youtubeLayout.setVisibility(View.VISIBLE);
        } else {
            youtubeLayout.setVisibility(View.GONE);
        }
        // Only showType 1 changes these rows, and nothing sets them back to visible, so a reused
        // dialog keeps them hidden.
        if (bean.showType == 1) {
            sortLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Also records the Activity as ownerActivity, which lets the youtubeLayout row start
     * FolderFilterActivity.
     */
    public ActionMenuDialog(Activity context) {
        super(context, R.style.NoBackGroundDialog);
        ownerActivity = context;
        this.context = context;
        setupWindow();
    }
    
    private IconImageView iconA;
    private IconImageView iconB;
    private IconImageView iconC;
    private IconImageView iconD;
    private IconImageView iconE;
    private IconImageView iconF;
}
