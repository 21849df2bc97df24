// Stand-in for RichText (com.zzhoujay.richtext:richtext, not served here): HTML rendered into a TextView
// through android.text.Html, links clickable. Images are not fetched (nothing outside this machine is reached).
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.File;

public class RichText {
    private static File cacheDir;

    RichText(RichTextConfig config, TextView textView) {
        textView.setText(Html.fromHtml(config.source == null ? "" : config.source, Html.FROM_HTML_MODE_LEGACY));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void initCacheDir(Context context) {
        if (cacheDir == null && context != null) {
            cacheDir = new File(context.getCacheDir(), "richText");
            cacheDir.mkdirs();
        }
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }
}
