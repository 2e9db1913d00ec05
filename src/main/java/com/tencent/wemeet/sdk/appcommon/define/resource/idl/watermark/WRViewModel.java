/*
 * Defines one map-carrying action for watermark updates and the six string keys read from its map.
 * The type word in each key name (Boolean, Integer or String) names the value type expected for
 * that entry.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.watermark;

public class WRViewModel {
    /**
     * This is the only integer ID in this class; the fields below are keys inside its map payload,
     * not IDs.
     */
    public static final int Action_WaterMark_kMapOnUpdateWatermarkInfo = 753778;
    public static final String Action_WaterMark_OnUpdateWatermarkInfoFields_kBooleanIsScreenshotState = "WaterMarkOnUpdateWatermarkInfoFields_kBooleanIsScreenshotState";
    public static final String Action_WaterMark_OnUpdateWatermarkInfoFields_kIntegerWatermarkType = "WaterMarkOnUpdateWatermarkInfoFields_kIntegerWatermarkType";
    public static final String Action_WaterMark_OnUpdateWatermarkInfoFields_kBooleanIsOpenWatermark = "WaterMarkOnUpdateWatermarkInfoFields_kBooleanIsOpenWatermark";
    public static final String Action_WaterMark_OnUpdateWatermarkInfoFields_kBooleanWatermarkInfoLock = "WaterMarkOnUpdateWatermarkInfoFields_kBooleanWatermarkInfoLock";
    public static final String Action_WaterMark_OnUpdateWatermarkInfoFields_kStringFromWhere = "WaterMarkOnUpdateWatermarkInfoFields_kStringFromWhere";
    public static final String Action_WaterMark_OnUpdateWatermarkInfoFields_kStringFromPort = "WaterMarkOnUpdateWatermarkInfoFields_kStringFromPort";

}
