/*
 * Ids and keys for each sidebar tab item. Native pushes tab info, position, planned move target,
 * red dot, close button state, tooltip texts, a move-tip card, a tab menu, and flags such as
 * webinar and gallery-at-top. The view reports clicks on the tab, its switch, pin and close
 * buttons, menu entries and window closing. Map-valued ids pair with the String keys that follow
 * them, each key equal to its constant name minus the Action_ or Prop_ prefix and the underscore
 * after SidebarTabBaseItem.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.sidebar_base_item;

/**
 * ViewModel类：本地代码生成
 * 作用：生成式，通过IDL定义生成，本地代码无依赖
 */
public class WRViewModel {

    /**
     * MenuSelectItem 汇总字段
     * 作用：菜单项选中
     * 传输方向：view -> native
     */
    public static final int Action_SidebarTabBaseItem_kMapTabMenuSelectItem = 820701;
    /**
     * Integer type of the chosen menu entry. Tab menu entries carry an integer type under
     * kIntegerUiMenuDataType, so by name this selects among them.
     */
    public static final String Action_SidebarTabBaseItem_TabMenuSelectItemFields_kIntegerType = "SidebarTabBaseItemTabMenuSelectItemFields_kIntegerType";

    /**
     * ToolTipsInfo 汇总字段
     * 作用：小卡片相关
     * 传输方向：native -> view
     */
    public static final int Prop_SidebarTabBaseItem_kMapToolTipsInfo = 217321;
    /**
     * Keys of the ToolTipsInfo map: one string for switch tips and one for close tips.
     */
    public static final String Prop_SidebarTabBaseItem_ToolTipsInfoFields_kStringSwitchTips = "SidebarTabBaseItemToolTipsInfoFields_kStringSwitchTips";
    public static final String Prop_SidebarTabBaseItem_ToolTipsInfoFields_kStringCloseTips = "SidebarTabBaseItemToolTipsInfoFields_kStringCloseTips";

    /**
     * TabInitParam 汇总字段
     * 作用：tab初始化参数
     */
    public static final int Action_SidebarTabBaseItem_kMapTabInitParam = 333792;

    /**
     * MoveTips 汇总字段
     * 作用：移动侧边栏小卡片控制
     * 传输方向：native -> view
     */
    public static final int Prop_SidebarTabBaseItem_kMapMoveTips = 362652;
    /**
     * Keys of the MoveTips map: a boolean to show or hide the card, and its text. The target
     * position is sent outside this map through the separate property
     * Prop_SidebarTabBaseItem_kIntegerTabWillMoveToPosition.
     */
    public static final String Prop_SidebarTabBaseItem_MoveTipsFields_kBooleanShowTips = "SidebarTabBaseItemMoveTipsFields_kBooleanShowTips";
    public static final String Prop_SidebarTabBaseItem_MoveTipsFields_kStringTipsContent = "SidebarTabBaseItemMoveTipsFields_kStringTipsContent";

    /**
     * 作用：tab点击
     * view -> native
     */
    public static final int Action_SidebarTabBaseItem_kTabClick = 738787;

    /**
     * 作用：gallery的显示位置是否处于top
     * native -> view
     */
    public static final int Prop_SidebarTabBaseItem_kBooleanIsGalleryPositionTop = 553577;

    /**
     * 作用：红点显示，false: 不显示, true:显示
     * native -> view
     */
    public static final int Prop_SidebarTabBaseItem_kBooleanRedDotVisible = 453280;

    /**
     * ItemInfo字段集合
     * 作用：当前Tab信息
     * 传输方向：native -> view
     */
    public static final int Prop_SidebarTabBaseItem_kMapItemInfo = 537471;
    /**
     * Inside the ItemInfo map sits a nested map under a key also named kMapItemInfo. This String
     * key and the int id Prop_SidebarTabBaseItem_kMapItemInfo share a name fragment but are
     * different constants: the key's value is SidebarTabBaseItemItemInfoFields_kMapItemInfo, while
     * the id is 537471.
     */
    public static final String Prop_SidebarTabBaseItem_ItemInfoFields_kMapItemInfo = "SidebarTabBaseItemItemInfoFields_kMapItemInfo";
    public static final String Prop_SidebarTabBaseItem_ItemInfoFields_kStringItemInfoExtensionId = "SidebarTabBaseItemItemInfoFields_kStringItemInfoExtensionId";
    public static final String Prop_SidebarTabBaseItem_ItemInfoFields_kStringItemInfoTitle = "SidebarTabBaseItemItemInfoFields_kStringItemInfoTitle";
    public static final String Prop_SidebarTabBaseItem_ItemInfoFields_kStringItemInfoDescription = "SidebarTabBaseItemItemInfoFields_kStringItemInfoDescription";
    public static final String Prop_SidebarTabBaseItem_ItemInfoFields_kStringItemInfoDisableTipsText = "SidebarTabBaseItemItemInfoFields_kStringItemInfoDisableTipsText";
    public static final String Prop_SidebarTabBaseItem_ItemInfoFields_kStringItemInfoIcon = "SidebarTabBaseItemItemInfoFields_kStringItemInfoIcon";
    /**
     * Only the red dot path travels in ItemInfo. The on/off state arrives through the separate
     * boolean property Prop_SidebarTabBaseItem_kBooleanRedDotVisible.
     */
    public static final String Prop_SidebarTabBaseItem_ItemInfoFields_kStringItemInfoRedDotPath = "SidebarTabBaseItemItemInfoFields_kStringItemInfoRedDotPath";
    /**
     * Three booleans end the ItemInfo keys: native-app, visible and enabled, all sent in the same
     * ItemInfo map.
     */
    public static final String Prop_SidebarTabBaseItem_ItemInfoFields_kBooleanItemInfoIsNativeApp = "SidebarTabBaseItemItemInfoFields_kBooleanItemInfoIsNativeApp";
    public static final String Prop_SidebarTabBaseItem_ItemInfoFields_kBooleanItemInfoVisible = "SidebarTabBaseItemItemInfoFields_kBooleanItemInfoVisible";
    public static final String Prop_SidebarTabBaseItem_ItemInfoFields_kBooleanItemInfoEnable = "SidebarTabBaseItemItemInfoFields_kBooleanItemInfoEnable";

