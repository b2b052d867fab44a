/*
 * Runs a bottom-docked sheet for one song: it shows the cover and name, offers several actions and
 * a sleep timer, and hands each tap to a SleepTimerListener as an action code. onCreate binds the
 * views, wires them all to onButtonClick, fills in the song details, builds the hour and minute
 * picker and sets the labels, in that order. A picker choice stores the duration in seconds under
 * SLEEP_TIMER_SECONDS and posts an EventBus message. show() reads that same preference and, when
 * it is positive, runs a one-second countdown into countdownView. dismiss() cancels the countdown,
 * and several taps close this sheet after opening another dialog.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.TreeItem;
import com.music.youngradiopro.ui.popwindow.MessagePopup;
import com.music.youngradiopro.ui.popwindow.SongPlaylistDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.CountdownTimer;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.shapps.mintubeapp.utils.EventBus;

import analytics.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: SleepTimerDialog
 * @Description: 定时弹窗
 */
public class SleepTimerDialog extends BaseDialog {

    public interface SleepTimerListener {
        void onAction(int action);

        void onStop();
    }

    TextView songNameView;

    ImageView coverImage;
    TextView actionText;

    TextView descView;
    TextView cancelText;
    TextView confirmText;
    TextView countdownView;
    TextView okText;
    TextView laterText;


    RelativeLayout menuLayout;

    RelativeLayout timerLayout;
    RelativeLayout stopLayout;

    IconImageView iconOne;
    IconImageView iconTwo;
    IconImageView iconThree;
    IconImageView iconFour;


    /**
     * Replaced by updateSongInfo for type 1 songs, so it may not hold what the caller passed.
     */
    private String imageUrl;
    private Song song;
    private String videoId;
    private CallbackManager callbackManager;
    /**
     * Package-visible and set through setListener; when it is null, some taps still dismiss but
     * report nothing.
     */
    SleepTimerListener listener;
    /**
     * Created by each show() that finds a positive stored duration, and cancelled and cleared by
     * dismiss().
     */
    CountdownTimer countDownTimer;
    /**
     * Hour options 0 to 24, filled once by initTimeData.
     */
    List<TreeItem> hourList = new ArrayList<>(25);
    /**
     * Minute options 0 to 60, kept as a single list that every hour shares.
     */
    List<TreeItem> minuteList = new ArrayList<>(61);
    /**
     * Holds one entry per hour, each the same minuteList object, so the picker's second column is
     * identical whichever hour is chosen.
     */
    List<List<TreeItem>> minuteListsByHour = new ArrayList<>();

    private com.bigkoo.pickerview.OptionsPickerView pickerView;

