package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

/**
* 区别于其他容器中的扩展组件，这里是一个个单独的、独立的扩展组件
*/
public class IndependentExtensions {
    /**
    * 选择会议室的弹窗
    */
    public static final String kMeetingRoomSelectorExtensionId   = "extension:meeting_room_selector";
}
