/*
 * Int codes for the avatar preview screen and avatar display: preview sizes, screen states, user
 * actions, avatar source types, text or image display, download results and state, and avatar
 * actions. Each group has a source-retention IntDef, so lint checks annotated ints against it,
 * while at run time they are plain ints. Groups reuse the same small numbers: 1 is both
 * AvatarPreview_kAvatarSizeBig and Avatar_kAvatarDefault, so a value has meaning only together
 * with its group.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.avatar;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewModelDefine {
    /**
     * Sizes run from 0 to 3, with 0 as the default size.
     */
    @IntDef(value = {
            AvatarPreview_kAvatarSizeDefatult,
            AvatarPreview_kAvatarSizeBig,
            AvatarPreview_kAvatarSizeMiddle,
            AvatarPreview_kAvatarSizeSmall,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAvatarPreviewAvatarPreviewSize {
    }

    public static final int AvatarPreview_kAvatarSizeDefatult = 0;
    public static final int AvatarPreview_kAvatarSizeBig = 1;
    public static final int AvatarPreview_kAvatarSizeMiddle = 2;
    public static final int AvatarPreview_kAvatarSizeSmall = 3;


    /**
     * The states are declared out of numeric order, with the open-camera state (2) listed before
     * 1. Only the values matter, and they cover 1 to 6 with no gaps.
     */
    @IntDef(value = {
            AvatarPreview_kSateOpenCamera,
            AvatarPreview_kStateShowActionSheet,
            AvatarPreview_kStateOpenPhotoAlbum,
            AvatarPreview_kStateCloseActionSheet,
            AvatarPreview_kStateLoading,
            AvatarPreview_kStateNoLoading,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAvatarPreviewState {
    }

    public static final int AvatarPreview_kSateOpenCamera = 2;
    public static final int AvatarPreview_kStateShowActionSheet = 1;
    public static final int AvatarPreview_kStateOpenPhotoAlbum = 3;
    public static final int AvatarPreview_kStateCloseActionSheet = 4;
    public static final int AvatarPreview_kStateLoading = 5;
    public static final int AvatarPreview_kStateNoLoading = 6;


    /**
     * Actions run from 0 to 8, with 0 meaning no action. The menu choices (cancel, photo, camera,
     * restore) take 1 to 4, followed by init, upload, more-menu click and back.
     */
    @IntDef(value = {
            AvatarPreview_kActionNone,
            AvatarPreview_kActionMenuCancel,
            AvatarPreview_kActionMenuSelectPhoto,
            AvatarPreview_kActionMenuSelectCamera,
            AvatarPreview_kActionMenuRestore,
            AvatarPreview_kActionInitRouterParams,
            AvatarPreview_kActionUpload,
            AvatarPreview_kActionClickMenuMore,
            AvatarPreview_kActionBack,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAvatarPreviewAction {
    }

    public static final int AvatarPreview_kActionNone = 0;
    public static final int AvatarPreview_kActionMenuCancel = 1;
    public static final int AvatarPreview_kActionMenuSelectPhoto = 2;
    public static final int AvatarPreview_kActionMenuSelectCamera = 3;
    public static final int AvatarPreview_kActionMenuRestore = 4;
    public static final int AvatarPreview_kActionInitRouterParams = 5;
    public static final int AvatarPreview_kActionUpload = 6;
    public static final int AvatarPreview_kActionClickMenuMore = 7;
    public static final int AvatarPreview_kActionBack = 8;


    /**
     * Avatar types run from 1 to 7, with no 0. PSTN and SIP are 4 and 5 here, while RProp's
     * display codes for the same kinds are 20002 and 20003.
     */
    @IntDef(value = {
            Avatar_kAvatarDefault,
            Avatar_kAvatarCustom,
            Avatar_kAvatarEnterpriseWeichat,
            Avatar_kAvatarPstn,
            Avatar_kAvatarSip,
            Avatar_kAvatarTypeOldVersion,
            Avatar_kAvatarAnonymous,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAvatarAvatarType {
    }

    public static final int Avatar_kAvatarDefault = 1;
    public static final int Avatar_kAvatarCustom = 2;
    public static final int Avatar_kAvatarEnterpriseWeichat = 3;
    public static final int Avatar_kAvatarPstn = 4;
    public static final int Avatar_kAvatarSip = 5;
    public static final int Avatar_kAvatarTypeOldVersion = 6;
    public static final int Avatar_kAvatarAnonymous = 7;


    /**
     * Show types start at 0 for text, so an int field left at Java's default of zero selects text.
     */
    @IntDef(value = {
            Avatar_kShowText,
            Avatar_kShowImage,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAvatarAvatarShowType {
    }

    public static final int Avatar_kShowText = 0;
    public static final int Avatar_kShowImage = 1;


    /**
     * Download results are 1 and 2, so 0 means neither success nor failure.
     */
    @IntDef(value = {
            Avatar_kResultDownloadSuccess,
            Avatar_kResultDownloadFailed,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAvatarDownloadResult {
    }

    public static final int Avatar_kResultDownloadSuccess = 1;
    public static final int Avatar_kResultDownloadFailed = 2;

    /**
     * The state set has a single value, 1.
     */
    @IntDef(value = {
            Avatar_kStateDownloadComplete,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAvatarDownloadState {
    }

    public static final int Avatar_kStateDownloadComplete = 1;


    /**
     * Avatar actions run from 1 to 3.
     */
    @IntDef(value = {
            Avatar_kActionInitAvatar,
            Avatar_kActionGetSelfAvatar,
            Avatar_kActionInitAvatarByTokenAndNickname,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAvatarAction {
    }

    public static final int Avatar_kActionInitAvatar = 1;
    public static final int Avatar_kActionGetSelfAvatar = 2;
    public static final int Avatar_kActionInitAvatarByTokenAndNickname = 3;
}
