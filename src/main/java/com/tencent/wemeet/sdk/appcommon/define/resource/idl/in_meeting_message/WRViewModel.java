/*
 * Defines keys for in-meeting message entries: two Action_ result ids, two kMap Prop_ ids and
 * string field keys for the ShowMessage and UpdateMessage groups. Each string is the constant name
 * without Prop_ and with the underscore before the group joined, so
 * Prop_InmeetingMessage_ShowMessageFields_kBooleanIsShow becomes
 * InmeetingMessageShowMessageFields_kBooleanIsShow.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.in_meeting_message;

public class WRViewModel {
    /**
     * ShowMessageFields has seven keys and UpdateMessageFields six; the Update group has the same
     * kinds of field except kBooleanIsShow. The values keep the Inmeeting spelling exactly, and
     * since string keys compare character by character, changing the case makes a different key.
     */
    public static final String Prop_InmeetingMessage_ShowMessageFields_kBooleanHasClose = "InmeetingMessageShowMessageFields_kBooleanHasClose";
    public static final String Prop_InmeetingMessage_ShowMessageFields_kBooleanHasIcon = "InmeetingMessageShowMessageFields_kBooleanHasIcon";
    public static final String Prop_InmeetingMessage_ShowMessageFields_kBooleanIsShow = "InmeetingMessageShowMessageFields_kBooleanIsShow";
    public static final String Prop_InmeetingMessage_ShowMessageFields_kIntegerToken = "InmeetingMessageShowMessageFields_kIntegerToken";
    public static final String Prop_InmeetingMessage_ShowMessageFields_kIntegerType = "InmeetingMessageShowMessageFields_kIntegerType";
    public static final String Prop_InmeetingMessage_ShowMessageFields_kStringContent = "InmeetingMessageShowMessageFields_kStringContent";
    public static final String Prop_InmeetingMessage_ShowMessageFields_kStringLinkContent = "InmeetingMessageShowMessageFields_kStringLinkContent";
    public static final String Prop_InmeetingMessage_UpdateMessageFields_kBooleanHasClose = "InmeetingMessageUpdateMessageFields_kBooleanHasClose";
    public static final String Prop_InmeetingMessage_UpdateMessageFields_kBooleanHasIcon = "InmeetingMessageUpdateMessageFields_kBooleanHasIcon";
    public static final String Prop_InmeetingMessage_UpdateMessageFields_kIntegerToken = "InmeetingMessageUpdateMessageFields_kIntegerToken";
    public static final String Prop_InmeetingMessage_UpdateMessageFields_kIntegerType = "InmeetingMessageUpdateMessageFields_kIntegerType";
    public static final String Prop_InmeetingMessage_UpdateMessageFields_kStringContent = "InmeetingMessageUpdateMessageFields_kStringContent";
    public static final String Prop_InmeetingMessage_UpdateMessageFields_kStringLinkContent = "InmeetingMessageUpdateMessageFields_kStringLinkContent";
    /**
     * None of the four integer ids here shares a value.
     */
    public static final int Action_InmeetingMessage_kResultClose = 763819;
    public static final int Action_InmeetingMessage_kResultLink = 737205;
    public static final int Prop_InmeetingMessage_kMapShowMessage = 830011;
    public static final int Prop_InmeetingMessage_kMapUpdateMessage = 397720;
}
