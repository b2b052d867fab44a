package com.music.youngradiopro.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Base of the screens that host one page under a title (getTitleText) and listen to the app's bus
 * (createSubscription).
 */
public abstract class RxBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getTitleText());
    }
}
