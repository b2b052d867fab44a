package com.music.youngradiopro.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.music.youngradiopro.util.UIHelper;

/**
 * The launcher: hands over to MainActivity with what it was started with.
 */
public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.openMainWithUriAndFinish(this, getIntent().getExtras(), getIntent().getData());
    }
}
