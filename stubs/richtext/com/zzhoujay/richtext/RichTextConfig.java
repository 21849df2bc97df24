// Stand-in for RichText's RichTextConfig (com.zzhoujay.richtext:richtext, not served here).
package com.zzhoujay.richtext;

import android.widget.TextView;

public final class RichTextConfig {
    final String source;

    private RichTextConfig(RichTextConfigBuild build) {
        source = build.source;
    }

    public static final class RichTextConfigBuild {
        private final String source;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        // The tag ties the rendering to a lifecycle for RichText.clear, which no caller uses.
        public RichTextConfigBuild bind(Object tag) {
            // The tag is ignored here, while RichText's builder keeps it so that clearing by that
            // tag can find the rendering.
            return this;
        }

        public RichText into(TextView textView) {
            return new RichText(new RichTextConfig(this), textView);
        }
    }
}
