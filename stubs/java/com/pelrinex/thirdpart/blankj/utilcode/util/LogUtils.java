// Stand-in for the utility library bundled in the live-class provider's SDK (its copy is not in
// the tree): a debug line to the system log under a tag.
package com.pelrinex.thirdpart.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void dTag(String tag, Object... contents) {
        StringBuilder line = new StringBuilder();
        for (Object content : contents) {
            if (line.length() > 0) line.append(' ');
            line.append(content);
        }
        Log.d(tag, line.toString());
    }
}
