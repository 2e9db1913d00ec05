/*
 * Declares the identifiers for a stored custom-layout list: nineteen int IDs prefixed Prop_ or
 * Action_, and seven groups of string keys, each listed right after the int ID whose name its keys
 * extend. Every string value is its constant name without the leading "Prop_" and with the
 * underscore after "MeetingCustomLayoutStoredList" removed. The class has no methods or state; all
 * members are compile-time constants that javac copies into the code that reads them, so a changed
 * value reaches only callers that are rebuilt.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.meeting_custom_layout_stored_list;

/**
 * The nineteen int IDs are all distinct, both here and against the IDs in the live-record list and
 * play classes; they are neither sorted nor contiguous, for example 505522 is followed by 595713
 * and then 801232.
 */
public class WRViewModel {
    // 列表类型
    public static final int Prop_MeetingCustomLayoutStoredList_kIntegerCustomLayoutStoredListType = 505522;

    // More 按钮是否可见
    public static final int Prop_MeetingCustomLayoutStoredList_kBooleanMoreBtnVisible = 595713;

    // Next 按钮是否可见
    public static final int Prop_MeetingCustomLayoutStoredList_kBooleanNextBtnVisible = 801232;

    // Prev 按钮是否可见
    public static final int Prop_MeetingCustomLayoutStoredList_kBooleanPrevBtnVisible = 543144;

    // 更新页面数据
    public static final int Prop_MeetingCustomLayoutStoredList_kMapUpdatePageData = 223471;
    /**
     * Within each key group the keys run in lexicographic order of their suffix, which puts
     * kBoolean before kInteger before kString; here PageDataVisible comes first, then the two
     * kInteger keys Index and Total.
     */
    public static final String Prop_MeetingCustomLayoutStoredList_UpdatePageDataFields_kBooleanPageDataVisible = "MeetingCustomLayoutStoredListUpdatePageDataFields_kBooleanPageDataVisible";
    public static final String Prop_MeetingCustomLayoutStoredList_UpdatePageDataFields_kIntegerPageDataIndex = "MeetingCustomLayoutStoredListUpdatePageDataFields_kIntegerPageDataIndex";
    public static final String Prop_MeetingCustomLayoutStoredList_UpdatePageDataFields_kIntegerPageDataTotal = "MeetingCustomLayoutStoredListUpdatePageDataFields_kIntegerPageDataTotal";

    // 更新 Tab 栏选中状态
    public static final int Action_MeetingCustomLayoutStoredList_kSwitchSegment = 1044692;

    // 应用本地存储布局
    public static final int Action_MeetingCustomLayoutStoredList_kApplyLayout = 715501;

    // 更多
    public static final int Action_MeetingCustomLayoutStoredList_kMore = 540498;

    // 下一页
    public static final int Action_MeetingCustomLayoutStoredList_kNextPage = 472250;

    // 上一页
    public static final int Action_MeetingCustomLayoutStoredList_kPrevPage = 750969;

    // 外跳网页
    public static final int Prop_MeetingCustomLayoutStoredList_kStringOpenUrl = 393386;

    // 设置选中布局 Id
    public static final int Action_MeetingCustomLayoutStoredList_kStringSelectedLayout = 672707;

    // 切换布局
    public static final int Action_MeetingCustomLayoutStoredList_kStringSwitchLayout = 702645;

