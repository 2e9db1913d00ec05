/*
 * Lists the trail room's action and property ids and the four string keys of its UiData map. Some
 * action names carry a type word, as kIntegerVideoPlayTime and kStringLoadFault do, and that word
 * records the value sent with them by name only.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.trail_room;

public class WRViewModel {
    
    public static final int Action_TrailRoom_kCacheVideo = 270349;
    public static final int Action_TrailRoom_kClickTipsButton = 873679;
    public static final int Action_TrailRoom_kCloseVideo = 784852;
    public static final int Action_TrailRoom_kIntegerVideoPlayTime = 423408;
    public static final int Action_TrailRoom_kPlayComplete = 572895;
    public static final int Action_TrailRoom_kReadyForDisplay = 625799;
    public static final int Action_TrailRoom_kReplayVideo = 406573;
    public static final int Action_TrailRoom_kResizeVideo = 439256;
    public static final int Action_TrailRoom_kStringLoadFault = 230612;
    public static final int Prop_TrailRoom_kBooleanGetCurrentPlayTime = 305713;
    /**
     * This is a standalone property id, while kBooleanVideoSizeShrunken below is a key inside the
     * UiData map; the two are not interchangeable.
     */
    public static final int Prop_TrailRoom_kBooleanIsShrunken = 825828;
    public static final int Prop_TrailRoom_kMapUiData = 292464;
    public static final int Prop_TrailRoom_kStringCacheVideoUrl = 369156;
    public static final int Prop_TrailRoom_kStringVideoUrl = 772110;
    /**
     * Maps are read by exact key string, so changing a string value breaks lookups in existing
     * maps, while renaming only the Java constant does not.
     */
    public static final String Prop_TrailRoom_UiDataFields_kBooleanTipsButtonShow = "TrailRoomUiDataFields_kBooleanTipsButtonShow";
    public static final String Prop_TrailRoom_UiDataFields_kBooleanVideoPlaying = "TrailRoomUiDataFields_kBooleanVideoPlaying";
    public static final String Prop_TrailRoom_UiDataFields_kBooleanVideoShow = "TrailRoomUiDataFields_kBooleanVideoShow";
    public static final String Prop_TrailRoom_UiDataFields_kBooleanVideoSizeShrunken = "TrailRoomUiDataFields_kBooleanVideoSizeShrunken";
}
