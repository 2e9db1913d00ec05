/*
 * Keys for the video float-entrance contribution point and its single extension, the webshare
 * unfold entry.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class VideoFloatEntrance {
    public static final String kVideoFloatEntranceContributesId = "contributes:video.float_entrance";

    public static final String kWebShareUnfoldExtensionId = "extension:webshare.unfold";
}
