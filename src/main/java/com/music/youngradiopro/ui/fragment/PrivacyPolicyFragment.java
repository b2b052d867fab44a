/*
 * Displays a fixed privacy policy web page in a WebView, loading it as soon as the view is
 * created.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;

public class PrivacyPolicyFragment extends BaseFragment {

    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.awaycompletescop;
    }

    @Override
    protected void loadData() {
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(R.id.sp_aoi1);

        loadPrivacyPolicy();
    }

    /**
     * Needs webView bound in onViewCreated first; calling it again reloads the same page.
     */
    public void loadPrivacyPolicy() {
        webView.loadUrl("https://policy.example/privacypolicy");
    }
}
