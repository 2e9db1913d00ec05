/*
 * Action ids and UI state ids for the package view model, with a source-only marker annotation
 * after each group. Both groups start at 1 and overlap in their numbers, so an action and a state
 * with the same value are unrelated.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.upgrade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewModelDefine {
    /**
     * Actions run 1 to 18 with no gaps; they do not line up with the call-function ids of the same
     * package, for example notify-apply-result is action 11 but call function 12.
     */
    public static final int Package_kActionCheckUpgrade = 1;
    public static final int Package_kActionDownload = 2;
    public static final int Package_kActionDownloadCancel = 3;
    public static final int Package_kActionUpgradeLater = 4;
    public static final int Package_kActionUnshown = 5;
    public static final int Package_kActionDownloadRunOnce = 6;
    public static final int Package_kDisposeAlert = 7;
    public static final int Package_kActionCheckUpgradeInStart = 8;
    public static final int Package_kActionReportInstallResult = 9;
    public static final int Package_kActionSilentDownloadWin = 10;
    public static final int Package_kActionNotifyApplyResult = 11;
    public static final int Package_kActionNotifInstallPackageWin = 12;
    public static final int Package_kActionNotifyUpgradeResult = 13;
    public static final int Package_kActionUpgradeFinish = 14;
    public static final int Package_kActionRetryCheckUpgrade = 15;
    public static final int Package_kActionCloseAlreadySilentAlert = 16;
    public static final int Package_kActionNotifyOptionalAlertResult = 17;
    public static final int Package_kActionRebootAppFromBannerSilentRestart = 18;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPackageAction {}

    /**
     * States 1 to 6 are numbered in the sequence checking, check finished, download started,
     * progress, finished and window closed; no state has 0.
     */
    public static final int Package_kStateChecking = 1;
    public static final int Package_kStateCheckFinished = 2;
    public static final int Package_kStateDownloadStarted = 3;
    public static final int Package_kStateDownloadProgress = 4;
    public static final int Package_kStateDownloadFinished = 5;
    public static final int Package_kStateCloseWindow = 6;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPackageState {}

}
