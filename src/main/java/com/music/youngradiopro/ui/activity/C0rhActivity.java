/*
 * Picks one of three fragments for a content type and shows it in a single container. It uses
 * TrailPromoFragment when the launcher asks for a string id, and otherwise SubscriptionFragment2
 * or PriceFragment depending on how long ago the app was first installed. While open, it listens
 * on the app-wide EventBus and sends users who are not logged in to the login page whenever a
 * PositionEvent arrives.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.event.PositionEvent;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.fragment.PriceFragment;
import com.music.youngradiopro.ui.fragment.SubscriptionFragment2;
import com.music.youngradiopro.ui.fragment.TrailPromoFragment;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class C0rhActivity extends BaseActivity {

    private TrailPromoFragment primaryFragment;
    private PriceFragment secondaryFragment;
    private SubscriptionFragment2 recentFragment;

    private int contentType;
    private boolean useStringId;
    private String sourceId;

    /**
     * The type, flag and id are stored as intent extras and read back in onCreate with the same
     * decrypted keys.
     */
    public static void start(Context context, int type, String id, boolean useStringId) {
        Intent starter = new Intent(context, C0rhActivity.class);
        starter.putExtra(ConfigHelper.decryptAes( "","" ), type);
        starter.putExtra(ConfigHelper.decryptAes( "","" ), useStringId);
        starter.putExtra(ConfigHelper.decryptAes( "","" ), id);
        context.startActivity(starter);
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lookclr;
    }

    @Override
    protected Subscription getInitSubscription() {
        // Events are observed on the main thread because the handler opens a login screen, and the
        // resulting Subscription is handed to the base class.
        return EventBus.getDefault().asObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof PositionEvent) {
                    if (!SyncHelper.isLoggedIn()) {
                        UIHelper.openLoginPageFrom(C0rhActivity.this, "28", "");
                    }
                }
            }
        }).subscribe(EventBus.defaultSubscriber());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The defaults are type 1 and useStringId false, so an intent without extras takes the
        // install-age branch.
        contentType = getIntent().getIntExtra(ConfigHelper.decryptAes( "","" ), 1);
        useStringId = getIntent().getBooleanExtra(ConfigHelper.decryptAes( "","" ), false);
        sourceId = getIntent().getStringExtra(ConfigHelper.decryptAes( "","" ));
        if (useStringId) {
            primaryFragment = TrailPromoFragment.newInstance(contentType, sourceId);
            replaceFragment(primaryFragment, R.id.sa_aOb1);
        } else {
            // The current time is converted to seconds, so the difference is meaningful only if
            // getFirstInstallTime also returns seconds.
            long gap = System.currentTimeMillis() / 1000 - DeviceInfo3.getFirstInstallTime();
            // The comparison is strict: a gap of 100801 seconds shows SubscriptionFragment2, while
            // exactly 100800 seconds (28 hours) still shows PriceFragment.
            if (gap > 100800) {
                recentFragment = SubscriptionFragment2.newInstance(true, contentType, "");
                replaceFragment(recentFragment, R.id.sa_aOb1);
            } else {
                secondaryFragment = PriceFragment.newInstance(true, contentType);
                replaceFragment(secondaryFragment, R.id.sa_aOb1);
            }
        }
        onContentReady();
    }

    /**
     * This hook runs after the chosen fragment has been placed, and subclasses can override it.
     */
    protected void onContentReady() {}
}
