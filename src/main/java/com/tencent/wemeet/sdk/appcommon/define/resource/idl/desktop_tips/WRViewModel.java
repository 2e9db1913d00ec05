/*
 * Declares the IDs and keys for a desktop tip popup: a Map UI-data property, a Map window-position
 * property, and the actions a tip window sends. Those actions cover paging, closing, mouse hover,
 * checkbox changes, and a Map window-size report with cursor, tip, work-area and screen fields.
 * All are public static final constants with literal values, so Java inlines them into readers,
 * and changing one needs those readers recompiled. String keys follow the usual pattern of
 * dropping the Prop_ or Action_ prefix and the scope underscore from the constant name.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.desktop_tips;

/**
 * DesktopTips相关属性
 */
public class WRViewModel {

    /**
     * Unlike the other entries, the UI-data ID and its keys have no trailing comments, so the type
     * word after k in each key name is the only type hint.
     */
    public static final int Prop_DesktopTips_kMapUIData = 539106;
    /**
     * Each UI-data key name repeats UIData after the type word, so the group appears twice in the
     * string, as in DesktopTipsUIDataFields_kBooleanUIDataWndIsFixed.
     */
    public static final String Prop_DesktopTips_UIDataFields_kBooleanUIDataWndIsFixed = "DesktopTipsUIDataFields_kBooleanUIDataWndIsFixed";
    public static final String Prop_DesktopTips_UIDataFields_kIntegerUIDataType = "DesktopTipsUIDataFields_kIntegerUIDataType";
    public static final String Prop_DesktopTips_UIDataFields_kStringUIDataImagePath = "DesktopTipsUIDataFields_kStringUIDataImagePath";
    public static final String Prop_DesktopTips_UIDataFields_kStringUIDataSummary = "DesktopTipsUIDataFields_kStringUIDataSummary";
    public static final String Prop_DesktopTips_UIDataFields_kStringUIDataPageText = "DesktopTipsUIDataFields_kStringUIDataPageText";
    /**
     * The key spells PrePage while the paging action below spells PrevPage, so search for both
     * spellings when tracing paging.
     */
    public static final String Prop_DesktopTips_UIDataFields_kBooleanUIDataNextPageEnable = "DesktopTipsUIDataFields_kBooleanUIDataNextPageEnable";
    public static final String Prop_DesktopTips_UIDataFields_kBooleanUIDataPrePageEnable = "DesktopTipsUIDataFields_kBooleanUIDataPrePageEnable";
    public static final String Prop_DesktopTips_UIDataFields_kBooleanUIDataPagebarVisible = "DesktopTipsUIDataFields_kBooleanUIDataPagebarVisible";
    public static final String Prop_DesktopTips_UIDataFields_kBooleanUIDataCheckboxVisible = "DesktopTipsUIDataFields_kBooleanUIDataCheckboxVisible";
    public static final String Prop_DesktopTips_UIDataFields_kBooleanUIDataOriginalSize = "DesktopTipsUIDataFields_kBooleanUIDataOriginalSize";
    public static final String Prop_DesktopTips_UIDataFields_kStringUIDataTitle = "DesktopTipsUIDataFields_kStringUIDataTitle";
    public static final String Prop_DesktopTips_UIDataFields_kStringUIDataButtonText = "DesktopTipsUIDataFields_kStringUIDataButtonText";
    public static final String Prop_DesktopTips_UIDataFields_kStringUIDataLeftButtonText = "DesktopTipsUIDataFields_kStringUIDataLeftButtonText";
    public static final String Prop_DesktopTips_UIDataFields_kStringUIDataTopTitle = "DesktopTipsUIDataFields_kStringUIDataTopTitle";
    /**
     * The window-position keys each hold one Integer for one edge, and their strings follow the
     * same prefix-dropping rule as the UI-data keys.
     */
    public static final int Prop_DesktopTips_kMapWindowPosition = 825405; // 弹窗窗口位置 // Maptype
    public static final String Prop_DesktopTips_WindowPositionFields_kIntegerWindowPositionBottom = "DesktopTipsWindowPositionFields_kIntegerWindowPositionBottom"; // 底部位置  （Integer类型）
    public static final String Prop_DesktopTips_WindowPositionFields_kIntegerWindowPositionLeft = "DesktopTipsWindowPositionFields_kIntegerWindowPositionLeft"; // 左边位置  （Integer类型）
    public static final String Prop_DesktopTips_WindowPositionFields_kIntegerWindowPositionRight = "DesktopTipsWindowPositionFields_kIntegerWindowPositionRight"; // 右边位置  （Integer类型）
    public static final String Prop_DesktopTips_WindowPositionFields_kIntegerWindowPositionTop = "DesktopTipsWindowPositionFields_kIntegerWindowPositionTop"; // 顶部位置  （Integer类型）

