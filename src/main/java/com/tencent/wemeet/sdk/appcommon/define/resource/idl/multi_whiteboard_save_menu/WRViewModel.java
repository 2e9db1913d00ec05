/*
 * Ids for the multi-whiteboard save menu: a list property, a click action carrying a map, and the
 * key for the index inside that map.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.multi_whiteboard_save_menu;

public class WRViewModel {
    public final static int Prop_MultiWhiteboardSaveMenu_kArrayList = 594604;
    public final static int Action_MultiWhiteboardSaveMenu_kMapSaveItemClick = 634404;
    public final static String Action_MultiWhiteboardSaveMenu_SaveItemClickFields_kIntegerSaveIndex = "MultiWhiteboardSaveMenuSaveItemClickFields_kIntegerSaveIndex";
}
