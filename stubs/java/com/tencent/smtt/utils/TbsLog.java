// Stand-in for the X5 web engine SDK (not served by the registries): the engine's log, written through the client the app sets.
package com.tencent.smtt.utils;

public final class TbsLog {
    private static volatile TbsLogClient client;

    private TbsLog() { }

    public static void setTbsLogClient(TbsLogClient value) { client = value; }

    public static void i(String tag, String message) { TbsLogClient c = client; if (c != null) c.i(tag, message); }

    public static void e(String tag, String message) { TbsLogClient c = client; if (c != null) c.e(tag, message); }
}
