package com.tencent.wemeet.sdk.appcommon.define.resource.idl.time_select;

/**
 * <p>
 * Class: TimeSelectWRViewModel
 * </p>
 */
public class WRViewModel {
    /**
     * 选中时间
     * @ViewModel(
     *         Prop = NextProp,
     *     )
     */
    public static final int Prop_TimeSelect_kMapSelectedTime = 0x7fa03;

    /**
     * 开始时间
     */
    public static final String Prop_TimeSelect_SelectedTimeFields_kIntegerBeginTime = "TimeSelectSelectedTimeFields_kIntegerBeginTime";

    /**
     * 最小开始时间
     */
    public static final String Prop_TimeSelect_SelectedTimeFields_kIntegerBeginMinTime = "TimeSelectSelectedTimeFields_kIntegerBeginMinTime";

    /**
     * 最大开始时间
     */
    public static final String Prop_TimeSelect_SelectedTimeFields_kIntegerBeginMaxTime = "TimeSelectSelectedTimeFields_kIntegerBeginMaxTime";

    /**
     * 结束时间
     */
    public static final String Prop_TimeSelect_SelectedTimeFields_kIntegerEndTime = "TimeSelectSelectedTimeFields_kIntegerEndTime";

    /**
     * 最小结束时间
     */
    public static final String Prop_TimeSelect_SelectedTimeFields_kIntegerEndMinTime = "TimeSelectSelectedTimeFields_kIntegerEndMinTime";

    /**
     * 最大结束时间
     */
    public static final String Prop_TimeSelect_SelectedTimeFields_kIntegerEndMaxTime = "TimeSelectSelectedTimeFields_kIntegerEndMaxTime";

    /**
     * 初始化开始时间
     * @ViewModel(
     *         Action
     *     )
     */
    public static final int Action_TimeSelect_kIntegerInitBeginTime = 0x106d11;

    /**
     * 更新开始时间
     * @ViewModel(
     *         Action
     *     )
     */
    public static final int Action_TimeSelect_kIntegerUpdateBeginTime = 0xf0f82;
}
