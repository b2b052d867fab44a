/*
 * Shows a page in a WebView: once the fragment's view is created, the WebView bound from the
 * layout loads the address held in a string resource. The lazy-load and text hooks do nothing
 * here.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.util.ResourceUtil;

public class AgreementFragment extends BaseFragment {
    @BindView(R.id.dLPP)     WebView web;

    @Override
    protected int getLayoutId() {
        return R.layout.v10border_extension;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setViewText() {

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a recreated view loads the page again.
        getData();
    }

    /**
     * Resolves the address through ResourceUtil each time rather than caching it.
     */
    public void getData(){
        web.loadUrl(ResourceUtil.getString(R.string.Agreement));
    }
}
