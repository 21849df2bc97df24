/*
 * All setup happens in the two-argument constructor, which the one-argument form also reaches.
 * Views built in code and from XML therefore get the same settings.
 */
package com.weltavel.runnering.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/** X5 WebView set up for the app's pages: JavaScript and DOM storage on, links open in place. */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Installing any WebViewClient keeps navigation inside this view instead of handing URLs
        // to another app.
        setWebViewClient(new WebViewClient());
    }
}
