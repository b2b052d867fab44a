/*
 * Shows a MovieFilterFragment under a toolbar and title, configured by extras from the launching
 * Intent. The static start helpers pack a type and, optionally, a name and source into the Intent.
 * onCreate reads type, link, source and title back, normalises a zero type and sends analytics
 * reports. It then calls setupContent, which sets the title and installs the fragment. Before the
 * base class is created, the window is set to draw edge to edge behind a transparent status bar.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.ui.fragment.MovieFilterFragment;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;

public class Nqk3Activity extends BaseActivity {

    TextView titleView;//设置标题

    Toolbar toolbar;
    private int pageType;
    private String title;
    private String link;
    private String source;

    /**
     * Extra keys come from ConfigHelper.decryptAes; the reads in onCreate only see a value when
     * they use the same key as the writer here.
     */
    public static void startWithType(Context context, int type) {
        Intent intent = new Intent(context, Nqk3Activity.class);
        intent.putExtra(ConfigHelper.decryptAes(""),type);
        context.startActivity(intent);
    }

    public static void startWithTypeAndName(Context context, int type , String name) {
        Intent intent = new Intent(context, Nqk3Activity.class);
        intent.putExtra(ConfigHelper.decryptAes(""),type);
        intent.putExtra(ConfigHelper.decryptAes(""),name);
        context.startActivity(intent);
    }

    public static void startWithTypeNameAndSource(Context context, int type , String name, String source) {
        Intent intent = new Intent(context, Nqk3Activity.class);
        intent.putExtra(ConfigHelper.decryptAes(""),type);
        intent.putExtra(ConfigHelper.decryptAes(""),name);
        intent.putExtra(ConfigHelper.decryptAes(""),source);
        context.startActivity(intent);
    }

    private void setupContent() {
        toolbar.setOnClickListener(v -> finish());

        // Title text comes from one of two config entries, chosen by whether brand mode in
        // AdBrandManager is enabled.
        if(AdBrandManager.getInstance().isBrandEnabled()){
            titleView.setText(ConfigHelper.getInstance().getConfigValue(30));
        }else{
            titleView.setText(ConfigHelper.getInstance().getConfigValue(124));
        }

        // getStringExtra gives null for an absent extra, so title, source or link may reach the
        // fragment as null.
        MovieFilterFragment movieFilterFragment = MovieFilterFragment.newInstance(pageType,title,source,link,true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.rv_aFh2, movieFilterFragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // transaction may then be lost on restore; the commit is also applied asynchronously.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        Window window = this.getWindow();
        // requestFeature must run before any content is added to the window, so this block stays
        // ahead of super.onCreate. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
        // setStatusBarColor to take effect, and the layout flags let content draw under the
        // transparent bar.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        super.onCreate(savedInstanceState);

        titleView = (TextView)findViewById(R.id.sp_akM9);
        toolbar = (Toolbar)findViewById(R.id.sa_aEK7);
        // getIntExtra returns 0 when the extra is missing, so a missing type and an explicit 0
        // both end up as 3 below.
        pageType = getIntent().getIntExtra(ConfigHelper.decryptAes(""),0);
        link = getIntent().getStringExtra(ConfigHelper.decryptAes(""));
        source = getIntent().getStringExtra(ConfigHelper.decryptAes(""));
        title = getIntent().getStringExtra(ConfigHelper.decryptAes(""));
        if(pageType==0){
            pageType=3;
        }
        // Without a link, the type event and an ad-click report are sent. With a link, a
        // four-value report is sent whose first field is "3" for type 1 and "4" for any other
        // type, e.g. type 2 gives "4".
        if(TextUtils.isEmpty(link)){
            EventReporter.sendTypeEvent(pageType);
            EventReporter.reportAdClick(3, "", "", "", "", pageType);
        }else{
            EventReporter.reportQuadValue(pageType==1?"3":"4","8",source,link);
        }

        setupContent();

        // Subclass hook run last; because the fragment commit is asynchronous, the fragment's
        // views may not exist yet when it runs.
        onLayoutReady();
    }

    protected void onLayoutReady() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.gigaequipmentffct;
    }

}
