package com.tencent.wemeet.sdk.appcommon.define.resource.idl.test_flight;

/**
 * <p>
 * Class: TestFlightWRViewModel
 * </p>
 */
public class WRViewModel {
    /**
     * 显示内测体验邀请
     * @ViewModel(
     *         Prop
     *     )
     */
    public static final int Prop_TestFlight_kMapShowTestFlightAlert = 0xfe617;

    /**
     * 标题
     */
    public static final String Prop_TestFlight_ShowTestFlightAlertFields_kStringTestFlightAlertParamTitle = "TestFlightShowTestFlightAlertFields_kStringTestFlightAlertParamTitle";

    /**
     * 主文案
     */
    public static final String Prop_TestFlight_ShowTestFlightAlertFields_kStringTestFlightAlertParamMsg = "TestFlightShowTestFlightAlertFields_kStringTestFlightAlertParamMsg";

    /**
     * 连接
     */
    public static final String Prop_TestFlight_ShowTestFlightAlertFields_kStringTestFlightAlertParamLink = "TestFlightShowTestFlightAlertFields_kStringTestFlightAlertParamLink";

    /**
     * Confirm按钮
     */
    public static final String Prop_TestFlight_ShowTestFlightAlertFields_kStringTestFlightAlertParamConfirm = "TestFlightShowTestFlightAlertFields_kStringTestFlightAlertParamConfirm";

    /**
     * Cancel按钮
     */
    public static final String Prop_TestFlight_ShowTestFlightAlertFields_kStringTestFlightAlertParamCancel = "TestFlightShowTestFlightAlertFields_kStringTestFlightAlertParamCancel";

    /**
     * 立即体验
     */
    public static final String Prop_TestFlight_ShowTestFlightAlertFields_kBooleanTestFlightAlertParamVisible = "TestFlightShowTestFlightAlertFields_kBooleanTestFlightAlertParamVisible";

    /**
     * 检查内测体验
     */
    public static final int Action_TestFlight_kCheckTest = 0x7a022;

    /**
     * 放弃体验
     * @ViewModel(
     *         Action
     *     )
     */
    public static final int Action_TestFlight_kGiveUpTest = 0xf8b93;
}
