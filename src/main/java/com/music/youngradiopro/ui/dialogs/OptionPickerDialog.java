/*
 * Shows a bottom-anchored dialog with two options and a footer, using texts and icons from
 * ConfigHelper, and reports show and choice events. onCreate enables dismissal by outside taps and
 * makes Back dismiss on key release. It then calls setUp, which binds views, fills texts, wires
 * clicks and schedules a one-time width equalization. The first option opens the ad brand link or
 * starts V3wpActivity, and the second calls the OptionListener. A tap on the root layout records
 * the dismiss time. show checks the host, shows the dialog, sizes the window and reports page 2.
 */
package com.music.youngradiopro.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.ui.activity.V3wpActivity;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.StoragePaths;

public class OptionPickerDialog extends BaseDialog {
    private Context hostContext;
    private OptionListener listener;

    private RelativeLayout rootLayout;
    private TextView titleView;
    private LinearLayout firstOption;
    private LinearLayout secondOption;
    private IconImageView firstIcon;
    private TextView firstLabel;
    private TextView secondLabel;
    private TextView footerView;
    private IconImageView secondIcon;

    public OptionPickerDialog(Context ctx, OptionListener l) {
        super(ctx, R.style.NoBackGroundDialog);
        this.hostContext = ctx;
        this.listener = l;
    }

    // 捆绑所有 UI 视图
    private void bindViews() {
        rootLayout = findViewById(R.id.rv_abZ6);
        titleView = findViewById(R.id.ll_aAR4);
        firstOption = findViewById(R.id.fl_aBs6);
        secondOption = findViewById(R.id.fl_aBf7);
        firstIcon = findViewById(R.id.btn_aBq8);
        firstLabel = findViewById(R.id.btn_aAq0);
        secondLabel = findViewById(R.id.rv_aAO3);
        footerView = findViewById(R.id.sa_aBR1);
        secondIcon = findViewById(R.id.iv_acc5);
    }

    // 让选项宽度保持相等（在下次布局中）
    private void equalizeOptionWidths() {
        // The listener removes itself on its first call, so widths are set only once. Both options
        // take the larger measured width, so widths of 300 and 420 px both become 420. Any
        // exception is printed and the widths stay as first laid out.
        firstOption.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                firstOption.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                try {
                    int firstWidth = firstOption.getWidth();
                    int secondWidth = secondOption.getWidth();
                    int maxWidth = Math.max(firstWidth, secondWidth);

                    LinearLayout.LayoutParams firstParams = (LinearLayout.LayoutParams) firstOption.getLayoutParams();
                    firstParams.width = maxWidth;
                    firstOption.setLayoutParams(firstParams);

                    LinearLayout.LayoutParams secondParams = (LinearLayout.LayoutParams) secondOption.getLayoutParams();
                    secondParams.width = maxWidth;
                    secondOption.setLayoutParams(secondParams);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    // 为所有视图设置点击监听器
    private void setClickListeners() {
        // 1. 根布局点击：记录时间，关闭对话框
        rootLayout.setOnClickListener(v -> {
            // Only a tap on the root layout stores this time; outside taps, Back and option clicks
            // dismiss without updating KEY_LAST_DISMISS_TIME.
            PrefsHelper.putLong(App.getInstance(), Constants.KEY_LAST_DISMISS_TIME, System.currentTimeMillis());
            dismiss();
        });


        // 2. 第一个选项点击：根据链接/界面选择行为
        firstOption.setOnClickListener(v2 -> {
            // If the link is enabled but linkUrl is empty, nothing opens, yet the choice is still
            // tracked and the dialog dismissed.
            if (AdBrandManager.getInstance().isLinkEnabled()) {
                if (!TextUtils.isEmpty(AdBrandManager.getInstance().linkUrl)) {
                    StoragePaths.openUrl(context, AdBrandManager.getInstance().linkUrl);
                }
            } else {
                V3wpActivity.start(context, 12);
            }
            // The first option is reported as choice 2 and the second as choice 1, both under page
            // 2.
            trackChoice(2, 2);
            dismiss();
        });

        // 3. 第二个选项点击：触发监听回调
        secondOption.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPrimary();
            }
            trackChoice(2, 1);
            dismiss();
        });
    }

    private void bindText() {
        // 从配置中填充文本
        titleView.setText(ConfigHelper.getInstance().getConfigValue(2437));
        firstLabel.setText(ConfigHelper.getInstance().getConfigValue(2446));
        secondLabel.setText(ConfigHelper.getInstance().getConfigValue(2444));
        footerView.setText(ConfigHelper.getInstance().getConfigValue(2163));

        firstIcon.setMyImageDrawable(717);
        secondIcon.setMyImageDrawable(716);
    }

    // 设置对话框窗口的大小和位置
    private void applyWindowSize() {
        Window w = getWindow();
        if (w != null) {
            WindowManager.LayoutParams lp = w.getAttributes();
            int originalWidth = DeviceInfo3.getScreenWidth(hostContext);
            int originalHeight = DeviceInfo3.getScreenHeight(hostContext);
            // Takes the shorter screen side so the width is 90% of it in either orientation, so a
            // 1080 x 2340 screen gives 972 px.
            int sw = (originalWidth > originalHeight) ? originalHeight : originalWidth;
            lp.width = (int) (sw * 0.9f);
            try {
                // Lifts the bottom-gravity window 50 dp above the bottom edge. If anything here
                // throws, setAttributes is skipped and the computed width is never applied.
                lp.y = (int) DeviceInfo3.dpToPx(hostContext, 50.0F);
                w.setAttributes(lp);
                w.setGravity(Gravity.BOTTOM);
            } catch (Exception ex) {
                // 捕获异常
            }
        }
    }

    // 回调接口
    public interface OptionListener {
        void onPrimary();
    }

    @Override
    public int getLayoutId() {
        return R.layout.termqck;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(true);
        // 监听对话框的键盘事件
        setOnKeyListener((di, keyCode, keyEvent) -> {
            // Acts only on ACTION_UP so each press closes the dialog once; the down event and
            // other keys return false and get default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                // 点击返回键，直接关闭对话框
                dismiss();
                return true;
            }
            return false;
        });

        setUp();
    }

    public void trackOption(int page) {
        // The page number is sent as a string.
        EventReporter.reportSingleEvent("" + page);
    }

    public void trackChoice(int page, int option) {
        EventReporter.reportPairEvent2("" + page, "" + option);
    }

    @Override
    public void show() {
        // A host that is not an Activity may still show the dialog; only a finishing Activity
        // stops it.
        if (hostContext instanceof android.app.Activity) {
            if (((android.app.Activity) hostContext).isFinishing()) return;
        }
        super.show();
        // Sizing runs after super.show, once the window exists.
        applyWindowSize();
        trackOption(2);
    }

    // 初始化所有 UI 绑定和事件监听
    public void setUp() {
        bindViews();
        bindText();
        setClickListeners();
        equalizeOptionWidths();
    }
}
