/*
 * Adapts BaseActivity for screens that set their own texts: the localization hook forwards to
 * setViewText, and the progress-dialog methods are thin aliases for BaseActivity's loading-dialog
 * methods.
 */
package com.music.youngradiopro.mvc.activity;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.music.youngradiopro.R;

/**
 * Base of the screens that set their own content view: texts in setViewText(), a titled toolbar and a progress dialog.
 */
public abstract class BaseInitialActivity extends BaseActivity {

    protected abstract void setViewText();

    @Override
    protected void setLocalizedText() {
        setViewText();
    }

    /**
     * The toolbar and title views must be in the current layout, so call this after
     * setContentView; the action bar's own title is turned off so that only the TextView shows the
     * title.
     */
    public Toolbar initToolBar(String title) {
        Toolbar toolbar = findViewById(R.id.deKS);
        ((TextView) findViewById(R.id.djgj)).setText(title);
        setupActionBar(toolbar).setDisplayShowTitleEnabled(false);
        return toolbar;
    }

    public void showProgressDialog() {
        showLoadingDialog(0);
    }

    public void showProgressDialog(int messageRes) {
        showLoadingDialog(messageRes);
    }

    public void dismissProgressDialog() {
        dismissLoadingDialog();
    }

    public void dismissProgressDialog(Dialog dialog) {
        // Does nothing for a null dialog or one not showing, so repeated calls are harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected Dialog createProgressDialog() {
        return createLoadingDialog();
    }
}
