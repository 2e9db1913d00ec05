/*
 * Defines tray menu ids plus the keys of two map shapes: MenuListFields, whose name matches
 * Prop_TrayMenu_kArrayMenuList, and UpdateRedDotFields, whose name matches
 * Prop_TrayMenu_kMapUpdateRedDot.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.tray_menu;

public class WRViewModel {
    
    /**
     * There are six distinct ids, two actions and four properties. kCheckUpdate and
     * kNotifyWillClose carry no type word, so their value type is not recorded here.
     */
    public static final int Action_TrayMenu_kIntegerMenuItemClick = 108596;
    public static final int Action_TrayMenu_kMenuClose = 157958;
    public static final int Prop_TrayMenu_kArrayMenuList = 131395;
    public static final int Prop_TrayMenu_kCheckUpdate = 103847;
    public static final int Prop_TrayMenu_kMapUpdateRedDot = 552467;
    public static final int Prop_TrayMenu_kNotifyWillClose = 456222;
    /**
     * Both groups define the same five field suffixes, but their strings differ by group.
     * kIntegerMenuItemId is "TrayMenuMenuListFields_kIntegerMenuItemId" in one group and
     * "TrayMenuUpdateRedDotFields_kIntegerMenuItemId" in the other, so code that copies an item
     * between the two maps must translate each key.
     */
    public static final String Prop_TrayMenu_MenuListFields_kBooleanMenuItemHasRedDot = "TrayMenuMenuListFields_kBooleanMenuItemHasRedDot";
    public static final String Prop_TrayMenu_MenuListFields_kIntegerMenuItemId = "TrayMenuMenuListFields_kIntegerMenuItemId";
    public static final String Prop_TrayMenu_MenuListFields_kIntegerMenuItemType = "TrayMenuMenuListFields_kIntegerMenuItemType";
    public static final String Prop_TrayMenu_MenuListFields_kStringMenuItemContent = "TrayMenuMenuListFields_kStringMenuItemContent";
    public static final String Prop_TrayMenu_MenuListFields_kStringMenuItemRedDotPath = "TrayMenuMenuListFields_kStringMenuItemRedDotPath";
    public static final String Prop_TrayMenu_UpdateRedDotFields_kBooleanMenuItemHasRedDot = "TrayMenuUpdateRedDotFields_kBooleanMenuItemHasRedDot";
    public static final String Prop_TrayMenu_UpdateRedDotFields_kIntegerMenuItemId = "TrayMenuUpdateRedDotFields_kIntegerMenuItemId";
    public static final String Prop_TrayMenu_UpdateRedDotFields_kIntegerMenuItemType = "TrayMenuUpdateRedDotFields_kIntegerMenuItemType";
    public static final String Prop_TrayMenu_UpdateRedDotFields_kStringMenuItemContent = "TrayMenuUpdateRedDotFields_kStringMenuItemContent";
    public static final String Prop_TrayMenu_UpdateRedDotFields_kStringMenuItemRedDotPath = "TrayMenuUpdateRedDotFields_kStringMenuItemRedDotPath";
}
