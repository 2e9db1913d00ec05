/*
 * Integer codes for the trial room: two call-function ids and two event ids, each group starting
 * at 0 and tagged by a source-only marker annotation.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.trail_room;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    public static final int TrailRoom_kCallFuncGetTrailRoomConfig = 0;
    public static final int TrailRoom_kCallFuncSetVideoPlayStatus = 1;
    
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetTrailRoomTrailRoomCallFunc {}

    /**
     * Zero is the no-event value here, so a status change is reported as 1.
     */
    public static final int TrailRoom_kEventNone = 0;
    public static final int TrailRoom_kEventVideoPlayStatusChange = 1;
    
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetTrailRoomTrailRoomEvent {}

}
