/*
 * Builds drawables whose look depends on view state, in two ways. tintDrawable wraps a copy of a
 * drawable with a ColorStateList tint. buildStateListDrawable registers one drawable under each
 * given state set. Neither method keeps anything between calls.
 */
package com.music.youngradiopro.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableTintUtils {
    //Method 1：Use DrawableCompat.setTintList
    public static Drawable tintDrawable(Drawable drawable, int[] colors, int[][] states) {

        // ColorStateList pairs states[i] with colors[i], so both arrays are expected to have
        // matching lengths.
        ColorStateList colorStateList = new ColorStateList(states, colors);
        Drawable.ConstantState constantState = drawable.getConstantState();
        Drawable tintDrawable;
        // Tinting a copy made from the constant state leaves the caller's drawable untouched.
        // Without a constant state, the caller's own drawable gets the tint.
        if (constantState == null) {
            tintDrawable = drawable;
        } else {
            tintDrawable = constantState.newDrawable();
        }
        // mutate() gives the wrapper its own state, so the tint does not spread to other drawables
        // sharing the same constant state.
        Drawable wrappedDrawable = DrawableCompat.wrap(tintDrawable).mutate();
        DrawableCompat.setTintList(wrappedDrawable, colorStateList);
        return wrappedDrawable;
    }

    //Method 2：Use StateListDrawable
    public static StateListDrawable buildStateListDrawable(Drawable drawable,
                                                           int[][] states) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        for (int[] state : states) {
            stateListDrawable.addState(state, drawable);
        }
        return stateListDrawable;
    }
}
