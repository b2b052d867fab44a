/*
 * Hosts a PlaylistImportFragment under a toolbar whose title and mode come from intent extras.
 * initViews binds the views and reads an int extra: 1 hides the banner, while any other value
 * shows the banner and the menu button. It then creates the fragment for that index and swaps it
 * into the container. Back presses, whether from the key event or the system, go to the fragment's
 * goBackOrFinish, while the toolbar back button finishes directly. An RxBus subscription shows the
 * badge on certain events, and tapping the banner hides it again and opens NoticeActivity.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.bean.RedPointBean;
import com.music.youngradiopro.data.event.ProgressEvent;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.ui.fragment.PlaylistImportFragment;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.UIHelper;

import com.shapps.mintubeapp.utils.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PlaylistImportActivity extends BaseActivity {
    public TextView titleView;
    public ImageView backButton;
    public IconImageView bannerView;
    public ImageView menuButton;
    public LinearLayout bottomBar;
    public TextView badgeView;
    public View toolbarLayout;
    private PlaylistImportFragment contentFragment;

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected Subscription getInitSubscription() {
        // Events are observed on the main thread because the handler changes view visibility, and
        // errors go to RxBus.errorHandler.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // v4.BusEvent instances are skipped before any other check.
                if (o instanceof v4.BusEvent) {
                    return;
                }
                if (o instanceof ProgressEvent) {
                    // Only a ProgressEvent with progress above zero shows the badge, so a progress
                    // of 0 leaves it unchanged. Nothing in this handler ever hides the badge; only
                    // the banner click does.
                    if (((ProgressEvent) o).progress > 0) {
                        PlaylistImportActivity.this.badgeView.setVisibility(View.VISIBLE);
                    }
                } else if (o.equals(Constants.loginWithGoogle)) {
                    PlaylistImportActivity.this.badgeView.setVisibility(View.VISIBLE);
                } else if ((o instanceof RedPointBean) && ((RedPointBean) o).isHasPoint()) {
                    PlaylistImportActivity.this.badgeView.setVisibility(View.VISIBLE);
                }
            }
        }).subscribe(RxBus.errorHandler());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Keys other than back get the default handling.
        if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(keyEvent);
        }
        // The back key is consumed on both down and up, but onBackPressed runs only on ACTION_UP,
        // so one press gives one back action.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            onBackPressed();
        }
        return true;
    }

    protected void onContentReady() {
    }

    @Override
    public void onBackPressed() {
        // Relies on contentFragment having been set in initViews during onCreate.
        this.contentFragment.goBackOrFinish();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initViews();
        onContentReady();
    }

    private void initViews() {
        this.titleView = (TextView) findViewById(R.id.sp_akM9);
        this.backButton = (ImageView) findViewById(R.id.iv_afH1);
        this.bannerView = (IconImageView) findViewById(R.id.fl_aKn0);
        this.menuButton = (ImageView) findViewById(R.id.rv_acg5);
        this.bottomBar = (LinearLayout) findViewById(R.id.btn_aGH6);
        this.badgeView = (TextView) findViewById(R.id.sp_aEz5);
        this.toolbarLayout = findViewById(R.id.screens_mz_toolbar);
        String stringExtra = getIntent().getStringExtra(ConfigHelper.decode("", ""));
        // A missing int extra reads as 0, which takes the banner-visible branch below.
        int intExtra = getIntent().getIntExtra(ConfigHelper.decode("", ""), 0);
        // The layout's own title stays when the string extra is missing or empty.
        if (!TextUtils.isEmpty(stringExtra)) {
            this.titleView.setText(stringExtra);
        }
        this.bannerView.setMyImageDrawable(446);
        this.bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the banner is the only way the badge is hidden in this class.
                PlaylistImportActivity.this.badgeView.setVisibility(View.GONE);
                NoticeActivity.start(PlaylistImportActivity.this);
            }
        });
        this.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.resumePlayback(PlaylistImportActivity.this, 102, 1);
            }
        });
        if (intExtra == 1) {
            this.bannerView.setVisibility(View.GONE);
        } else {
            this.bannerView.setVisibility(View.VISIBLE);
            this.menuButton.setVisibility(View.VISIBLE);
            FileIntentHelper.updatePlayingIndicator(this.menuButton);
        }
        // The same index selects the fragment's content. resumeWebView is called on the new
        // instance before the transaction below is committed.
        this.contentFragment = PlaylistImportFragment.newInstanceWithIndex(intExtra);
        this.contentFragment.resumeWebView();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.rv_aFh2, this.contentFragment);
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of the change not surviving a restore.
        beginTransaction.commitAllowingStateLoss();
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlaylistImportActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.playretrievedvc;
    }

    @Override
    public void onPointerCaptureChanged(boolean z) {
    }

    /**
     * Starts the activity with a single string extra under a key from ConfigHelper.decode.
     */
    public static void launchWithTitle(Context context, String stringExtra) {
        Intent intent = new Intent(context, PlaylistImportActivity.class);
        intent.putExtra(ConfigHelper.decode("", ""), stringExtra);
        context.startActivity(intent);
    }

    /**
     * Like launchWithTitle, but with a second string extra for the subtitle.
     */
    public static void launchWithTitleAndSubtitle(Context context, String title, String subtitle) {
        Intent intent = new Intent(context, PlaylistImportActivity.class);
        intent.putExtra(ConfigHelper.decode("", ""), title);
        intent.putExtra(ConfigHelper.decode("", ""), subtitle);
        context.startActivity(intent);
    }

    /**
     * The only launch helper here that also puts an int extra, number, alongside the title,
     * subtitle and link strings.
     */
    public static void launchWithDetails(Context context, String title, String subtitle, int number, String link) {
        Intent intent = new Intent(context, PlaylistImportActivity.class);
        intent.putExtra(ConfigHelper.decode("", ""), title);
        intent.putExtra(ConfigHelper.decode("", ""), subtitle);
        intent.putExtra(ConfigHelper.decode("", ""), link);
        intent.putExtra(ConfigHelper.decode("", ""), number);
        context.startActivity(intent);
    }

    /**
     * Puts the same three strings as launchWithDetails but no int extra, and adds link before
     * subtitle.
     */
    public static void launchWithExtras(Context context, String title, String subtitle, String link) {
        Intent intent = new Intent(context, PlaylistImportActivity.class);
        intent.putExtra(ConfigHelper.decode("", ""), title);
        intent.putExtra(ConfigHelper.decode("", ""), link);
        intent.putExtra(ConfigHelper.decode("", ""), subtitle);
        context.startActivity(intent);
    }
}
