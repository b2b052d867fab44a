/*
 * Shows a bottom-anchored options sheet for one local song and turns each tapped row into an
 * action: playing it alone, adding it to a playlist, setting it as ringtone, opening a file info
 * dialog, sharing a link, or handing share and copy requests to a listener. onCreate looks up the
 * views, routes the seven clickable rows into onItemClicked, puts the song name in the title,
 * hides the playlist and share rows, then calls bindIcons for icons and config-driven labels. When
 * a card info bean was given, each action first passes its fields to DownloadLogger. show then
 * widens the window to screen width and pins it to the bottom.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.CardInfoBean;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class MusicOptionsDialog extends BaseDialog {
    TextView titleText;
    TextView infoText;
    LinearLayout shareLayout;
    LinearLayout addToPlaylistLayout;
    TextView labelText;
    IconImageView iconTop;
    IconImageView iconSecond, iconThird, iconFourth, iconFifth, iconSixth, iconDelete;
    /**
     * Receives share and copy requests with the song's local path; it may stay null, and both uses
     * check it first.
     */
    SongOptionsListener callback;
    /**
     * Set only by the six-argument constructor; while it is null no DownloadLogger call is made
     * for any row.
     */
    CardInfoBean cardInfo;
    private LocalMusic music;
    /**
     * Not used by this dialog itself; it is only forwarded to AddToPlaylistDialog.
     */
    private boolean showAddOption;
    /**
     * Forwarded to the player along with sourceId; the value 107 also selects a different logging
     * call on play.
     */
    private final int sourceCode;
    private final int sourceId;

    /**
     * Delegates first and assigns cardInfo afterwards; views are built only when the dialog is
     * shown, so cardInfo is in place before any click can happen.
     */
    public MusicOptionsDialog(CardInfoBean cardInfo, Context context, LocalMusic music, boolean addToPlaylist, int sourceCode, int sourceId) {
        this(context, music, addToPlaylist, sourceCode, sourceId);
        this.cardInfo = cardInfo;
    }

    public MusicOptionsDialog(Context context, LocalMusic music, boolean addToPlaylist, int sourceCode, int sourceId) {
        super(context, R.style.NoBackGroundDialog);

        this.music = music;
        this.showAddOption = addToPlaylist;
        this.sourceCode = sourceCode;
        this.sourceId = sourceId;
        // Must come before the layout is set, which happens during onCreate, because Android
        // rejects window feature requests once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.takebfor;
    }

    /**
     * Dispatches on the clicked view's id; an id that matches no case does nothing.
     */
    public void onItemClicked(View view) {
        switch (view.getId()) {
            case R.id.sa_apU8: //play
                if (cardInfo != null) {
                    // With cardInfo present, source code 107 logs through reportFlagged and
                    // ignores the card fields; any other code logs the card's source, page type,
                    // card type and name.
                    if (sourceCode == 107) {
                        DownloadLogger.reportFlagged(53, "", "", false, "");
                    } else {
                        DownloadLogger.noopIntsAndText(cardInfo.source, cardInfo.pagetype, 9, cardInfo.cardtype, cardInfo.name);
                    }
                }
                if (music != null) {
                    // A one-element list started at index 0 plays just this song, tagged with
                    // sourceCode and sourceId.
                    List<LocalMusic> localMusics = new ArrayList<LocalMusic>();
                    if (music != null)
                        localMusics.add(music);
                    UIHelper.playLocalMusicList(context, localMusics, 0, sourceCode, sourceId);
                    // The isShowing check keeps dismiss from running on a sheet that is already
                    // closed.
                    if (isShowing()) {
                        dismiss();
                    }
                }
                break;
            case R.id.fl_aAi3://playlist
                if (cardInfo != null) {
                    DownloadLogger.noopIntsAndText(cardInfo.source, cardInfo.pagetype, 10, cardInfo.cardtype, cardInfo.name);
                }
                if (music != null) {
                    List<LocalMusic> localMusics = new ArrayList<LocalMusic>(1);
                    localMusics.add(music);
                    AddToPlaylistDialog addToPlaylistDialog = new AddToPlaylistDialog(context, localMusics, showAddOption);
                    // This sheet closes only when the playlist dialog reports true; on false it
                    // stays open so another option can be picked.
                    addToPlaylistDialog.setCallback(new AddToPlaylistDialog.Callback2() {
                        @Override
                        public void onResult(boolean result) {
                            if (result && isShowing())
                                dismiss();
                        }
                    });
                    // Casting assumes the context is an Activity; the playlist dialog is not shown
                    // while that Activity is finishing, since a window cannot be attached to it
                    // then.
                    if (!addToPlaylistDialog.isShowing() && !((Activity) context).isFinishing()) {
                        addToPlaylistDialog.show();
                    }
                }
                break;
            case R.id.rv_ana6://set ring
                if (cardInfo != null) {
                    DownloadLogger.noopIntsAndText(cardInfo.source, cardInfo.pagetype, 28, cardInfo.cardtype, cardInfo.name);
                }
                // Closes the sheet before handing the song's local path to FileUtils, which gets
                // the context as an Activity.
                dismiss();
                FileUtils.setAsRingtone((Activity) context, (music.getLocalPath()));
                break;
            case R.id.btn_aGU0://file
                if (cardInfo != null) {
                    DownloadLogger.noopIntsAndText(cardInfo.source, cardInfo.pagetype, 29, cardInfo.cardtype, cardInfo.name);
                }
                dismiss();
                // The sheet closes first, so the info dialog for the local path replaces it rather
                // than stacking over it.
                new AudioInfoDialog(context, music.getLocalPath()).show();
                break;
            case R.id.ll_aBm0://share with friends
                if (cardInfo != null) {
                    DownloadLogger.noopIntsAndText(cardInfo.source, cardInfo.pagetype, 27, cardInfo.cardtype, cardInfo.name);
                }
                if (isShowing()) {
                    dismiss();
                }
                // The link comes from ConfigHelper.decryptAes and is passed on with an empty
                // encoded URL, the literal 1 and the song name.
                String url = ConfigHelper.decryptAes("", "");
                String encodeUrl = "";
                PlaylistUtils.shareSong(context, url, encodeUrl, 1, music.getName());
                break;
            case R.id.rv_alH1:

                if (cardInfo != null) {
                    DownloadLogger.noopIntsAndText(cardInfo.source, cardInfo.pagetype, 11, cardInfo.cardtype, cardInfo.name);
                }
                if (isShowing()) {
                    dismiss();
                }
                // Appending "" turns a null path into the text "null", so the listener never
                // receives a null string.
                if (callback != null)
                    callback.onShare(music.getLocalPath() + "");
                break;

            case R.id.sa_acf8:
                if (cardInfo != null) {
                    DownloadLogger.noopIntsAndText(cardInfo.source, cardInfo.pagetype, 12, cardInfo.cardtype, cardInfo.name);
                }
                if (isShowing()) {
                    dismiss();
                }
                if (callback != null)
                    callback.onCopy(music.getLocalPath() + "");
                break;
        }
    }

    /**
     * Must be set before the user taps share or copy, or those taps only close the sheet.
     */
    public void setCallback(SongOptionsListener callback) {
        this.callback = callback;
    }

    /**
     * Needs the fields assigned in onCreate; it sets six icons by number and one by name, and
     * fills the info and label texts from config values 159 and 661.
     */
    public void bindIcons() {
        iconTop.setMyImageDrawable(450);
        iconSecond.setMyImageDrawable(456);
        iconThird.setMyImageDrawable(407);
        iconFourth.setMyImageDrawable(440);
        iconFifth.setMyImageDrawable(428);
        iconSixth.setMyImageDrawable(470);
        iconDelete.setMyImageDrawable("vector_icon_delete_2");
        infoText.setText(ConfigHelper.getInstance().getConfigValue(159));
        labelText.setText(ConfigHelper.getInstance().getConfigValue(661));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText = (TextView) findViewById(R.id.rv_aCd3);
        infoText = (TextView) findViewById(R.id.sa_ahk1);
        shareLayout = (LinearLayout) findViewById(R.id.rv_alH1);
        addToPlaylistLayout = (LinearLayout) findViewById(R.id.fl_aAi3);

        labelText = (TextView) findViewById(R.id.rl_aFL9);

        iconTop = (IconImageView) findViewById(R.id.rv_aeP7);
        iconSecond = (IconImageView) findViewById(R.id.rl_apk8);
        iconThird = (IconImageView) findViewById(R.id.ll_aIi6);
        iconFourth = (IconImageView) findViewById(R.id.ll_aBC7);
        iconFifth = (IconImageView) findViewById(R.id.iv_aND7);
        iconSixth = (IconImageView) findViewById(R.id.ll_aot7);
        iconDelete = (IconImageView) findViewById(R.id.rv_aba9);

        findViewById(R.id.sa_apU8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(v);
            }
        });
        addToPlaylistLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(v);
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(v);
            }
        });
        findViewById(R.id.sa_acf8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(v);
            }
        });
        findViewById(R.id.ll_aBm0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(v);
            }
        });
        findViewById(R.id.rv_ana6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(v);
            }
        });
        findViewById(R.id.btn_aGU0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(v);
            }
        });
        // Formats the play_list_song string with the song name; a null name shows as "null"
        // because of the appended "".
        titleText.setText(FormatUtils.formatText(AppUiUtils.getStringById(R.string.play_list_song), music.getName() + ""));
        // Hidden rows keep their click listeners but cannot be tapped while gone.
        addToPlaylistLayout.setVisibility(View.GONE);
        shareLayout.setVisibility(View.GONE);
        bindIcons();
    }

    @Override
    public void show() {
        // Returns without showing when the Activity is finishing; the cast again assumes the
        // context is an Activity.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        // Window attributes are changed after super.show so they apply to the window as it is now
        // shown: slide animation, full screen width, bottom gravity.
        Window window = getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DeviceInfo3.getScreenWidth(context);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Implemented by callers to handle sharing and copying; each method gets the local path as
     * text after the sheet has been dismissed.
     */
    public interface SongOptionsListener {
        void onShare(String filePath);

        void onCopy(String s);

    }
}
