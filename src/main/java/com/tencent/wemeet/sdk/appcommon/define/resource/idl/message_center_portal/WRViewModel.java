/*
 * Constant ids for the message center portal: an enable flag property, a red-dot map property with
 * two string field keys, and a click action id.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.message_center_portal;

public class WRViewModel {
    public final static int Prop_MessageCenterPortal_kBooleanMessageCenterPortalEnable = 269968;
    public final static int Prop_MessageCenterPortal_kMapMessageCenterBtnRedDot = 642894;
    /**
     * These keys name entries inside the red-dot map and are strings, unlike the int ids.
     */
    public final static String Prop_MessageCenterPortal_MessageCenterBtnRedDotFields_kBooleanIsShow = "MessageCenterPortalMessageCenterBtnRedDotFields_kBooleanIsShow";
    public final static String Prop_MessageCenterPortal_MessageCenterBtnRedDotFields_kStringRedDotPath = "MessageCenterPortalMessageCenterBtnRedDotFields_kStringRedDotPath";
    public final static int Action_MessageCenterPortal_kMessageCenterPortalClick = 120770;
}
