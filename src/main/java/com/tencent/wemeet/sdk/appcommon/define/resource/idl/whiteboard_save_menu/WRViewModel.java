/*
 * One array property for the save menu, and one click action whose map carries the chosen item's
 * index under the key below.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.whiteboard_save_menu;

public class WRViewModel {
    public static final int Prop_WhiteboardSaveMenu_kArrayList = 575674;
    public static final int Action_WhiteboardSaveMenu_kMapSaveItemClick = 847989;
    public static final String Action_WhiteboardSaveMenu_SaveItemClickFields_kIntegerSaveIndex = "WhiteboardSaveMenuSaveItemClickFields_kIntegerSaveIndex";

}
