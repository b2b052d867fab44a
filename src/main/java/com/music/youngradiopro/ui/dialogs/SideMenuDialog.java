/*
 * Shows a menu of five items for one item id. With layoutMode 1 it is a full-width sheet that
 * slides up from the bottom. Otherwise it is a panel a third of the screen wide that slides in
 * from the right, where a second MREC banner with a close button is also loaded. onCreate calls
 * initViews to bind the views, wire the item clicks, set the favourite icon and hide items by ad
 * state, then sizes the window and sets the texts. Each item click calls its MenuListener method
 * and then dismiss, which pauses the banner and calls onCancel.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.music.youngradiopro.R;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

public class SideMenuDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    RelativeLayout adBannerContainer;
    LinearLayout panelMain;
    LinearLayout layoutItemA;
    TextView textItemA;
    LinearLayout layoutItemC;
    ImageView adCloseButton;
    ImageView iconItemA;
    ImageView iconItemC;
    IconImageView iconItemD;
    IconImageView iconItemB;
    LinearLayout layoutItemE;
    ImageView iconItemE;
    TextView textItemE;
    TextView textItemD;
    TextView textItemB;
    TextView textFooter;
    LinearLayout layoutItemB;
    LinearLayout layoutItemD;
    IconImageView iconToggle;
    IconImageView iconFooter;
    IconImageView iconFeature;
    /**
     * Must not be null, because the item clicks and dismiss call it without a check.
     */
    private MenuListener listener;
    /**
     * The value 1 selects the bottom-sheet layout and sizing; any other value selects the
     * right-side panel with the ad banner.
     */
    private int layoutMode;
    private int styleId;
    /**
     * Checked against the MovieDownloadManager2 favourites to choose the toggle icon.
     */
    private String itemId;
    private Activity hostActivity;

    public SideMenuDialog(Context context, MenuListener listener, int layoutMode, int styleId, String itemId, boolean isSideMenu) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.listener = listener;
        this.layoutMode = layoutMode;
        this.styleId = styleId;
        this.itemId = itemId;
    }

    /**
     * View initialization
     */
    private void initViews() {
        // Touch outside panel dismiss
        View rootView = getWindow().getDecorView();
        // An ACTION_DOWN outside the panel's hit rect dismisses the menu; in every other case
        // false is returned so the touch is not consumed.
        if (rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // The panel is looked up on each touch; if it is not found, nothing is
                        // dismissed.
                        View panel = findViewById(R.id.rl_aKo2);
                        if (panel != null) {
                            Rect panelRect = new Rect();
                            panel.getHitRect(panelRect);
                            if (!panelRect.contains((int) event.getX(), (int) event.getY())) {
                                dismiss();
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });
        }

        layoutItemA = (LinearLayout) findViewById(R.id.sa_adr3);
        iconItemA = (ImageView) findViewById(R.id.sa_ant6);
        textItemA = (TextView) findViewById(R.id.ll_aaO4);
        layoutItemC = (LinearLayout) findViewById(R.id.rv_aec5);
        iconItemC = (ImageView) findViewById(R.id.rv_aGH3);
        textItemE = (TextView) findViewById(R.id.rv_aJX8);
        layoutItemE = (LinearLayout) findViewById(R.id.fl_abs6);
        iconItemE = (ImageView) findViewById(R.id.sp_ado1);
        textItemD = (TextView) findViewById(R.id.fl_agE4);
        layoutItemB = (LinearLayout) findViewById(R.id.sp_agP8);
        textItemB = (TextView) findViewById(R.id.rl_aLS4);
        iconToggle = (IconImageView) findViewById(R.id.sa_afr7);
        panelMain = (LinearLayout) findViewById(R.id.rl_aKo2);
        iconItemD = (IconImageView) findViewById(R.id.sa_aDN2);
        iconItemB = (IconImageView) findViewById(R.id.rl_agj3);
        iconFeature = (IconImageView) findViewById(R.id.ll_anK9);
        layoutItemD = (LinearLayout) findViewById(R.id.fl_aKC3);
        textFooter = (TextView) findViewById(R.id.sa_aAD6);
        iconFooter = (IconImageView) findViewById(R.id.rv_aKY7);
        adBannerContainer = (RelativeLayout) findViewById(R.id.iv_aKT8);
        adCloseButton = (ImageView) findViewById(R.id.fl_alm9);

        // Each item runs its listener callback before dismiss, so onCancel follows every item
        // callback.
        layoutItemC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemC();
                dismiss();
            }
        });
        layoutItemE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemE();
                dismiss();
            }
        });
        layoutItemA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemA();
                dismiss();
            }
        });
        layoutItemB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemB();
                dismiss();
            }
        });

        layoutItemD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemD();
                dismiss();
            }
        });
        // Only the toggle icon depends on favourite state: 589 for a favourite, 576 otherwise.
        // setTexts later replaces textItemB's text with config key 615.
        if (MovieDownloadManager2.getInstance().isFavorite(itemId)) {
            iconToggle.setMyImageDrawable(589);
            textItemB.setText(ConfigHelper.getInstance().getConfigValue(1132));
        } else {
            iconToggle.setMyImageDrawable(576);
            textItemB.setText(ConfigHelper.getInstance().getConfigValue(1132));
        }
        // 根据广告品牌状态更新UI可见性
        updateAdVisibility(AdBrandManager.getInstance().shouldShowAds());
        // 添加广告状态检查
        if (!AdBrandManager.getInstance().isAdEnabled()) {
            // 广告不可用时隐藏广告图标
            layoutItemE.setVisibility(View.GONE);
            // Together with updateAdVisibility, item A ends up hidden on every path, while item E
            // is hidden only when ads are disabled.
            layoutItemA.setVisibility(View.GONE);
        }
    }

    /**
     * When ads are shown, icons A, C and E become visible. When they are not, icon C is hidden
     * with an early return below ad level 3, and from level 3 up it follows isAdEnabled. Layout A
     * is hidden in both cases.
     */
    private void updateAdVisibility(boolean showAds) {
        if (showAds) {
            iconItemA.setVisibility(View.VISIBLE);
            iconItemC.setVisibility(View.VISIBLE);
            iconItemE.setVisibility(View.VISIBLE);
            layoutItemA.setVisibility(View.GONE);
        } else {
            // If ad is not shown
            layoutItemA.setVisibility(View.GONE);
            if (AdBrandManager.getInstance().getAdLevel() < 3) {
                iconItemC.setVisibility(View.GONE);
                return;
            }
            // Show icon C only if ads are enabled
            if (AdBrandManager.getInstance().isAdEnabled()) {
                iconItemC.setVisibility(View.VISIBLE);
            } else {
                iconItemC.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        BannerAdManager.getInstance().pauseMrecTwo();
        // Called on every dismiss, whether from an item click or a touch outside, so onCancel is
        // not limited to cancellation.
        listener.onCancel();
    }

    @Override
    public int getLayoutId() {
        // initViews uses the same view ids with both layouts, so each layout must contain every
        // one of them.
        if (layoutMode == 1) {
            return R.layout.codealignmentsngl;
        }
        return R.layout.viewinterpretrry;
    }

    /**
     * Sets icons by numeric drawable key and texts by config key. It runs last in onCreate, so its
     * textItemB text replaces the one set in initViews.
     */
    public void setTexts() {
        // 设置动态文本
        iconFeature.setMyImageDrawable(581);
        iconItemB.setMyImageDrawable(298);
        iconItemD.setMyImageDrawable(570);
        iconFooter.setMyImageDrawable(588);
        textItemE.setText(ConfigHelper.getInstance().getConfigValue(137));
        textItemD.setText(ConfigHelper.getInstance().getConfigValue(803));
        textItemA.setText(ConfigHelper.getInstance().getConfigValue(671));
        textItemB.setText(ConfigHelper.getInstance().getConfigValue(615));
        textFooter.setText(ConfigHelper.getInstance().getConfigValue(317));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置可以通过点击其他部分关闭Dialog
        setCanceledOnTouchOutside(true);
        //设置可以通过返回按钮关闭Dialog
        setCancelable(true);
        // Views are bound here, before the sizing below reads panelMain's layout params.
        initViews();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // This first call applies unchanged attributes; the sizing takes effect at the second
        // setAttributes after the branch.
        window.setAttributes(lp);
        ViewGroup.LayoutParams contentLayoutParams = panelMain.getLayoutParams();

        if (layoutMode == 1) {
            // Bottom sheet: full screen width, with the height copied from the panel's own layout
            // height, which may be an exact size or a WRAP_CONTENT or MATCH_PARENT constant.
            lp.width = DeviceInfo3.getScreenWidth(context);
            lp.height = contentLayoutParams.height;
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.buttom_to_up);
        } else {
            // Side mode fills the window and narrows panelMain instead. For example, a 1080 px
            // screen gives a 360 px panel.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.RIGHT);
            window.setWindowAnimations(R.style.right_to_left);
        }
        window.setAttributes(lp);
        if (layoutMode != 1) {
            contentLayoutParams.width = DeviceInfo3.getScreenWidth(context) / 3;
            panelMain.setLayoutParams(contentLayoutParams);
        }
        // Add ad if needed
        if (layoutMode != 1) {
            // The close button shows a premium prompt sized to the banner container. The button
            // and container are hidden and the banner paused only when the prompt invokes the
            // listener passed to it.
            adCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PremiumPromptHelper.showPremiumPromptSized(context, adBannerContainer, adBannerContainer.getWidth(), adBannerContainer.getHeight(),new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adCloseButton.setVisibility(View.GONE);
                            adBannerContainer.setVisibility(View.GONE);
                            BannerAdManager.getInstance().pauseMrecTwo();
                        }
                    });
                }
            });
            // Loads asynchronously: on success the banner and its close button become visible, and
            // a failure leaves them as the layout set them.
            BannerAdManager.getInstance().showSecondMrec(adBannerContainer, (Activity) context, new LevelPlayBannerAdViewListener() {
                @Override
                public void onAdLoaded(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                    try {
                        if (adCloseButton != null && adBannerContainer != null) {
                            adCloseButton.setVisibility(View.VISIBLE);
                            adBannerContainer.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onAdLoadFailed(@NonNull LevelPlayAdError levelPlayAdError) {
                }
            });
            // Covers a container that is already visible at this point, so its close button
            // appears without waiting for the load callback.
            if (adBannerContainer.getVisibility() == View.VISIBLE) {
                adCloseButton.setVisibility(View.VISIBLE);
            }
        }

        // 设置动态文本
        setTexts();
    }

    @Override
    public void show() {
        // Does nothing if the Activity is finishing; context must be an Activity for this cast and
        // for showSecondMrec.
        if (((Activity) context).isFinishing()) return;
        super.show();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * 菜单监听器接口
     */
    public interface MenuListener {
        void onItemA();

        void onItemB();

        void onItemC();

        void onItemD();

        void onItemE();

        /**
         * Called from dismiss, so it follows every item callback as well as a close by touching
         * outside.
         */
        void onCancel();
    }
}
