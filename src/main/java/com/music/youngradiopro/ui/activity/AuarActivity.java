/*
 * Hosts a LocalMusicFragment2 under a title taken from the launching intent. It forwards the
 * intent's path and position extras to the fragment through its argument bundle.
 */
package com.music.youngradiopro.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.ui.fragment.LocalMusicFragment2;
import com.music.youngradiopro.util.ConfigHelper;

public class AuarActivity extends BaseActivity {

    /**
     * This is the extra key for the title text read in onCreate, so launchers must put the title
     * under this same key.
     */
    public static final String EXTRA_TITLE = ConfigHelper.decryptAes( "","");

    ImageView backButton;
    TextView titleView;

    @Override
    protected String getScreenName() {
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.backnlk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backButton = (ImageView) findViewById(R.id.iv_afH1);
        titleView = (TextView) findViewById(R.id.iv_aht2);
        backButton.setOnClickListener(view -> finish());

        titleView.setText(getIntent().getStringExtra(EXTRA_TITLE));
        Bundle bundle = new Bundle();
        bundle.putString(LocalMusicFragment2.ARG_PATH, getIntent().getStringExtra(LocalMusicFragment2.ARG_PATH));
        // The position defaults to 0 when the launcher sent none, while a missing path is
        // forwarded as null.
        bundle.putInt(LocalMusicFragment2.ARG_POSITION, getIntent().getIntExtra(LocalMusicFragment2.ARG_POSITION, 0));
        LocalMusicFragment2 prefsFragment = LocalMusicFragment2.newInstance(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.ll_aPe4, prefsFragment);
        // commitAllowingStateLoss lets the commit go through even after state has been saved, but
        // the replacement may then be lost when the activity is restored.
        transaction.commitAllowingStateLoss();

        onContentSetup();
    }

    /**
     * This hook runs after the fragment transaction is committed, and subclasses can override it.
     */
    protected void onContentSetup() {}
}