    // 布局列表
    public static final int Prop_MeetingCustomLayoutStoredList_kArrayInitItemDatas = 584108;
    /**
     * These thirteen keys and the thirteen HistoryItemDataFields keys below have identical
     * suffixes in identical order, from kIntegerItemDataPayType to kStringItemDataToolTip; only
     * the group part of the string differs, so one field name appears under two distinct key
     * strings, such as "...InitItemDatasFields_kStringItemDataId" and
     * "...HistoryItemDataFields_kStringItemDataId".
     */
    public static final String Prop_MeetingCustomLayoutStoredList_InitItemDatasFields_kIntegerItemDataPayType = "MeetingCustomLayoutStoredListInitItemDatasFields_kIntegerItemDataPayType";
    public static final String Prop_MeetingCustomLayoutStoredList_InitItemDatasFields_kIntegerItemDataSeatNum = "MeetingCustomLayoutStoredListInitItemDatasFields_kIntegerItemDataSeatNum";
    public static final String Prop_MeetingCustomLayoutStoredList_InitItemDatasFields_kIntegerItemDataState = "MeetingCustomLayoutStoredListInitItemDatasFields_kIntegerItemDataState";
    public static final String Prop_MeetingCustomLayoutStoredList_InitItemDatasFields_kIntegerItemDataTemplateId = "MeetingCustomLayoutStoredListInitItemDatasFields_kIntegerItemDataTemplateId";
    public static final String Prop_MeetingCustomLayoutStoredList_InitItemDatasFields_kStringItemDataContent = "MeetingCustomLayoutStoredListInitItemDatasFields_kStringItemDataContent";
    public static final String Prop_MeetingCustomLayoutStoredList_InitItemDatasFields_kStringItemDataDisplayImageMd5 = "MeetingCustomLayoutStoredListInitItemDatasFields_kStringItemDataDisplayImageMd5";
    public static final String Prop_MeetingCustomLayoutStoredList_InitItemDatasFields_kStringItemDataDisplayImageUrl = "MeetingCustomLayoutStoredListInitItemDatasFields_kStringItemDataDisplayImageUrl";
    public static final String Prop_MeetingCustomLayoutStoredList_InitItemDatasFields_kStringItemDataId = "MeetingCustomLayoutStoredListInitItemDatasFields_kStringItemDataId";
    public static final String Prop_MeetingCustomLayoutStoredList_InitItemDatasFields_kStringItemDataImageMd5 = "MeetingCustomLayoutStoredListInitItemDatasFields_kStringItemDataImageMd5";
    public static final String Prop_MeetingCustomLayoutStoredList_InitItemDatasFields_kStringItemDataImageUrl = "MeetingCustomLayoutStoredListInitItemDatasFields_kStringItemDataImageUrl";
    public static final String Prop_MeetingCustomLayoutStoredList_InitItemDatasFields_kStringItemDataPayTypeText = "MeetingCustomLayoutStoredListInitItemDatasFields_kStringItemDataPayTypeText";
    public static final String Prop_MeetingCustomLayoutStoredList_InitItemDatasFields_kStringItemDataReddotPath = "MeetingCustomLayoutStoredListInitItemDatasFields_kStringItemDataReddotPath";
    public static final String Prop_MeetingCustomLayoutStoredList_InitItemDatasFields_kStringItemDataToolTip = "MeetingCustomLayoutStoredListInitItemDatasFields_kStringItemDataToolTip";

    // 更新某一项数据状态
    public static final int Prop_MeetingCustomLayoutStoredList_kArrayUpdateItemStates = 694017;
    /**
     * Only two keys make up this group, a kInteger state and a kString id; their suffixes
     * ItemStateState and ItemStateId differ from the ItemDataState and ItemDataId keys above, so
     * the item keys cannot stand in for them.
     */
    public static final String Prop_MeetingCustomLayoutStoredList_UpdateItemStatesFields_kIntegerItemStateState = "MeetingCustomLayoutStoredListUpdateItemStatesFields_kIntegerItemStateState";
    public static final String Prop_MeetingCustomLayoutStoredList_UpdateItemStatesFields_kStringItemStateId = "MeetingCustomLayoutStoredListUpdateItemStatesFields_kStringItemStateId";

