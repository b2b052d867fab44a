/*
 * Opens a page whose content is YoutubeBrowserFragment. startActivity packs the URL and source
 * into the intent; onCreate binds the header, makes the back control finish the activity and swaps
 * the fragment into fl_browser; onResume and onPause pass the lifecycle on to the fragment's web
 * view.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.ui.fragment.YoutubeBrowserFragment;

// In-app YouTube browser: hosts YoutubeBrowserFragment, which reads "baseUrl"/"source" or a shared text link from this intent.
public class BrowserActivity extends BaseActivity {
    public View ly_header_all;
    public TextView tv_title;
    private YoutubeBrowserFragment browserFragment;

    /**
     * A context that is not an Activity would need FLAG_ACTIVITY_NEW_TASK, and this method does
     * not add that flag.
     */
    public static void startActivity(Context context, String url, String source) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("baseUrl", url);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ly_header_all = findViewById(R.id.ly_header_all);
        tv_title = findViewById(R.id.tv_title);
        findViewById(R.id.tv_browser_back).setOnClickListener(v -> finish());
        browserFragment = YoutubeBrowserFragment.newInstance();
        // commitAllowingStateLoss lets the swap go through even after state was saved.
        // browserFragment is assigned before the commit, so onResume and onPause, which follow
        // onCreate, always have a fragment to call.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_browser, browserFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        browserFragment.setWebviewonResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        browserFragment.setWebviewonPause();
    }
}
