package com.tencent.wemeet.sdk.appcommon.define.resource.idl.stick_ear_mode;

/**
 * <p>
 * Class: StickEarModeWRViewModel
 * </p>
 */
public class WRViewModel {
    /**
     * 移动助手数据
     * @ViewModel(
     *         Action
     *         Prop = NextProp,
     *     )
     */
    public static final int Prop_StickEarMode_kMapStickEarEnable = 0x8edec;

    /**
     * 是否开启
     */
    public static final String Prop_StickEarMode_StickEarEnableFields_kBooleanStickEarDataIsOpenMode = "StickEarModeStickEarEnableFields_kBooleanStickEarDataIsOpenMode";
}
