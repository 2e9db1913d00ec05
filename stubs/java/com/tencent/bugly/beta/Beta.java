// Stand-in for the Bugly upgrade SDK (com.tencent.bugly.beta), which is not served here: there is
// no upgrade service, so a check finds nothing to install.
package com.tencent.bugly.beta;

public class Beta {
    /** Asks the upgrade service for a newer version; the stand-in has none to offer. */
    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }
}