    public static final int Action_DesktopTips_kClose = 783003; // 关闭 // Emptytype
    public static final int Action_DesktopTips_kUpdateUI = 110852; // 更新ui数据 // Maptype
    public static final int Action_DesktopTips_kRemoveTips = 174063; // 移除场景化弹窗 // Emptytype
    /**
     * Its payload type is WebSchemeRequest, while every other action here carries a Boolean, Map
     * or Empty payload.
     */
    public static final int Action_DesktopTips_kWebViewScheme = 497927; // Custom Local 会议requestSchemeActuator对应的action // WebSchemeRequest类型
    public static final int Action_DesktopTips_kBooleanMouseInside = 292504; // 鼠标移入面板 // Booleantype
    /**
     * The window-size Map carries the cursor coordinates, the tip's width and height, the four
     * work-area edges and the screen resolution height.
     */
    public static final int Action_DesktopTips_kMapWindowSize = 890517; // 设置窗口大小 // Maptype
    public static final String Action_DesktopTips_WindowSizeFields_kIntegerWindowSizeCursorX = "DesktopTipsWindowSizeFields_kIntegerWindowSizeCursorX"; // 鼠标位置x  （Integer类型）
    public static final String Action_DesktopTips_WindowSizeFields_kIntegerWindowSizeCursorY = "DesktopTipsWindowSizeFields_kIntegerWindowSizeCursorY"; // 鼠标位置y  （Integer类型）
    public static final String Action_DesktopTips_WindowSizeFields_kIntegerWindowSizeTipsHeight = "DesktopTipsWindowSizeFields_kIntegerWindowSizeTipsHeight"; // 弹窗高度  （Integer类型）
    public static final String Action_DesktopTips_WindowSizeFields_kIntegerWindowSizeTipsWidth = "DesktopTipsWindowSizeFields_kIntegerWindowSizeTipsWidth"; // 弹窗宽度  （Integer类型）
    public static final String Action_DesktopTips_WindowSizeFields_kIntegerWindowSizeWorkareaBottom = "DesktopTipsWindowSizeFields_kIntegerWindowSizeWorkareaBottom"; // 工作区底部位置  （Integer类型）
    public static final String Action_DesktopTips_WindowSizeFields_kIntegerWindowSizeWorkareaLeft = "DesktopTipsWindowSizeFields_kIntegerWindowSizeWorkareaLeft"; // 工作区左边位置  （Integer类型）
    public static final String Action_DesktopTips_WindowSizeFields_kIntegerWindowSizeWorkareaRight = "DesktopTipsWindowSizeFields_kIntegerWindowSizeWorkareaRight"; // 工作区右边位置  （Integer类型）
    public static final String Action_DesktopTips_WindowSizeFields_kIntegerWindowSizeWorkareaTop = "DesktopTipsWindowSizeFields_kIntegerWindowSizeWorkareaTop"; // 工作区顶部位置  （Integer类型）
    public static final String Action_DesktopTips_WindowSizeFields_kIntegerWindowSizeScreenResolutionHeight = "DesktopTipsWindowSizeFields_kIntegerWindowSizeScreenResolutionHeight"; // 屏幕分辨率高度  （Integer类型）
    public static final int Action_DesktopTips_kNextPage = 212784; // 下一页 // Emptytype
    public static final int Action_DesktopTips_kPrevPage = 437608; // 上一页 // Emptytype
    /**
     * Boolean payload; its name pairs it with the kBooleanUIDataCheckboxVisible key.
     */
    public static final int Action_DesktopTips_kBooleanCheckStateChanged = 599355; // 勾选按钮状态变化 // Booleantype

}
