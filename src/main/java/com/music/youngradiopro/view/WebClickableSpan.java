/*
 * A ClickableSpan that draws its text underlined in a given color and passes each click to the
 * onClockRestore callback passed to its constructor.
 */
package com.music.youngradiopro.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class WebClickableSpan extends ClickableSpan {
    private String color;
    private Context context;
    private onClockRestore clock;

    public WebClickableSpan(Context context, String color, onClockRestore clock) {
        this.color = color;
        this.context = context;
        this.clock = clock;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The callback is called directly; a null clock would throw here.
        clock.clockRestore();
    }

    public interface onClockRestore {
        public void clockRestore();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(true);
        // The color string is parsed on every draw, and Color.parseColor throws
        // IllegalArgumentException if it cannot parse it.
        ds.setColor(Color.parseColor(color));
    }
}
