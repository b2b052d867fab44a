/*
 * Shows a cover image, a templated label and two buttons, and runs an 8-second countdown on a
 * progress bar. newInstance packs five values into the arguments, and onViewCreated binds the
 * views, reads those values back, fills the views and starts the timer. Tapping either button, or
 * the timer running out, posts a VolumeEvent with code 1, 2 or 3 to the shared EventBus. Each of
 * those paths then calls resetTimer, which fills the bar and cancels the timer, so a countdown
 * posts only one outcome.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.event.VolumeEvent;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.FormatUtils;
import com.shapps.mintubeapp.utils.EventBus;

public class CountdownFragment extends BaseFragment {
    /**
     * Argument keys shared by newInstance and onViewCreated; each is computed once when the class
     * is loaded.
     */
    public static String ARG_SUBTITLE = ConfigHelper.decryptAes("", "");
    public static String ARG_TITLE = ConfigHelper.decryptAes("", "");
    public static String ARG_START_VALUE = ConfigHelper.decryptAes("", "");
    public static String ARG_NAME = ConfigHelper.decryptAes("", "");
    public static String ARG_DURATION = ConfigHelper.decryptAes("", "");
    private String subtitle;
    private String title;
    private String name;
    private int startValue;
    private int durationValue;

    /**
     * Created in startTimer and cancelled in resetTimer and onDestroy; it stays null until
     * onViewCreated has run with the fragment added.
     */
    CountDownTimer timer;
    IconImageView coverImage;
    IconImageView playButton;
    IconImageView pauseButton;
    TextView label;
    ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.awayproducevod;
    }

    @Override
    protected void loadData() {
    }

    private void startTimer() {
        // The 160 steps match the timer below: 8000 ms in total divided into 50 ms ticks.
        progressBar.setMax(160);
        timer = new CountDownTimer(8000, 50) {
            @Override
            public void onTick(long millisUntilFinished1) {
                // Progress counts up as time runs out. With 6000 ms left, 6000 / 50 = 120, so the
                // bar shows 160 - 120 = 40; integer division drops any partial tick.
                int progress = 160 - (int) (millisUntilFinished1 / 50);
                progressBar.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // Code 3 marks a countdown that ended with no button pressed; resetTimer then
                // shows the bar full.
                EventBus.getDefault().post(new VolumeEvent(3));
                resetTimer();
            }
        };
        timer.start();
    }

    private void setupViews() {
        playButton.setMyImageDrawable(566);
        pauseButton.setMyImageDrawable(586);
        // The name argument is passed here as the image source.
        ImageLoader.loadUrlWithPlaceholderAsBitmap(getActivity(), coverImage, name);
        // The label text is config entry 1439, formatted with the subtitle.
        String countdownTextTemplate = ConfigHelper.getInstance().getConfigValue(1439);
        label.setText(FormatUtils.formatText(countdownTextTemplate, subtitle));
        AppPromoUtils.expandTouchArea(playButton, 10);
        AppPromoUtils.expandTouchArea(pauseButton, 10);
    }

    /**
     * param1 is stored as the title, param2 as the name, param3 as the subtitle, param4 as the
     * start value and param5 as the duration.
     */
    public static CountdownFragment newInstance(String param1, String param2, String param3, int param4, int param5) {
        Bundle args = new Bundle();
        CountdownFragment fragment = new CountdownFragment();
        args.putString(ARG_SUBTITLE, param3);
        args.putString(ARG_TITLE, param1);
        args.putInt(ARG_START_VALUE, param4);
        args.putString(ARG_NAME, param2);
        args.putInt(ARG_DURATION, param5);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        coverImage = view.findViewById(R.id.iv_aHL6);
        playButton = view.findViewById(R.id.btn_abK3);
        pauseButton = view.findViewById(R.id.rl_aEy9);
        label = view.findViewById(R.id.btn_aar1);
        progressBar = view.findViewById(R.id.sp_aKu7);
        playButton.setOnClickListener((view1) -> {
            onButtonClick(view1);
        });
        pauseButton.setOnClickListener((view1) -> {
            onButtonClick(view1);
        });
        // Clicks on this container also reach onButtonClick, whose switch ignores every id except
        // the two buttons.
        view.findViewById(R.id.ll_aFx0).setOnClickListener((view1) -> {
            onButtonClick(view1);
        });
        // getArguments() must be non-null here, which holds when the fragment is built through
        // newInstance.
        subtitle = getArguments().getString(ARG_SUBTITLE);
        title = getArguments().getString(ARG_TITLE);
        name = getArguments().getString(ARG_NAME);
        startValue = getArguments().getInt(ARG_START_VALUE, 0);
        durationValue = getArguments().getInt(ARG_DURATION, 0);
        // Views are filled and the timer started only while the fragment is attached to an
        // activity.
        if (isAdded()) {
            setupViews();
            startTimer();
        }
    }

    static void onTimerFinished(CountdownFragment fragment) {
        fragment.resetTimer();
    }

    /**
     * Play posts code 1 and pause posts code 2. Each swaps the button icons to show its selection
     * and stops the countdown, so onFinish can no longer post code 3.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_abK3:
                playButton.setMyImageDrawable(577);
                pauseButton.setMyImageDrawable(586);
                EventBus.getDefault().post(new VolumeEvent(1));
                resetTimer();
                break;
            case R.id.rl_aEy9:
                playButton.setMyImageDrawable(566);
                pauseButton.setMyImageDrawable(590);
                EventBus.getDefault().post(new VolumeEvent(2));
                resetTimer();
                break;
        }

    }

    /**
     * If no timer exists yet, only the bar is changed.
     */
    private void resetTimer() {
        progressBar.setProgress(160);
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, so onTick and onFinish do not touch the views after
        // destruction.
        if (timer != null) {
            timer.cancel();
        }
    }
}
