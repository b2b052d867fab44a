/*
 * A bottom-anchored "more" menu for the player that shows the current song's title and cover and
 * offers rows for adding to a playlist, lyrics, video info, sleep timer, download and share. Each
 * row click reaches onMoreListener, which first reports an event code to the owner's MoreListener
 * and then opens another dialog, delegates to the listener, or just closes. onCreate fills the
 * views from the song and builds the hour/minute lists for a time picker. show() reads the saved
 * sleep duration and runs a CountdownTimer that writes the remaining time into the timer row until
 * dismiss() cancels it. updateSong lets the owner swap the song, image and video id and refresh
 * the views while the dialog object lives.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.facebook.CallbackManager;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.TimeOption;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.SongBean;
import com.music.youngradiopro.ui.popwindow.SongPlaylistDialog;
import com.music.youngradiopro.ui.popwindow.MessagePopup;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.CountdownTimer;
import com.music.youngradiopro.util.StringFormatUtil;
import com.music.youngradiopro.util.ToastUtil;
import com.shapps.mintubeapp.bus.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields below are assigned by PlayerMoreDialog_ViewBinding and set back to null by its
 * unbind, so code that runs late checks them for null before use.
 */
public class PlayerMoreDialog extends BaseDialog {
    @BindView(R.id.dMkC)
    TextView tvTitle;
    @BindView(R.id.dgsz)
    ImageView ivAlbum;//封面图
    @BindView(R.id.dMpR)
    TextView tvLrcText;//歌词文本
    @BindView(R.id.dKlP)
    TextView tv_save_text;
    @BindView(R.id.dhXt)
    TextView tv_save_and_download_text;
    @BindView(R.id.dOaK)
    TextView tv_download_video_text;
    @BindView(R.id.dMqx)
    TextView tv_timer_text;
    @BindView(R.id.dLOU)
    TextView tv_about_text;
    @BindView(R.id.dGzd)
    TextView tv_share_text;

    @BindView(R.id.dAhw)
    RelativeLayout llSave;
    @BindView(R.id.dFaP)
    RelativeLayout llLrc;
    @BindView(R.id.dHLR)
    RelativeLayout llAbout;
    @BindView(R.id.dotl)
    RelativeLayout llTimer;
    @BindView(R.id.doCT)
    RelativeLayout ll_save_and_download;
    @BindView(R.id.dldZ)
    RelativeLayout ll_download_video;

    @BindView(R.id.dBiz)
    RelativeLayout ll_share;

    /**
     * getType() values 1 and 2 select which rows and which lyrics label updateViews shows.
     */
    private SongBean song;//数据实体
    MoreListener listener;
    private String imageUrl;
    private String videoId;
    private CallbackManager callbackManager;

    CountdownTimer sleepTimer;
    private OptionsPickerView picker;
    /**
     * Capacities match the lists initLists builds: 25 hour options for 0 to 24 and 61 minute
     * options for 0 to 60.
     */
    List<TimeOption> hours = new ArrayList<>(25);
    List<TimeOption> minutes = new ArrayList<>(61);
    /**
     * Linked second picker column, one entry per hour, and every entry is the same minutes list.
     */
    List<List<TimeOption>> minuteOptions = new ArrayList<>();

