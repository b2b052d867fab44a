/*
 * Shows a fixed web page in a WebView, with a progress bar while it loads. When loading completes,
 * the bar is hidden and a feedback button appears. Clicking the button reopens V3g8Activity on the
 * FEEDBACK page and sends back the extras this fragment read from its host activity's intent, so
 * the next screen gets the same context.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.ui.activity.V3g8Activity;
import com.music.youngradiopro.ui.activity.FeedbackPage;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.EventReporter;

public class WebViewFragment extends BaseFragment {


    WebView webView;
    TextView feedbackView;
    ProgressBar progressBar;

    /**
     * These fields mirror intent extras; readArguments fills them and startFeedbackActivity sends
     * them back.
     */
    private String contentName = "";
    private int contentType;
    private String textContent = "";
    private String contentUrl = "";
    private int extraInt;
    private String extraString = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fontpaymentstff;
    }

    @Override
    protected void loadData() {

    }

    private void readArguments() {
        // getStringExtra returns null for a missing key, so absent extras replace the "" defaults
        // with null. The count and contact name are read only when contentType is 5; otherwise
        // they stay 0 and "".
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            contentUrl = intent.getStringExtra(V3g8Activity.EXTRA_TITLE);
            textContent = intent.getStringExtra("text");
            contentType = intent.getIntExtra(FeedbackFragment.LEVEL_KEY, 0);
            contentName = intent.getStringExtra(FeedbackFragment.CONTACT_KEY);
            if (contentType == 5) {
                extraInt = intent.getIntExtra(FeedbackFragment.COUNT_KEY, 0);
                extraString = intent.getStringExtra(FeedbackFragment.CONTACT_NAME_KEY);
            }
        }
    }

    /**
     * 跳转到反馈页
     */
    private void startFeedbackActivity() {
        // All six values are forwarded whatever the type, so for types other than 5 the count goes
        // out as 0 and the name as "".
        Intent intent = new Intent(getActivity(), V3g8Activity.class);
        intent.putExtra(V3g8Activity.EXTRA_TITLE, contentUrl);
        intent.putExtra(FeedbackFragment.LEVEL_KEY, contentType);
        intent.putExtra("text", textContent);
        intent.putExtra(FeedbackFragment.CONTACT_KEY, contentName);
        intent.putExtra(FeedbackFragment.COUNT_KEY, extraInt);
        intent.putExtra(FeedbackFragment.CONTACT_NAME_KEY, extraString);
        intent.putExtra(V3g8Activity.EXTRA_PAGE_TYPE, FeedbackPage.FEEDBACK.getValue());
        getActivity().startActivity(intent);
    }


    public void onFeedbackClick() {
        // Returns quietly if the fragment is detached, since startFeedbackActivity needs an
        // activity.
        if (getActivity() == null) {
            return;
        }

        EventReporter.reportOptionalEvent("", "4");
        startFeedbackActivity();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(R.id.btn_aLG3);
        feedbackView = view.findViewById(R.id.rl_aNJ5);
        progressBar = (ProgressBar) view.findViewById(R.id.fl_apj3);

        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFeedbackClick();
            }
        });

        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for the loaded page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress below 100 only moves the bar. At 100 the bar is hidden and the feedback
                // button appears; for example, 40 sets the bar to 40, and 100 reveals the button.
                if (newProgress < 100) {
                    progressBar.setProgress(newProgress);
                } else {
                    progressBar.setVisibility(View.GONE);
                    feedbackView.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.loadUrl(ConstantStrings.decryptAes("", ""));

        // Runs after loadUrl; the fields it fills are read only when feedback is clicked.
        readArguments();


    }
}