    // 更新某一项图片
    public static final int Prop_MeetingCustomLayoutStoredList_kMapUpdateItemImage = 361761;
    /**
     * These four kString keys match the four UpdateDisplayImageFields keys at the end of the class
     * suffix for suffix (ImageDataId, ImageDataPath, ImageDataTitle, ImageDataUrl); the strings
     * still differ because each carries its own group name.
     */
    public static final String Prop_MeetingCustomLayoutStoredList_UpdateItemImageFields_kStringImageDataId = "MeetingCustomLayoutStoredListUpdateItemImageFields_kStringImageDataId";
    public static final String Prop_MeetingCustomLayoutStoredList_UpdateItemImageFields_kStringImageDataPath = "MeetingCustomLayoutStoredListUpdateItemImageFields_kStringImageDataPath";
    public static final String Prop_MeetingCustomLayoutStoredList_UpdateItemImageFields_kStringImageDataTitle = "MeetingCustomLayoutStoredListUpdateItemImageFields_kStringImageDataTitle";
    public static final String Prop_MeetingCustomLayoutStoredList_UpdateItemImageFields_kStringImageDataUrl = "MeetingCustomLayoutStoredListUpdateItemImageFields_kStringImageDataUrl";

    // 历史记录列表
    public static final int Prop_MeetingCustomLayoutStoredList_kArrayHistoryItemData = 303811;
    /**
     * Each of these keys pairs with the InitItemDatasFields key of the same suffix; nothing in the
     * class ties the two groups together, so a field added to only one of them leaves them out of
     * step.
     */
    public static final String Prop_MeetingCustomLayoutStoredList_HistoryItemDataFields_kIntegerItemDataPayType = "MeetingCustomLayoutStoredListHistoryItemDataFields_kIntegerItemDataPayType";
    public static final String Prop_MeetingCustomLayoutStoredList_HistoryItemDataFields_kIntegerItemDataSeatNum = "MeetingCustomLayoutStoredListHistoryItemDataFields_kIntegerItemDataSeatNum";
    public static final String Prop_MeetingCustomLayoutStoredList_HistoryItemDataFields_kIntegerItemDataState = "MeetingCustomLayoutStoredListHistoryItemDataFields_kIntegerItemDataState";
    public static final String Prop_MeetingCustomLayoutStoredList_HistoryItemDataFields_kIntegerItemDataTemplateId = "MeetingCustomLayoutStoredListHistoryItemDataFields_kIntegerItemDataTemplateId";
    public static final String Prop_MeetingCustomLayoutStoredList_HistoryItemDataFields_kStringItemDataContent = "MeetingCustomLayoutStoredListHistoryItemDataFields_kStringItemDataContent";
    public static final String Prop_MeetingCustomLayoutStoredList_HistoryItemDataFields_kStringItemDataDisplayImageMd5 = "MeetingCustomLayoutStoredListHistoryItemDataFields_kStringItemDataDisplayImageMd5";
    public static final String Prop_MeetingCustomLayoutStoredList_HistoryItemDataFields_kStringItemDataDisplayImageUrl = "MeetingCustomLayoutStoredListHistoryItemDataFields_kStringItemDataDisplayImageUrl";
    public static final String Prop_MeetingCustomLayoutStoredList_HistoryItemDataFields_kStringItemDataId = "MeetingCustomLayoutStoredListHistoryItemDataFields_kStringItemDataId";
    public static final String Prop_MeetingCustomLayoutStoredList_HistoryItemDataFields_kStringItemDataImageMd5 = "MeetingCustomLayoutStoredListHistoryItemDataFields_kStringItemDataImageMd5";
    public static final String Prop_MeetingCustomLayoutStoredList_HistoryItemDataFields_kStringItemDataImageUrl = "MeetingCustomLayoutStoredListHistoryItemDataFields_kStringItemDataImageUrl";
    public static final String Prop_MeetingCustomLayoutStoredList_HistoryItemDataFields_kStringItemDataPayTypeText = "MeetingCustomLayoutStoredListHistoryItemDataFields_kStringItemDataPayTypeText";
    public static final String Prop_MeetingCustomLayoutStoredList_HistoryItemDataFields_kStringItemDataReddotPath = "MeetingCustomLayoutStoredListHistoryItemDataFields_kStringItemDataReddotPath";
    public static final String Prop_MeetingCustomLayoutStoredList_HistoryItemDataFields_kStringItemDataToolTip = "MeetingCustomLayoutStoredListHistoryItemDataFields_kStringItemDataToolTip";

