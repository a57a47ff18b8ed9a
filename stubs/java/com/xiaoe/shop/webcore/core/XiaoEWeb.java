// Stand-in for the XiaoE shop SDK's XiaoEWeb (a course shop web container of an outside service):
// shows the URL in a WebView added to the given parent, with a thin progress line on top. The synced
// token becomes a cookie of the page (reloaded). The page talks to the app through the JS object "XiaoEApp":
// login() -> type 2, share(json) -> type 1, title(text) -> type 4; the page title -> type 4; a link
// other than http(s) -> type 5 with the link. Listener calls come on the main thread.
package com.xiaoe.shop.webcore.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.xiaoe.shop.webcore.core.bridge.JsBridgeListener;
import com.xiaoe.shop.webcore.core.bridge.JsCallbackResponse;

public class XiaoEWeb {
    private static final int SHARE_ACTION = 1;
    private static final int LOGIN_ACTION = 2;
    private static final int TITLE_RECEIVE = 4;
    private static final int NOTICE_OUT_LINK_ACTION = 5;
    private static final int FILE_CHOOSER_REQUEST = 0x5E1;

    private final Activity activity;
    private final FrameLayout container;
    private final WebView webView;
    private JsBridgeListener listener;
    private ValueCallback<Uri[]> fileCallback;
    private String url;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean topIndicator;
        private int indicatorColor;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** The WebView's own UI: nothing to add. */
        public Builder useDefaultUI() {
            return this;
        }

        public Builder useDefaultTopIndicator(int color) {
            topIndicator = true;
            indicatorColor = color;
            return this;
        }

        public XiaoEWeb buildWeb() {
            return new XiaoEWeb(this);
        }
    }

    private XiaoEWeb(Builder builder) {
        activity = builder.activity;
        container = new FrameLayout(activity);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new Bridge(), "XiaoEApp");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                String scheme = Uri.parse(link).getScheme();
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    return false;
                }
                report(NOTICE_OUT_LINK_ACTION, link);
                return true;
            }
        });
        container.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        final ProgressBar indicator = builder.topIndicator
                ? new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal) : null;
        if (indicator != null) {
            indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                    activity.getResources().getDisplayMetrics());
            container.addView(indicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (indicator != null) {
                    indicator.setProgress(newProgress);
                    indicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                report(TITLE_RECEIVE, title);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                try {
                    activity.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST);
                    fileCallback = callback;
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }
        });
        builder.parent.addView(container, builder.layoutParams);
    }

    public XiaoEWeb loadUrl(String url) {
        this.url = url;
        webView.loadUrl(url);
        return this;
    }

    /** The token is handed to the page as a cookie of its address, and the page reloaded. */
    public void sync(XEToken token) {
        if (url != null && token != null && token.key != null && !token.key.isEmpty()) {
            CookieManager.getInstance().setCookie(url, token.key + "=" + (token.value == null ? "" : token.value));
            webView.reload();
        }
    }

    public static void userLogout(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
    }

    public void setJsBridgeListener(JsBridgeListener listener) {
        this.listener = listener;
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onDestroy() {
        if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        webView.destroy();
    }

    public boolean handlerKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER_REQUEST && fileCallback != null) {
            fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileCallback = null;
        }
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void handlerBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    private void report(final int type, final String data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onJsInteract(type, new JsCallbackResponse(data));
                }
            }
        });
    }

    public class Bridge {
        @JavascriptInterface
        public void login() {
            report(LOGIN_ACTION, "");
        }

        @JavascriptInterface
        public void share(String json) {
            report(SHARE_ACTION, json);
        }

        @JavascriptInterface
        public void title(String title) {
            report(TITLE_RECEIVE, title);
        }
    }
}
