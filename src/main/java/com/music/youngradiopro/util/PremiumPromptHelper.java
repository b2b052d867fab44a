/*
 * Builds a premium-membership prompt inside a caller's RelativeLayout, either directly or behind a
 * close icon. addDismissButton checks the ad switch and places a fixed-size icon at the right
 * edge. Tapping that icon wipes the container and hands its measured height to one of the two
 * full-width show methods. All three show methods build the same vertical card of two text
 * buttons; they differ only in padding, gaps and whether the width is supplied. Each one logs an
 * event once the card is attached. The class holds no state, and every view is created fresh per
 * call.
 */
package com.music.youngradiopro.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.ui.activity.V3wpActivity;

/**
 * 高级会员提示辅助类
 * 用于在RelativeLayout中显示高级会员提示浮层
 */
public class PremiumPromptHelper {

    /**
     * 在 RelativeLayout 右侧添加按钮，点击后清空容器并显示高级会员提示浮层
     *
     * @param context            上下文
     * @param layout             目标 RelativeLayout 容器
     * @param style              提示样式类型（1=标准样式, 2=带较大上下内边距的样式）
     * @param dismissClickListener 提示浮层中取消按钮的点击监听
     */
    public static void addDismissButton(
            final Context context,
            final RelativeLayout layout,
            final int style,
            final View.OnClickListener dismissClickListener) {

        // 仅在开关开启时添加按钮
        if (!AdBrandManager.getInstance().isAdEnabled()) {
            // Returning here leaves the container untouched, so no icon appears and the prompt
            // cannot be reached through this path.
            return;
        }

        ImageView closeIcon = new ImageView(context);
        closeIcon.setImageResource(R.drawable.savecorruptcls);
        closeIcon.setBackground(AppUiUtils.getDrawableById(R.drawable.homesessionblow));

        // This size is in raw pixels and goes straight into LayoutParams, so the icon is 80 by 80
        // px whatever the screen density.
        int closeButtonSize = 80;
        RelativeLayout.LayoutParams iconParams =
                new RelativeLayout.LayoutParams(closeButtonSize, closeButtonSize);
        // Pins the icon to the parent's right edge; with no vertical rule it sits at the top.
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The height is read before the children are removed so the prompt takes the space
                // the old content occupied. If the container has not been laid out yet this is 0,
                // and the prompt is created with zero height.
                int containerHeight = layout.getHeight();
                // Clearing also removes this icon, so the prompt replaces everything that was
                // shown, including the button that opened it.
                layout.removeAllViews();
                // Any style other than 1 or 2 still clears the container but adds nothing, leaving
                // it empty.
                if (style == 1) {
                    showPremiumPrompt(context, layout, containerHeight, dismissClickListener);
                } else if (style == 2) {
                    showPremiumPromptPadded(context, layout, containerHeight, dismissClickListener);
                }
            }
        });

        // The icon is added after whatever the container already holds, so it draws above existing
        // children.
        layout.addView(closeIcon, iconParams);
    }

    /**
     * 显示标准样式的高级会员提示浮层
     *
     * @param context      上下文
     * @param layout       目标容器
     * @param heightPx     浮层高度（像素）
     * @param cancelListener 取消按钮点击监听
     */
    public static void showPremiumPrompt(
            final Context context,
            final RelativeLayout layout,
            int heightPx,
            final View.OnClickListener cancelListener) {

        // Card root: a vertical stack with the premium button above the cancel button, centred
        // vertically within the given height.
        LinearLayout promptLayout = new LinearLayout(context);
        promptLayout.setBackgroundResource(R.drawable.seekderelictjct);
        promptLayout.setOrientation(LinearLayout.VERTICAL);
        promptLayout.setGravity(Gravity.CENTER_VERTICAL);

        // The card spans the full width of the container and is exactly heightPx tall. The 40dp
        // top and bottom padding uses 80dp of that height before the buttons get any room.
        LinearLayout.LayoutParams promptParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);

        int paddingH = AppUiUtils.dpToPx(context, 35f);
        int paddingV = AppUiUtils.dpToPx(context, 40f);
        promptLayout.setPadding(paddingH, paddingV, paddingH, paddingV);

        int spacingSmall = AppUiUtils.dpToPx(context, 15f);
        int spacingLarge = AppUiUtils.dpToPx(context, 30f);

        // 按钮1：获取高级会员
        TextView premiumButton = new TextView(context);
        premiumButton.setText(R.string.Get_Premium2);
        premiumButton.setTextSize(14);
        premiumButton.setTextColor(Color.parseColor("#000000"));
        // The same value applies on all four sides, so this 15dp padding both enlarges the tap
        // area and sets the space around the label.
        premiumButton.setPadding(spacingSmall, spacingSmall, spacingSmall, spacingSmall);
        premiumButton.setBackgroundResource(R.drawable.noteshort);
        premiumButton.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout.LayoutParams buttonParams1 =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams1.gravity = Gravity.CENTER_HORIZONTAL;
        // Gap between the top padding of the card and the first button.
        buttonParams1.topMargin = AppUiUtils.dpToPx(context, 10f);
        promptLayout.addView(premiumButton, buttonParams1);

        // 按钮2：取消
        TextView cancelButton = new TextView(context);
        cancelButton.setText(R.string.Cancel2);
        cancelButton.setTextSize(14);
        cancelButton.setTextColor(Color.parseColor("#000000"));
        cancelButton.setPadding(spacingSmall, spacingSmall, spacingSmall, spacingSmall);
        cancelButton.setBackgroundResource(R.drawable.noteshort);
        cancelButton.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout.LayoutParams buttonParams2 =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams2.gravity = Gravity.CENTER_HORIZONTAL;
        buttonParams2.topMargin = AppUiUtils.dpToPx(context, 10f);
        // setMargins overwrites the 10dp topMargin assigned on the previous line, so the gap
        // between the two buttons is spacingLarge, which is 30dp here.
        buttonParams2.setMargins(0, spacingLarge, 0, 0);
        promptLayout.addView(cancelButton, buttonParams2);

        // 设置点击事件
        cancelButton.setOnClickListener(cancelListener);
        // Cancel runs only the caller's listener, so removing the card is up to that listener. The
        // premium button reports the paired event and opens the activity with code 18 but leaves
        // the card in place.
        premiumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.sendPairEvent(1, 7);
                V3wpActivity.start(context, 18);
            }
        });

        // The card is added without clearing the container first, so when this method is called
        // directly it stacks over existing children.
        layout.addView(promptLayout, promptParams);
        // The rank event fires once per card shown, right after it is attached, independent of any
        // click.
        EventReporter.sendRankEvent(7);
    }

    /**
     * 显示带较大上下内边距的高级会员提示浮层
     *
     * @param context      上下文
     * @param layout       目标容器
     * @param heightPx     浮层高度（像素）
     * @param cancelListener 取消按钮点击监听
     */
    public static void showPremiumPromptPadded(
            final Context context,
            final RelativeLayout layout,
            int heightPx,
            final View.OnClickListener cancelListener) {

        // Same card structure as showPremiumPrompt; only the padding and spacing values differ.
        LinearLayout promptLayout = new LinearLayout(context);
        promptLayout.setBackgroundResource(R.drawable.seekderelictjct);
        promptLayout.setOrientation(LinearLayout.VERTICAL);
        promptLayout.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams promptParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);

        int paddingH = AppUiUtils.dpToPx(context, 15f);
        int paddingTop = AppUiUtils.dpToPx(context, 55f);
        int paddingBottom = AppUiUtils.dpToPx(context, 65f);
        // Padding is asymmetric: 55dp top plus 65dp bottom makes 120dp, leaving less vertical room
        // for the buttons than the standard style's 80dp. The 15dp side padding makes the buttons
        // wider.
        promptLayout.setPadding(paddingH, paddingTop, paddingH, paddingBottom);

        int spacingSmall = AppUiUtils.dpToPx(context, 10f);
        // Button padding shrinks to 10dp and the gap above cancel to 25dp, keeping the pair
        // compact inside the taller padding.
        int spacingLarge = AppUiUtils.dpToPx(context, 25f);

        TextView premiumButton = new TextView(context);
        premiumButton.setText(R.string.Get_Premium2);
        premiumButton.setTextSize(14);
        premiumButton.setTextColor(Color.parseColor("#000000"));
        premiumButton.setPadding(spacingSmall, spacingSmall, spacingSmall, spacingSmall);
        premiumButton.setBackgroundResource(R.drawable.noteshort);
        premiumButton.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout.LayoutParams buttonParams1 =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams1.gravity = Gravity.CENTER_HORIZONTAL;
        buttonParams1.topMargin = AppUiUtils.dpToPx(context, 10f);
        promptLayout.addView(premiumButton, buttonParams1);

        TextView cancelButton = new TextView(context);
        cancelButton.setText(R.string.Cancel2);
        cancelButton.setTextSize(14);
        cancelButton.setTextColor(Color.parseColor("#000000"));
        cancelButton.setPadding(spacingSmall, spacingSmall, spacingSmall, spacingSmall);
        cancelButton.setBackgroundResource(R.drawable.noteshort);
        cancelButton.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout.LayoutParams buttonParams2 =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams2.gravity = Gravity.CENTER_HORIZONTAL;
        buttonParams2.topMargin = AppUiUtils.dpToPx(context, 10f);
        // As in the standard style, this replaces the 10dp topMargin, giving a 25dp gap between
        // the buttons.
        buttonParams2.setMargins(0, spacingLarge, 0, 0);
        promptLayout.addView(cancelButton, buttonParams2);

        cancelButton.setOnClickListener(cancelListener);
        // Click handling matches the standard style: cancel defers to the caller, and premium
        // reports an event and opens the activity with code 18.
        premiumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.sendPairEvent(1, 7);
                V3wpActivity.start(context, 18);
            }
        });

        // Added on top of any existing children; the container is not cleared here.
        layout.addView(promptLayout, promptParams);
        EventReporter.sendRankEvent(7);
    }

    /**
     * 显示可指定尺寸的高级会员提示浮层
     *
     * @param context        上下文
     * @param layout         目标容器
     * @param widthPx        浮层宽度（像素）
     * @param heightPx       浮层高度（像素）
     * @param cancelListener 取消按钮点击监听
     */
    public static void showPremiumPromptSized(
            final Context context,
            final RelativeLayout layout,
            int widthPx,
            int heightPx,
            final View.OnClickListener cancelListener) {

        // Unlike the other two, this card is never reached from addDismissButton and takes its
        // width from the caller instead of filling the container.
        LinearLayout promptLayout = new LinearLayout(context);
        promptLayout.setBackgroundResource(R.drawable.seekderelictjct);
        promptLayout.setOrientation(LinearLayout.VERTICAL);
        promptLayout.setGravity(Gravity.CENTER_VERTICAL);

        // widthPx and heightPx are used exactly as given, so callers must pass pixel values
        // already converted from dp.
        LinearLayout.LayoutParams promptParams =
                new LinearLayout.LayoutParams(widthPx, heightPx);

        int paddingH = AppUiUtils.dpToPx(context, 35f);
        int paddingV = AppUiUtils.dpToPx(context, 20f);
        // 20dp top and bottom, 40dp in total, is the smallest vertical padding of the three
        // styles, which suits a caller-chosen height that may be short.
        promptLayout.setPadding(paddingH, paddingV, paddingH, paddingV);

        int spacingSmall = AppUiUtils.dpToPx(context, 15f);
        // Both spacings are 15dp, so the gap above cancel equals the padding inside each button.
        int spacingLarge = AppUiUtils.dpToPx(context, 15f);

        TextView premiumButton = new TextView(context);
        premiumButton.setText(R.string.Get_Premium2);
        premiumButton.setTextSize(14);
        premiumButton.setTextColor(Color.parseColor("#000000"));
        premiumButton.setPadding(spacingSmall, spacingSmall, spacingSmall, spacingSmall);
        premiumButton.setBackgroundResource(R.drawable.noteshort);
        premiumButton.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout.LayoutParams buttonParams1 =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams1.gravity = Gravity.CENTER_HORIZONTAL;
        buttonParams1.topMargin = AppUiUtils.dpToPx(context, 10f);
        promptLayout.addView(premiumButton, buttonParams1);

        TextView cancelButton = new TextView(context);
        cancelButton.setText(R.string.Cancel2);
        cancelButton.setTextSize(14);
        cancelButton.setTextColor(Color.parseColor("#000000"));
        cancelButton.setPadding(spacingSmall, spacingSmall, spacingSmall, spacingSmall);
        cancelButton.setBackgroundResource(R.drawable.noteshort);
        cancelButton.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout.LayoutParams buttonParams2 =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams2.gravity = Gravity.CENTER_HORIZONTAL;
        buttonParams2.topMargin = AppUiUtils.dpToPx(context, 10f);
        // Replaces the 10dp topMargin with 15dp, so the gap between buttons here is smaller than
        // in the other two styles.
        buttonParams2.setMargins(0, spacingLarge, 0, 0);
        promptLayout.addView(cancelButton, buttonParams2);

        cancelButton.setOnClickListener(cancelListener);
        premiumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.sendPairEvent(1, 7);
                V3wpActivity.start(context, 18);
            }
        });

        // The card is added with the same event reporting as the other styles, and the rank event
        // follows immediately after attachment.
        layout.addView(promptLayout, promptParams);
        EventReporter.sendRankEvent(7);
    }
}
