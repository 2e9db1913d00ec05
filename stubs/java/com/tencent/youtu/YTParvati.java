// Stand-in for the Youtu beauty SDK's entry class (not served by the registries; the real one wraps a
// native library): the log sink and resource path the effect manager reads.
package com.tencent.youtu;

public class YTParvati {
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
