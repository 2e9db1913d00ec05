// Stand-in for the Youtu beauty SDK's entry class (not served by the registries; the real one wraps a
// native library): the log sink and resource path the effect manager reads, and a filter that keeps
// its settings but has no GL renderer here, so a render reports failure (-1).
package com.tencent.youtu;

import android.content.Context;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class YTParvati {
    private static Context appContext;
    private final Map<Integer, Integer> effects = new HashMap<>();
    private final Map<Integer, String> luts = new HashMap<>();
    private int rotation;

    public static void GlobalInitYTParvati(Context context) {
        appContext = context;
    }

    public void setRotate(int degrees) {
        rotation = degrees % 360;
    }

    public void addEffect(int param, int value) {
        effects.put(param, value);
    }

    public void addLut(int param, String path) {
        luts.put(param, path);
    }

    /** No renderer: the frame is left as it is and -1 is returned. */
    public int doRender(int width, int height, ByteBuffer frame) {
        return -1;
    }

    /** Directory of the SDK's LUT images, ending with a separator. */
    public static String LUT_PATH = "";

    /** Where the SDK's log lines go; prints nothing until the app sets its own. */
    public static YTParvatiLogCB logCB = new YTParvatiLogCB() {
        @Override
        public void onPrintVerbose(String tag, String log) {
        }

        @Override
        public void onPrintDebug(String tag, String log) {
        }

        @Override
        public void onPrintInfo(String tag, String log) {
        }

        @Override
        public void onPrintWarning(String tag, String log) {
        }

        @Override
        public void onPrintError(String tag, String log) {
        }
    };
}
