/*
 * Shows one of two list fragments chosen by the "type" intent extra, titled with LanguageManager
 * string 124 for type 0 and 164 for any other value. onCreate makes the status bar transparent and
 * edge-to-edge before super.onCreate, reads type, and only then calls initView, which branches on
 * it. The fragment is created, committed into the same container and not kept in a field, since
 * nothing here calls into it afterwards.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.ui.fragment.HistoryFragment;
import com.music.youngradiopro.ui.fragment.DownloadManageFragment;
import com.music.youngradiopro.util.LanguageManager;

/**
 * Shows HistoryFragment when type is 0 and DownloadManageFragment (the play-history list) for any other type, under one toolbar whose
 * tap closes the screen.
 */
public class HistoryListActivity extends BaseActivity {
    @BindView(R.id.djgj)
    TextView tv_title;
    @BindView(R.id.deKS)
    Toolbar toolbar;
    /**
     * Defaults to 0 when the extra is missing, so a launch without "type" shows HistoryFragment.
     */
    private int type;
    private void initView() {
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (type == 0) {
            tv_title.setText(LanguageManager.getInstance().getString(124));
            HistoryFragment historyFragment = new HistoryFragment();
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.dfCq, historyFragment);
            // commitAllowingStateLoss avoids an exception if state was already saved, but the
            // transaction may then be lost on restore.
            beginTransaction.commitAllowingStateLoss();
        } else {
            tv_title.setText(LanguageManager.getInstance().getString(164));
            DownloadManageFragment tvtvFragment = new DownloadManageFragment();
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.dfCq, tvtvFragment);
            beginTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q22epigram_location;
    }

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * Both values go in as int extras; type decides which fragment and title appear.
     */
    public static void startMyActivity(Context context, int type, int source) {
        Intent intent = new Intent(context, HistoryListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("Source", source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, hence before
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        // Read before initView, which branches on it.
        type = getIntent().getIntExtra("type", 0);
        initView();
    }
}
