/*
 * String ids for the invite tab page. There are three containers with the "contributes:" prefix:
 * the invite tab, the meeting room tab and the meeting room catalog. The other constants are
 * "extension:" ids for the ways to invite, such as copying a link, dialing, SIP, QR code, ringing
 * and the meeting room pages.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

/**
 * 邀请tab页页面容器信息
 */
public class InviteTabContainer {
    /**
     * 邀请tab页面容器
     */
    public static final String kInviteTabContainerContributesId = "contributes:app.invite_tab_container";

    /**
     * 会中设置邀请扩展点：复制链接
     */
    public static final String kCopyInviteExtensionId = "extension:copy_invite";
    /**
     * 会中设置邀请扩展点：呼叫邀请
     */
    public static final String kDialInviteExtensionId = "extension:dial_invite";
    /**
     * 会中设置邀请扩展点：sip呼出
     */
    public static final String kDialSipInviteExtensionId = "extension:dial_sip_invite";
    /**
     * 会中设置邀请扩展点：二维码邀请
     */
    public static final String kQrCodeInviteExtensionId = "extension:qr_code_invite";
    /**
     * 会中设置邀请扩展点：响铃wework邀请
     */
    public static final String kRingingWeworkInviteExtensionId = "extension:ringing_wework_invite";

    /**
     * 会议室TAB页容器
     */
    public static final String kMeetingRoomTabContainerContributesId = "contributes:invite.meeting_room_tab_container";


    /**
     * 会议室-会议室tab页面
     */
    public static final String kMeetingRoomInviteExtensionId = "extension:meeting_room_invite";

    /**
     * 呼叫MRA中邀请提示页面
     */
    public static final String kMraDeviceInviteExtensionId = "extension:mra_device_invite";

    /**
     * 会议室目录展示页面
     */
    public static final String kMeetingRoomCatalogExtensionId = "extension:meeting_room_catalog";
    /**
     * This catalog container shares the "contributes:invite." namespace with the meeting room tab
     * container. kMeetingRoomCatalogExtensionId above is the extension id with the matching name.
     */
    public static final String kMeetingRoomCatalogContainerContributesId = "contributes:invite.meeting_room_catalog_container";
}
