/*
 * Int codes for the avatar model: a member's access type (VoIP or PSTN), call-function codes for
 * getting, uploading, resetting and locating avatars, and events that report download, upload and
 * reset completion. Each group counts up from 1 and has its own source-retention IntDef.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.avatar;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    /**
     * No group here uses 0, so a zero value matches none of the listed codes.
     */
    @IntDef(value = {
            Avatar_kTypeVoIP,
            Avatar_kTypePSTN,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAvatarAccessType {
    }

    public static final int Avatar_kTypeVoIP = 1;
    public static final int Avatar_kTypePSTN = 2;

    @IntDef(value = {
            Avatar_kCallFuncGetAvatarUrl,
            Avatar_kCallFuncUploadAvatar,
            Avatar_kCallFuncResetAvatar,
            Avatar_kCallFuncGetPathByAvatarUrl,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAvatarAvatarCallFunc {
    }

    /**
     * These use the same numbers as the access types and events, counting up from 1. Only the
     * annotation or the call site tells the sets apart.
     */
    public static final int Avatar_kCallFuncGetAvatarUrl = 1;
    public static final int Avatar_kCallFuncUploadAvatar = 2;
    public static final int Avatar_kCallFuncResetAvatar = 3;
    public static final int Avatar_kCallFuncGetPathByAvatarUrl = 4;

    @IntDef(value = {
            Avatar_kEventDownloadComplete,
            Avatar_kEventUploadFinish,
            Avatar_kEventResetAvatarComplete,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAvatarAvatarEvent {
    }

    public static final int Avatar_kEventDownloadComplete = 1;
    public static final int Avatar_kEventUploadFinish = 2;
    public static final int Avatar_kEventResetAvatarComplete = 3;
}
