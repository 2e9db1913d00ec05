// Stand-in for the X5 web engine SDK (not served by the registries): page storage quotas.
package com.tencent.smtt.sdk;

public class WebStorage {
    private static final WebStorage INSTANCE = new WebStorage();

    public interface QuotaUpdater {
        void updateQuota(long newQuota);
    }

    public static WebStorage getInstance() { return INSTANCE; }

    public void deleteAllData() { android.webkit.WebStorage.getInstance().deleteAllData(); }

    public void deleteOrigin(String origin) { android.webkit.WebStorage.getInstance().deleteOrigin(origin); }
}
