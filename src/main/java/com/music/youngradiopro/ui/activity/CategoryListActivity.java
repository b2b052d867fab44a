/*
 * Shows a titled list screen that hosts one of two fragment kinds, chosen by a type string from
 * the launching intent. onCreate reads the type, title, category and parameter list from the
 * extras, hides the content layout and wires the back button. It then calls showFragment, which
 * sets the title and swaps the chosen fragment into the container. The static start method builds
 * the intent that onCreate reads.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.bean.ParamListBean;
import com.music.youngradiopro.ui.fragment.ContentFeedFragment;
import com.music.youngradiopro.ui.fragment.SearchResultsFragment;
import com.music.youngradiopro.util.ConfigHelper;

import java.util.ArrayList;

public class CategoryListActivity extends BaseActivity {


    TextView titleView;
    LinearLayout contentLayout;

    private String type;
    private String title;
    private String category;
    private ArrayList<ParamListBean.Params> params;
    private SearchResultsFragment songsFragment;
    private ContentFeedFragment playlistFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.lookincorrectprc;
    }

    @Override
    protected String getScreenName() {
        return null; 
    }

    /**
     * Empty hook, called as the last step of onCreate after the fragment has been placed, so a
     * subclass can act once the screen is populated.
     */
    protected void onContentReady() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        title = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        category = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        
        params = (ArrayList<ParamListBean.Params>) getIntent().getSerializableExtra(ConfigHelper.decryptAes("", ""));
        titleView = findViewById(R.id.sp_akM9);
        contentLayout = findViewById(R.id.rv_aLl6);
        // The fragment container is separate from this layout, which stays hidden.
        contentLayout.setVisibility(View.GONE);
        findViewById(R.id.iv_afH1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // showFragment uses titleView, so it must run after the findViewById calls above.
        showFragment();
        onContentReady();
    }

    private void showFragment() {
        titleView.setText(title);
        // Types "5" and "6" both get a ContentFeedFragment, and "8" gets a SearchResultsFragment.
        // Any other value, including null, leaves the container empty with only the title set.
        // TextUtils.equals accepts a null type without throwing.
        if (TextUtils.equals("5",type)
                || TextUtils.equals("6",type)) {
            // Both fragment kinds receive the same category, flag, title-based label and params,
            // so the type only decides which fragment class is shown.
            playlistFragment = ContentFeedFragment.newInstance(category, true,
                    ConfigHelper.decryptAes("", "")+title,params,"","0");
            replaceFragment(playlistFragment, R.id.rl_aIs8);
        }else if (TextUtils.equals("8",type)) {
            songsFragment = SearchResultsFragment.newInstance(category, true,
                        ConfigHelper.decryptAes("", "")+title, params);
            replaceFragment(songsFragment, R.id.rl_aIs8);
        }
    }

    /**
     * Packs the arguments as extras and launches this activity from the given context. params
     * travels as a Serializable extra, so its elements must be serializable or putting it into the
     * intent fails.
     */
    public static void start(Context context, String listType, String title, String type, ArrayList<ParamListBean.Params> params) {
        
        Intent intent = new Intent(context, CategoryListActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), listType);
        intent.putExtra(ConfigHelper.decryptAes("", ""), title);
        intent.putExtra(ConfigHelper.decryptAes("", ""), type);
        intent.putExtra(ConfigHelper.decryptAes("", ""), params);
        context.startActivity(intent);
    }
}
