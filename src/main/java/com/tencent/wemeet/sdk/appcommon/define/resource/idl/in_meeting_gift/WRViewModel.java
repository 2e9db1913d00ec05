/*
 * Defines keys for in-meeting gift and like entries in two forms: integer ids for Prop_ and
 * Action_ entries, and string keys for named fields. Each string equals its constant name with the
 * leading Prop_ dropped and the underscore before the Fields group removed, so
 * Prop_InMeetingGift_LikeMsgFields_kStringAppId becomes InMeetingGiftLikeMsgFields_kStringAppId.
 * The field groups LikeMsgFields and TextColorFields share their stems with the kMapLikeMsg and
 * kMapTextColor ids.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.in_meeting_gift;

public class WRViewModel {
    /**
     * The twelve LikeMsgFields keys follow; a new key built by the same rule keeps the string and
     * the name in step, and string keys match only when every character is equal.
     */
    public static final String Prop_InMeetingGift_LikeMsgFields_kBooleanShowAvatar = "InMeetingGiftLikeMsgFields_kBooleanShowAvatar";
    public static final String Prop_InMeetingGift_LikeMsgFields_kIntegerAvatarType = "InMeetingGiftLikeMsgFields_kIntegerAvatarType";
    public static final String Prop_InMeetingGift_LikeMsgFields_kIntegerDeviceType = "InMeetingGiftLikeMsgFields_kIntegerDeviceType";
    public static final String Prop_InMeetingGift_LikeMsgFields_kIntegerInstanceId = "InMeetingGiftLikeMsgFields_kIntegerInstanceId";
    public static final String Prop_InMeetingGift_LikeMsgFields_kIntegerUserDistrict = "InMeetingGiftLikeMsgFields_kIntegerUserDistrict";
    public static final String Prop_InMeetingGift_LikeMsgFields_kIntegerUserType = "InMeetingGiftLikeMsgFields_kIntegerUserType";
    public static final String Prop_InMeetingGift_LikeMsgFields_kStringAppId = "InMeetingGiftLikeMsgFields_kStringAppId";
    public static final String Prop_InMeetingGift_LikeMsgFields_kStringAppUid = "InMeetingGiftLikeMsgFields_kStringAppUid";
    public static final String Prop_InMeetingGift_LikeMsgFields_kStringAvatarName = "InMeetingGiftLikeMsgFields_kStringAvatarName";
    public static final String Prop_InMeetingGift_LikeMsgFields_kStringAvatarToken = "InMeetingGiftLikeMsgFields_kStringAvatarToken";
    public static final String Prop_InMeetingGift_LikeMsgFields_kStringImagePath = "InMeetingGiftLikeMsgFields_kStringImagePath";
    public static final String Prop_InMeetingGift_LikeMsgFields_kStringLottieJson = "InMeetingGiftLikeMsgFields_kStringLottieJson";
    public static final String Prop_InMeetingGift_TextColorFields_kBooleanIsHight = "InMeetingGiftTextColorFields_kBooleanIsHight";
    public static final String Prop_InMeetingGift_TextColorFields_kStringColor = "InMeetingGiftTextColorFields_kStringColor";
    /**
     * Integer ids start here, Action_ before Prop_ and each sorted by name; no two values in this
     * file are equal, so each id maps back to one name.
     */
    public static final int Action_InMeetingGift_kBooleanLikeAnimationComplete = 1068018;
    public static final int Action_InMeetingGift_kLikeEndLongPress = 528413;
    public static final int Action_InMeetingGift_kLikeStartLongPress = 1072382;
    public static final int Prop_InMeetingGift_kBooleanLikeAllEntranceVisible = 650355;
    public static final int Prop_InMeetingGift_kBooleanLikeEnableLog = 770710;
    public static final int Prop_InMeetingGift_kBooleanLikeIconDisable = 1019520;
    public static final int Prop_InMeetingGift_kMapLikeMsg = 193334;
    public static final int Prop_InMeetingGift_kMapTextColor = 481620;
    public static final int Prop_InMeetingGift_kMapWMLayerInfo = 234403;
    public static final int Prop_InMeetingGift_kStringLikeCountUpdate = 897189;
}
