/*
 * A bottom-sheet menu of actions for one downloaded track: play, add to playlist, two
 * listener-handled actions, share, set as ringtone and show file info. The constructor reads the
 * file path and title from the DownloadVideoBean. It also builds a LocalMusic from the file and
 * tags it with the extension-stripped YouTube id. onCreate binds the views, wires every action to
 * onButtonClick and fills the icons and labels. show spans the screen width at the bottom with a
 * popup animation.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.CardBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.MusicDataConverter;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SongOptionsDialog extends BaseDialog {
    TextView titleView;
    LinearLayout containerLayout;
    LinearLayout hideLayout;
    TextView primaryLabel;
    TextView secondaryLabel;
    TextView tertiaryLabel;
    TextView quaternaryLabel;
    TextView quinaryLabel;
    TextView senaryLabel;


    IconImageView icon1;
    IconImageView icon2;
    IconImageView icon3;
    IconImageView icon4;
    IconImageView icon5;
    IconImageView icon6;

    IconImageView deleteIcon;
    private DownloadVideoBean trackBean;
    private String filePath;
    private String trackTitle;
    /**
     * Read once in onCreate to show or hide containerLayout.
     */
    private boolean showContainer;
    SongActionListener listener;

    CardBean cardBean;
    /**
     * Built from filePath in the constructor and may be null; play then gets an empty list, and
     * add-to-playlist does nothing.
     */
    private LocalMusic localTrack;
    /**
     * position and count are not used here except to be forwarded unchanged to
     * UIHelper.playLocalMusicList.
     */
    private final int position;
    private final int count;

    /**
     * Same as the main constructor, but also keeps a CardBean. Each click then passes the bean's
     * source, page type, card type and name to DownloadLogger.noopIntsAndText, along with a
     * per-action code.
     */
    public SongOptionsDialog(CardBean cardBean,Activity activity, DownloadVideoBean trackBean, boolean showContainer, int position, int count){
        this(activity, trackBean, showContainer, position, count);
        this.cardBean = cardBean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.takebfor;
    }

    /**
     * When cardBean is set, each case first passes its own code to DownloadLogger (9, 10, 11, 12,
     * 27, 28, 29 in case order) and then does its work.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.sa_apU8:
                if (cardBean != null) {
                    DownloadLogger.noopIntsAndText(cardBean.source, cardBean.pagetype, 9, cardBean.cardtype, cardBean.name);
                }
                // Playback starts at index 0 of a list holding just localTrack, or of an empty
                // list if localTrack could not be built.
                if(filePath != null){
                    List<LocalMusic> list = new ArrayList<>();
                    if(localTrack != null){
                        list.add(localTrack);
                    }
                    UIHelper.playLocalMusicList(context, list,0, position, count);
                    if(isShowing()){
                        dismiss();
                    }
                }
                break;
            case R.id.fl_aAi3:
                if (cardBean != null) {
                    DownloadLogger.noopIntsAndText(cardBean.source, cardBean.pagetype, 10, cardBean.cardtype, cardBean.name);
                }
                // The Song carries only the local name and the stripped YouTube id; its other
                // three text fields are left empty.
                if(localTrack != null){
                    String youtubeId = DownloadManager2.getInstance().stripExtension(trackBean.getYoutubeId());
                    Song song = new Song(localTrack.getName(), "", "", "", youtubeId);
                    List<Song> songs = new ArrayList<>();
                    songs.add(song);
                    DialogHelper.showPopupWindow(context,
                            songs,
                            9);
                    if(isShowing()){
                        dismiss();
                    }
                }
                break;
            case R.id.rv_alH1:
                if (cardBean != null) {
                    DownloadLogger.noopIntsAndText(cardBean.source, cardBean.pagetype, 11, cardBean.cardtype, cardBean.name);
                }
                // The sheet is dismissed before the listener runs; concatenating with "" passes
                // the text "null" instead of null when filePath is null.
                if(isShowing()){
                    dismiss();
                }
                if(listener != null){
                    listener.onSecondaryAction(filePath + "");
                }
                break;
            case R.id.sa_acf8:
                if (cardBean != null) {
                    DownloadLogger.noopIntsAndText(cardBean.source, cardBean.pagetype, 12, cardBean.cardtype, cardBean.name);
                }
                if(isShowing()){
                    dismiss();
                }
                if(listener != null){
                    listener.onPrimaryAction(filePath + "");
                }
                break;
            case R.id.ll_aBm0:
                if (cardBean != null) {
                    DownloadLogger.noopIntsAndText(cardBean.source, cardBean.pagetype, 27, cardBean.cardtype, cardBean.name);
                }
                if(isShowing()){
                    dismiss();
                }
                // The id shared is the YouTube id with its extension stripped; the + "" means a
                // null id reaches stripExtension as the text "null".
                PlaylistUtils.shareSong(context, "song", DownloadManager2.getInstance().stripExtension(trackBean.getYoutubeId()+""), 1, filePath);
                break;
            case R.id.rv_ana6:
                if (cardBean != null) {
                    DownloadLogger.noopIntsAndText(cardBean.source, cardBean.pagetype, 28, cardBean.cardtype, cardBean.name);
                }
                // Casts context to Activity, so this action requires the dialog to have been
                // created with an Activity.
                dismiss();
                FileUtils.setAsRingtone((Activity) context, filePath);
                break;
            case R.id.btn_aGU0:
                if (cardBean != null) {
                    DownloadLogger.noopIntsAndText(cardBean.source, cardBean.pagetype, 29, cardBean.cardtype, cardBean.name);
                }
                dismiss();
                AudioInfoDialog audioInfoDialog = new AudioInfoDialog(context, filePath);
                audioInfoDialog.show();
                break;
        }
    }

    public void setListener(SongActionListener listener) {
        this.listener = listener;
    }

    public void bindContent() {
        icon1.setMyImageDrawable(450);
        icon2.setMyImageDrawable(456);
        icon3.setMyImageDrawable(407);
        icon4.setMyImageDrawable(440);
        icon5.setMyImageDrawable(428);
        icon6.setMyImageDrawable(470);
        deleteIcon.setMyImageDrawable("vector_icon_delete_2");


        primaryLabel.setText(ConfigHelper.getInstance().getConfigValue(458));
        tertiaryLabel.setText(ConfigHelper.getInstance().getConfigValue(389));
        quinaryLabel.setText(ConfigHelper.getInstance().getConfigValue(533));
        quaternaryLabel.setText(ConfigHelper.getInstance().getConfigValue(258));
        secondaryLabel.setText(ConfigHelper.getInstance().getConfigValue(159));
        senaryLabel.setText(ConfigHelper.getInstance().getConfigValue(661));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = findViewById(R.id.rv_aCd3);
        containerLayout = findViewById(R.id.sp_aLq9);
        hideLayout = findViewById(R.id.rv_ana6);
        primaryLabel = findViewById(R.id.btn_ajT7);
        secondaryLabel = findViewById(R.id.sa_ahk1);
        tertiaryLabel = findViewById(R.id.ll_aQk9);
        quaternaryLabel = findViewById(R.id.sa_aPn6);
        quinaryLabel = findViewById(R.id.iv_adI6);
        senaryLabel = findViewById(R.id.rl_aFL9);
        icon1 = findViewById(R.id.rv_aeP7);
        icon2 = findViewById(R.id.rl_apk8);
        icon3 = findViewById(R.id.ll_aIi6);
        icon4 = findViewById(R.id.ll_aBC7);
        icon5 = findViewById(R.id.iv_aND7);
        icon6 = findViewById(R.id.ll_aot7);
        deleteIcon = findViewById(R.id.rv_aba9);
        findViewById(R.id.sa_apU8).setOnClickListener(this::onButtonClick);
        findViewById(R.id.fl_aAi3).setOnClickListener(this::onButtonClick);
        findViewById(R.id.rv_alH1).setOnClickListener(this::onButtonClick);
        findViewById(R.id.sa_acf8).setOnClickListener(this::onButtonClick);
        findViewById(R.id.ll_aBm0).setOnClickListener(this::onButtonClick);
        findViewById(R.id.rv_ana6).setOnClickListener(this::onButtonClick);
        findViewById(R.id.btn_aGU0).setOnClickListener(this::onButtonClick);

        // The title is a configured template with the track title filled in; + "" makes a missing
        // title appear as "null".
        titleView.setText(FormatUtils.formatText(
                ConfigHelper.getInstance().getConfigValue(587), trackTitle + ""));
        containerLayout.setVisibility(showContainer ? View.VISIBLE : View.GONE);
        // hideLayout is the same rv_ana6 view that triggers setAsRingtone, so paths ending with
        // this configured suffix, compared in lower case, lose the ringtone option.
        if(!TextUtils.isEmpty(filePath) && filePath.toLowerCase()
                .endsWith(ConfigHelper.decryptAes("", ""))){
            hideLayout.setVisibility(View.GONE);
        }

        bindContent();
    }

    @Override
    public void show() {
        // Casts context to Activity, like the ringtone action, and returns without showing while
        // that Activity is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        // Window settings are applied after super.show(); BOTTOM gravity plus full screen width
        // make the dialog sit as a bottom sheet.
        Window window = getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DeviceInfo3.getScreenWidth(context);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    public SongOptionsDialog(Context context, DownloadVideoBean trackBean, boolean showContainer, int position, int count) {
        super(context, R.style.NoBackGroundDialog);
        this.trackBean = trackBean;
        this.filePath = trackBean.getAddress();
        this.trackTitle = trackBean.getTitle();
        this.showContainer = showContainer;
        this.position = position;
        this.count = count;
        // new File(filePath) needs a non-null address from the bean; the LocalMusic built from it
        // gets the stripped YouTube id as its extra.
        localTrack = MusicDataConverter.fileToLocalMusicWithMeta(new File(filePath));
        if(localTrack != null){
            localTrack.setDefExtra(DownloadManager2.getInstance().stripExtension(trackBean.getYoutubeId()));
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Callbacks receive the file path as text; onButtonClick invokes onPrimaryAction and
     * onSecondaryAction.
     */
    public interface SongActionListener {
        void onPrimaryAction(String value);

        void onSecondaryAction(String value);
        void onTertiaryAction(String value);
    }
}
