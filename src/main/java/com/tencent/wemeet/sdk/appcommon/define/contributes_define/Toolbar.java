/*
 * Holds the string keys for the app toolbar contribution point: one contributes id that names the
 * toolbar and a set of extension ids, one for each toolbar entry. These are static final String
 * literals, so they are compile-time constants that javac copies into every class that reads them.
 * Changing a value therefore means rebuilding those classes too, and any code that matches against
 * these keys needs the exact text.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class Toolbar {

    /**
     * The contribution point id uses the "contributes:" form, while most entries below use the
     * "extension:" form. A key is matched as the whole string, so the prefix is part of the key.
     */
    public static final String kToolbarContributesId = "contributes:app.toolbar";

    public static final String kAudioExtensionId = "extension:audio";
    /**
     * Ids with a dotted tail reuse a base id's text as their start, as
     * "extension:audio.disconnect" does with "extension:audio". They are still separate keys, and
     * each one is matched in full.
     */
    public static final String kAudioDisconnectExtensionId = "extension:audio.disconnect";
    public static final String kVideoExtensionId = "extension:video";
    public static final String kVideoBeautyExtensionId = "extension:video_beauty";
    public static final String kVideoVirtualBackgroundExtensionId = "extension:video_virtual_background";
    public static final String kMemberExtensionId = "extension:member";
    public static final String kScreenShareExtensionId = "extension:screen_share";
    public static final String kChatExtensionId = "extension:chat";
    public static final String kQuestionAnswerExtensionId = "extension:question_answer";
    /**
     * This value is the text of kQuestionAnswerExtensionId followed by ".chat".
     */
    public static final String kChatQaExtensionId = "extension:question_answer.chat";
    public static final String kAppBoxExtensionId = "extension:appbox";
    public static final String kDocsExtensionId = "extension:docs";
    public static final String kMeetingInfoExtensionId = "extension:misc.meeting_info";
    public static final String kArAvatarExtensionId = "extension:ar_avatar";
    public static final String kPipExtensionId = "extension:pip";
    /**
     * These four ids share a "tool_bar." part. Toolbox has ids with similar names (fb, timer,
     * idea, annotation) whose values use a "tool_box_" form instead, so the two sets never hold
     * the same strings.
     */
    public static final String kFBExtensionId = "extension:tool_bar.fb";
    public static final String kTimerExtensionId = "extension:tool_bar.timer";
    public static final String kIdeaExtensionId = "extension:tool_bar.idea";
    public static final String kAnnotationExtensionId = "extension:tool_bar.annotation";
    public static final String kBreakoutRoomExtensionId = "extension:breakout_room";
    public static final String kEmojiExtensionId = "extension:emoji";
    public static final String kMeetingLiveExtensionId = "extension:meeting_live";
    public static final String kWebAppExtensionId = "extension:tool_box_app.web_app_icon";
    public static final String kSettingsExtensionId = "extension:settings";
    public static final String kRestExtensionId = "extension:rest";
    public static final String kSafetyExtensionId = "extension:safety";
    public static final String kInviteExtensionId = "extension:invite";
    /**
     * This key is two ids joined by '@'. The part after the '@' is the same text as
     * kWebAppExtensionId, but it is written into this literal rather than built from that
     * constant. Changing kWebAppExtensionId's value therefore leaves this key unchanged.
     */
    public static final String kSignInExtensionId = "extension:web_app.sidebar_tab_in_meetinga9854e3e2e37433cbdfcc7722d8ccc1b@extension:tool_box_app.web_app_icon";
    public static final String kCaptionControlExtensionId = "extension:appbox.caption_control";
    public static final String kCaptionTranscriptionControlExtensionId = "extension:appbox.transcription_control";
    public static final String kRecordExtensionId = "extension:record";
    public static final String kHandsUpExtensionId = "extension:handsup";
    /**
     * Two more children of a base id, here screen_share, built like the audio and question_answer
     * children above.
     */
    public static final String kStopMemberShareExtensionId = "extension:screen_share.stop_member_share";
    public static final String kParticipateCooperationExtensionId = "extension:screen_share.participate_cooperation";
    public static final String kInRoomsMeetingExtensionId = "extension:in_rooms_meeting";
    public static final String kRedPacketExtensionId = "extension:red_packet";
    public static final String kVoteExtensionId = "extension:vote.toolbar";
    public static final String kCaptionWholeExtensionId = "extension.caption.caption_whole";
    public static final String kTogetherModeExtensionId = "extension:toolbar.togethermode";
    public static final String kSimInterpret = "extension:sim_interpret";
    public static final String kCaptionToolbarControlExtensionId = "extension:tool_bar.caption_control";
}
