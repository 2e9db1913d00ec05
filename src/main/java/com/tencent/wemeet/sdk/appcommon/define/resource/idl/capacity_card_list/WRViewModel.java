/*
 * Supplies the CapacityCardList scope's compile-time constants: three action ids, six prop ids,
 * and string keys for one action field group (Init) and four prop field groups (ButtonText,
 * CardListUi, DownloadedBgImgCard, SelectedCard). Several group stems match a prop id name, for
 * example CardListUi with Prop_CapacityCardList_kArrayCardListUi and SelectedCard with
 * kMapSelectedCard. Key strings drop the Action_ or Prop_ prefix and the underscore after
 * CapacityCardList.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.capacity_card_list;

public class WRViewModel {
    //action
    public static final int Action_CapacityCardList_kMapInit = 921642;
    public static final int Action_CapacityCardList_kIntegerSelect = 176778;
    public static final int Action_CapacityCardList_kConfirm = 702800;

    //prop
    public static final int Prop_CapacityCardList_kMapDownloadedBgImgCard = 224758;
    /**
     * The nine action and prop ids here are distinct ints. Because they are static final
     * constants, their values are inlined into the classes that read them.
     */
    public static final int Prop_CapacityCardList_kMapSelectedCard = 406176;
    public static final int Prop_CapacityCardList_kStringListTitle = 280891;
    public static final int Prop_CapacityCardList_kArrayCardListUi = 669728;
    public static final int Prop_CapacityCardList_kMapButtonText = 427409;
    public static final int Prop_CapacityCardList_kIntegerSelectedIndex = 598853;

    //action.fields
    //action.CapacityCardList_InitFields
    public static final String Action_CapacityCardList_InitFields_kPtrCardList = "CapacityCardListInitFields_kPtrCardList";
    /**
     * Worked example of the key spelling: Action_CapacityCardList_InitFields_kStringSelectedCardId
     * becomes CapacityCardListInitFields_kStringSelectedCardId.
     */
    public static final String Action_CapacityCardList_InitFields_kStringSelectedCardId = "CapacityCardListInitFields_kStringSelectedCardId";

    //prop.fields
    //prop.CapacityCardList_ButtonTextFields
    public static final String Prop_CapacityCardList_ButtonTextFields_kStringCancel = "CapacityCardListButtonTextFields_kStringCancel";
    public static final String Prop_CapacityCardList_ButtonTextFields_kStringOk = "CapacityCardListButtonTextFields_kStringOk";
    //prop.CapacityCardList_CardListUiFields
    public static final String Prop_CapacityCardList_CardListUiFields_kStringCardUiDataCardId = "CapacityCardListCardListUiFields_kStringCardUiDataCardId";
    /**
     * Every field in the CardListUi group repeats CardUiData after its type tag, and the value
     * keeps it, as in CapacityCardListCardListUiFields_kStringCardUiDataBgImgUrl.
     */
    public static final String Prop_CapacityCardList_CardListUiFields_kStringCardUiDataCardTitleMain = "CapacityCardListCardListUiFields_kStringCardUiDataCardTitleMain";
    public static final String Prop_CapacityCardList_CardListUiFields_kStringCardUiDataCardTitleSub = "CapacityCardListCardListUiFields_kStringCardUiDataCardTitleSub";
    public static final String Prop_CapacityCardList_CardListUiFields_kStringCardUiDataCardTitleSource = "CapacityCardListCardListUiFields_kStringCardUiDataCardTitleSource";
    public static final String Prop_CapacityCardList_CardListUiFields_kStringCardUiDataBgImgUrl = "CapacityCardListCardListUiFields_kStringCardUiDataBgImgUrl";
    public static final String Prop_CapacityCardList_CardListUiFields_kIntegerCardUiDataUpgradeCapacity = "CapacityCardListCardListUiFields_kIntegerCardUiDataUpgradeCapacity";
    public static final String Prop_CapacityCardList_CardListUiFields_kBooleanCardUiDataWillExpireSoon = "CapacityCardListCardListUiFields_kBooleanCardUiDataWillExpireSoon";
    public static final String Prop_CapacityCardList_CardListUiFields_kPtrCardUiDataCardItem = "CapacityCardListCardListUiFields_kPtrCardUiDataCardItem";
    //prop.CapacityCardList_DownloadedBgImgCardFields
    public static final String Prop_CapacityCardList_DownloadedBgImgCardFields_kIntegerDownloadedImageCardIndex = "CapacityCardListDownloadedBgImgCardFields_kIntegerDownloadedImageCardIndex";
    /**
     * Field names in this group say DownloadedImage, not DownloadedBgImg, and the values copy them
     * as written. The key text after the underscore therefore differs from the group stem.
     */
    public static final String Prop_CapacityCardList_DownloadedBgImgCardFields_kStringDownloadedImageFilePath = "CapacityCardListDownloadedBgImgCardFields_kStringDownloadedImageFilePath";
    //prop.CapacityCardList_SelectedCardFields
    public static final String Prop_CapacityCardList_SelectedCardFields_kStringSelectedCardCardId = "CapacityCardListSelectedCardFields_kStringSelectedCardCardId";
    /**
     * The SelectedCard keys mirror CardListUi's card id and kPtr card item fields, but with a
     * SelectedCard prefix in place of CardUiData.
     */
    public static final String Prop_CapacityCardList_SelectedCardFields_kPtrSelectedCardCardItem = "CapacityCardListSelectedCardFields_kPtrSelectedCardCardItem";

}
