package com.tencent.wemeet.sdk.appcommon.define.resource.idl.together_mode_guide_to_pay_tips;

/**
 * <p>
 * Class: TogetherModeGuideToPayTipsWRViewModel
 * </p>
 */
public class WRViewModel {
    /**
     * show together mode guide to pay tips
     * @ViewModel(
     *         Prop = NextProp,
     *     )
     */
    public static final int Prop_TogetherModeGuideToPayTips_kMapUpdateUiData = 0x5e668;

    /**
     * together mode guide to pay tips visible
     */
    public static final String Prop_TogetherModeGuideToPayTips_UpdateUiDataFields_kBooleanUIDataTipsVisible = "TogetherModeGuideToPayTipsUpdateUiDataFields_kBooleanUIDataTipsVisible";

    /**
     * together mode guide to pay tips title
     */
    public static final String Prop_TogetherModeGuideToPayTips_UpdateUiDataFields_kStringUIDataTitle = "TogetherModeGuideToPayTipsUpdateUiDataFields_kStringUIDataTitle";

    /**
     * together mode guide to pay button visible
     */
    public static final String Prop_TogetherModeGuideToPayTips_UpdateUiDataFields_kBooleanUIDataButtonVisible = "TogetherModeGuideToPayTipsUpdateUiDataFields_kBooleanUIDataButtonVisible";

    /**
     * together mode guide to pay button text
     */
    public static final String Prop_TogetherModeGuideToPayTips_UpdateUiDataFields_kStringUIDataButtonText = "TogetherModeGuideToPayTipsUpdateUiDataFields_kStringUIDataButtonText";

    /**
     * show pay guide tips (for native free time)
     * @ViewModel(
     *         Action
     *     )
     */
    public static final int Action_TogetherModeGuideToPayTips_kShowPayGuideAlert = 0xa91e6;

    /**
     * route together mode guide to pay tips to update (for native free time)
     * @ViewModel(
     *         Action
     *     )
     */
    public static final int Action_TogetherModeGuideToPayTips_kRouteToUpdate = 0xc1340;
}
