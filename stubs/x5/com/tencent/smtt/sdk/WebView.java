// Stand-in for the X5 WebView SDK's WebView (com.tencent.tbs:tbssdk; its engine is fetched from its maker's
// servers at run time, which nothing here may reach): a FrameLayout holding a system android.webkit.WebView,
// which does the work; the X5 clients are bridged to the system ones.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.util.Map;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class WebView extends FrameLayout {
    private final android.webkit.WebView systemWebView;
    private final WebSettings settings;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        systemWebView = new android.webkit.WebView(context);
        addView(systemWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        settings = new WebSettings(systemWebView.getSettings());
    }

    public WebSettings getSettings() {
        return settings;
    }

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    public void setWebViewClient(WebViewClient client) {
        webViewClient = client;
        // Only onPageFinished reaches the X5 client through this bridge. The real X5 WebView
        // passes on other WebViewClient callbacks too, such as shouldOverrideUrlLoading and
        // onPageStarted, but here the system WebView handles those with Android's default
        // behaviour.
        systemWebView.setWebViewClient(client == null ? null : new android.webkit.WebViewClient() {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }
        });
    }

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public void setWebChromeClient(WebChromeClient client) {
        webChromeClient = client;
        // Only the custom-view and video-poster callbacks reach the X5 client through this bridge.
        // Other WebChromeClient callbacks that the real X5 WebView passes on, such as
        // onProgressChanged and onReceivedTitle, fall to Android's defaults here.
        systemWebView.setWebChromeClient(client == null ? null : new android.webkit.WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                client.onShowCustomView(view, callback::onCustomViewHidden);
            }

            @Override
            public void onHideCustomView() {
                client.onHideCustomView();
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                return client.getDefaultVideoPoster();
            }
        });
    }

    public void loadUrl(String url) {
        systemWebView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        systemWebView.loadUrl(url, additionalHttpHeaders);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        systemWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @SuppressWarnings("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        systemWebView.addJavascriptInterface(object, name);
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        systemWebView.setOnTouchListener(listener);
    }

    @Override
    public boolean isHorizontalScrollBarEnabled() {
        return systemWebView == null ? super.isHorizontalScrollBarEnabled() : systemWebView.isHorizontalScrollBarEnabled();
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        // the View constructor may call this before the system WebView exists
        if (systemWebView == null) {
            super.setHorizontalScrollBarEnabled(enabled);
        } else {
            systemWebView.setHorizontalScrollBarEnabled(enabled);
        }
    }

    @Override
    public boolean isVerticalScrollBarEnabled() {
        return systemWebView == null ? super.isVerticalScrollBarEnabled() : systemWebView.isVerticalScrollBarEnabled();
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        // the View constructor may call this before the system WebView exists
        if (systemWebView == null) {
            super.setVerticalScrollBarEnabled(enabled);
        } else {
            systemWebView.setVerticalScrollBarEnabled(enabled);
        }
    }

    public void setHorizontalScrollbarOverlay(boolean overlay) {
        systemWebView.setHorizontalScrollbarOverlay(overlay);
    }

    public void setVerticalScrollbarOverlay(boolean overlay) {
        systemWebView.setVerticalScrollbarOverlay(overlay);
    }
}
