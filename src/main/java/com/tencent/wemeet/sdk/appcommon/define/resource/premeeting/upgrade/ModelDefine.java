/*
 * Integer codes for the package upgrade module: call-function ids, event ids, the source that
 * started an upgrade check, the request source, silent update states and two priority pairs. Each
 * group sits beside a source-only marker annotation that declares no allowed values, so nothing
 * checks that a value belongs to its group. Groups overlap in their numbers, so a value must be
 * read together with the group it came from.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.upgrade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    /**
     * Call-function ids run from 1 to 28 with no gaps; no id in this group is 0, so a zero id
     * matches no call.
     */
    public static final int Package_kCallFuncCheckUpgrade = 1;
    public static final int Package_kCallFuncDownload = 2;
    public static final int Package_kCallFuncDownloadCancel = 3;
    public static final int Package_kCallFuncUpgradeLater = 4;
    public static final int Package_kCallFuncGetPackageInfo = 5;
    public static final int Package_kCallFuncSetAppArch = 6;
    public static final int Package_kCallFunGetStoreLink = 7;
    public static final int Package_kCallFuncUpdateSilentWin = 8;
    public static final int Package_kCallFuncDownloadSilentWin = 9;
    public static final int Package_kCallFuncUpdateInstallWin = 10;
    public static final int Package_kCallFuncSyncUpdateInstallWin = 11;
    public static final int Package_kCallFuncNotifyApplyResult = 12;
    public static final int Package_kCallFuncNotifyUpgradeResult = 13;
    public static final int Package_kCallFuncSilentInstallStateChange = 14;
    public static final int Package_kCallFuncUpgradeFinish = 15;
    public static final int Package_kCallFuncRetryCheckUpgrade = 16;
    public static final int Package_kCallFuncGetVersionUpdateEnable = 17;
    public static final int Package_kCallFuncGetVersionUpdateAlertEnable = 18;
    public static final int Package_kCallFuncUpdateSilentMac = 19;
    public static final int Package_kCallFuncUpdateSilent = 20;
    public static final int Package_kCallFuncNotifyCloseAlreadySilentAlert = 21;
    public static final int Package_kCallFuncGetAppArch = 22;
    public static final int Package_kCallFuncGetOptionalAlertHandled = 23;
    public static final int Package_kCallFuncNotifyOptionalAlertHandled = 24;
    public static final int Package_kCallFuncShowVersionUpgradeAlert = 25;
    public static final int Package_kCallFuncNotifyAlertResult = 26;
    public static final int Package_kCallFuncSetPackageAlertShown = 27;
    public static final int Package_kCallFuncGetPackageAlertShown = 28;
    
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPackagePackageCallFunc {}

    /**
     * Event ids run from 0 to 12 but skip 6 and 9, so they are not contiguous; code that sizes an
     * array or loops by event id must not assume a dense range.
     */
    public static final int Package_kEventPackageCheckFinished = 0;
    public static final int Package_kEventPackageDownloadStarted = 1;
    public static final int Package_kEventPackageDownloadProgress = 2;
    public static final int Package_kEventPackageDownloadFinished = 3;
    public static final int Package_kEventPackageSilentlyDownloadFinished = 4;
    public static final int Package_kEventPackageSilentUpateFinishedNotify = 5;
    public static final int Package_kEventPackageUpdateProcessUpdatingNotify = 7;
    public static final int Package_kEventPackageUpdateErrorRetryNotify = 8;
    public static final int Package_kEventPackageCGIResponse = 10;
    public static final int Package_kEventPackageShowVersionUpgradeAlert = 11;
    public static final int Package_kEventPackageNotifyAlertResult = 12;
    
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPackagePackageEvent {}

    public static final int Package_kUpgradeFromNone = 0;
    public static final int Package_kUpgradeFromUserClick = 1;
    public static final int Package_kUpgradeFromProhibitAppVersion = 2;
    public static final int Package_kUpgradeFromTimer = 3;
    public static final int Package_kUpgradeFromProfileCheck = 4;
    public static final int Package_kUpgradeFromInStartCheck = 5;
    public static final int Package_kUpgradeFromAfterMeeting = 6;
    
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPackageUpgradeFrom {}

    /**
     * The two request sources are declared out of numeric order: user initiative is 2 and app
     * polling is 1, so neither is 0 and a zero value matches no source.
     */
    public static final int Package_kUserInitiative = 2;
    public static final int Package_kAppPolling = 1;
    
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPackageProtocolRequestSource {}

    public static final int Package_SilentUpdateStateNone = 0;
    public static final int Package_SilentUpdateStateUpdating = 1;
    public static final int Package_SilentUpdateStateFinished = 2;
    /**
     * Max is 3, one past the last real state, so it equals the number of states (None, Updating,
     * Finished) and a state s is one of the listed ones when 0 <= s < Max.
     */
    public static final int Package_SilentUpdateStateMax = 3;
    
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPackageSilentUpdateState {}

    /**
     * High is defined from the check-finished event id, which is 0, and Normal from that id plus
     * 1, so the pair is 0 and 1; changing that event's value moves both priorities.
     */
    public static final int Package_kEventPackageCheckFinishedPriorityHigh = Package_kEventPackageCheckFinished;
    public static final int Package_kEventPackageCheckFinishedPriorityNormal = Package_kEventPackageCheckFinished + 1;
    
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPackageEventPackageCheckFinishedPriority {}

    /**
     * This pair is written as plain 0 and 1, so it does not follow the silent-update event id (5)
     * the way the check-finished pair follows its event.
     */
    public static final int Package_kEventPackageSilentUpateFinishedNotifyPriorityHigh = 0;
    public static final int Package_kEventPackageSilentUpateFinishedNotifyPriorityNormal = 1;
    
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPackageEventPackageSilentUpateFinishedNotifyPriority {}

}