    /**
     * Window features must be requested before the content view is set, so the no-title flag is
     * requested here in the constructor.
     */
    public PlayerMoreDialog(Context context, SongBean song, String imageUrl,
                            String videoId, CallbackManager callbackManager) {
        super(context, R.style.NoBackGroundDialog);
        this.song = song;
        this.imageUrl = imageUrl;
        this.videoId = videoId;
        this.callbackManager = callbackManager;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Builds a two-column hour/minute picker whose column indices map straight into hours and
     * minuteOptions; choosing, say, the row for 1 hour and the row for 30 minutes adds the seconds
     * for 60 minutes to the seconds for 30 minutes and saves the total.
     */
    private void showTimePicker() {
        picker = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int index1, int index2, int index3, View v) {

                int hour = hours.get(index1).getTime();
                int minute = minuteOptions.get(index1).get(index2).getTime();

                // A 0 hour / 0 minute choice saves nothing and posts no event, so an existing
                // timer is left alone.
                if (hour == 0 && minute == 0) return;

                long timeSleep = DateUtils.minutesToSeconds(hour * 60) + DateUtils.minutesToSeconds(minute);

                // The duration is saved before the bus event is posted, so a subscriber that reads
                // TIME_SLEEP sees the new value; show() later reads it back as seconds.
                SpUtil.putLong(context, "TIME_SLEEP", timeSleep);
                RxBus.getInstance().post("TIME_SLEEP_TIME_START");
                showSleepToast(hour, minute);
            }
        }).setTitleText("")
                .setSubmitText(LanguageManager.getInstance().getString(636))
                .setCancelText(LanguageManager.getInstance().getString(589))
                .setTitleColor(Color.WHITE)
                .setTitleSize(Gravity.CENTER)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 0)
                .setTitleColor(Color.WHITE)
                .setContentTextSize(14)
                .setTextColorCenter(Color.WHITE)
                .setTextColorOut(Color.LTGRAY)
                .setTitleBgColor(AppUiUtils.getColor(R.color.aDM))
                .setBgColor(AppUiUtils.getColor(R.color.aDM))
                .setDividerColor(AppUiUtils.getColor(R.color.aDM))
                .setCyclic(false)
                .setLabels(LanguageManager.getInstance().getString(279),
                        LanguageManager.getInstance().getString(223), "")
                .setBackgroundId(0x66000000)
                .build();

        // Hours form the first column and minuteOptions the dependent second column, indexed by
        // the chosen hour.
        picker.setPicker(hours, minuteOptions);
    }

    /**
     * Refreshes cover, title, lyrics label and row visibility from song, imageUrl and videoId; it
     * does nothing until the bound views exist, which lets updateSong be called before onCreate.
     */
    private void updateViews() {

        if (tvTitle == null) return;

        if (ivAlbum == null) return;

        if (tvLrcText == null) return;

        if (llAbout == null) return;

        if (llSave == null) return;

        // For type 1 the passed imageUrl is replaced by a YouTube thumbnail URL built from
        // videoId.
        if (song != null && song.getType() == 1) {
            imageUrl = "https://i.ytimg.com/vi/" + videoId + "/hqdefault.jpg";
        }

        // With an empty or null URL the previous cover stays in place.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.load(context,
                    ivAlbum,
                    imageUrl,
                    0);
        }

        // An empty song name leaves the old title text untouched.
        if (song != null) {
            if (!TextUtils.isEmpty(song.song_name))
                tvTitle.setText(StringFormatUtil.format(LanguageManager.getInstance().getString(587), "" + song.song_name));

            // The lyrics label and About row are reset first, because updateSong can reuse the
            // dialog for another song and the branches below only hide or relabel.
            tvLrcText.setText(LanguageManager.getInstance().getString(623));
            llAbout.setVisibility(View.VISIBLE);
            // Type 1 keeps every row. Other types hide save-and-download. Type 2 also hides About
            // and uses a different lyrics label. Any other type hides About when youtube_id
            // contains a slash.
            if (song.getType() != 1) {
                ll_save_and_download.setVisibility(View.GONE);
                if (song.getType() == 2) {
                    llAbout.setVisibility(View.GONE);
                    tvLrcText.setText(LanguageManager.getInstance().getString(294));
                } else if (!TextUtils.isEmpty(song.youtube_id) && song.youtube_id.indexOf("/") != -1) {
                    llAbout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * An empty videoId does nothing and keeps this menu open; otherwise the info popup is shown
     * and this menu closes. context must be an Activity or the cast throws.
     */
    private void showVideoInfo() {
        if (!TextUtils.isEmpty(videoId)) {
            MessagePopup videoInfo =
                    new MessagePopup(context, videoId);
            if (((Activity) context).isFinishing()) return;
            videoInfo.show();
            dismiss();
        }
    }

    /**
     * Fills the localized template with the plain numbers, e.g. "1" and "30", and shows it as a
     * toast; 0/0 shows nothing.
     */
    private void showSleepToast(int hour, int minute) {
        if (hour == 0 && minute == 0) return;
        String hourLabel = LanguageManager.getInstance().getString(279);
        String minuteLabel = LanguageManager.getInstance().getString(223);
        String endLabel = LanguageManager.getInstance().getString(214);
        String text = StringFormatUtil.format(LanguageManager.getInstance().getString(420),
                "" + hour, "" + minute);
        ToastUtil.show(text);
    }

    /**
     * Each label is the number followed by a localized unit word. The lists must be filled before
     * showTimePicker hands them to the picker.
     */
    private void initLists() {
        for (int i = 0; i < 61; i++) {
            TimeOption option = new TimeOption(i, i, i + LanguageManager.getInstance().getString(223));
            minutes.add(option);
        }

        for (int i = 0; i < 25; i++) {
            TimeOption option = new TimeOption(i, i, i + LanguageManager.getInstance().getString(279));
            hours.add(option);
            // The same minutes object is added for every hour, so all hours offer 0 to 60 minutes.
            minuteOptions.add(minutes);
        }

        showTimePicker();
    }

    /**
     * Cancelling stops the countdown from writing into the timer row after the menu closes; show()
     * creates a new timer the next time it runs.
     */
    @Override
    public void dismiss() {
        if (sleepTimer != null) {
            sleepTimer.cancel();
            sleepTimer = null;
        }
        super.dismiss();
    }

    @Override
    public void release() {
        super.release();
        // Clears the album image after the base release.
        ivAlbum.setImageResource(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.h17never_unnerved;
    }

    /**
     * Sets the default localized labels; updateViews may then replace the lyrics label for type 2
     * songs.
     */
    @Override
    public void applyStrings() {
        tv_save_text.setText(LanguageManager.getInstance().getString(35));
        tv_save_and_download_text.setText(LanguageManager.getInstance().getString(54));
        tv_download_video_text.setText(LanguageManager.getInstance().getString(120));
        tv_about_text.setText(LanguageManager.getInstance().getString(271));
        tv_timer_text.setText(LanguageManager.getInstance().getString(482));
        tv_share_text.setText(LanguageManager.getInstance().getString(331));
        tvLrcText.setText(LanguageManager.getInstance().getString(623));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // updateViews needs the bound views, so it runs after super.onCreate; initLists then
        // prepares the picker data.
        super.onCreate(savedInstanceState);
        updateViews();
        initLists();
    }

    /**
     * Routes every row by view id. Each branch reports its own event code only when a listener is
     * set. Lyrics and share also depend on the listener to close the menu, so without one those
     * clicks do nothing. Save-and-download only reports its event and leaves the menu open.
     */
    @OnClick({R.id.dAhw, R.id.dFaP, R.id.dHLR, R.id.doCT,
            R.id.dotl, R.id.dldZ, R.id.dBiz})
    public void onMoreListener(View view) {
        switch (view.getId()) {
            case R.id.dAhw:
                if (null != listener) {
                    listener.onPointEventListener(18);
                }
                showSongMenu();
                break;
            case R.id.dFaP:
                if (null != listener) {
                    listener.onPointEventListener(20);
                }
                if (null != listener) {//查看歌词
                    listener.onLrcClickListener();
                    dismiss();
                }
                break;
            case R.id.dHLR:
                if (null != listener) {
                    listener.onPointEventListener(21);
                }
                showVideoInfo();
                break;
            case R.id.dotl:
                if (null != listener) {
                    listener.onPointEventListener(23);
                }
                // This menu is closed before the separate sleep timer dialog is opened.
                dismiss();
                new SleepTimerDialog2(context).show();
                break;
            case R.id.doCT:
                if (null != listener) {
                    listener.onPointEventListener(19);
                }
                break;
            case R.id.dldZ:
                if (null != listener) {
                    listener.onPointEventListener(24);
                }
                dismiss();
                break;
            case R.id.dBiz:
                if (null != listener) {
                    listener.onPointEventListener(22);
                    dismiss();
                }
                break;
        }

    }

    /**
     * Callback for the dialog's owner: a request to show lyrics and a numeric code for each row
     * click.
     */
    public interface MoreListener {
        public void onLrcClickListener();

        void onPointEventListener(int eventctr);

    }

    public void setListener(MoreListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the displayed data and refreshes the views at once if they are bound.
     */
    public void updateSong(SongBean song, String imageUrl,
                           String videoId) {
        this.song = song;
        this.imageUrl = imageUrl;
        this.videoId = videoId;
        updateViews();
    }

    /**
     * Opens the playlist dialog for a Song built from the current SongBean's fields, then closes
     * this menu. It returns early with no song or context, and it leaves this menu open when the
     * activity is finishing.
     */
    public void showSongMenu() {
        if (song == null) {
            return;
        }

        if (context == null) return;

        SongPlaylistDialog songMenu = new SongPlaylistDialog(context, new Song(song.song_name, song.album_name, song.order, song.artist_name, song.youtube_id), null, 2);

        songMenu.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        // If the new menu already reports showing, this menu stays open and nothing more happens.
        if (songMenu.isShowing()) {
            return;
        } else {
            if (((Activity) context).isFinishing()) return;
            songMenu.show();
        }
        dismiss();
    }

    /**
     * Does nothing while the activity is finishing; context must be an Activity. After the base
     * show the window is stretched to the screen width, anchored to the bottom center and given
     * the popup animation.
     */
    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();

        Window window = getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DeviceInfo3.getScreenWidth(context);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        // TIME_SLEEP holds seconds, so it is scaled to milliseconds; for example 5400 becomes
        // 5,400,000 ms counted down in 1000 ms ticks. The default of 0 means no timer.
        long timeSleep = SpUtil.getLong(context, "TIME_SLEEP", 0L) * 1000L;

        if (timeSleep > 0) {
            sleepTimer = new CountdownTimer(timeSleep, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Remaining milliseconds are turned into whole seconds for the clock format
                    // and shown after the timer label, as in "label (time)".
                    String time = DateUtils.formatMillisClock(millisUntilFinished / 1000);
                    if (tv_timer_text != null) {
                        String sleepTime = LanguageManager.getInstance().getString(482) + " (" + time + ")";
                        tv_timer_text.setText(sleepTime);
                    }
                }

                @Override
                public void onFinish() {
                    // On finish the row goes back to the plain label.
                    if (tv_timer_text != null) {
                        tv_timer_text.setText(LanguageManager.getInstance().getString(482));
                    }
                }
            };
            sleepTimer.start();
        } else {
            // With no saved duration the plain label overwrites any countdown text left from an
            // earlier show.
            if (tv_timer_text != null) {
                tv_timer_text.setText(LanguageManager.getInstance().getString(482));
            }
        }
    }

}
