package com.music.youngradiopro.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that does nothing by default, for callers that override (or implement) only the calls they need.
 */
public interface SimpleTextWatcher extends TextWatcher {

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    default void afterTextChanged(Editable s) {
    }
}
