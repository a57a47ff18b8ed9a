/*
 * Loads a page into a WebView with JavaScript and DOM storage on, under a title taken from the
 * intent. Back, from either the arrow or the system key, first walks the WebView history and
 * closes the screen only once none is left. The WebView is destroyed before the activity itself.
 */
package com.drarotix.caseapplication.ui.activity;

import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.StringUtils;

/**
 * H5页面：ACTION 为标题，URL 为要打开的页面
 */
public class AdvertH5Activity extends BaseActivity {
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advert_h5;
    }

    @Override
    protected void init() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("ACTION"));
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("URL");
        // An empty or missing URL leaves the WebView blank rather than loading anything.
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // webView is null only if back arrives before init has run, and this check keeps that case
        // from crashing.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }
}
