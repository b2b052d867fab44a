/*
 * Shows a web page in a WebView, with a back button that closes the screen and the app name as the
 * title. The page address comes from the launching intent's string extra stored under EXTRA_URL.
 * onCreate reads that extra before loadWebContent runs, because loadWebContent needs it.
 */
package com.music.youngradiopro.mvc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;

public class Olb5Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key under which callers pass the page address.
     */
    public static final String EXTRA_URL = ConfigHelper.decryptAes("", "");
    private ImageView backButton;
    private String url;
    private WebView webView;
    private TextView titleView;

    private void bindViews() {
        this.backButton = (ImageView) findViewById(R.id.iv_afH1);
        this.webView = (WebView) findViewById(R.id.ll_aCC6);
        this.titleView = (TextView) findViewById(R.id.fl_aOh8);
        this.backButton.setOnClickListener(this);
    }

    /**
     * With a null or empty URL nothing is loaded, and the WebView stays blank.
     */
    private void loadWebContent() {
        if (!TextUtils.isEmpty(this.url)) {
            this.webView.loadUrl(this.url);
            // The client is attached after loadUrl is called. Its override returns the default
            // result, and having any WebViewClient keeps followed links inside this WebView
            // instead of handing them to another app.
            this.webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_afH1) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.namercord);
        // Must be read before loadWebContent, which loads this value.
        this.url = getIntent().getStringExtra(EXTRA_URL);
        bindViews();
        loadWebContent();
    }

    @Override
    protected void setLocalizedText() {
        this.titleView.setText(AppUiUtils.getStringById(R.string.app_name));
    }
}
