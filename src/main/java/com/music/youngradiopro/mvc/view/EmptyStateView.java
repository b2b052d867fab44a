/*
 * Text view that stays hidden until a list page reports no items; its centred message comes from a
 * string resource.
 */
package com.music.youngradiopro.mvc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.music.youngradiopro.R;

/**
 * The "nothing found" line of a list page: shown by setEmpty(true), hidden by setEmpty(false).
 */
public class EmptyStateView extends AppCompatTextView {

    public EmptyStateView(Context context) {
        // Delegates so that both constructors share one setup.
        this(context, null);
    }

    public EmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.widget_empty_list);
        // Hidden from the start, so a page that never calls setEmpty shows nothing.
        setVisibility(GONE);
    }

    public void setEmpty(boolean empty) {
        setVisibility(empty ? VISIBLE : GONE);
    }
}
