package com.tencent.wemeet.sdk.appcommon.define.resource.idl.switch_default_layout;

/**
 * <p>
 * Class: SwitchDefaultLayoutWRViewModel
 * </p>
 */
public class WRViewModel {
    /**
     * 初始化标题信息
     * @ViewModel(
     *         Prop
     *     )
     */
    public static final int Prop_SwitchDefaultLayout_kMapInitTitles = 0x6c228;

    /**
     * 主标题
     */
    public static final String Prop_SwitchDefaultLayout_InitTitlesFields_kStringTitlesTitle = "SwitchDefaultLayoutInitTitlesFields_kStringTitlesTitle";

    /**
     * 副标题
     */
    public static final String Prop_SwitchDefaultLayout_InitTitlesFields_kStringTitlesSubTitle = "SwitchDefaultLayoutInitTitlesFields_kStringTitlesSubTitle";

    /**
     * 副标题
     */
    public static final String Prop_SwitchDefaultLayout_InitTitlesFields_kStringTitlesSubTitle1 = "SwitchDefaultLayoutInitTitlesFields_kStringTitlesSubTitle1";

    /**
     * 副标题
     */
    public static final String Prop_SwitchDefaultLayout_InitTitlesFields_kStringTitlesSubTitle2 = "SwitchDefaultLayoutInitTitlesFields_kStringTitlesSubTitle2";

    /**
     * 初始化子项数据数组
     * @ViewModel(
     *         Prop
     *     )
     */
    public static final int Prop_SwitchDefaultLayout_kArrayInitItemDatas = 0xbc88f;

    /**
     * 布局Id
     */
    public static final String Prop_SwitchDefaultLayout_InitItemDatasFields_kStringItemDataId = "SwitchDefaultLayoutInitItemDatasFields_kStringItemDataId";

    /**
     * 初始化状态
     */
    public static final String Prop_SwitchDefaultLayout_InitItemDatasFields_kIntegerItemDataState = "SwitchDefaultLayoutInitItemDatasFields_kIntegerItemDataState";

    /**
     * 布局标题
     */
    public static final String Prop_SwitchDefaultLayout_InitItemDatasFields_kStringItemDataContent = "SwitchDefaultLayoutInitItemDatasFields_kStringItemDataContent";

    /**
     * hover布局标题显示
     */
    public static final String Prop_SwitchDefaultLayout_InitItemDatasFields_kStringItemDataTooltip = "SwitchDefaultLayoutInitItemDatasFields_kStringItemDataTooltip";

    /**
     * 更新状态
     * @ViewModel(
     *         Prop
     *     )
     */
    public static final int Prop_SwitchDefaultLayout_kArrayUpdateItemStates = 0x9910b;

    /**
     * 布局Id
     */
    public static final String Prop_SwitchDefaultLayout_UpdateItemStatesFields_kStringItemStateId = "SwitchDefaultLayoutUpdateItemStatesFields_kStringItemStateId";

    /**
     * 状态
     */
    public static final String Prop_SwitchDefaultLayout_UpdateItemStatesFields_kIntegerItemStateState = "SwitchDefaultLayoutUpdateItemStatesFields_kIntegerItemStateState";

    /**
     * 是否允许进入沉浸模式与管理模式
     * @ViewModel(
     *         Action
     *     )
     */
    public static final int Action_SwitchDefaultLayout_kBooleanEnableEnterImmersive = 0x6c3fe;

    /**
     * 提示框是否展示部分
     * @ViewModel(
     *         Prop
     *     )
     */
    public static final int Prop_SwitchDefaultLayout_kBooleanAlertWillShow = 0x42fca;

    /**
     * 提示框是否关闭部分
     * @ViewModel(
     *         Prop
     *     )
     */
    public static final int Prop_SwitchDefaultLayout_kBooleanAlertWillClose = 0xb4ea3;

    /**
     * 仅展示正在说话的人勾选
     */
    public static final int Prop_SwitchDefaultLayout_kBooleanIsOnlyShowSpeakingChecked = 0x4f43b;

    /**
     * 选择是否仅展示正在说话的人
     * @ViewModel(
     *         Action
     *     )
     */
    public static final int Action_SwitchDefaultLayout_kBooleanIsOnlyShowSpeakingChecked = 0xbbc55;

    /**
     * 仅展示正在说话的人说明
     */
    public static final int Prop_SwitchDefaultLayout_kStringOnlyShowSpeakingContent = 0x3a49a;

    /**
     * 打开布局设置页面
     * @ViewModel(
     *         Action
     *     )
     */
    public static final int Action_SwitchDefaultLayout_kOpenLayoutSetting = 0x318db;

    /**
     * 切换布局
     * @ViewModel(
     *         Action
     *     )
     */
    public static final int Action_SwitchDefaultLayout_kStringSwitchLayout = 0xf8066;
}
