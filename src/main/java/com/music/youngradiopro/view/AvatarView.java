package com.music.youngradiopro.view;

import android.content.Context;
import android.util.AttributeSet;

import com.music.youngradiopro.ui.widget.IconImageView;

/**
 * The user's picture on the home and profile screens.
 */
public class AvatarView extends IconImageView {

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
