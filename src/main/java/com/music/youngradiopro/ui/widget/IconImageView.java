/*
 * Each setter maps its argument to an address through a different ConfigHelper lookup, three
 * indexed ones for ints and a suffixed one for strings, and passes it to
 * ImageLoader.loadUrlNoContext for this view.
 */
package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.ImageLoader;

/**
 * An ImageView whose icons are loaded by index from the configured image hosts.
 */
public class IconImageView extends AppCompatImageView {

    public IconImageView(Context context) {
        super(context);
    }

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * resId serves only as the lookup key for getIndexedValueC; nothing here reads it as an
     * Android resource.
     */
    public void setMyImageDrawable(int resId) {
        ImageLoader.loadUrlNoContext(this, ConfigHelper.getIndexedValueC(resId));
    }

    public void setMyImageDrawable(String url) {
        ImageLoader.loadUrlNoContext(this, ConfigHelper.getSuffixedValue(url));
    }

    /**
     * Same loading path, through getIndexedValueA.
     */
    public void setIOSMyImageDrawable(int resId) {
        ImageLoader.loadUrlNoContext(this, ConfigHelper.getIndexedValueA(resId));
    }

    public void setFlutterMyImageDrawable(int resId) {
        ImageLoader.loadUrlNoContext(this, ConfigHelper.getIndexedValueB(resId));
    }
}
