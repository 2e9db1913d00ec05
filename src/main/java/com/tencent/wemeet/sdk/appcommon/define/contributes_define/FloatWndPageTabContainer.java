/*
 * Holds the string ids for the floating meeting window: six contributes ids for its middle and
 * bottom containers and ten extension ids for views such as speakers, user lists, small video and
 * the mini toolbar. All are plain string constants with no logic.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

/**
 * Several pairs share a stem, such as float_wnd_user_container and float_wnd_user, or the speaking
 * members container and extension with and without bar, but nothing in this class ties a pair
 * together, so renaming one string leaves its partner as it was. kFloatWndMiniToolbarExtensionId
 * holds extension:float_wnd_mini_toolbar, a different string from the container id in
 * FloatWndMiniToolbarContainer.
 */
public class FloatWndPageTabContainer {
    // 云会议主界面小窗-中间区域
    public static final String kFloatWndPageTabContainerContributesId = "contributes:app.float_wnd_page_tab_container";
    // 云会议小窗下音频大窗口-中间区域
    public static final String kFloatWndUserContainerContributesId = "contributes:app.float_wnd_user_container";
    // 云会议音频大窗口-说话人
    public static final String kFloatWndUserExtensionId = "extension:float_wnd_user";
    // 云会议小窗下视频-中间区域
    public static final String kFloatWndUserListContainerContributesId = "contributes:app.float_wnd_user_list_container";
    // 云会议视频大窗口
    public static final String kFloatWndUserListExtensionId = "extension:float_wnd_user_list";
    // 云会议主界面小窗-底部区域
    public static final String kFloatWndMiniToolbarExtensionId = "extension:float_wnd_mini_toolbar";
    // 云会议小窗下-底部区域
    public static final String kFloatWndMiniSpeakerWndExtensionId = "extension:float_wnd_mini_speaker_wnd";
    // 云会议音频小窗口-说话人
    public static final String kFloatWndAduioSpeakingMembersExtensionId = "extension:float_wnd_audio_speaking_members";
    // 云会议视频小窗口-小视频
    public static final String kFloatWndVideoUserExtensionId = "extension:float_wnd_video_user";
    // 云会议视频小窗口-用户列表
    public static final String kFloatWndVideoGridUserListExtensionId = "extension:float_wnd_video_grid_user_list";
    // 云会议音频小窗口-中间区域
    public static final String kFloatWndSpeakingMembersContainerContributesId = "contributes:app.float_wnd_speaking_members_container";
    // 云会议视频小窗口-中间区域
    public static final String kFloatWndVideoMiniWndExtensionId = "extension:float_wnd_video_mini_wnd";
    // 云会议视频小窗口-底部区域
    public static final String kFloatWndMiniSpeakerWndContainerContributesId = "contributes:app.float_wnd_mini_speaker_wnd_container";
    // 云会议小窗口-说话人
    public static final String kFloatWndSpeakingMembersExtensionId = "extension:float_wnd_speaking_members";
    // 云会议小窗口-说话人(不含底部控制条)
    public static final String kFloatWndSpeakingMembersWithourBarExtensionId = "extension:float_wnd_speaking_members_without_bar";
    // 云会议小窗-中间区域(不含底部控制条)
    public static final String kFloatWndSpeakingMembersWithoutBarContainerContributesId = "contributes:app.float_wnd_speaking_members_without_bar_container";
}
