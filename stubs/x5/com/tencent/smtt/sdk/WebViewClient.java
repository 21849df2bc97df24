// Stand-in for the X5 WebView SDK's WebViewClient (com.tencent.tbs:tbssdk, engine not reachable here).
package com.tencent.smtt.sdk;

public class WebViewClient {
    public void onPageFinished(WebView view, String url) {
    }
}
