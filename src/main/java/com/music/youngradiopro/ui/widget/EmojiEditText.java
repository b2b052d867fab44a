/*
 * Shows emoji as ImageSpans laid over their key text, so getText still holds the keys while the
 * screen shows pictures; onKeyPreIme catches back before the input method does.
 */
package com.music.youngradiopro.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * The comment box: insertEmoji puts an emoji's key at the cursor, drawn as its picture; the back
 * key while typing goes to the BackListener.
 */
public class EmojiEditText extends AppCompatEditText {
    private BackListener backListener;

    public interface BackListener {
        void onBack();
    }

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public void insertEmoji(String key, int res) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), res);
        // Sizing to the text size makes the picture a square one font-height wide; a 42px text
        // size gives 42 by 42.
        int size = (int) getTextSize();
        drawable.setBounds(0, 0, size, size);
        SpannableString emoji = new SpannableString(key);
        emoji.setSpan(new ImageSpan(drawable), 0, key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets are -1 with no selection, hence the clamp to 0; min and max order a selection
        // made backwards before replacing it.
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        getText().replace(Math.min(start, end), Math.max(start, end), emoji);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only back's key-up is taken, and only with a listener set; returning true stops it going
        // further.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backListener != null) {
            backListener.onBack();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