    // 初始化UI数据
    public static final int Prop_MeetingCustomLayoutStoredList_kMapInitUIData = 632715;
    /**
     * kBooleanUIDataMoreButtonVisible is a string key in this group and is separate from the int
     * property Prop_MeetingCustomLayoutStoredList_kBooleanMoreBtnVisible declared near the top;
     * the two share no value and differ in spelling, MoreButton versus MoreBtn.
     */
    public static final String Prop_MeetingCustomLayoutStoredList_InitUIDataFields_kBooleanUIDataMoreButtonVisible = "MeetingCustomLayoutStoredListInitUIDataFields_kBooleanUIDataMoreButtonVisible";
    public static final String Prop_MeetingCustomLayoutStoredList_InitUIDataFields_kStringUIDataAllTogetherText = "MeetingCustomLayoutStoredListInitUIDataFields_kStringUIDataAllTogetherText";
    public static final String Prop_MeetingCustomLayoutStoredList_InitUIDataFields_kStringUIDataApplyText = "MeetingCustomLayoutStoredListInitUIDataFields_kStringUIDataApplyText";
    public static final String Prop_MeetingCustomLayoutStoredList_InitUIDataFields_kStringUIDataMoreButtonText = "MeetingCustomLayoutStoredListInitUIDataFields_kStringUIDataMoreButtonText";
    public static final String Prop_MeetingCustomLayoutStoredList_InitUIDataFields_kStringUIDataRecentTogetherText = "MeetingCustomLayoutStoredListInitUIDataFields_kStringUIDataRecentTogetherText";
    public static final String Prop_MeetingCustomLayoutStoredList_InitUIDataFields_kStringUIDataSpeakerLayoutText = "MeetingCustomLayoutStoredListInitUIDataFields_kStringUIDataSpeakerLayoutText";
    public static final String Prop_MeetingCustomLayoutStoredList_InitUIDataFields_kStringUIDataSubTitle = "MeetingCustomLayoutStoredListInitUIDataFields_kStringUIDataSubTitle";
    public static final String Prop_MeetingCustomLayoutStoredList_InitUIDataFields_kStringUIDataTableLayoutText = "MeetingCustomLayoutStoredListInitUIDataFields_kStringUIDataTableLayoutText";
    public static final String Prop_MeetingCustomLayoutStoredList_InitUIDataFields_kStringUIDataTitle = "MeetingCustomLayoutStoredListInitUIDataFields_kStringUIDataTitle";

    // 更新显示图片
    public static final int Prop_MeetingCustomLayoutStoredList_kMapUpdateDisplayImage = 446486;
    /**
     * These four keys directly follow their int ID, 446486; the key strings hold no number, so the
     * tie between a group and its ID shows only in the shared name part UpdateDisplayImage and in
     * this placement.
     */
    public static final String Prop_MeetingCustomLayoutStoredList_UpdateDisplayImageFields_kStringImageDataId = "MeetingCustomLayoutStoredListUpdateDisplayImageFields_kStringImageDataId";
    public static final String Prop_MeetingCustomLayoutStoredList_UpdateDisplayImageFields_kStringImageDataPath = "MeetingCustomLayoutStoredListUpdateDisplayImageFields_kStringImageDataPath";
    public static final String Prop_MeetingCustomLayoutStoredList_UpdateDisplayImageFields_kStringImageDataTitle = "MeetingCustomLayoutStoredListUpdateDisplayImageFields_kStringImageDataTitle";
    public static final String Prop_MeetingCustomLayoutStoredList_UpdateDisplayImageFields_kStringImageDataUrl = "MeetingCustomLayoutStoredListUpdateDisplayImageFields_kStringImageDataUrl";
}
