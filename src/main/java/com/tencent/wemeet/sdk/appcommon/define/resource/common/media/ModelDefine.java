/*
 * Defines int ids for media call functions and media events, with two annotation types whose
 * SOURCE retention drops them from compiled classes.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.media;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    public static final int Media_kCallFuncGetImageLocalPath = 0;               // string/MediaModule/getImageLocalPath
    public static final int Media_kCallFuncUploadImage = 1;                        // object/MediaModule/uploadImage
    public static final int Media_kCallFuncGetOriginImageInfoByLocalId = 2;
    /**
     * Event ids restart at 0, so the value 0 is getImageLocalPath as a call but upload start as an
     * event.
     */
    public static final int Media_kEventUploadImageStart = 0;                        // object/MediaModule/uploadImageStart
    public static final int Media_kEventUploadImageFinish = 1;
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMediaCallFunc {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMediaEvent {}
}
