/*
 * Declares the int identifiers and String field keys for the InviteSettingInternal group, as
 * constants only, with no methods, instances or mutable state. Three marked sections hold
 * collection ids, single-value property ids and action ids. Each kMap id in the collection section
 * is followed, indented, by the String keys named for fields inside that map. Callers read the
 * constants directly, so no call order applies. The values are compile-time constants, which Java
 * copies into each class that references them.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.invite_setting_internal;

/**
 * All 28 int values in this class are distinct six-digit numbers in no numeric order, so a new id
 * cannot be worked out from its neighbours, and reusing a value would make two entries compare
 * equal wherever ids are matched. Because constant values are copied into callers when they
 * compile, changing one here means rebuilding every class that uses it.
 */
public class WRViewModel {
    // collection===================================================================================
    public static final int Prop_InviteSettingInternal_kMapInviteVisibleData = 113928;
        /**
         * Each field key's value is its constant name with the leading "Prop_" removed and the
         * underscore after the group prefix dropped. For example,
         * Prop_InviteSettingInternal_InviteVisibleDataFields_kIntegerType becomes
         * "InviteSettingInternal" + "InviteVisibleDataFields_kIntegerType". All field keys in the
         * collection section keep this pattern.
         */
        public static final String Prop_InviteSettingInternal_InviteVisibleDataFields_kIntegerType = "InviteSettingInternalInviteVisibleDataFields_kIntegerType";
        public static final String Prop_InviteSettingInternal_InviteVisibleDataFields_kBooleanVisible = "InviteSettingInternalInviteVisibleDataFields_kBooleanVisible";
    /**
     * This group, HostInfoData and MemberInfoData carry the same six field suffixes: a kPtr member
     * list, then count text, expand and fold button titles, left title and list text. Their key
     * strings differ only in the group name placed before the suffix. That group name is the only
     * thing keeping, say, the three CountText keys apart.
     */
    public static final int Prop_InviteSettingInternal_kMapMemberAndHostInfoData = 131665;
        public static final String Prop_InviteSettingInternal_MemberAndHostInfoDataFields_kPtrInviteSettingInfoMemberList = "InviteSettingInternalMemberAndHostInfoDataFields_kPtrInviteSettingInfoMemberList";
        public static final String Prop_InviteSettingInternal_MemberAndHostInfoDataFields_kStringInviteSettingInfoCountText = "InviteSettingInternalMemberAndHostInfoDataFields_kStringInviteSettingInfoCountText";
        public static final String Prop_InviteSettingInternal_MemberAndHostInfoDataFields_kStringInviteSettingInfoExpandButtonTitle = "InviteSettingInternalMemberAndHostInfoDataFields_kStringInviteSettingInfoExpandButtonTitle";
        public static final String Prop_InviteSettingInternal_MemberAndHostInfoDataFields_kStringInviteSettingInfoFoldButtonTitle = "InviteSettingInternalMemberAndHostInfoDataFields_kStringInviteSettingInfoFoldButtonTitle";
        public static final String Prop_InviteSettingInternal_MemberAndHostInfoDataFields_kStringInviteSettingInfoLeftTitle = "InviteSettingInternalMemberAndHostInfoDataFields_kStringInviteSettingInfoLeftTitle";
        public static final String Prop_InviteSettingInternal_MemberAndHostInfoDataFields_kStringInviteSettingInfoListText = "InviteSettingInternalMemberAndHostInfoDataFields_kStringInviteSettingInfoListText";
    /**
     * Mirrors the combined member-and-host group field for field. Adding or renaming a suffix in
     * one of the three member/host groups leaves the other two unchanged, so code that treats them
     * alike has to be checked against all three.
     */
    public static final int Prop_InviteSettingInternal_kMapHostInfoData = 283102;
        public static final String Prop_InviteSettingInternal_HostInfoDataFields_kPtrInviteSettingInfoMemberList = "InviteSettingInternalHostInfoDataFields_kPtrInviteSettingInfoMemberList";
        public static final String Prop_InviteSettingInternal_HostInfoDataFields_kStringInviteSettingInfoCountText = "InviteSettingInternalHostInfoDataFields_kStringInviteSettingInfoCountText";
        public static final String Prop_InviteSettingInternal_HostInfoDataFields_kStringInviteSettingInfoExpandButtonTitle = "InviteSettingInternalHostInfoDataFields_kStringInviteSettingInfoExpandButtonTitle";
        public static final String Prop_InviteSettingInternal_HostInfoDataFields_kStringInviteSettingInfoFoldButtonTitle = "InviteSettingInternalHostInfoDataFields_kStringInviteSettingInfoFoldButtonTitle";
        public static final String Prop_InviteSettingInternal_HostInfoDataFields_kStringInviteSettingInfoLeftTitle = "InviteSettingInternalHostInfoDataFields_kStringInviteSettingInfoLeftTitle";
        public static final String Prop_InviteSettingInternal_HostInfoDataFields_kStringInviteSettingInfoListText = "InviteSettingInternalHostInfoDataFields_kStringInviteSettingInfoListText";
    public static final int Prop_InviteSettingInternal_kMapMemberInfoData = 224273;
        public static final String Prop_InviteSettingInternal_MemberInfoDataFields_kPtrInviteSettingInfoMemberList = "InviteSettingInternalMemberInfoDataFields_kPtrInviteSettingInfoMemberList";
        public static final String Prop_InviteSettingInternal_MemberInfoDataFields_kStringInviteSettingInfoCountText = "InviteSettingInternalMemberInfoDataFields_kStringInviteSettingInfoCountText";
        public static final String Prop_InviteSettingInternal_MemberInfoDataFields_kStringInviteSettingInfoExpandButtonTitle = "InviteSettingInternalMemberInfoDataFields_kStringInviteSettingInfoExpandButtonTitle";
        public static final String Prop_InviteSettingInternal_MemberInfoDataFields_kStringInviteSettingInfoFoldButtonTitle = "InviteSettingInternalMemberInfoDataFields_kStringInviteSettingInfoFoldButtonTitle";
        public static final String Prop_InviteSettingInternal_MemberInfoDataFields_kStringInviteSettingInfoLeftTitle = "InviteSettingInternalMemberInfoDataFields_kStringInviteSettingInfoLeftTitle";
        public static final String Prop_InviteSettingInternal_MemberInfoDataFields_kStringInviteSettingInfoListText = "InviteSettingInternalMemberInfoDataFields_kStringInviteSettingInfoListText";
    /**
     * In this map the right-button text colour is named kString. The add-member button colour, the
     * descriptor button colour and every TextDataColor key are named kInteger. Nothing in this
     * class enforces the type word in a key name, so the actual value type has to be checked
     * against the code that fills the map.
     */
    public static final int Prop_InviteSettingInternal_kMapInviteeItems = 346618;
        public static final String Prop_InviteSettingInternal_InviteeItemsFields_kPtrItems = "InviteSettingInternalInviteeItemsFields_kPtrItems";
        public static final String Prop_InviteSettingInternal_InviteeItemsFields_kBooleanRightBtnVisible = "InviteSettingInternalInviteeItemsFields_kBooleanRightBtnVisible";
        /**
         * The kIntegerInternalImportType and kIntegerType pair recurs in the search-bar and
         * selector-switch groups. In each text group it appears as TextDataInternalImportType with
         * TextDataType.
         */
        public static final String Prop_InviteSettingInternal_InviteeItemsFields_kIntegerInternalImportType = "InviteSettingInternalInviteeItemsFields_kIntegerInternalImportType";
        public static final String Prop_InviteSettingInternal_InviteeItemsFields_kIntegerType = "InviteSettingInternalInviteeItemsFields_kIntegerType";
        public static final String Prop_InviteSettingInternal_InviteeItemsFields_kStringRightBtnText = "InviteSettingInternalInviteeItemsFields_kStringRightBtnText";
        public static final String Prop_InviteSettingInternal_InviteeItemsFields_kStringRightBtnTextColor = "InviteSettingInternalInviteeItemsFields_kStringRightBtnTextColor";
    /**
     * Carries the same import-type and type pair as InviteeItems, plus a visibility flag, a
     * colour, hint text and label text for the add-member button.
     */
    public static final int Prop_InviteSettingInternal_kMapSearchBarUI = 453486;
        public static final String Prop_InviteSettingInternal_SearchBarUIFields_kIntegerInternalImportType = "InviteSettingInternalSearchBarUIFields_kIntegerInternalImportType";
        public static final String Prop_InviteSettingInternal_SearchBarUIFields_kIntegerType = "InviteSettingInternalSearchBarUIFields_kIntegerType";
        public static final String Prop_InviteSettingInternal_SearchBarUIFields_kBooleanAddMemberBtnVisible = "InviteSettingInternalSearchBarUIFields_kBooleanAddMemberBtnVisible";
        public static final String Prop_InviteSettingInternal_SearchBarUIFields_kIntegerAddMemberBtnTextColor = "InviteSettingInternalSearchBarUIFields_kIntegerAddMemberBtnTextColor";
        public static final String Prop_InviteSettingInternal_SearchBarUIFields_kStringAddMemberBtnHintText = "InviteSettingInternalSearchBarUIFields_kStringAddMemberBtnHintText";
        public static final String Prop_InviteSettingInternal_SearchBarUIFields_kStringAddMemberBtnText = "InviteSettingInternalSearchBarUIFields_kStringAddMemberBtnText";
    /**
     * Unlike the kMap entries around it, this kPtr id has no field-key constants after it, so no
     * key in this class names a part of its value.
     */
    public static final int Prop_InviteSettingInternal_kPtrSearchListInitData = 701143;
    /**
     * Holds one kInteger colour key and two kString texts that pair expand with fold. This is the
     * same pairing as the expand and fold button titles in the three member/host groups.
     */
    public static final int Prop_InviteSettingInternal_kMapSelectorResData = 531141;
        public static final String Prop_InviteSettingInternal_SelectorResDataFields_kIntegerDescBtnColor = "InviteSettingInternalSelectorResDataFields_kIntegerDescBtnColor";
        public static final String Prop_InviteSettingInternal_SelectorResDataFields_kStringDescBtnExpandText = "InviteSettingInternalSelectorResDataFields_kStringDescBtnExpandText";
        public static final String Prop_InviteSettingInternal_SelectorResDataFields_kStringDescBtnFoldText = "InviteSettingInternalSelectorResDataFields_kStringDescBtnFoldText";
    /**
     * Groups eight kBoolean flags with the import-type and type pair. At ten keys, it is the
     * largest field set in this class.
     */
    public static final int Prop_InviteSettingInternal_kMapSelectorSwitches = 596042;
        public static final String Prop_InviteSettingInternal_SelectorSwitchesFields_kBooleanContentFrameVisible = "InviteSettingInternalSelectorSwitchesFields_kBooleanContentFrameVisible";
        public static final String Prop_InviteSettingInternal_SelectorSwitchesFields_kBooleanEditable = "InviteSettingInternalSelectorSwitchesFields_kBooleanEditable";
        public static final String Prop_InviteSettingInternal_SelectorSwitchesFields_kBooleanHasInvitees = "InviteSettingInternalSelectorSwitchesFields_kBooleanHasInvitees";
        public static final String Prop_InviteSettingInternal_SelectorSwitchesFields_kBooleanHelpIconVisible = "InviteSettingInternalSelectorSwitchesFields_kBooleanHelpIconVisible";
        public static final String Prop_InviteSettingInternal_SelectorSwitchesFields_kBooleanNewTipVisible = "InviteSettingInternalSelectorSwitchesFields_kBooleanNewTipVisible";
        /**
         * The over-limit flag here is a separate key in a different map from the OverLimitText
         * group. Its key string begins with SelectorSwitchesFields, so the two never collide.
         */
        public static final String Prop_InviteSettingInternal_SelectorSwitchesFields_kBooleanOverLimitTipVisible = "InviteSettingInternalSelectorSwitchesFields_kBooleanOverLimitTipVisible";
        public static final String Prop_InviteSettingInternal_SelectorSwitchesFields_kBooleanPlusIconVisible = "InviteSettingInternalSelectorSwitchesFields_kBooleanPlusIconVisible";
        public static final String Prop_InviteSettingInternal_SelectorSwitchesFields_kBooleanTitleRightTextVisible = "InviteSettingInternalSelectorSwitchesFields_kBooleanTitleRightTextVisible";
        public static final String Prop_InviteSettingInternal_SelectorSwitchesFields_kIntegerInternalImportType = "InviteSettingInternalSelectorSwitchesFields_kIntegerInternalImportType";
        public static final String Prop_InviteSettingInternal_SelectorSwitchesFields_kIntegerType = "InviteSettingInternalSelectorSwitchesFields_kIntegerType";
    /**
     * Seven text groups run from here to OverLimitText: SearchHintText, CopyEmailText,
     * DescriptionText, TitleLeftText, TitleRightText, TitleHelpText and OverLimitText. Each has
     * the same four suffixes: TextDataColor, TextDataInternalImportType, TextDataType and
     * TextDataText. Only the group name differs, so a key for any of them can be built from the
     * group name plus one of those suffixes.
     */
    public static final int Prop_InviteSettingInternal_kMapSearchHintText = 347361;
        public static final String Prop_InviteSettingInternal_SearchHintTextFields_kIntegerTextDataColor = "InviteSettingInternalSearchHintTextFields_kIntegerTextDataColor";
        public static final String Prop_InviteSettingInternal_SearchHintTextFields_kIntegerTextDataInternalImportType = "InviteSettingInternalSearchHintTextFields_kIntegerTextDataInternalImportType";
        public static final String Prop_InviteSettingInternal_SearchHintTextFields_kIntegerTextDataType = "InviteSettingInternalSearchHintTextFields_kIntegerTextDataType";
        public static final String Prop_InviteSettingInternal_SearchHintTextFields_kStringTextDataText = "InviteSettingInternalSearchHintTextFields_kStringTextDataText";
    /**
     * This group sits between two text groups but is not one. It uses bare kIntegerType,
     * kStringTips and kBooleanVisible suffixes. The last of these also ends an InviteVisibleData
     * key, and the differing group names keep the two keys distinct.
     */
    public static final int Prop_InviteSettingInternal_kMapCopyEmailState = 818473;
        public static final String Prop_InviteSettingInternal_CopyEmailStateFields_kIntegerType = "InviteSettingInternalCopyEmailStateFields_kIntegerType";
        public static final String Prop_InviteSettingInternal_CopyEmailStateFields_kStringTips = "InviteSettingInternalCopyEmailStateFields_kStringTips";
        public static final String Prop_InviteSettingInternal_CopyEmailStateFields_kBooleanVisible = "InviteSettingInternalCopyEmailStateFields_kBooleanVisible";
    /**
     * A text group with the four TextData suffixes, kept separate from CopyEmailState above. One
     * map carries the state and tips, and this one carries the displayed text and its colour.
     */
    public static final int Prop_InviteSettingInternal_kMapCopyEmailText = 810376;
        public static final String Prop_InviteSettingInternal_CopyEmailTextFields_kIntegerTextDataColor = "InviteSettingInternalCopyEmailTextFields_kIntegerTextDataColor";
        public static final String Prop_InviteSettingInternal_CopyEmailTextFields_kIntegerTextDataInternalImportType = "InviteSettingInternalCopyEmailTextFields_kIntegerTextDataInternalImportType";
        public static final String Prop_InviteSettingInternal_CopyEmailTextFields_kIntegerTextDataType = "InviteSettingInternalCopyEmailTextFields_kIntegerTextDataType";
        public static final String Prop_InviteSettingInternal_CopyEmailTextFields_kStringTextDataText = "InviteSettingInternalCopyEmailTextFields_kStringTextDataText";
    public static final int Prop_InviteSettingInternal_kMapDescriptionText = 780250;
        public static final String Prop_InviteSettingInternal_DescriptionTextFields_kIntegerTextDataColor = "InviteSettingInternalDescriptionTextFields_kIntegerTextDataColor";
        public static final String Prop_InviteSettingInternal_DescriptionTextFields_kIntegerTextDataInternalImportType = "InviteSettingInternalDescriptionTextFields_kIntegerTextDataInternalImportType";
        public static final String Prop_InviteSettingInternal_DescriptionTextFields_kIntegerTextDataType = "InviteSettingInternalDescriptionTextFields_kIntegerTextDataType";
        public static final String Prop_InviteSettingInternal_DescriptionTextFields_kStringTextDataText = "InviteSettingInternalDescriptionTextFields_kStringTextDataText";
    public static final int Prop_InviteSettingInternal_kMapTitleLeftText = 821457;
        public static final String Prop_InviteSettingInternal_TitleLeftTextFields_kIntegerTextDataColor = "InviteSettingInternalTitleLeftTextFields_kIntegerTextDataColor";
        public static final String Prop_InviteSettingInternal_TitleLeftTextFields_kIntegerTextDataInternalImportType = "InviteSettingInternalTitleLeftTextFields_kIntegerTextDataInternalImportType";
        public static final String Prop_InviteSettingInternal_TitleLeftTextFields_kIntegerTextDataType = "InviteSettingInternalTitleLeftTextFields_kIntegerTextDataType";
        public static final String Prop_InviteSettingInternal_TitleLeftTextFields_kStringTextDataText = "InviteSettingInternalTitleLeftTextFields_kStringTextDataText";
    public static final int Prop_InviteSettingInternal_kMapTitleRightText = 189932;
        public static final String Prop_InviteSettingInternal_TitleRightTextFields_kIntegerTextDataColor = "InviteSettingInternalTitleRightTextFields_kIntegerTextDataColor";
        public static final String Prop_InviteSettingInternal_TitleRightTextFields_kIntegerTextDataInternalImportType = "InviteSettingInternalTitleRightTextFields_kIntegerTextDataInternalImportType";
        public static final String Prop_InviteSettingInternal_TitleRightTextFields_kIntegerTextDataType = "InviteSettingInternalTitleRightTextFields_kIntegerTextDataType";
        public static final String Prop_InviteSettingInternal_TitleRightTextFields_kStringTextDataText = "InviteSettingInternalTitleRightTextFields_kStringTextDataText";
    public static final int Prop_InviteSettingInternal_kMapTitleHelpText = 483100;
        public static final String Prop_InviteSettingInternal_TitleHelpTextFields_kIntegerTextDataColor = "InviteSettingInternalTitleHelpTextFields_kIntegerTextDataColor";
        public static final String Prop_InviteSettingInternal_TitleHelpTextFields_kIntegerTextDataInternalImportType = "InviteSettingInternalTitleHelpTextFields_kIntegerTextDataInternalImportType";
        public static final String Prop_InviteSettingInternal_TitleHelpTextFields_kIntegerTextDataType = "InviteSettingInternalTitleHelpTextFields_kIntegerTextDataType";
        public static final String Prop_InviteSettingInternal_TitleHelpTextFields_kStringTextDataText = "InviteSettingInternalTitleHelpTextFields_kStringTextDataText";
    /**
     * The last id in the collection section. The property ids that follow hold single values and
     * have no field keys of their own.
     */
    public static final int Prop_InviteSettingInternal_kMapOverLimitText = 618225;
        public static final String Prop_InviteSettingInternal_OverLimitTextFields_kIntegerTextDataColor = "InviteSettingInternalOverLimitTextFields_kIntegerTextDataColor";
        public static final String Prop_InviteSettingInternal_OverLimitTextFields_kIntegerTextDataInternalImportType = "InviteSettingInternalOverLimitTextFields_kIntegerTextDataInternalImportType";
        public static final String Prop_InviteSettingInternal_OverLimitTextFields_kIntegerTextDataType = "InviteSettingInternalOverLimitTextFields_kIntegerTextDataType";
        public static final String Prop_InviteSettingInternal_OverLimitTextFields_kStringTextDataText = "InviteSettingInternalOverLimitTextFields_kStringTextDataText";
    // property=====================================================================================
    public static final int Prop_InviteSettingInternal_kBooleanInviteeListShown = 870802;
    /**
     * Like the boolean id above it, this property id and the next have no field keys. The kBoolean
     * or kString word in each name is the only sign of the value kind, and this class does not
     * check it.
     */
    public static final int Prop_InviteSettingInternal_kStringInviteTitleText = 538457;
    public static final int Prop_InviteSettingInternal_kStringCopyEmailToPasteboard = 842879;
    // action=======================================================================================
    public static final int Action_InviteSettingInternal_kMapSetInvitees = 159829;
    /**
     * These action field keys lack the indentation used for property field keys but follow the
     * same naming rule, with "Action_" dropped.
     * Action_InviteSettingInternal_SetInviteesFields_kIntegerType has the value
     * "InviteSettingInternalSetInviteesFields_kIntegerType". Its kIntegerType and kPtrItems
     * suffixes match two of the InviteeItems map's suffixes. The group names still differ, so the
     * key strings differ too.
     */
    public static final String Action_InviteSettingInternal_SetInviteesFields_kIntegerType = "InviteSettingInternalSetInviteesFields_kIntegerType";
    public static final String Action_InviteSettingInternal_SetInviteesFields_kPtrItems = "InviteSettingInternalSetInviteesFields_kPtrItems";
    /**
     * Unlike every other action in this class, this id's name carries no type word such as
     * kInteger or kMap. It has no field keys either.
     */
    public static final int Action_InviteSettingInternal_kRouterToInviteListDetail = 265195;
    /**
     * From here to the end, six action names each carry kInteger, and no field keys are declared
     * for any of them. This sets them apart from SetInvitees, whose kMap id has two keys.
     */
    public static final int Action_InviteSettingInternal_kIntegerCopyEmail = 257392;
    public static final int Action_InviteSettingInternal_kIntegerClickTitle = 863860;
    public static final int Action_InviteSettingInternal_kIntegerClickUnfold = 583069;
    public static final int Action_InviteSettingInternal_kIntegerClickAddBtn = 327350;
    public static final int Action_InviteSettingInternal_kIntegerClickSearchInput = 323680;
    /**
     * The final action id. Its value, like every other here, is distinct from all ids in the
     * class, which keeps it from matching any property or other action when ids are compared.
     */
    public static final int Action_InviteSettingInternal_kIntegerClickViewList = 857019;

}
