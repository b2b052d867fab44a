/*
 * A ClickableSpan that sends each tap to a single onClockRestore callback and takes its colour
 * from a colour string.
 */
package com.music.youngradiopro.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * An underlined link span in the given colour (the link colour when none is given) whose tap calls back.
 */
public class ColoredClickableSpan extends ClickableSpan {
    private final Context context;
    private final String color;
    private final onClockRestore listener;

    public interface onClockRestore {
        void clockRestore();
    }

    public ColoredClickableSpan(Context context, String color, onClockRestore listener) {
        this.context = context;
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // The listener is called without a null check, so the constructor must be given one.
        listener.clockRestore();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        if (!TextUtils.isEmpty(color)) {
            // Applied after the default link style, so only the colour changes and the underline
            // stays. Color.parseColor throws on text it cannot read, such as "12345".
            ds.setColor(Color.parseColor(color));
        }
    }
}
