/*
 * Opens a screen that sets its layout and then finishes itself inside onCreate. Calling start
 * therefore shows an activity that closes again right away.
 */
package com.music.youngradiopro.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;

public class AutoFinishActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AutoFinishActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowmrkt);
        finish();
    }
}
