/*
 * Defines compile-time constants for the WeWork invite-setting screen: int ids for actions and
 * properties, and String keys for the entries of every id whose name carries kMap. Each kMap id is
 * followed directly by the keys of its entries. Each key's value is its constant name with the
 * Action_ or Prop_ prefix removed and the underscore after InviteSettingWework dropped. The class
 * holds no state and runs no logic. Every member is a static final int or String set from a
 * literal, so javac copies the values into each class that reads them, and changing one means
 * recompiling those readers.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.invite_setting_wework;

/**
 * No constructor is declared, so the implicit public one lets the class be instantiated, but an
 * instance carries no fields; use every member statically.
 */
public class WRViewModel {
    // invite_setting_wework/action
    public static final int Action_InviteSettingWework_kMapSetInvitees = 516973;
    /**
     * Entry key for the map action id above. The naming rule works like this:
     * Action_InviteSettingWework_SetInviteesFields_kIntegerType becomes
     * InviteSettingWeworkSetInviteesFields_kIntegerType. Following the same rule for new keys
     * keeps a constant's name and value in step.
     */
    public static final String Action_InviteSettingWework_SetInviteesFields_kIntegerType = "InviteSettingWeworkSetInviteesFields_kIntegerType";
    /**
     * The segment after Fields_ (kInteger, kString, kPtr, kBoolean) is only part of the key text.
     * Each key is a plain String, so nothing here checks what kind of value is stored under it.
     */
    public static final String Action_InviteSettingWework_SetInviteesFields_kPtrItems = "InviteSettingWeworkSetInviteesFields_kPtrItems";
    /**
     * A key belongs to the id whose group segment it repeats, here PickWeworkItems for 898568. Ids
     * are ints and keys are Strings, so they are never compared with each other.
     */
    public static final int Action_InviteSettingWework_kMapPickWeworkItems = 898568;
    public static final String Action_InviteSettingWework_PickWeworkItemsFields_kIntegerType = "InviteSettingWeworkPickWeworkItemsFields_kIntegerType";
    /**
     * Suffixes repeat across groups without clashing because each value embeds its group name.
     * PickWeworkItems and SetInvitees both use kIntegerType and kPtrItems, yet the four strings
     * are distinct.
     */
    public static final String Action_InviteSettingWework_PickWeworkItemsFields_kStringTicket = "InviteSettingWeworkPickWeworkItemsFields_kStringTicket";
    public static final String Action_InviteSettingWework_PickWeworkItemsFields_kPtrItems = "InviteSettingWeworkPickWeworkItemsFields_kPtrItems";
    /**
     * CreateWeworkChatFinish and EnterWeworkChatFinish both use kIntegerCode and kStringMessage.
     * Only the group segment in each value keeps them apart, so a copied key block needs that
     * segment renamed in both the name and the value.
     */
    public static final int Action_InviteSettingWework_kMapCreateWeworkChatFinish = 905420;
    public static final String Action_InviteSettingWework_CreateWeworkChatFinishFields_kIntegerCode = "InviteSettingWeworkCreateWeworkChatFinishFields_kIntegerCode";
    public static final String Action_InviteSettingWework_CreateWeworkChatFinishFields_kStringMessage = "InviteSettingWeworkCreateWeworkChatFinishFields_kStringMessage";
    /**
     * kStringChatId appears only in the create-finish group; the enter-finish group below has just
     * the code and message keys.
     */
    public static final String Action_InviteSettingWework_CreateWeworkChatFinishFields_kStringChatId = "InviteSettingWeworkCreateWeworkChatFinishFields_kStringChatId";
    public static final int Action_InviteSettingWework_kMapEnterWeworkChatFinish = 136048;
    public static final String Action_InviteSettingWework_EnterWeworkChatFinishFields_kIntegerCode = "InviteSettingWeworkEnterWeworkChatFinishFields_kIntegerCode";
    public static final String Action_InviteSettingWework_EnterWeworkChatFinishFields_kStringMessage = "InviteSettingWeworkEnterWeworkChatFinishFields_kStringMessage";
    /**
     * ReportWeworkSdkCode carries two integer entries, kIntegerScene and kIntegerCode, under the
     * id 274883.
     */
    public static final int Action_InviteSettingWework_kMapReportWeworkSdkCode = 274883;
    public static final String Action_InviteSettingWework_ReportWeworkSdkCodeFields_kIntegerScene = "InviteSettingWeworkReportWeworkSdkCodeFields_kIntegerScene";
    public static final String Action_InviteSettingWework_ReportWeworkSdkCodeFields_kIntegerCode = "InviteSettingWeworkReportWeworkSdkCodeFields_kIntegerCode";
    /**
     * WeworkAuthorize has a single entry key, kStringAuthCode, listed on the next line.
     */
    public static final int Action_InviteSettingWework_kMapWeworkAuthorize = 638418;
    public static final String Action_InviteSettingWework_WeworkAuthorizeFields_kStringAuthCode = "InviteSettingWeworkWeworkAuthorizeFields_kStringAuthCode";
    /**
     * The remaining action ids carry kInteger rather than kMap in their names, and no Fields_ keys
     * follow them.
     */
    public static final int Action_InviteSettingWework_kIntegerClickWeworkButton = 463347;
    public static final int Action_InviteSettingWework_kIntegerClickInviteeList = 543176;
    public static final int Action_InviteSettingWework_kIntegerShowInviteWeworkUser = 867642;
    public static final int Action_InviteSettingWework_kIntegerCreateWeworkChat = 249546;
    public static final int Action_InviteSettingWework_kIntegerClickPrivateWeworkButton = 495349;
    /**
     * No two ids in this class, actions and properties together, share a value. The ids are
     * neither sorted nor evenly spaced (495349, 1023128, 782211 appear in that order), so checking
     * a new id for a clash means searching the whole list.
     */
    public static final int Action_InviteSettingWework_kIntegerWeworkInitSDKError = 1023128;
    public static final int Action_InviteSettingWework_kIntegerClickTitle = 782211;
    public static final int Action_InviteSettingWework_kIntegerEnterWeworkChat = 1029977;
    // invite_setting_wework/prop
    public static final int Prop_InviteSettingWework_kMapWeworkButtonText = 386327;
    public static final String Prop_InviteSettingWework_WeworkButtonTextFields_kIntegerTextDataType = "InviteSettingWeworkWeworkButtonTextFields_kIntegerTextDataType";
    public static final String Prop_InviteSettingWework_WeworkButtonTextFields_kStringTextDataText = "InviteSettingWeworkWeworkButtonTextFields_kStringTextDataText";
    public static final String Prop_InviteSettingWework_WeworkButtonTextFields_kIntegerTextDataColor = "InviteSettingWeworkWeworkButtonTextFields_kIntegerTextDataColor";
    public static final int Prop_InviteSettingWework_kMapTitleHelpText = 322736;
    public static final String Prop_InviteSettingWework_TitleHelpTextFields_kIntegerTextDataType = "InviteSettingWeworkTitleHelpTextFields_kIntegerTextDataType";
    public static final String Prop_InviteSettingWework_TitleHelpTextFields_kStringTextDataText = "InviteSettingWeworkTitleHelpTextFields_kStringTextDataText";
    public static final String Prop_InviteSettingWework_TitleHelpTextFields_kIntegerTextDataColor = "InviteSettingWeworkTitleHelpTextFields_kIntegerTextDataColor";
    /**
     * MeetingInfo has one entry key, kIntegerMeetingId.
     */
    public static final int Prop_InviteSettingWework_kMapMeetingInfo = 721333;
    public static final String Prop_InviteSettingWework_MeetingInfoFields_kIntegerMeetingId = "InviteSettingWeworkMeetingInfoFields_kIntegerMeetingId";
    public static final int Prop_InviteSettingWework_kMapOpenIdData = 374006;
    public static final String Prop_InviteSettingWework_OpenIdDataFields_kPtrOpenIdList = "InviteSettingWeworkOpenIdDataFields_kPtrOpenIdList";
    /**
     * WeworkCountInfo has four keys: three titles or colours and a chat id. The colour key is a
     * kString here, while the text-data groups use kInteger for colour.
     */
    public static final int Prop_InviteSettingWework_kMapWeworkCountInfo = 955621;
    public static final String Prop_InviteSettingWework_WeworkCountInfoFields_kStringRightButtonTitle = "InviteSettingWeworkWeworkCountInfoFields_kStringRightButtonTitle";
    public static final String Prop_InviteSettingWework_WeworkCountInfoFields_kStringLeftTitle = "InviteSettingWeworkWeworkCountInfoFields_kStringLeftTitle";
    public static final String Prop_InviteSettingWework_WeworkCountInfoFields_kStringWeworkChatId = "InviteSettingWeworkWeworkCountInfoFields_kStringWeworkChatId";
    public static final String Prop_InviteSettingWework_WeworkCountInfoFields_kStringRightButtonTitleColor = "InviteSettingWeworkWeworkCountInfoFields_kStringRightButtonTitleColor";
    public static final int Prop_InviteSettingWework_kMapTitleRightText = 507582;
    public static final String Prop_InviteSettingWework_TitleRightTextFields_kIntegerTextDataType = "InviteSettingWeworkTitleRightTextFields_kIntegerTextDataType";
    public static final String Prop_InviteSettingWework_TitleRightTextFields_kStringTextDataText = "InviteSettingWeworkTitleRightTextFields_kStringTextDataText";
    public static final String Prop_InviteSettingWework_TitleRightTextFields_kIntegerTextDataColor = "InviteSettingWeworkTitleRightTextFields_kIntegerTextDataColor";
    /**
     * This property id (365080) differs from the action id that also names EnterWeworkChat
     * (1029977). Likewise, Prop kMapCreateWeworkChat is 1076023 while Action
     * kIntegerCreateWeworkChat is 249546, so the prefix matters when picking a constant.
     */
    public static final int Prop_InviteSettingWework_kMapEnterWeworkChat = 365080;
    public static final String Prop_InviteSettingWework_EnterWeworkChatFields_kStringWeworkOpenUserid = "InviteSettingWeworkEnterWeworkChatFields_kStringWeworkOpenUserid";
    public static final String Prop_InviteSettingWework_EnterWeworkChatFields_kStringWeworkChatId = "InviteSettingWeworkEnterWeworkChatFields_kStringWeworkChatId";
    /**
     * A kString property id, and no Fields_ keys follow it.
     */
    public static final int Prop_InviteSettingWework_kStringInviteTitleText = 677561;
    /**
     * MemberInfoData, MemberAndHostInfoData and HostInfoData each have the same six suffixes,
     * listed in different orders. Their values differ only in the group segment.
     */
    public static final int Prop_InviteSettingWework_kMapMemberInfoData = 696297;
    public static final String Prop_InviteSettingWework_MemberInfoDataFields_kStringInviteSettingInfoDetailBtnText = "InviteSettingWeworkMemberInfoDataFields_kStringInviteSettingInfoDetailBtnText";
    public static final String Prop_InviteSettingWework_MemberInfoDataFields_kPtrInviteSettingInfoList = "InviteSettingWeworkMemberInfoDataFields_kPtrInviteSettingInfoList";
    public static final String Prop_InviteSettingWework_MemberInfoDataFields_kStringInviteSettingInfoInviteCountTextExtra = "InviteSettingWeworkMemberInfoDataFields_kStringInviteSettingInfoInviteCountTextExtra";
    public static final String Prop_InviteSettingWework_MemberInfoDataFields_kBooleanInviteSettingInfoListVisibility = "InviteSettingWeworkMemberInfoDataFields_kBooleanInviteSettingInfoListVisibility";
    public static final String Prop_InviteSettingWework_MemberInfoDataFields_kStringInviteSettingInfoTitle = "InviteSettingWeworkMemberInfoDataFields_kStringInviteSettingInfoTitle";
    public static final String Prop_InviteSettingWework_MemberInfoDataFields_kStringInviteSettingInfoListCountText = "InviteSettingWeworkMemberInfoDataFields_kStringInviteSettingInfoListCountText";
    /**
     * WeWorkAuth uses a capital W in Work, unlike most groups. String comparison is
     * case-sensitive, so the value of each key spells its group exactly as its name does.
     */
    public static final int Prop_InviteSettingWework_kMapWeWorkAuth = 440814;
    public static final int Prop_InviteSettingWework_kMapUpdateSessionKey = 363690;
    /**
     * A key with this suffix also exists under WeWorkAuthData. The two strings differ because each
     * embeds its own group segment.
     */
    public static final String Prop_InviteSettingWework_UpdateSessionKeyFields_kStringWeworkSessionKey = "InviteSettingWeworkUpdateSessionKeyFields_kStringWeworkSessionKey";
    /**
     * SelectorSwitches is the largest group here, with ten keys: nine kBoolean flags followed by
     * one kIntegerType.
     */
    public static final int Prop_InviteSettingWework_kMapSelectorSwitches = 474544;
    public static final String Prop_InviteSettingWework_SelectorSwitchesFields_kBooleanEditable = "InviteSettingWeworkSelectorSwitchesFields_kBooleanEditable";
    public static final String Prop_InviteSettingWework_SelectorSwitchesFields_kBooleanContentFrameVisible = "InviteSettingWeworkSelectorSwitchesFields_kBooleanContentFrameVisible";
    public static final String Prop_InviteSettingWework_SelectorSwitchesFields_kBooleanOverLimitTipVisible = "InviteSettingWeworkSelectorSwitchesFields_kBooleanOverLimitTipVisible";
    public static final String Prop_InviteSettingWework_SelectorSwitchesFields_kBooleanIsPrivateWework = "InviteSettingWeworkSelectorSwitchesFields_kBooleanIsPrivateWework";
    public static final String Prop_InviteSettingWework_SelectorSwitchesFields_kBooleanHelpIconVisible = "InviteSettingWeworkSelectorSwitchesFields_kBooleanHelpIconVisible";
    public static final String Prop_InviteSettingWework_SelectorSwitchesFields_kBooleanPlusIconVisible = "InviteSettingWeworkSelectorSwitchesFields_kBooleanPlusIconVisible";
    public static final String Prop_InviteSettingWework_SelectorSwitchesFields_kBooleanTitleRightTextVisible = "InviteSettingWeworkSelectorSwitchesFields_kBooleanTitleRightTextVisible";
    public static final String Prop_InviteSettingWework_SelectorSwitchesFields_kBooleanHasInvitees = "InviteSettingWeworkSelectorSwitchesFields_kBooleanHasInvitees";
    public static final String Prop_InviteSettingWework_SelectorSwitchesFields_kBooleanNewTipVisible = "InviteSettingWeworkSelectorSwitchesFields_kBooleanNewTipVisible";
    /**
     * This is the fourth key in the class ending in kIntegerType; SetInvitees, PickWeworkItems
     * and, further down, InviteVisibleData and SelectorUiData use the same suffix.
     */
    public static final String Prop_InviteSettingWework_SelectorSwitchesFields_kIntegerType = "InviteSettingWeworkSelectorSwitchesFields_kIntegerType";
    /**
     * SelectorResData pairs a kInteger colour key with a kString text key for the same button.
     */
    public static final int Prop_InviteSettingWework_kMapSelectorResData = 1066849;
    public static final String Prop_InviteSettingWework_SelectorResDataFields_kIntegerBtnViewDetailColor = "InviteSettingWeworkSelectorResDataFields_kIntegerBtnViewDetailColor";
    public static final String Prop_InviteSettingWework_SelectorResDataFields_kStringBtnViewDetailText = "InviteSettingWeworkSelectorResDataFields_kStringBtnViewDetailText";
    public static final int Prop_InviteSettingWework_kMapMemberAndHostInfoData = 963721;
    /**
     * MemberAndHostInfoData lists the same six entries as MemberInfoData, starting with the kPtr
     * list key.
     */
    public static final String Prop_InviteSettingWework_MemberAndHostInfoDataFields_kPtrInviteSettingInfoList = "InviteSettingWeworkMemberAndHostInfoDataFields_kPtrInviteSettingInfoList";
    public static final String Prop_InviteSettingWework_MemberAndHostInfoDataFields_kStringInviteSettingInfoInviteCountTextExtra = "InviteSettingWeworkMemberAndHostInfoDataFields_kStringInviteSettingInfoInviteCountTextExtra";
    public static final String Prop_InviteSettingWework_MemberAndHostInfoDataFields_kStringInviteSettingInfoListCountText = "InviteSettingWeworkMemberAndHostInfoDataFields_kStringInviteSettingInfoListCountText";
    public static final String Prop_InviteSettingWework_MemberAndHostInfoDataFields_kStringInviteSettingInfoTitle = "InviteSettingWeworkMemberAndHostInfoDataFields_kStringInviteSettingInfoTitle";
    public static final String Prop_InviteSettingWework_MemberAndHostInfoDataFields_kStringInviteSettingInfoDetailBtnText = "InviteSettingWeworkMemberAndHostInfoDataFields_kStringInviteSettingInfoDetailBtnText";
    public static final String Prop_InviteSettingWework_MemberAndHostInfoDataFields_kBooleanInviteSettingInfoListVisibility = "InviteSettingWeworkMemberAndHostInfoDataFields_kBooleanInviteSettingInfoListVisibility";
    /**
     * CreateWeworkChat has five keys: two kPtr entries and three kString entries.
     */
    public static final int Prop_InviteSettingWework_kMapCreateWeworkChat = 1076023;
    public static final String Prop_InviteSettingWework_CreateWeworkChatFields_kPtrOpenUseridList = "InviteSettingWeworkCreateWeworkChatFields_kPtrOpenUseridList";
    public static final String Prop_InviteSettingWework_CreateWeworkChatFields_kPtrMeetingShareInfo = "InviteSettingWeworkCreateWeworkChatFields_kPtrMeetingShareInfo";
    public static final String Prop_InviteSettingWework_CreateWeworkChatFields_kStringWeworkOpenUserid = "InviteSettingWeworkCreateWeworkChatFields_kStringWeworkOpenUserid";
    public static final String Prop_InviteSettingWework_CreateWeworkChatFields_kStringChatName = "InviteSettingWeworkCreateWeworkChatFields_kStringChatName";
    public static final String Prop_InviteSettingWework_CreateWeworkChatFields_kStringState = "InviteSettingWeworkCreateWeworkChatFields_kStringState";
    public static final int Prop_InviteSettingWework_kMapOverLimitText = 153492;
    public static final String Prop_InviteSettingWework_OverLimitTextFields_kIntegerTextDataType = "InviteSettingWeworkOverLimitTextFields_kIntegerTextDataType";
    public static final String Prop_InviteSettingWework_OverLimitTextFields_kStringTextDataText = "InviteSettingWeworkOverLimitTextFields_kStringTextDataText";
    public static final String Prop_InviteSettingWework_OverLimitTextFields_kIntegerTextDataColor = "InviteSettingWeworkOverLimitTextFields_kIntegerTextDataColor";
    /**
     * HostInfoData keys appear in the same order as in MemberInfoData.
     */
    public static final int Prop_InviteSettingWework_kMapHostInfoData = 881027;
    public static final String Prop_InviteSettingWework_HostInfoDataFields_kStringInviteSettingInfoDetailBtnText = "InviteSettingWeworkHostInfoDataFields_kStringInviteSettingInfoDetailBtnText";
    public static final String Prop_InviteSettingWework_HostInfoDataFields_kPtrInviteSettingInfoList = "InviteSettingWeworkHostInfoDataFields_kPtrInviteSettingInfoList";
    public static final String Prop_InviteSettingWework_HostInfoDataFields_kStringInviteSettingInfoInviteCountTextExtra = "InviteSettingWeworkHostInfoDataFields_kStringInviteSettingInfoInviteCountTextExtra";
    public static final String Prop_InviteSettingWework_HostInfoDataFields_kBooleanInviteSettingInfoListVisibility = "InviteSettingWeworkHostInfoDataFields_kBooleanInviteSettingInfoListVisibility";
    public static final String Prop_InviteSettingWework_HostInfoDataFields_kStringInviteSettingInfoTitle = "InviteSettingWeworkHostInfoDataFields_kStringInviteSettingInfoTitle";
    public static final String Prop_InviteSettingWework_HostInfoDataFields_kStringInviteSettingInfoListCountText = "InviteSettingWeworkHostInfoDataFields_kStringInviteSettingInfoListCountText";
    /**
     * InviteVisibleData pairs a kBoolean flag with a kInteger type under the id 704495.
     */
    public static final int Prop_InviteSettingWework_kMapInviteVisibleData = 704495;
    public static final String Prop_InviteSettingWework_InviteVisibleDataFields_kBooleanVisible = "InviteSettingWeworkInviteVisibleDataFields_kBooleanVisible";
    public static final String Prop_InviteSettingWework_InviteVisibleDataFields_kIntegerType = "InviteSettingWeworkInviteVisibleDataFields_kIntegerType";
    /**
     * This group segment also uses the WeWork casing, which carries into the values of both of its
     * keys.
     */
    public static final int Prop_InviteSettingWework_kMapWeWorkAuthData = 906013;
    public static final String Prop_InviteSettingWework_WeWorkAuthDataFields_kStringWeworkOpenUserid = "InviteSettingWeworkWeWorkAuthDataFields_kStringWeworkOpenUserid";
    public static final String Prop_InviteSettingWework_WeWorkAuthDataFields_kStringWeworkSessionKey = "InviteSettingWeworkWeWorkAuthDataFields_kStringWeworkSessionKey";
    /**
     * SelectorUiData holds three keys: a colour, a type and a kPtr invitee list.
     */
    public static final int Prop_InviteSettingWework_kMapSelectorUiData = 604067;
    public static final String Prop_InviteSettingWework_SelectorUiDataFields_kIntegerUnderlineColor = "InviteSettingWeworkSelectorUiDataFields_kIntegerUnderlineColor";
    public static final String Prop_InviteSettingWework_SelectorUiDataFields_kIntegerType = "InviteSettingWeworkSelectorUiDataFields_kIntegerType";
    public static final String Prop_InviteSettingWework_SelectorUiDataFields_kPtrInviteeItems = "InviteSettingWeworkSelectorUiDataFields_kPtrInviteeItems";
    /**
     * TitleLeftText is the last of the five text-data trios, with the same three suffixes as the
     * other four.
     */
    public static final int Prop_InviteSettingWework_kMapTitleLeftText = 754468;
    public static final String Prop_InviteSettingWework_TitleLeftTextFields_kIntegerTextDataType = "InviteSettingWeworkTitleLeftTextFields_kIntegerTextDataType";
    public static final String Prop_InviteSettingWework_TitleLeftTextFields_kStringTextDataText = "InviteSettingWeworkTitleLeftTextFields_kStringTextDataText";
    public static final String Prop_InviteSettingWework_TitleLeftTextFields_kIntegerTextDataColor = "InviteSettingWeworkTitleLeftTextFields_kIntegerTextDataColor";

}
