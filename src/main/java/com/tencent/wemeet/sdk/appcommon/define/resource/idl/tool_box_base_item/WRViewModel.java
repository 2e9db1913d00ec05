/*
 * Holds identifiers for a single tool box item: one click action, five properties, and the string
 * keys read from the item's map payloads. Keys are grouped by map as UpdateItemEnableFields,
 * UpdateItemInfoFields and UpdateItemTitleFields. Each key string repeats its group name, so the
 * same suffix in two groups still gives two different keys.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.tool_box_base_item;

public class WRViewModel {
    
    public static final int Action_ToolBoxBaseItem_kItemClick = 1081267;
    public static final int Prop_ToolBoxBaseItem_kBooleanUpdatePopMenuVisible = 380257;
    public static final int Prop_ToolBoxBaseItem_kMapUpdateItemEnable = 822959;
    public static final int Prop_ToolBoxBaseItem_kMapUpdateItemInfo = 869857;
    public static final int Prop_ToolBoxBaseItem_kMapUpdateItemTitle = 650097;
    /**
     * Type words such as kBoolean, kMap and kString in these names are the only record here of a
     * value's expected type; this class checks nothing.
     */
    public static final int Prop_ToolBoxBaseItem_kStringUpdateItemTipsText = 132811;
    public static final String Prop_ToolBoxBaseItem_UpdateItemEnableFields_kBooleanEnable = "ToolBoxBaseItemUpdateItemEnableFields_kBooleanEnable";
    /**
     * Both the Enable and ItemInfo groups carry a red dot path, but
     * "ToolBoxBaseItemUpdateItemEnableFields_kStringRedDotPath" and the ItemInfo key differ, so a
     * value stored under one is not found under the other.
     */
    public static final String Prop_ToolBoxBaseItem_UpdateItemEnableFields_kStringRedDotPath = "ToolBoxBaseItemUpdateItemEnableFields_kStringRedDotPath";
    public static final String Prop_ToolBoxBaseItem_UpdateItemInfoFields_kBooleanItemInfoEnable = "ToolBoxBaseItemUpdateItemInfoFields_kBooleanItemInfoEnable";
    public static final String Prop_ToolBoxBaseItem_UpdateItemInfoFields_kBooleanItemInfoVisible = "ToolBoxBaseItemUpdateItemInfoFields_kBooleanItemInfoVisible";
    public static final String Prop_ToolBoxBaseItem_UpdateItemInfoFields_kMapItemInfo = "ToolBoxBaseItemUpdateItemInfoFields_kMapItemInfo";
    public static final String Prop_ToolBoxBaseItem_UpdateItemInfoFields_kStringItemInfoDisableTipsText = "ToolBoxBaseItemUpdateItemInfoFields_kStringItemInfoDisableTipsText";
    public static final String Prop_ToolBoxBaseItem_UpdateItemInfoFields_kStringItemInfoExtensionId = "ToolBoxBaseItemUpdateItemInfoFields_kStringItemInfoExtensionId";
    public static final String Prop_ToolBoxBaseItem_UpdateItemInfoFields_kStringItemInfoIcon = "ToolBoxBaseItemUpdateItemInfoFields_kStringItemInfoIcon";
    public static final String Prop_ToolBoxBaseItem_UpdateItemInfoFields_kStringItemInfoRedDotPath = "ToolBoxBaseItemUpdateItemInfoFields_kStringItemInfoRedDotPath";
    public static final String Prop_ToolBoxBaseItem_UpdateItemInfoFields_kStringItemInfoTitle = "ToolBoxBaseItemUpdateItemInfoFields_kStringItemInfoTitle";
    public static final String Prop_ToolBoxBaseItem_UpdateItemTitleFields_kStringTitle = "ToolBoxBaseItemUpdateItemTitleFields_kStringTitle";
}
