package com.music.youngradiopro.base;

/**
 * Base of one family of the app's screens; it behaves as BaseActivity does.
 */
public abstract class HlinActivity extends RxBaseActivity {
}
