/*
 * Decides whether a video may be played, using AdBrandManager's ad-free state, its watch count
 * against a limit of 3, and a LiteOrm table of VideoRecordBean rows for videos already let
 * through. Constructor flags choose which actions refreshUi shows, and the display type blocks one
 * action or switches to a single confirm button. The play action calls onClose, then runs canPlay,
 * which may open the VIP page or a PromptDialog and record the video, and calls onPlay when
 * allowed. show() docks the window on the right and loads an MREC banner into adLayout, and
 * dismiss() pauses that banner.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.VideoRecordBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.ui.activity.V3wpActivity;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

import java.util.ArrayList;

public class VideoUnlockDialog extends BaseDialog {

    RelativeLayout actionLayout;

    TextView yesView;

    TextView watchButton;

    ImageView giftIcon;

    ImageView giftLabel;

    TextView confirmText;

    RelativeLayout adLayout;
    /**
     * Holds the constructor's showTitle flag. It controls actionLayout's visibility and feeds the
     * gift label rules in refreshUi.
     */
    private boolean showNewIcon = false;
    /**
     * Display type from the constructor. 1 blocks onWatch, 2 blocks onClose and onPlay, and 3
     * shows only confirmText. The one-argument constructor leaves it 0, which applies none of
     * these.
     */
    private int count = 0;
    /**
     * Holds the constructor's showConfirm flag. It controls watchButton's visibility and feeds the
     * gift label and icon rules.
     */
    private boolean hasNew = false;
    private String videoId;

    public interface ActionListener {
        void onPlay();
        void onWatch();
        void onClose();
    }

    private Context context6;
    private ActionListener listener;
    /**
     * hasWatchedAd from the constructor; when it is false and the user is not ad-free, refreshUi
     * may show giftIcon.
     */
    private boolean watched = false;
    private final LiteOrm database = LiteOrmHolder.getInstance();

    /**
     * Leaves listener, videoId and the flags at their defaults, so the buttons reach no listener.
     */
    public VideoUnlockDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
        context6 = context;
    }

    public VideoUnlockDialog(Context context, int displayType, boolean showTitle, boolean showConfirm,
                             String movieId, boolean hasWatchedAd, ActionListener actionListener) {
        super(context, R.style.NoBackGroundDialog);
        listener = actionListener;
        context6 = context;
        count = displayType;
        hasNew = showConfirm;
        showNewIcon = showTitle;
        videoId = movieId;
        watched = hasWatchedAd;
    }

    /**
     * Inserts at most one row per movieId, skipping the insert when a match exists. recordWatch is
     * still called on every call, even for a video already stored.
     */
    private void recordVideo(String movieId) {
        ArrayList<VideoRecordBean> query = database.query(QueryBuilder.create(VideoRecordBean.class).whereIn("video", movieId));
        if (query == null || query.size() <= 0) {
            VideoRecordBean bbasBean = new VideoRecordBean();
            bbasBean.videoId = movieId;
            database.insert(bbasBean);
        }

        // 增加广告观看次数
        AdBrandManager.getInstance().recordWatch();
    }
    /**
     * @brief 检查是否可以播放视频，处理广告播放逻辑
     * @return true-可以播放，false-不可播放
     */
    private boolean canPlay() {
        // Once not ad-free, the result depends only on watchCount and the record, whether or not a
        // rewarded ad is ready. With watchCount 1 it calls showRewardAd(1) and returns true. With
        // watchCount 3 and an unrecorded video it opens the VIP page and returns false. With
        // watchCount 3 and a recorded video it calls showRewardAd(-1), which does nothing for a
        // recorded video, and returns true. True comes back right after any prompt is shown,
        // without waiting for its answer.
        boolean isReady = AdBrandManager.getInstance().isAdFree();
        int watchCount = AdBrandManager.getInstance().getWatchCount();
        boolean isVideoRecorded = isVideoRecorded(videoId);
        if (isReady) {
            return true;
        } else if (!AdBrandManager.getInstance().isRewardReady()) {
            if (watchCount >= 3 && !isVideoRecorded) {
                openVipPage();
                return false;
            } else  {
                showRewardAd(3 - (watchCount + 1));
                return true;
            }
        } else if (AdBrandManager.getInstance().isRewardReady()) {
            if (watchCount >= 3 && !isVideoRecorded) {
                openVipPage();
                return false;
            } else  {
                showRewardAd(3 - (watchCount + 1));
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * @brief 检查视频是否已经记录
     * @param videoId 视频ID
     * @return true-已记录，false-未记录
     */
    private boolean isVideoRecorded(String videoId) {
        ArrayList<VideoRecordBean> query = database.query(QueryBuilder.create(VideoRecordBean.class).whereIn("video", videoId));
        // A null result counts as not recorded; one or more matching rows count as recorded.
        return query != null && query.size() > 0;
    }

    /**
     * @brief 打开VIP页面
     */
    private void openVipPage() {
        V3wpActivity.start(context6, 23);
    }

    /**
     * @brief 显示广告奖励提示对话框
     * @param remainingCount 剩余观看次数
     */
    private void showRewardAd(int remainingCount) {
        // An already-recorded video gets no prompt and no new row. Otherwise the prompt is shown
        // first, and the video is recorded while watchCount is below 3, before the user answers.
        // For example, watchCount 2 gives remainingCount 0 and records the video at once.
        if (!isVideoRecorded(videoId)) {
            new PromptDialog(context6, remainingCount, new PromptDialog.PromptListener() {
                @Override
                public void onConfirm() {
                    // Confirm falls back to the VIP page when no rewarded ad is ready; cancel does
                    // nothing.
                    if (!AdBrandManager.getInstance().isRewardReady()) {
                        openVipPage();
                        return;
                    }
                    AdBrandManager.getInstance().isRewardReady();
                }
                @Override
                public void onCancel() {
                }
            }).show();
            int watchCount = AdBrandManager.getInstance().getWatchCount();
            if (watchCount < 3) {
                recordVideo(videoId);
            }
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
        BannerAdManager.getInstance().pauseBanner();
    }

    @Override
    public int getLayoutId() {
        return R.layout.alsoindicatendnt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and listeners wired before refreshUi, which reads every one of them.
        super.onCreate(savedInstanceState);
        actionLayout = (RelativeLayout) findViewById(R.id.rv_akD3);
        yesView = (TextView) findViewById(R.id.rl_agl1);
        watchButton = (TextView) findViewById(R.id.iv_aLJ5);
        giftLabel = (ImageView) findViewById(R.id.sa_aeH6);
        giftIcon = (ImageView) findViewById(R.id.fl_aap4);
        confirmText = (TextView) findViewById(R.id.btn_abp0);
        adLayout = (RelativeLayout) findViewById(R.id.iv_aKT8);

        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionClicked();
            }
        });
        watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWatchClicked();
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoUnlockDialog.this.close();
            }
        });
        refreshUi();
    }

    public void close() {
        this.dismiss();
    }

    /**
     * Dismisses first, then reports onWatch unless the display type is 1.
     */
    public void onWatchClicked() {
        this.dismiss();
        if (count != 1) {
            ActionListener actionListener = listener;
            if (actionListener != null) {
                actionListener.onWatch();
            }
        }
    }

    /**
     * Dismisses first. For any display type except 2, onClose fires before canPlay, so it is sent
     * even when canPlay opens the VIP page and onPlay never follows.
     */
    public void onActionClicked() {
        this.dismiss();
        if (count != 2) {
            if (listener != null) {
                listener.onClose();
            }
            boolean canPlay = canPlay();
            if (canPlay) {
                if (listener != null) {
                    listener.onPlay();
                }
            }
        }
    }


    /**
     * @brief 刷新界面配置和状态
     */
    public void refreshUi() {
        yesView.setText(ConfigHelper.getInstance().getConfigValue(984));
        watchButton.setText(ConfigHelper.getInstance().getConfigValue(987));
        confirmText.setText(ConfigHelper.getInstance().getConfigValue(983));

        // The gift label shows when not ad-free with both flags set and at least 3 watches, or
        // when ad-free with showNewIcon. Otherwise it is hidden and giftIcon is shown for a
        // non-ad-free user who has not watched. It is then hidden again when showNewIcon is set
        // without hasNew, and that later check wins. In the first two cases giftIcon is left as
        // the layout set it.
        boolean isReady = AdBrandManager.getInstance().isAdFree();
        int watchCount = AdBrandManager.getInstance().getWatchCount();
        if (!isReady && showNewIcon && hasNew && watchCount >= 3) {
            giftLabel.setVisibility(View.VISIBLE);
        } else if (isReady && showNewIcon) {
            giftLabel.setVisibility(View.VISIBLE);
        } else {
            giftLabel.setVisibility(View.GONE);
            if (!watched && !AdBrandManager.getInstance().isAdFree()) {
                giftIcon.setVisibility(View.VISIBLE);
            }
            if (showNewIcon && !hasNew) {
                giftIcon.setVisibility(View.GONE);
            }
        }
        if (showNewIcon) {
            actionLayout.setVisibility(View.VISIBLE);
        } else {
            actionLayout.setVisibility(View.GONE);
        }
        if (hasNew) {
            watchButton.setVisibility(View.VISIBLE);
        } else {
            watchButton.setVisibility(View.GONE);
        }
        // Runs after the flag-based visibility, so type 3 overrides it by hiding watchButton and
        // actionLayout and showing confirmText. Types other than 1 to 3 keep the layout's colors.
        if (count == 1) {
            watchButton.setTextColor(AppUiUtils.getColorById(R.color.rl_apk));
            yesView.setTextColor(AppUiUtils.getColorById(R.color.rl_aIE));
        } else if (count == 2) {
            watchButton.setTextColor(AppUiUtils.getColorById(R.color.rl_aIE));
            yesView.setTextColor(AppUiUtils.getColorById(R.color.rl_apk));
        }else if (count == 3) {
            watchButton.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
            confirmText.setVisibility(View.VISIBLE);
            confirmText.setTextColor(AppUiUtils.getColorById(R.color.rl_apk));
        }
    }

    @Override
    public void show() {
        // Returns without showing when the context, cast to Activity, is finishing.
        if(((Activity) context).isFinishing()){
            return;
        }
        super.show();
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // One third of the screen width, so 1080 px gives 360 px, at full height, docked right
        // with the right_to_left window animation.
        params.width = DeviceInfo3.getScreenWidth(context) / 3;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.RIGHT);
        window.setWindowAnimations(R.style.right_to_left);
        window.setAttributes(params);
        // adLayout is made visible only once the banner loads. A failed load leaves it as the
        // layout set it, and the try block keeps errors in the load callback from propagating.
        BannerAdManager.getInstance().showSecondMrec(adLayout, (Activity) context, new LevelPlayBannerAdViewListener() {
            @Override
            public void onAdLoaded(@NonNull LevelPlayAdInfo adInfo) {
                try {
                    if (adLayout != null) {
                        adLayout.setVisibility(View.VISIBLE);
                    }
                }catch (Exception ignored) {}
            }
            @Override
            public void onAdLoadFailed(@NonNull LevelPlayAdError error) {
            }
        });
    }
}
