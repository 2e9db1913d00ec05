// Stand-in for the player SDK (not served by the registries): the global player settings.
package com.tencent.rtmp;

public final class TXPlayerGlobalSetting {
    private static String cacheFolderPath;

    private TXPlayerGlobalSetting() {
    }

    public static synchronized void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public static synchronized String getCacheFolderPath() {
        return cacheFolderPath;
    }
}