    public SleepTimerDialog(Context context, Song song, String imageUrl, String videoId, CallbackManager callbackManager) {
        super(context, R.style.NoBackGroundDialog);
        this.song = song;
        this.imageUrl = imageUrl;
        this.videoId = videoId;
        this.callbackManager = callbackManager;
        // Android accepts window features only before the content view is set, so this call sits
        // in the constructor, ahead of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Needs hourList and minuteListsByHour to be filled first; initTimeData calls it after both
     * loops.
     */
    private void initTimePicker() {
        pickerView = new com.bigkoo.pickerview.OptionsPickerView.Builder(context, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int hour, int minute, int thirdOption, View v) {
                // The picker returns positions, and the stored TreeItem times are looked up, so
                // the value comes from the item rather than the index.
                int hourTime = hourList.get(hour).getTime();
                int minTime = minuteListsByHour.get(hour).get(minute).getTime();
                //没有选择时长，直接不做任何处理
                if (hourTime == 0 && minTime == 0) {
                    return;
                }
                // The sum is in seconds; show() later multiplies it by 1000 for the countdown.
                long sec = DateUtils.hoursToSeconds(hourTime) + DateUtils.minutesToSeconds(minTime);
                //保存倒计时时长
                PrefsUtils.putLong(context, AppConstants.SLEEP_TIMER_SECONDS, sec);
                // Posted after the preference is written, so any receiver that reads
                // SLEEP_TIMER_SECONDS at this point gets the new duration.
                EventBus.getInstance().post("TIME_SLEEP_TIME_START");
                SleepTimerDialog.this.showSleepTimeToast(hourTime, minTime);
            }
        }).setTitleText("").setSubmitText(ConfigHelper.getInstance().getConfigValue(636)).setCancelText(ConfigHelper.getInstance().getConfigValue(589)).setTitleColor(Color.WHITE).setTitleSize(17).setDividerColor(0xFFCCCCCC).setSelectOptions(0, 0).setTitleColor(-1)
                .setContentTextSize(14).setTextColorCenter(-1).setTextColorOut(0xFFCCCCCC).setTitleBgColor(AppUiUtils.getColorById(R.color.sp_aiA)).setBgColor(AppUiUtils.getColorById(R.color.sp_aiA)).setDividerColor(AppUiUtils.getColorById(R.color.sp_aiA))
                .setCyclic(false).setLabels(ConfigHelper.getInstance().getConfigValue(279), ConfigHelper.getInstance().getConfigValue(223), "").setBackgroundId(0x66000000).build();
        // Two columns: hours, and the minute list for the selected hour.
        pickerView.setPicker(hourList, minuteListsByHour);
    }

    /**
     * Returns at once until onCreate binds the views, so updateData before creation only stores
     * the fields, and onCreate's own call shows them.
     */
    private void updateSongInfo() {
        if (songNameView == null || coverImage == null || actionText == null || timerLayout == null || menuLayout == null) {
            return;
        }
        if (song.getType() == 1) {
            // For type 1, the passed imageUrl is discarded and a cover string is built around
            // videoId.
            imageUrl = ConfigHelper.decryptAes("", "") +
                    videoId +
                    ConfigHelper.decryptAes("", "");
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadUrlAsBitmapSized(context, coverImage, imageUrl, 0);
        }
        if (song != null) {
            if (!TextUtils.isEmpty(song.song_name)) {
                songNameView.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(587), song.song_name + ""));
            }
            actionText.setText(ConfigHelper.getInstance().getConfigValue(623));
            // Made visible first, then hidden below for type 2 songs or when youtube_id contains a
            // slash; type 1 leaves it visible and does not touch stopLayout.
            timerLayout.setVisibility(View.VISIBLE);

            if (song.getType() != 1) {
                stopLayout.setVisibility(View.GONE);
                if (song.getType() == 2) {
                    timerLayout.setVisibility(View.GONE);
                    actionText.setText(ConfigHelper.getInstance().getConfigValue(294));
                } else if (!TextUtils.isEmpty(song.youtube_id) && song.youtube_id.indexOf("/") != -1) {
                    timerLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Does nothing when videoId is empty or the activity is finishing; this sheet closes only
     * after the popup has been shown.
     */
    private void showVideoDialog() {
        if (!TextUtils.isEmpty(videoId)) {
            MessagePopup dialog = new MessagePopup(context, videoId);

            if (!((Activity) context).isFinishing()) {
                dialog.show();
                SleepTimerDialog.this.dismiss();
            }
        }
    }

    /**
     * 显示设置时间提示
     *
     * @param hour
     * @param min
     */
    private void showSleepTimeToast(int hour, int min) {
        // The picker callback already returns on 0/0; this guard repeats that rule for any other
        // caller.
        if (hour == 0 && min == 0) {
            return;
        }
        String hourString = ConfigHelper.getInstance().getConfigValue(279);
        String minString = ConfigHelper.getInstance().getConfigValue(223);
        String secString = ConfigHelper.getInstance().getConfigValue(214);
        // The config 420 pattern takes the hour and minute as strings, so 1 and 30 become "1" and
        // "30".
        String tipPart1 = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(420), hour + "", min + "");
        ToastUtils.showShortToast(tipPart1);
    }

    private void initTimeData() {
        //分钟数据
        for (int n = 0; n < 61; n++) {
            // Runs 61 times for 0 to 60, so the minute column includes 60.
            TreeItem km_Item = new TreeItem(n, n, n + ConfigHelper.getInstance().getConfigValue(223));
            minuteList.add(km_Item);
        }

        //小时数据
        for (int n = 0; n < 25; n++) {
            // Covers 25 hours, 0 to 24. Only onCreate calls this method; a second call would
            // append duplicates to lists that are never cleared.
            TreeItem km_Item = new TreeItem(n, n, n + ConfigHelper.getInstance().getConfigValue(279));
            hourList.add(km_Item);
            // Adds the same list object each time rather than a copy, so a change to minuteList
            // shows under every hour.
            minuteListsByHour.add(minuteList);
        }
        initTimePicker();
    }


    @Override
    public void dismiss() {
        // Stops ticks from updating countdownView after the sheet closes; clearing the field lets
        // the next show() create a fresh timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.dismiss();
    }

    @Override
    public void unsubscribeAll() {
        super.unsubscribeAll();
        // Drops the cover image; relies on onCreate having bound coverImage.
        coverImage.setImageResource(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wordsupposesprd;
    }

    /**
     * Every clickable view wired in onCreate routes here, and each branch first reports its own
     * action code to the listener.
     */
    public void onButtonClick(View v) {
        switch (v.getId()) {
            // Closes only when a listener is set; without one, the tap has no effect.
            case R.id.ll_aBm0:
                if (listener != null) {
                    listener.onAction(22);
                    SleepTimerDialog.this.dismiss();
                }
                break;
            case R.id.btn_anU8:
                if (listener != null) {
                    listener.onAction(24);
                }
                SleepTimerDialog.this.dismiss();
                break;
            case R.id.sa_aQe1:
                if (listener != null) {
                    listener.onAction(23);
                }
                SleepTimerDialog.this.dismiss();
                (new SleepTimerDialog2(context)).show();
                break;
            case R.id.fl_aAi3:
                if (listener != null) {
                    listener.onAction(18);
                }
                showSongPopup();
                break;
            // Reports the action only and leaves the sheet open.
            case R.id.ll_aqq1:
                if (listener != null) {
                    listener.onAction(19);
                }
                break;
            // onAction(20) is followed by onStop, and the sheet closes only when a listener
            // exists.
            case R.id.rl_agG3:
                if (listener != null) {
                    listener.onAction(20);
                }
                if (listener != null) {
                    listener.onStop();
                    SleepTimerDialog.this.dismiss();
                }
                break;
            // The view bound to timerLayout carries this id, so its tap leads to showVideoDialog.
            case R.id.btn_aIY1:
                if (listener != null) {
                    listener.onAction(21);
                }
                showVideoDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        songNameView = (TextView) findViewById(R.id.rv_aCd3);
        coverImage = (ImageView) findViewById(R.id.iv_ahr1);
        actionText = (TextView) findViewById(R.id.rv_apE1);

        descView = (TextView) findViewById(R.id.rv_anA3);
        cancelText = (TextView) findViewById(R.id.rl_aaz0);
        confirmText = (TextView) findViewById(R.id.rv_aQK9);
        countdownView = (TextView) findViewById(R.id.sp_apG6);
        okText = (TextView) findViewById(R.id.btn_aoG3);
        laterText = (TextView) findViewById(R.id.btn_aif1);

        menuLayout = (RelativeLayout) findViewById(R.id.fl_aAi3);
        timerLayout = (RelativeLayout) findViewById(R.id.btn_aIY1);
        stopLayout = (RelativeLayout) findViewById(R.id.ll_aqq1);

        iconOne = (IconImageView) findViewById(R.id.rv_aEf0);
        iconTwo = (IconImageView) findViewById(R.id.rv_anM3);
        iconThree = (IconImageView) findViewById(R.id.sp_aOH0);
        iconFour = (IconImageView) findViewById(R.id.ll_aBC7);


        // Method references send every tap to onButtonClick, where the view id chooses the action.
        menuLayout.setOnClickListener(this::onButtonClick);
        findViewById(R.id.rl_agG3).setOnClickListener(this::onButtonClick);
        findViewById(R.id.sa_aQe1).setOnClickListener(this::onButtonClick);
        timerLayout.setOnClickListener(this::onButtonClick);
        stopLayout.setOnClickListener(this::onButtonClick);
        findViewById(R.id.btn_anU8).setOnClickListener(this::onButtonClick);
        findViewById(R.id.ll_aBm0).setOnClickListener(this::onButtonClick);

        // Order matters: updateSongInfo needs the views bound above, and refreshLabels runs last,
        // so its actionText label replaces the one updateSongInfo set.
        updateSongInfo();
        initTimeData();
        refreshLabels();
    }

    public void setListener(SleepTimerListener listener) {
        this.listener = listener;
    }

    /**
     * Callable before or after onCreate, because updateSongInfo ignores the call until the views
     * exist.
     */
    public void updateData(Song song, String imageUrl, String videoId) {
        this.song = song;
        this.imageUrl = imageUrl;
        this.videoId = videoId;
        updateSongInfo();
    }

    public void refreshLabels() {
        iconOne.setMyImageDrawable(435);
        iconTwo.setMyImageDrawable(415);
        iconThree.setMyImageDrawable(425);
        iconFour.setMyImageDrawable(440);

        descView.setText(ConfigHelper.getInstance().getConfigValue(35));
        cancelText.setText(ConfigHelper.getInstance().getConfigValue(54));
        confirmText.setText(ConfigHelper.getInstance().getConfigValue(120));
        okText.setText(ConfigHelper.getInstance().getConfigValue(271));
        countdownView.setText(ConfigHelper.getInstance().getConfigValue(482));
        laterText.setText(ConfigHelper.getInstance().getConfigValue(331));
        actionText.setText(ConfigHelper.getInstance().getConfigValue(623));
    }

    public void showSongPopup() {
        // Needs a song and a context; this sheet closes only once the song dialog is shown on a
        // live activity.
        if (song == null || context == null) {
            return;
        }
        SongPlaylistDialog songPlaylistDialog = new SongPlaylistDialog(context, song, null, 2);
        songPlaylistDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        if (!songPlaylistDialog.isShowing() && !((Activity) context).isFinishing()) {
            songPlaylistDialog.show();
            SleepTimerDialog.this.dismiss();
        }
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();

        Window window = getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sets full screen width with bottom, horizontally centred gravity, applied after
        // super.show().
        lp.width = DeviceInfo3.getScreenWidth(context);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        // Stored seconds become milliseconds: 5400 seconds gives a 5,400,000 ms countdown that
        // ticks every 1000 ms. A missing or zero value leaves the plain label.
        long sec = PrefsUtils.getLong(context, AppConstants.SLEEP_TIMER_SECONDS, 0L) * 1000;
        if (sec > 0) {
            countDownTimer = new CountdownTimer(sec, 1000L) {
                @Override
                public void onFinish() {
                    //完成刷新
                    if (countdownView != null) {
                        // Restores the label without a remaining time once the countdown reaches
                        // zero.
                        countdownView.setText(ConfigHelper.getInstance().getConfigValue(482));
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick appends the formatted remaining time, in brackets, to the config
                    // 482 label.
                    String str = DateUtils.formatMillisDuration(millisUntilFinished);
                    if (countdownView != null) {
                        String tipPart1 = ConfigHelper.getInstance().getConfigValue(482) + " (" + str + ")";
                        countdownView.setText(tipPart1);
                    }
                }
            };
            countDownTimer.start();
        } else {
            if (countdownView != null) {
                countdownView.setText(ConfigHelper.getInstance().getConfigValue(482));
            }
        }
    }
}
