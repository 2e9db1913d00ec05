// Stand-in for the crash-report service's SDK (see crashreport/CrashReport): the module object
// that tells whether the crash reporter was set up in this process.
package com.tencent.bugly;

import com.tencent.bugly.crashreport.CrashReport;

public final class CrashModule {
    private static final CrashModule INSTANCE = new CrashModule();

    private CrashModule() {
    }

    public static CrashModule getInstance() {
        return INSTANCE;
    }

    public boolean hasInitialized() {
        return CrashReport.isInitialized();
    }
}
