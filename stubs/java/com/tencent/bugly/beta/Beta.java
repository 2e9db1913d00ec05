// Stand-in for the Bugly upgrade SDK (com.tencent.bugly.beta), which is not served here: there is
// no upgrade service, so a check finds nothing to install.
package com.tencent.bugly.beta;

public class Beta {
    /** The screens an upgrade prompt may be shown on. */
    public static final java.util.List<Class<? extends android.app.Activity>> canShowUpgradeActs = new java.util.ArrayList<>();

    /** Asks the upgrade service for a newer version; the stand-in has none to offer. */
    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }
}
