/*
 * Keys for the video item contribution point and its single extension id, for the left-bottom
 * spot.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class VideoItem {

    public static final String kVideoItemContributesId = "contributes:app.video_item";

    public static final String kLeftBottomExtensionId = "extension:left_bottom";
}
