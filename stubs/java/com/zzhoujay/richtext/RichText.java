// Stand-in for the rich-text library: sets up the image cache folder it is asked for.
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
}
