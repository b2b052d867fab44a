package com.music.youngradiopro.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Collections;

/**
 * The search page's box: a NoticeView line with the suggested search text that reports a tap.
 */
public class SearchEditText extends NoticeView {

    public SearchEditText(Context context) {
        super(context);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startWithText(String text) {
        startWithList(Collections.singletonList(text));
    }

    public void removeUnderLine() {
        setBackground(null);
    }
}
