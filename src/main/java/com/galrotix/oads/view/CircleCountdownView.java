/*
 * Round countdown widget. It draws a grey ring, a white arc that shrinks from the top as time runs
 * out, and the seconds left at the centre. startCountdown drives everything through one
 * ValueAnimator that runs from 1 to 0. On each frame the animator writes progress and
 * countdownText and redraws, and onDraw only reads those fields. The flags paused and finished are
 * shared between the animator callbacks and the pause, resume and cancel calls. They decide
 * whether onCountdownEnd is reported and whether a resume is ignored.
 */
package com.galrotix.oads.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CircleCountdownView extends View {
    public Paint backgroundPaint;
    public Paint progressPaint;
    public Paint textPaint;
    /**
     * The paints copy these values once, in initPaints, during construction; changing a field
     * later has no effect unless initPaints runs again.
     */
    public int trackColor = Color.LTGRAY; // 背景圆弧颜色
    public int progressColor = Color.WHITE; // 内容圆弧颜色
    public int textColor = Color.WHITE; // 文字颜色
    public int strokeWidth = 8; // 圆弧宽度
    /**
     * Goes from 1 down to 0 while the animator runs, so the arc is full at the start and empty at
     * the end.
     */
    public float progress = 0; // 当前进度（0-1）
    public ValueAnimator animator;
    public CountdownListener listener;
    public String countdownText = String.valueOf(10);
    public boolean paused = false;
    public boolean finished = false;

    public CircleCountdownView(Context context) {
        super(context);
        initPaints();
    }
    public CircleCountdownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Runs from both constructors, so the three paints are never null when onDraw runs.
     */
    public final void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(trackColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(28);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The radius is cut by strokeWidth so the stroke stays inside the view; for example,
        // 100x80 gives 80/2 - 8 = 32.
        float radius = Math.min(width, height) / 2f - strokeWidth;
        float cx = width / 2f;
        float cy = height / 2f;

        // 绘制背景圆弧
        canvas.drawCircle(cx, cy, radius, backgroundPaint);

        // 绘制进度圆弧
        float sweepAngle = 360 * progress;
        // Starts at -90 degrees, the top of the circle, and sweeps clockwise by 360 * progress; at
        // progress 0.25 the sweep is 90 degrees.
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius,
                -90, sweepAngle, false, progressPaint);

        // 绘制文字
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down until the glyphs are centred on cy.
        float baseline = cy - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(countdownText, cx, baseline, textPaint);
    }

    /**
     * 开始倒计时，时长 seconds 秒
     */
    public final void startCountdown(int seconds) {
        // Stops any earlier run first. ValueAnimator.cancel triggers that run's onAnimationCancel
        // before its onAnimationEnd, so the old listener's cancelled flag stops it from reporting
        // an end.
        cancelCountdown(true);
        countdownText = String.valueOf(seconds);
        finished = false;
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration((long) seconds * 1000);
        animator.addUpdateListener(animation -> updateCountdownText(seconds, animation));
        animator.addListener(new Animator.AnimatorListener() {
            // One flag per startCountdown call, so cancelling one run never silences the next one.
            private boolean cancelled = false;

            @Override
            public void onAnimationStart(Animator animation) {
                paused = false;
                finished = false;
                if (listener != null) {
                    listener.onCountdownStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // An end that arrives while paused or after a cancel is not reported and leaves
                // finished false.
                if (!paused && !cancelled) {
                    // Set only on a natural end; resumeCountdown checks it so that a finished
                    // countdown cannot be resumed.
                    finished = true;
                    if (listener != null) {
                        listener.onCountdownEnd();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * 取消倒计时（外部可调用）
     */
    public final void cancelCountdown(boolean isCancelled) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * 暂停倒计时（外部可调用）
     */
    public final void pauseCountdown() {
        if (animator != null && animator.isRunning()) {
            animator.pause();
            paused = true;
        }
    }

    /**
     * 恢复倒计时（外部可调用）
     */
    public final void resumeCountdown() {
        // After a natural end the animator cannot be resumed, so this returns early and paused is
        // left as it was.
        if (finished) {
            return;
        }
        if (animator != null && paused) {
            animator.resume();
            paused = false;
        }
    }

    /**
     * 设置倒计时监听器
     */
    public void setOnCountdownFinishListener(CountdownListener listener) {
        this.listener = listener;
    }

    public interface CountdownListener {

        /**
         * 倒计时开始时调用
         */
        void onCountdownStart();
        /**
         * 倒计时结束时调用
         */
        void onCountdownEnd();
    }

    /**
     * 更新倒计时文字
     *
     * @param seconds   秒数
     * @param animation 倒计时动画
     */
    private void updateCountdownText(int seconds, ValueAnimator animation) {
        // Progress comes straight from the animator value in the range 1 to 0, and onDraw uses it
        // as the arc fraction.
        progress = (float) animation.getAnimatedValue();
        long remainingMillis = (long) (seconds * 1000L * progress);
        // Adds 1 so the display rounds up. With seconds=5 and progress 0.5, 2500 ms gives 2 + 1 =
        // 3, and the final value of 0 still shows "1".
        int remainingSec = (int) (remainingMillis / 1000) + 1;
        countdownText = String.valueOf(remainingSec);
        invalidate();
    }
}
