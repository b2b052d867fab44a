/*
 * Caps text length as an InputFilter: Android calls filter for each edit, and the returned text
 * replaces what is typed or pasted, while null keeps it unchanged.
 */
package com.music.youngradiopro.ui.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a text within max characters; the callback hears each time an input is cut to fit.
 */
public class TextLengthFilter implements InputFilter {
    private final int max;
    private FilterCallback callback;

    public interface FilterCallback {
        void onFilterChanged();
    }

    public TextLengthFilter(int max) {
        this.max = max;
    }

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left after the edit: with max 10, an 8-char text and a 2-char selection being
        // replaced, keep is 10 - 6 = 4.
        int keep = max - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        if (callback != null) callback.onFilterChanged();
        if (keep <= 0) {
            return "";
        }
        keep += start;
        // Drops a trailing high surrogate so a character made of a surrogate pair is never split
        // in half.
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            keep--;
            if (keep == start) return "";
        }
        return source.subSequence(start, keep);
    }
}
