package com.tencent.wemeet.sdk.appcommon.define.resource.idl.third_part_app;

/**
 * <p>
 * Class: ThirdPartAppWRViewModel
 * </p>
 */
public class WRViewModel {
    /**
     * 没有tips时传{tipsType:2}
     */
    public static final int Prop_ThirdPartApp_kMapShowTips = 0x55ece;

    /**
     * tips类型
     */
    public static final String Prop_ThirdPartApp_ShowTipsFields_kIntegerTipsDataTipsType = "ThirdPartAppShowTipsFields_kIntegerTipsDataTipsType";

    /**
     * tips文本
     */
    public static final String Prop_ThirdPartApp_ShowTipsFields_kStringTipsDataTipsText = "ThirdPartAppShowTipsFields_kStringTipsDataTipsText";

    /**
     * 带序号的tips标签文本
     */
    public static final String Prop_ThirdPartApp_ShowTipsFields_kStringTipsDataTipsLabelText = "ThirdPartAppShowTipsFields_kStringTipsDataTipsLabelText";

    /**
     * tips id
     */
    public static final String Prop_ThirdPartApp_ShowTipsFields_kIntegerTipsDataTipsItemId = "ThirdPartAppShowTipsFields_kIntegerTipsDataTipsItemId";

    /**
     * tips数据
     */
    public static final String Prop_ThirdPartApp_ShowTipsFields_kMapTipsData = "ThirdPartAppShowTipsFields_kMapTipsData";

    /**
     * 隐藏tips
     * @ViewModel(
     *         Prop
     *     )
     */
    public static final int Prop_ThirdPartApp_kHidePopTips = 0xcca44;

    /**
     * 小按钮ui数据
     * @ViewModel(
     *         Prop = NextProp,
     *     )
     */
    public static final int Prop_ThirdPartApp_kMapUpdateUiData = 0x31c51;

    /**
     * button事件是否enable
     */
    public static final String Prop_ThirdPartApp_UpdateUiDataFields_kBooleanUiDataEnable = "ThirdPartAppUpdateUiDataFields_kBooleanUiDataEnable";

    /**
     * button是否显示
     */
    public static final String Prop_ThirdPartApp_UpdateUiDataFields_kBooleanUiDataVisible = "ThirdPartAppUpdateUiDataFields_kBooleanUiDataVisible";

    /**
     * hover时按钮提示语文字
     */
    public static final String Prop_ThirdPartApp_UpdateUiDataFields_kStringUiDataHoverText = "ThirdPartAppUpdateUiDataFields_kStringUiDataHoverText";

    /**
     * 红点是否显示
     */
    public static final String Prop_ThirdPartApp_UpdateUiDataFields_kBooleanUiDataRedDotVisible = "ThirdPartAppUpdateUiDataFields_kBooleanUiDataRedDotVisible";

    /**
     * ui数据
     */
    public static final String Prop_ThirdPartApp_UpdateUiDataFields_kMapUiData = "ThirdPartAppUpdateUiDataFields_kMapUiData";

    /**
     * 关闭disable提示
     * @ViewModel(
     *         Action
     *     )
     */
    public static final int Action_ThirdPartApp_kThirdPartAppCloseTips = 0x402d6;

    /**
     * 点击tips区域事件
     * @ViewModel(
     *         Action
     *     )
     */
    public static final int Action_ThirdPartApp_kThirdPartAppTipsClick = 0x96ce5;

    /**
     * 点击提示标签区域事件
     * @ViewModel(
     *         Action
     *     )
     */
    public static final int Action_ThirdPartApp_kThirdPartAppTipsLabelClick = 0x8b535;

    /**
     * button menu是否显示
     * @ViewModel(
     *         Prop
     *     )
     */
    public static final int Prop_ThirdPartApp_kBooleanPopMenuVisible = 0x91df0;

    /**
     * 打开第三方menu
     * @ViewModel(
     *         Action
     *     )
     */
    public static final int Action_ThirdPartApp_kThirdPartAppPopMenuOpen = 0xdd499;

    /**
     * 切换第三方menu
     * @ViewModel(
     *         Action
     *     )
     */
    public static final int Action_ThirdPartApp_kThirdPartAppPopMenuToggle = 0xdf7d9;

    /**
     * 关闭第三方menu
     * @ViewModel(
     *         Action
     *     )
     */
    public static final int Action_ThirdPartApp_kThirdPartAppPopMenuClose = 0xa21fb;

    /**
     * 红点是否显示
     * @ViewModel(
     *         Prop
     *     )
     */
    public static final int Prop_ThirdPartApp_kBooleanRedDotVisible = 0x10a1ad;
}
