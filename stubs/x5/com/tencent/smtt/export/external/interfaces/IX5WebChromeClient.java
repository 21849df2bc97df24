// Stand-in for the X5 WebView SDK's IX5WebChromeClient (com.tencent.tbs:tbssdk; its engine is fetched from
// its maker's servers at run time, which nothing here may reach).
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