    /**
     * 作用：是否为网络研讨会
     * native -> view
     */
    public static final int Prop_SidebarTabBaseItem_kBooleanIsWebinar = 606286;

    /**
     * 作用：将要移动到的位置
     * native -> view
     */
    public static final int Prop_SidebarTabBaseItem_kIntegerTabWillMoveToPosition = 894331;

    /**
     * CloseButtonUIData 汇总字段
     * 作用：关闭按钮控制
     * 传输方向：native -> view
     */
    public static final int Prop_SidebarTabBaseItem_kMapCloseButtonUIData = 586850;
    /**
     * Keys of the CloseButtonUIData map: visibility, enabled state and tooltip text are sent
     * together in one update.
     */
    public static final String Prop_SidebarTabBaseItem_CloseButtonUIDataFields_kBooleanVisible = "SidebarTabBaseItemCloseButtonUIDataFields_kBooleanVisible";
    public static final String Prop_SidebarTabBaseItem_CloseButtonUIDataFields_kBooleanEnable = "SidebarTabBaseItemCloseButtonUIDataFields_kBooleanEnable";
    public static final String Prop_SidebarTabBaseItem_CloseButtonUIDataFields_kStringTooltips = "SidebarTabBaseItemCloseButtonUIDataFields_kStringTooltips";

    /**
     * TabClickFromMenu 汇总字段
     * 作用：从菜单点击tab
     * 传输方向：view -> native
     */
    public static final int Action_SidebarTabBaseItem_kTabClickFromMenu = 274416;

    /**
     * 作用：tab位置
     * native -> view
     */
    public static final int Prop_SidebarTabBaseItem_kIntegerTabPosition = 161022;

    /**
     * 作用：切换按钮点击
     * view -> native
     */
    public static final int Action_SidebarTabBaseItem_kTabSwitchButtonClick = 649894;

    /**
     * 作用：固定按钮点击
     * view -> native
     */
    public static final int Action_SidebarTabBaseItem_kTabPinButtonClick = 341827;

    /**
     * 作用：按钮下拉操作菜单可见判断
     * native -> view
     */
    public static final int Prop_SidebarTabBaseItem_kBooleanTabMenuButtonVisible = 890547;

    /**
     * 作用：关闭tab
     * view -> native
     */
    public static final int Action_SidebarTabBaseItem_kTabClose = 372698;

    /**
     * 作用：tab按钮菜单信息
     * native -> view
     */
    public static final int Prop_SidebarTabBaseItem_kArrayTabMenuInfos = 1061412;
    /**
     * Keys for each entry of the TabMenuInfos array: title, description, disabled tip text,
     * integer type, enable and visible flags, red dot path and icon. They mirror the ItemInfo
     * keys, but their values contain TabMenuInfosFields instead of ItemInfoFields, so no key
     * string here equals one in ItemInfo.
     */
    public static final String Prop_SidebarTabBaseItem_TabMenuInfosFields_kStringUiMenuDataTitle = "SidebarTabBaseItemTabMenuInfosFields_kStringUiMenuDataTitle";
    public static final String Prop_SidebarTabBaseItem_TabMenuInfosFields_kStringUiMenuDataDescription = "SidebarTabBaseItemTabMenuInfosFields_kStringUiMenuDataDescription";
    public static final String Prop_SidebarTabBaseItem_TabMenuInfosFields_kStringUiMenuDataDisableTipsText = "SidebarTabBaseItemTabMenuInfosFields_kStringUiMenuDataDisableTipsText";
    public static final String Prop_SidebarTabBaseItem_TabMenuInfosFields_kIntegerUiMenuDataType = "SidebarTabBaseItemTabMenuInfosFields_kIntegerUiMenuDataType";
    public static final String Prop_SidebarTabBaseItem_TabMenuInfosFields_kBooleanUiMenuDataEnable = "SidebarTabBaseItemTabMenuInfosFields_kBooleanUiMenuDataEnable";
    public static final String Prop_SidebarTabBaseItem_TabMenuInfosFields_kBooleanUiMenuDataVisible = "SidebarTabBaseItemTabMenuInfosFields_kBooleanUiMenuDataVisible";
    public static final String Prop_SidebarTabBaseItem_TabMenuInfosFields_kStringUiMenuDataRedDotPath = "SidebarTabBaseItemTabMenuInfosFields_kStringUiMenuDataRedDotPath";
    /**
     * The icon is the last key of each menu entry. The separate idea icon property,
     * Prop_SidebarTabBaseItem_kStringIdeaIcon, is a plain string outside any map.
     */
    public static final String Prop_SidebarTabBaseItem_TabMenuInfosFields_kStringUiMenuDataIcon = "SidebarTabBaseItemTabMenuInfosFields_kStringUiMenuDataIcon";

    /**
     * 作用：关闭窗口
     * view -> native
     */
    public static final int Action_SidebarTabBaseItem_kWindowShouldClose = 667243;

    /**
     * 作用：窗口将要关闭
     * view -> native
     */
    public static final int Action_SidebarTabBaseItem_kWindowWillClose = 100763;

    /**
     * 作用：idea图标
     * native -> view
     */
    public static final int Prop_SidebarTabBaseItem_kStringIdeaIcon = 249465;
}
