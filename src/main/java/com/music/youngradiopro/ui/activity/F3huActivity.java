/*
 * Shows a download management screen. start passes an int as a string extra; onCreate reads it
 * into sourceId, and initViews hands it to a DownloadManageFragment. A toggle label switches the
 * fragment between edit and normal mode, and the fragment's state callback decides whether that
 * toggle is visible. The promo card reports an event and opens a keyword page, and the close
 * button finishes the activity. onResume shows the banner frame only when banners are enabled and
 * the user is not VIP.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.fragment.DownloadManageFragment;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.IndexCallback;
import com.music.youngradiopro.util.UIHelper;

public class F3huActivity extends BaseActivity {


    TextView headerText;
    ImageView closeButton;
    TextView toggleText;
    CardView promoCard;
    FrameLayout bannerFrame;
    private DownloadManageFragment listFragment;
    private String sourceId;

    private void initViews() {
        headerText = findViewById(R.id.sp_akM9);
        closeButton = findViewById(R.id.iv_afH1);
        toggleText = findViewById(R.id.rv_aFO4);
        promoCard = findViewById(R.id.rl_aaX9);
        bannerFrame = findViewById(R.id.iv_aJK9);

        promoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportSwappedText("4", "1");
                UIHelper.openYg4fPageWithKeyword(F3huActivity.this, "12");
            }
        });
        headerText.setText(ConfigHelper.getInstance().getString(101));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The toggle state is the view's selected flag. Each click flips it, passes the new state
        // to the fragment's edit mode, and swaps the label between 261 (normal) and 589 (editing).
        // listFragment is assigned further down in this method, before any click can arrive.
        toggleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toggleText.isSelected()) {
                    toggleText.setSelected(false);
                    listFragment.setEditMode(false);
                    toggleText.setText(ConfigHelper.getInstance().getString(261));
                } else {
                    toggleText.setSelected(true);
                    listFragment.setEditMode(true);
                    toggleText.setText(ConfigHelper.getInstance().getString(589));
                }
            }
        });

        // commitAllowingStateLoss still commits after the activity state is saved, accepting that
        // the transaction may be lost on restore. The commit is scheduled rather than run at once,
        // so the listener set just below is attached before the fragment starts its lifecycle.
        listFragment = DownloadManageFragment.newInstance(sourceId);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.rv_aFh2, listFragment);
        ft.commitAllowingStateLoss();

        listFragment.setStateListener(new IndexCallback() {
            @Override
            public void onResult(int i) {
                // A state of 1 shows the edit toggle; any other value hides it.
                if (i == 1) {
                    toggleText.setVisibility(View.VISIBLE);
                } else {
                    toggleText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The int is stored as a decimal string, so 7 becomes "7", because onCreate reads it back with
     * getStringExtra.
     */
    public static void start(Context context, int i) {
        Intent intent = new Intent(context, F3huActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), i + "");
        context.startActivity(intent);
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * Sets the toggle to its normal-mode label, 261, once the views are bound.
     */
    protected void setToggleText() {
        toggleText.setText(ConfigHelper.getInstance().getString(261));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);

        // Read before initViews, because the fragment is created there with this value. It is null
        // when the extra is absent.
        sourceId = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        initViews();
        setToggleText();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so a change in VIP status or banner setting applies when the
        // user returns. When banners are disabled, the frame keeps whatever visibility it already
        // had.
        if (AdBrandManager.getInstance().isBannerEnabled()) {
            if (bannerFrame != null) {
                if (SyncHelper.isVipUser()) {
                    bannerFrame.setVisibility(View.GONE);
                } else {
                    // This event is reported on each resume where the banner is shown.
                    EventReporter.reportSingleText("4");
                    bannerFrame.setVisibility(View.VISIBLE);
                }
            }

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.saleexclusivertry;
    }

}
