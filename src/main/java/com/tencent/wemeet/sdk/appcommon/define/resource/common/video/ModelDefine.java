/*
 * Defines int codes for the video cache: call ids 0 and 1 to set and get a video URL, and event id
 * 0 for a URL update, numbered separately from the calls.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
@Retention(RetentionPolicy.SOURCE)
@IntDef({ })
public @interface wemeetVideoCacheVideoCacheCallFunc {}

@Retention(RetentionPolicy.SOURCE)
@IntDef({ })
public @interface wemeetVideoCacheVideoEvent {}
public static final int VideoCache_kCallFuncSetVideoUrl = 0;
public static final int VideoCache_kCallFuncGetVideoUrl = 1;
public static final int VideoCache_kEventVideoUrlUpdate = 0;
}
