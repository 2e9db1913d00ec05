// Stand-in for the X5 web engine SDK (not served by the registries): where the engine writes its log lines (the platform log).
package com.tencent.smtt.utils;

public class TbsLogClient {
    public TbsLogClient(android.content.Context context) { }

    public void i(String tag, String message) { android.util.Log.i(tag, message); }

    public void d(String tag, String message) { android.util.Log.d(tag, message); }

    public void w(String tag, String message) { android.util.Log.w(tag, message); }

    public void e(String tag, String message) { android.util.Log.e(tag, message); }
}
