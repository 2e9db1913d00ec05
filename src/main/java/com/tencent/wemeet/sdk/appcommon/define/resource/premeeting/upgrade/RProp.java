/*
 * Property ids for two view models in the upgrade flow, each in its own numeric block with a
 * source-only marker annotation. The package view model takes 580000 to 580025 in steps of one,
 * and the upgrade view model starts a new block at 580100.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.upgrade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RProp {
    /**
     * The ids rise by one with no gaps; the next free id after this block is 580026, and 74 ids
     * (580026 to 580099) lie free before the upgrade view model block begins.
     */
    public static final int PackageVm_kAppVersion = 580000;
    public static final int PackageVm_kPrivacyUrl = 580001;
    public static final int PackageVm_kTermsServiceUrl = 580002;
    public static final int PackageVm_kAppVersionDisplay = 580003;
    public static final int PackageVm_kShowPackageUpgradePolicyOptionalAlert = 580004;
    public static final int PackageVm_kShowPackageUpgradePolicyMandatoryAlert = 580005;
    public static final int PackageVm_kShowPackageUpgradePolicyOriginAlert = 580006;
    public static final int PackageVm_kShowPackageUpgradePolicyArchConflictAlert = 580007;
    public static final int PackageVm_kShowPackageUpgradeAleadyNew = 580008;
    public static final int PackageVm_kShowSilentUpateFinishedNotify = 580009;
    public static final int PackageVm_kShowPackageUpgradeRedDot = 580010;
    public static final int PackageVm_kContactUsURL = 580011;
    public static final int PackageVm_kIsInMeeting = 580012;
    public static final int PackageVm_kContact8000 = 580013;
    public static final int PackageVm_kLogoImagePath = 580014;
    public static final int PackageVm_kWndTitle = 580015;
    public static final int PackageVm_kDecompressionPackageSilently = 580016;
    public static final int PackageVm_kPackageSilentlyFinished = 580017;
    public static final int PackageVm_kShowUpdateProcessUpdatingNotify = 580018;
    public static final int PackageVm_kShowUpdateErrorRetryNotify = 580019;
    public static final int PackageVm_kCloseUpgradeWindow = 580020;
    public static final int PackageVm_kSilentUpgradeAutoRestart = 580021;
    public static final int PackageVm_kNotificationData = 580022;
    public static final int PackageVm_kHideProgress = 580023;
    public static final int PackageVm_kEndUpdate = 580024;
    public static final int PackageVm_kSilentIsUpdating = 580025;

    /**
     * Source-only and without a list of values, this marker does not stop a caller from passing an
     * id from the other block.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropPackageVmPackageVm {}

    /**
     * Starts a separate block, so ids from the two view models never collide even though both are
     * plain ints.
     */
    public static final int UpgradeVm_kUpgrade = 580100;
    public static final int UpgradeVm_kUiData = 580101;

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropUpgradeVmUpgradeVm {}

}
