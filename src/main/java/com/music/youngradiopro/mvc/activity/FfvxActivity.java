/*
 * Web page screen. It parses a WebPageBean from a JSON intent extra, uses its name as the toolbar
 * title and loads the API host joined to the bean's open_mode_value in a WebView. The back key
 * steps through the WebView history before it leaves the screen.
 */
package com.music.youngradiopro.mvc.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.common.ApiHelper;
import com.music.youngradiopro.mvc.model.WebPageBean;
import com.music.youngradiopro.util.ConfigHelper;

import analytics.JsonUtils;
import analytics.ToastUtils;

public class FfvxActivity extends BaseActivity {

    public static String EXTRA_PAGE_JSON = ConfigHelper.decryptAes("", "");

    private WebPageBean pageBean;
    WebView webView;

    private void init() {
        // A parse exception shows a toast, finishes the activity and returns, so no WebView setup
        // or load happens.
        String pageJson = getIntent().getStringExtra(EXTRA_PAGE_JSON);
        try {
            pageBean = JsonUtils.fromJson(pageJson, WebPageBean.class);
        } catch (Exception e) {
            ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
            finish();
            return;
        }
        setupToolbarWithTitle(pageBean.name);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.supportMultipleWindows();
        settings.setAllowContentAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportZoom(true);
        // LOAD_CACHE_ELSE_NETWORK serves cached resources even when they are expired, and goes to
        // the network only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDatabaseEnabled(true);

        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // For example, an open_mode_value of "help" loads the API host followed by "/help".
        String url = ApiHelper.getApiHost() + "/" + pageBean.open_mode_value;
        webView.loadUrl(url);
    }

    @Override
    protected void setLocalizedText() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exitcertaindtl);

        // The WebView must be looked up before init, which configures it and starts the load.
        webView = findViewById(R.id.sa_aLT6);
        init();
        setLocalizedText();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press counts, since repeats are skipped. With history, it goes back
        // a page and consumes the event. Without history, the activity finishes and the event
        // still reaches super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
