/*
 * Hosts FavoritesFragment under a toolbar that has a back button, a play-state icon and a banner
 * ad slot. onCreate sets the localized title, wires the buttons and places the fragment, then
 * updates the play icon. The banner is requested again on every resume. startMyActivity is the
 * plain entry point, and the play icon hands off to the play page through UIHelper.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.ui.fragment.FavoritesFragment;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.UIHelper;

public class PlayerActivity2 extends BaseActivity {

    @BindView(R.id.dEEr)
    ImageView iv_back;
    @BindView(R.id.djgj)
    TextView toolbar_title;
    @BindView(R.id.dJHP)
    ImageView iv_icon_play;
    @BindView(R.id.deFf)
    LinearLayout banner_container;





    @Override
    protected int getLayoutId() {
        return R.layout.l13corrals_trigger;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {

    }
    /**
     * Wires back and play taps, then puts a new FavoritesFragment into the dfCq container.
     */
    private void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_icon_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTitlePlay();
            }
        });
        FavoritesFragment fragment = new FavoritesFragment();
        FragmentManager beginTransaction = getSupportFragmentManager();
        FragmentTransaction transaction = beginTransaction.beginTransaction();
        transaction.replace(R.id.dfCq,fragment);
        // commitAllowingStateLoss does not throw when the activity state has already been saved;
        // the replacement may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();

    }
    public static void startMyActivity(Context context) {
        Intent intent = new Intent(context, PlayerActivity2.class);
        context.startActivity(intent);
    }




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from LanguageManager by numeric key, so it follows the app's chosen
        // language rather than a string resource.
        toolbar_title.setText(LanguageManager.getInstance().getText(185));
        initView();
        // The play icon reflects the current playback state only as of creation; it is not updated
        // again in onResume.
        FileIntentHelper.updatePlayingIndicator(iv_icon_play);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so returning to this screen asks BannerAdManager to fill the
        // container again.
        BannerAdManager.getInstance().showBanner(banner_container, this);
    }

    public void setTitlePlay() {
        UIHelper.startPlayPage(this, 102, 1);
    }


}
