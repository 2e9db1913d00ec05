package com.tencent.wemeet.sdk.appcommon.define.resource.idl.switch_layout_button;

/**
 * <p>
 * Class: SwitchLayoutButtonWRViewModel
 * </p>
 */
public class WRViewModel {
    /**
     * 小按钮ui数据
     * @ViewModel(
     *         Prop = NextProp,
     *     )
     */
    public static final int Prop_SwitchLayoutButton_kMapUIData = 0x6d300;

    /**
     * 按钮类型
     */
    public static final String Prop_SwitchLayoutButton_UIDataFields_kIntegerUIDataButtonType = "SwitchLayoutButtonUIDataFields_kIntegerUIDataButtonType";

    /**
     * hover时按钮提示语文字
     */
    public static final String Prop_SwitchLayoutButton_UIDataFields_kStringUIDataTooltipWording = "SwitchLayoutButtonUIDataFields_kStringUIDataTooltipWording";

    /**
     * 按钮上的文字
     */
    public static final String Prop_SwitchLayoutButton_UIDataFields_kStringUIDataContent = "SwitchLayoutButtonUIDataFields_kStringUIDataContent";

    /**
     * 是否显示
     */
    public static final String Prop_SwitchLayoutButton_UIDataFields_kBooleanUIDataVisible = "SwitchLayoutButtonUIDataFields_kBooleanUIDataVisible";

    /**
     * 当前布局
     */
    public static final String Prop_SwitchLayoutButton_UIDataFields_kIntegerUIDataLayoutMode = "SwitchLayoutButtonUIDataFields_kIntegerUIDataLayoutMode";

    /**
     * 设置按钮类型
     * @ViewModel(
     *         Action
     *     )
     */
    public static final int Action_SwitchLayoutButton_kIntegerSetButtonType = 0x87cc3;

    /**
     * 切换布局
     * @ViewModel(
     *         Action
     *     )
     */
    public static final int Action_SwitchLayoutButton_kSwitchLayout = 0xd0b3b;

    /**
     * 切换视图
     */
    public static final int Action_SwitchLayoutButton_kSwitchView = 0x25665;

    /**
     * 切换布局窗口
     * @ViewModel(
     *         Prop
     *     )
     */
    public static final int Prop_SwitchLayoutButton_kPtrSwitchLayoutWindow = 0x6f6a9;

    /**
     * 切换布局按钮上的标记红点
     * @ViewModel(
     *         Prop = NextProp,
     *     )
     */
    public static final int Prop_SwitchLayoutButton_kMapRedDotInfo = 0x1029c2;

    /**
     * 红点闪动路径
     */
    public static final String Prop_SwitchLayoutButton_RedDotInfoFields_kStringRedDotInfoPath = "SwitchLayoutButtonRedDotInfoFields_kStringRedDotInfoPath";
}
