/*
 * A dialog for choosing subtitles while a movie plays, which also shows a scrolling subtitle view
 * and, in the non-1 layout mode, a banner ad. The constructor only stores its arguments; onCreate
 * calls bindViews to find the views, build the language list and wire the clicks, then sizes the
 * window and sets icons and text. All choices go out through SubtitleListener: onSubtitleSelected,
 * onSubtitlesEnabledChanged, and onCancel, which fires on every dismiss. The public setters and
 * setLyrics/updateProgress reach views that stay null until onCreate runs, so they do nothing if
 * called before the dialog is shown.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieSubtitleBean;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.ui.adapter.LanguageAdapter;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.music.youngradiopro.view.SrtView.SubtitleControlView;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

import java.util.List;

public class SubtitleDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    /**
     * Pixels taken off the screen height in layout mode 1, so the bottom-anchored window leaves
     * that much of the screen above it uncovered.
     */
    private final int bottomOffset;
    /**
     * Held by reference, so bindViews' insertion of the default entry and its changes to selection
     * flags also change the caller's list.
     */
    private final List<MovieSubtitleBean.MovieSubittleInfoBean2> subtitleItems;
    /**
     * Layout mode 1 picks the bottom-sheet layout, bottom window and vertical text sizes; any
     * other value gives the full-height, right-aligned layout with the ad panel.
     */
    private final int layoutMode;
    private SubtitleListener listener;

    private String movieId;
    private String movieTitle;
    /**
     * Current on/off state, flipped by onoff_radio and toggleText; applyIconsAndText reads it to
     * pick the switch icon.
     */
    private boolean subtitlesEnabled;
    private Activity activity;
    private String pendingTag;

    RecyclerView ls_player_setical;
    TextView close_TV;
    IconImageView onoff_radio;
    LinearLayout popu_setting;
    TextView lrc_play_tv_right;
    TextView lrc_play_tv_left;
    IconImageView lrc_play_btn;
    TextView loadingText;
    LinearLayout settingsPanel;
    SubtitleControlView lyricView;
    TextView main_lrc_tv;
    IconImageView refreshIcon;
    TextView secondaryActionText;
    RelativeLayout lyricPanel;
    LinearLayout outsideArea;
    LinearLayout portraitHeader;
    TextView titleText;
    TextView main_top_empty_layout;
    TextView main_lrc_bottom_tv;
    IconImageView bottomRefreshIcon;
    TextView close_bottom_TV;
    LinearLayout mLoadingView;
    ImageView backButton;
    TextView toggleText;
    IconImageView seekBar14;
    IconImageView optionIcon;
    IconImageView seekBar13;

    /**
     * Shown by setLyrics when the current time is 0 and hidden again by the next updateProgress
     * call.
     */
    LinearLayout rr_root1;
    RelativeLayout adContainer;
    ImageView adCloseButton;
    LinearLayout adPanel;

    private int sourceType;
    /**
     * Builds no views here; everything that touches a view waits for onCreate.
     */
    public SubtitleDialog(Context context, boolean subtitlesEnabled,String movieId,String movieTitle,int layoutMode, List<MovieSubtitleBean.MovieSubittleInfoBean2> subtitleItems, int bottomOffset, SubtitleListener listener,int sourceType) {
        super(context, R.style.NoBackGroundDialog);
        this.context=context;
        this.layoutMode = layoutMode;
        this.subtitleItems = subtitleItems;
        this.bottomOffset = bottomOffset;
        this.listener = listener;
        this.movieId=movieId;
        this.movieTitle=movieTitle;
        this.subtitlesEnabled=subtitlesEnabled;
        this.sourceType=sourceType;

    }
    /**
     * Sets the hint under the switch from one config string for "on" and another for "off".
     */
    private void updateHintText(boolean isOn) {
        if (isOn) {
            toggleText.setText(ConfigHelper.getInstance().getConfigValue(1123));
        } else {
            toggleText.setText(ConfigHelper.getInstance().getConfigValue(1140));
        }
    }

    @Override
    public int getLayoutId() {
        if(layoutMode==1)
            return R.layout.kilomagnetichbt;

        return R.layout.editruntimefncy;
    }


    /**
     * Finds every view, then prepares the list data before the adapter gets it, so the first draw
     * already shows the right selection.
     */
    private void bindViews() {
        ls_player_setical = findViewById(R.id.rl_aJG1);
        close_TV = findViewById(R.id.rl_aoz7);
        onoff_radio = findViewById(R.id.ll_aQq6);
        popu_setting = findViewById(R.id.ll_aPH3);
        lrc_play_tv_right = findViewById(R.id.sa_agh1);
        lrc_play_tv_left = findViewById(R.id.ll_ajG0);
        lrc_play_btn = findViewById(R.id.ll_ahk6);
        loadingText = findViewById(R.id.iv_aCP1);
        settingsPanel = findViewById(R.id.sp_aCC3);
        lyricView = findViewById(R.id.rv_ajP6);
        main_lrc_tv = findViewById(R.id.ll_aNT1);
        refreshIcon = findViewById(R.id.iv_aiu2);
        secondaryActionText= findViewById(R.id.sp_aIA9);
        lyricPanel = findViewById(R.id.ll_aDy6);
        outsideArea = findViewById(R.id.fl_aAe1);
        portraitHeader = findViewById(R.id.rv_aAb9);
        titleText = findViewById(R.id.iv_aht2);
        main_top_empty_layout = findViewById(R.id.rl_aJA9);
        main_lrc_bottom_tv = findViewById(R.id.fl_aHC0);
        bottomRefreshIcon = findViewById(R.id.ll_aHb3);
        close_bottom_TV = findViewById(R.id.btn_ajf0);
        mLoadingView = findViewById(R.id.sa_aio5);
        rr_root1=findViewById(R.id.sa_aEY6);
        backButton = findViewById(R.id.iv_afH1);
        toggleText = findViewById(R.id.ll_alX1);
        seekBar14 = findViewById(R.id.iv_aqy1);
        optionIcon = findViewById(R.id.btn_aeS2);
        seekBar13 = findViewById(R.id.rv_aPC4);
        adContainer = findViewById(R.id.iv_aKT8);
        adCloseButton = findViewById(R.id.fl_alm9);
        adPanel= findViewById(R.id.sp_aIE0);
        // Same list object as subtitleItems, so adding here also changes the list the adapter and
        // the loops below see.
        List<MovieSubtitleBean.MovieSubittleInfoBean2> newsubtitleitems=subtitleItems;
        MovieSubtitleBean subtitleBean=new MovieSubtitleBean();
        MovieSubtitleBean.MovieSubittleInfoBean2 def_bean=new MovieSubtitleBean.MovieSubittleInfoBean2();
        String defaultName = ConfigHelper.getInstance().getConfigValue(892);
        def_bean.setL_short(defaultName);
        def_bean.setLang(defaultName);
        def_bean.setL_display(defaultName);
        // The default entry starts selected only when subtitles are off.
        def_bean.setSclect(!subtitlesEnabled);
        // Inserts the default entry at index 0 only if the list is non-empty and its first
        // language does not already contain the default name, so repeated opens with the same list
        // do not add it twice. Example: [en, fr] becomes [default, en, fr].
        if(newsubtitleitems!=null&&newsubtitleitems.size()>0){
          if(!newsubtitleitems.get(0).getLang().contains(defaultName)){
              newsubtitleitems.add(0,def_bean);
          }
        }

        // With subtitles on, an existing choice is kept; otherwise the entry matching the system
        // language is chosen.
        if (subtitlesEnabled) {

            String currentSystemLanguage = AppInfoHelper.getLanguage2();

            boolean isSelect=false;
            //查询已经选择的
             for (MovieSubtitleBean.MovieSubittleInfoBean2 info:subtitleItems) {
                 if(info.isSclect()&&!info.getLang().equals(ConfigHelper.decryptAes(""
                         , ""))){
                     isSelect=true;
                 }
                 if(info.getLang().equals(ConfigHelper.decryptAes(""
                         , ""))&&info.isSclect()){
                     info.setSclect(false);
                 }
             }
            //自动选择和本地语言相同
            for (MovieSubtitleBean.MovieSubittleInfoBean2 info:subtitleItems) {
                if(isSelect==false){
                if(info.getL_short()!=null&&info.getL_short().equals(currentSystemLanguage)){
                    info.setSclect(true);
                    PrefsStore.putPref(context, Constants.SELECTED_SUBTITLE_LANG,info.getLang());
                    listener.onSubtitleSelected(info);
                    break;
                }
                }
            }

        } else {

            // With subtitles off, index 0 is selected and all others cleared; after the insertion
            // above, index 0 is the default entry.
            if(subtitleItems!=null&&subtitleItems.size()>0){
                int subcount=subtitleItems.size();
               for(int i=0;i<subcount;i++){
                if(i==0){
                    subtitleItems.get(i).setSclect(true);
                }else {
                    subtitleItems.get(i).setSclect(false);
                }
               }
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        ls_player_setical.setLayoutManager(layoutManager);
        LanguageAdapter languageAdapter = new LanguageAdapter(context);
        languageAdapter.setData(subtitleItems);
        // The adapter gets the same listener, so picking a row in the list goes straight to the
        // caller's onSubtitleSelected.
        languageAdapter.setListener(listener);
        ls_player_setical.setAdapter(languageAdapter);

        // Mode 1 hides the loading view and shows the portrait header. The other mode does the
        // reverse and also lets a tap on the outside area dismiss the dialog.
        if(layoutMode==1){
            mLoadingView.setVisibility(View.GONE);
            portraitHeader.setVisibility(View.VISIBLE);
            lyricView.setCurrentTextSize(context.getResources().getDimension(R.dimen.srt_text_current_size_v));
            lyricView.setNormalTextSize(context.getResources().getDimension(R.dimen.srt_text_normal_size_v));
        }else {
            mLoadingView.setVisibility(View.VISIBLE);
            portraitHeader.setVisibility(View.GONE);
            lyricView.setCurrentTextSize(context.getResources().getDimension(R.dimen.srt_text_current_size_h));
            lyricView.setNormalTextSize(context.getResources().getDimension(R.dimen.srt_text_normal_size_h));
            if (outsideArea != null) {
                outsideArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SubtitleDialog.this.dismiss();
                    }
                });
            }
        }

        close_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubtitleDialog.this.dismiss();
            }
        });

        if (subtitlesEnabled) {
            onoff_radio.setMyImageDrawable(210);
        } else {
            onoff_radio.setMyImageDrawable(146);
        }
        // Flips the state, updates the icon, the toggle text and the hint, tells the listener,
        // then always dismisses.
        onoff_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subtitlesEnabled = !subtitlesEnabled;
                if (subtitlesEnabled) {
                    onoff_radio.setMyImageDrawable(210);
                } else {
                    onoff_radio.setMyImageDrawable(146);
                }
                toggleText.setSelected(subtitlesEnabled);
                SubtitleDialog.this.updateHintText(subtitlesEnabled);
                listener.onSubtitlesEnabledChanged(subtitlesEnabled);
                SubtitleDialog.this.dismiss();
            }
        });

        // Logs event 7 with the movie data only when movieId is non-empty, then switches to the
        // settings sub-panel and hides the main panel and switch.
        lrc_play_tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(movieId)){
                    DownloadLogger.reportSixFieldEvent(7,movieId,movieTitle,"","",sourceType);
                }
                titleText.setText(ConfigHelper.getInstance().getConfigValue(647));
                lyricPanel.setVisibility(View.GONE);
                settingsPanel.setVisibility(View.GONE);
                onoff_radio.setVisibility(View.GONE);
                popu_setting.setVisibility(View.VISIBLE);
            }
        });
        // Same pattern with event 1, but it shows the lyric panel; backButton uses whichever panel
        // is visible to decide where to go back.
        lrc_play_tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(movieId)){
                    DownloadLogger.reportSixFieldEvent(1,movieId,movieTitle,"","",sourceType);
                }
                titleText.setText(ConfigHelper.getInstance().getConfigValue(655));
                lyricPanel.setVisibility(View.VISIBLE);
                settingsPanel.setVisibility(View.GONE);
                onoff_radio.setVisibility(View.GONE);
                popu_setting.setVisibility(View.GONE);
            }
        });

        // From either sub-panel it returns to the main settings panel; from the main panel it
        // dismisses.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popu_setting.getVisibility() == View.VISIBLE
                        || lyricPanel.getVisibility() == View.VISIBLE) {
                    settingsPanel.setVisibility(View.VISIBLE);
                    popu_setting.setVisibility(View.GONE);
                    lyricPanel.setVisibility(View.GONE);
                } else {
                    SubtitleDialog.this.dismiss();
                }
            }
        });

        updateHintText(subtitlesEnabled);

        toggleText.setSelected(subtitlesEnabled);
        // Unlike onoff_radio, turning subtitles off here keeps the dialog open; only turning them
        // on dismisses it.
        toggleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toggleText.isSelected()) {
                    toggleText.setSelected(false);
                    subtitlesEnabled = false;
                    onoff_radio.setMyImageDrawable(146);
                    SubtitleDialog.this.updateHintText(false);
                    listener.onSubtitlesEnabledChanged(false);
                } else {
                    toggleText.setSelected(true);
                    subtitlesEnabled = true;
                    onoff_radio.setMyImageDrawable(210);
                    SubtitleDialog.this.updateHintText(true);
                    listener.onSubtitlesEnabledChanged(true);
                    SubtitleDialog.this.dismiss();
                }
            }
        });
        // The bottom controls forward to the top controls with performClick, so a listener set
        // later through the public setters works for both copies.
        main_lrc_bottom_tv.setOnClickListener(view -> secondaryActionText.performClick());
        close_bottom_TV.setOnClickListener(view -> main_lrc_tv.performClick());
        bottomRefreshIcon.setOnClickListener(view -> refreshIcon.performClick());
    }

    /**
     * Views are bound in onCreate, so calling this before the dialog is shown leaves refreshIcon
     * null and the listener is dropped.
     */
    public void setRefreshListener(View.OnClickListener listener) {
        if (refreshIcon != null) {
            refreshIcon.setOnClickListener(listener);
        }
    }

    /**
     * Makes the subtitle view draggable and passes the play-click callback to it; this has no
     * effect before onCreate.
     */
    public void setOnPlayClickListener(SubtitleControlView.OnPlayClickListener listener) {
        if (lyricView != null) {
            lyricView.setDraggable(true, listener);
        }
    }

    /**
     * Loads the lines into the subtitle view. At time 0 it shows rr_root1 and returns without
     * moving the view's time; any other time goes through updateProgress, which hides rr_root1.
     */
    public void setLyrics(List<lrc.RelatedItem> lyrics, long currentTime) {
        if (lyricView != null) {
            lyricView.onLrcLoaded(lyrics);
            if(rr_root1!=null&&currentTime==0){
                rr_root1.setVisibility(View.VISIBLE);
                return;
            }
            updateProgress(currentTime);
        }
    }

    /**
     * Moves the subtitle view to the given time and hides rr_root1 if it is showing, so rr_root1
     * only lasts until the first non-zero update.
     */
    public void updateProgress(long currentTime) {
        if (lyricView != null) {
            lyricView.updateTime(currentTime);
        }
        if(rr_root1!=null){
            if(rr_root1.getVisibility()==View.VISIBLE){
                rr_root1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Has no null checks, so it must run after bindViews; onCreate calls it last. The switch icon
     * follows subtitlesEnabled at that moment.
     */
    public void applyIconsAndText() {
        refreshIcon.setMyImageDrawable(141);
        lrc_play_btn.setMyImageDrawable(10);
        seekBar14.setMyImageDrawable(3);
        optionIcon.setMyImageDrawable(134);
        seekBar13.setMyImageDrawable(343);
        if (subtitlesEnabled) {
            onoff_radio.setMyImageDrawable(210);
        } else {
            onoff_radio.setMyImageDrawable(146);
        }
        bottomRefreshIcon.setMyImageDrawable(141);
        titleText.setText(ConfigHelper.getInstance().getConfigValue(218));
        lrc_play_tv_right.setText(ConfigHelper.getInstance().getConfigValue(655));
        lrc_play_tv_left.setText(ConfigHelper.getInstance().getConfigValue(647));
        main_top_empty_layout.setText(ConfigHelper.getInstance().getConfigValue(382));
        loadingText.setText(AppUiUtils.getStringById(R.string.text_loading));
        close_TV.setText(ConfigHelper.getInstance().getConfigValue(589));
    }

    /**
     * bindViews must run first, because the window and ad setup below use adPanel, adContainer and
     * adCloseButton.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        Window window = getWindow();
        WindowManager.LayoutParams lp =  window.getAttributes();
        // Mode 1 makes a full-width window shorter than the screen by bottomOffset, anchored to
        // the bottom, e.g. 2000 px screen and 600 offset give 1400 px. The other mode fills the
        // screen and aligns right.
        if(layoutMode==1){
             lp.width = DeviceInfo3.getScreenWidth(context);
             lp.height = DeviceInfo3.getScreenHeight(context)-bottomOffset;
             window.setGravity(Gravity.BOTTOM);
             window.setWindowAnimations(R.style.buttom_to_up);
        }else {
             lp.width = WindowManager.LayoutParams.MATCH_PARENT;
             lp.height = WindowManager.LayoutParams.MATCH_PARENT;
             window.setGravity(Gravity.RIGHT);
             window.setWindowAnimations(R.style.right_to_left);
        }
        window.setAttributes(lp);
        // The ad panel is set to half the screen width, e.g. 540 px on a 1080 px screen.
        if(layoutMode!=1){
            LinearLayout.LayoutParams lpTwo = (LinearLayout.LayoutParams) adPanel.getLayoutParams();
            lpTwo.width = DeviceInfo3.getScreenWidth(context)/2;
            adPanel.setLayoutParams(lpTwo);
            // Closing the ad opens a premium prompt sized to the ad container. Only that prompt's
            // own click hides the ad and close button and pauses the second banner.
            adCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PremiumPromptHelper.showPremiumPromptSized(context, adContainer,adContainer.getWidth(), adContainer.getHeight(),new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adCloseButton.setVisibility(View.GONE);
                            adContainer.setVisibility(View.GONE);
                            BannerAdManager.getInstance().pauseMrecTwo();

                        }
                    });
                }
            });

            // Casts context to Activity, so the dialog must be built with an Activity. On load the
            // ad and close button become visible; a failed load leaves them as they were.
            BannerAdManager.getInstance().showSecondMrec(adContainer, (Activity) context, new LevelPlayBannerAdViewListener() {
                @Override
                public void onAdLoaded(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                    try {

                        if(adCloseButton!=null&&adContainer!=null){
                            adCloseButton.setVisibility(View.VISIBLE);
                            adContainer.setVisibility(View.VISIBLE);
                        }

                    }catch (Exception e){
                    }

                }

                @Override
                public void onAdLoadFailed(@NonNull LevelPlayAdError levelPlayAdError) {

                }
            });
            // Covers a container that is already visible when this runs, so its close button shows
            // even before onAdLoaded fires.
            if(adContainer.getVisibility()==View.VISIBLE){
                adCloseButton.setVisibility(View.VISIBLE);
            }
        }

        applyIconsAndText();
    }

    @Override
    public void show() {
        // Skips showing while the Activity is finishing; this cast also needs context to be an
        // Activity.
        if (((Activity)context).isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Every way out, including outside taps, the close button, back and the toggles, passes
        // here, so the second banner is paused and onCancel fires each time the dialog closes.
        super.dismiss();
        BannerAdManager.getInstance().pauseMrecTwo();
        listener.onCancel();
    }


    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }



    public void setSecondaryClickListener(View.OnClickListener listener) {
        if (secondaryActionText != null) {
            secondaryActionText.setOnClickListener(listener);

        }
    }

    public void setPrimaryClickListener(View.OnClickListener listener) {
        if (main_lrc_tv != null) {
            main_lrc_tv.setOnClickListener(listener);

        }
    }
    public void setHintClickListener(View.OnClickListener listener) {
        if (main_top_empty_layout != null) {
            main_top_empty_layout.setOnClickListener(listener);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        return true;
    }

    /**
     * Callbacks the caller must supply; the constructor stores this without a null check, and the
     * click handlers, dismiss and the auto-selection in bindViews call it directly.
     */
    public interface SubtitleListener {
        void onCancel();
        void onSubtitleSelected(MovieSubtitleBean.MovieSubittleInfoBean2 itembean);
        void onSubtitlesEnabledChanged(boolean isEnabled);
    }

}
