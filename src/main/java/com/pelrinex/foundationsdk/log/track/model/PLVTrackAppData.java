/*
 * Reads the app name and version, device id, brand, model and OS API level once into a
 * process-wide singleton exposed through getInstance and getters.
 */
package com.pelrinex.foundationsdk.log.track.model;

import android.os.Build;

import com.pelrinex.foundationsdk.utils.PLVUtils;
import com.pelrinex.thirdpart.blankj.utilcode.util.AppUtils;
import com.pelrinex.thirdpart.blankj.utilcode.util.Utils;

public class PLVTrackAppData {
    private final String appName;
    /* 应用版本名 */
    private final String appVersionName;
    /* 唯一性 */
    private final String androidId;
    /* 设备品牌 */
    private final String deviceBrand;
    /* 设备型号 */
    private final String deviceModel;
    /* 系统 SDK 版本 */
    private final String osVersion;

    /**
     * Holder idiom: the instance is built when the JVM first initialises the holder class, on the
     * first call, and that same object is returned afterwards.
     */
    public static PLVTrackAppData getInstance() {
        return PLVTrackAppData.PLVTrackAppDataHolder.INSTANCE;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    /**
     * All fields are final and read once here, so they stay fixed for the life of the process;
     * osVersion is the API level as text, e.g. "30".
     */
    private PLVTrackAppData() {
        appName = AppUtils.getAppName();
        appVersionName = AppUtils.getAppVersionName();
        androidId = PLVUtils.getAndroidId(Utils.getApp());
        deviceBrand = Build.BRAND;
        deviceModel = Build.MODEL;
        osVersion = Build.VERSION.SDK_INT + "";
    }

    public static class PLVTrackAppDataHolder {
        private static final PLVTrackAppData INSTANCE = new PLVTrackAppData();

        private PLVTrackAppDataHolder() {}
    }
}
