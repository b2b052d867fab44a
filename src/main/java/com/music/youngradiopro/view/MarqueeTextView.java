/*
 * 用自我重投的 Runnable next 每隔 INTERVAL 切换到 list 的下一条，list、index 与 next 由 setList、startScroll
 * 和脱离窗口共用；需先 setList 再 startScroll 才开始轮播，setList 本身既不启动也不停止轮播。
 */
package com.music.youngradiopro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮流显示一组文字的TextView（搜索框提示词）
 */
public class MarqueeTextView extends TextView {
    private static final long INTERVAL = 3000L;
    private final List<String> list = new ArrayList<>();
    private int index = 0;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // 列表被清空时直接返回且不再投递，轮播就此停止。
            if (list.isEmpty()) {
                return;
            }
            // 下标取模循环，例如 3 条时依次为 0→1→2→0。
            index = (index + 1) % list.size();
            setText(list.get(index));
            postDelayed(this, INTERVAL);
        }
    };

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 轮播进行中调用时，下一次 run 会把 index 从 0 加到 1，新列表第一条不会先显示，除非再调用 startScroll。
     */
    public void setList(List<String> texts) {
        list.clear();
        list.addAll(texts);
        index = 0;
    }

    public void startScroll() {
        // 先移除已投递的 next，重复调用也只保留一条定时任务。
        removeCallbacks(next);
        if (list.isEmpty()) {
            return;
        }
        setText(list.get(index));
        // 只有一条文字时无需切换，不再投递。
        if (list.size() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    public String getText() {
        return String.valueOf(super.getText());
    }

    @Override
    protected void onDetachedFromWindow() {
        // 脱离窗口时移除 next，否则它会继续自我重投。
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
