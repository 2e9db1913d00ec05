// Stand-in for the rich-text library: sets up the image cache folder it is asked for, and renders
// HTML into a TextView through android.text.Html, with taps on links and images reported to the
// listeners set on the builder.
package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

public class RichText {
    private static File cacheDir;

    public static synchronized void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "_rt");
        dir.mkdirs();
        cacheDir = dir;
    }

    public static synchronized File getCacheDir() {
        return cacheDir;
    }

    /** Starts the configuration of one HTML text. */
    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source).type(RichType.html);
    }
}
