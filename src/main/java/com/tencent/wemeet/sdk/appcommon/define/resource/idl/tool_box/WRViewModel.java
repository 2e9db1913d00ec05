/*
 * Gives the tool box view model its numeric action and property identifiers plus string keys for
 * fields inside map-valued properties. Int constants name a whole action or property, while string
 * constants name one entry within a map payload. Each string is the constant's name without its
 * "Prop_" prefix and with the underscore after the component removed, so
 * Prop_ToolBox_ShowTipsFields_kMapTipsData becomes "ToolBoxShowTipsFields_kMapTipsData".
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.tool_box;

public class WRViewModel {
    
    /**
     * These ints are compile-time constants, so they are copied into any class that reads them,
     * and changing one means rebuilding those classes. The eleven ids in this class are all
     * distinct.
     */
    public static final int Action_ToolBox_kToolBoxCloseTips = 499321;
    public static final int Action_ToolBox_kToolBoxPopMenuClose = 837138;
    public static final int Action_ToolBox_kToolBoxPopMenuOpen = 719090;
    public static final int Action_ToolBox_kToolBoxPopMenuToggle = 704962;
    public static final int Action_ToolBox_kToolBoxTipsClick = 691478;
    public static final int Action_ToolBox_kToolBoxTipsLabelClick = 507742;
    /**
     * The ShowTipsFields keys share their group name with Prop_ToolBox_kMapShowTips below; nothing
     * in this class links them beyond that name.
     */
    public static final String Prop_ToolBox_ShowTipsFields_kIntegerTipsDataTipsItemId = "ToolBoxShowTipsFields_kIntegerTipsDataTipsItemId";
    public static final String Prop_ToolBox_ShowTipsFields_kIntegerTipsDataTipsType = "ToolBoxShowTipsFields_kIntegerTipsDataTipsType";
    public static final String Prop_ToolBox_ShowTipsFields_kMapTipsData = "ToolBoxShowTipsFields_kMapTipsData";
    public static final String Prop_ToolBox_ShowTipsFields_kStringTipsDataTipsLabelText = "ToolBoxShowTipsFields_kStringTipsDataTipsLabelText";
    public static final String Prop_ToolBox_ShowTipsFields_kStringTipsDataTipsText = "ToolBoxShowTipsFields_kStringTipsDataTipsText";
    public static final int Prop_ToolBox_kBooleanPopMenuVisible = 330723;
    public static final int Prop_ToolBox_kBooleanRedDotVisible = 355719;
    public static final int Prop_ToolBox_kHidePopTips = 505576;
    public static final int Prop_ToolBox_kMapShowTips = 1092552;
    public static final int Prop_ToolBox_kMapUpdateUiData = 196295;
    public static final String Prop_ToolBox_UpdateUiDataFields_kBooleanUiDataEnable = "ToolBoxUpdateUiDataFields_kBooleanUiDataEnable";
    public static final String Prop_ToolBox_UpdateUiDataFields_kBooleanUiDataRedDotVisible = "ToolBoxUpdateUiDataFields_kBooleanUiDataRedDotVisible";
    public static final String Prop_ToolBox_UpdateUiDataFields_kBooleanUiDataVisible = "ToolBoxUpdateUiDataFields_kBooleanUiDataVisible";
    public static final String Prop_ToolBox_UpdateUiDataFields_kMapUiData = "ToolBoxUpdateUiDataFields_kMapUiData";
    public static final String Prop_ToolBox_UpdateUiDataFields_kStringUiDataHoverText = "ToolBoxUpdateUiDataFields_kStringUiDataHoverText";
}
