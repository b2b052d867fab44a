/*
 * Shows a web page in a WebView with a progress bar and a toolbar title. start and startForResult
 * put the URL into an intent extra. onCreate reads the URL and an optional title, configures the
 * WebView, sets the toolbar to the title or the app name, and loads the URL if one is given. The
 * back key steps through the WebView history before leaving the screen.
 */
package com.music.youngradiopro.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;

public class WebViewActivity extends BaseActivity {

    // 启动Activity的请求码
    public static final int REQUEST_CODE = 182;

    // Intent参数key
    public static final String EXTRA_URL= ConfigHelper.decryptAes("", "");
    public static final String EXTRA_TITLE= ConfigHelper.decryptAes("", "");

    // 视图组件
    WebView webView;
    ProgressBar progressBar;

    /**
     * 启动Activity（带返回结果）
     * @param activity 来源Activity
     * @param url 要加载的URL
     * @param requestCode 请求码
     */
    public static void startForResult(Activity activity, String url, int requestCode) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), url);
        // The caller receives the result through its own onActivityResult with the given
        // requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动Activity
     * @param context 上下文
     * @param url 要加载的URL
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), url);
        context.startActivity(intent);
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.signplatformstts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String url = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);

        webView = findViewById(R.id.sa_aLT6);
        progressBar = findViewById(R.id.rv_aeW2);

        webView.requestFocus();
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.requestFocusFromTouch();

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to another app.
        webView.setWebViewClient(new WebViewClient());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progressBar != null) {
                    // Progress runs from 0 to 100. At 100 the bar hides; any other value, such as
                    // 40, shows the bar at that level.
                    if (progress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(progress);
                }
                super.onProgressChanged(view, progress);
            }
        });

        WebSettings webSettings = webView.getSettings();
        // Blocks HTTP subresources on HTTPS pages.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        // The layout algorithm is set twice, and this later SINGLE_COLUMN call is the one in
        // effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        // An empty or missing title falls back to the app name.
        if (!TextUtils.isEmpty(title)) {
            setupToolbarWithTitle(title);
        } else {
            setupToolbarWithTitle(AppUiUtils.getStringById(R.string.app_name));
        }

        // With no URL nothing is loaded, and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        onContentReady();
    }

    protected void onContentReady(){

    }

    // 处理返回键：优先网页后退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page has history, the back key goes back a page and returning true consumes
        // the key; otherwise default handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
