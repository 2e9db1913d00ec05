package com.tencent.wemeet.sdk.appcommon.define.resource.idl.chatting_menu;

/**
 * 历史消息菜单属性
 */
public class WRViewModel {
    /**
     * The menu entries are Integer-typed ids rather than Boolean visibility flags.
     */
    public static final int Prop_ChattingMenu_kIntegerFileCopy = 574636; // 复制文件 // Integer类型
    public static final int Prop_ChattingMenu_kIntegerFileSaveAs = 737857; // 文件另存为 // Integer类型
    public static final int Prop_ChattingMenu_kIntegerImageCopy = 455828; // 复制图片 // Integer类型
    public static final int Prop_ChattingMenu_kIntegerOpenDir = 719743; // 打开文件夹 // Integer类型
    public static final int Prop_ChattingMenu_kIntegerOpenFile = 627870; // 文件打开 // Integer类型
    public static final int Prop_ChattingMenu_kIntegerSaveAs = 663674; // 另存为 // Integer类型
    public static final int Prop_ChattingMenu_kMapUIData = 365187; // 菜单 // Maptype
    public static final int Prop_ChattingMenu_kStringCopy = 835026; // 复制 // String类型
    /**
     * Long press sends a vector payload, while a menu click sends a map keyed by the item type
     * field.
     */
    public static final int Action_ChattingMenu_kLongPressMessage = 455619; // 长按message // Vectortype
    public static final int Action_ChattingMenu_kMapClickMenuItem = 276857; // 点击了菜单项 // Maptype
    /**
     * This key is read from the map payload of the click action above.
     */
    public static final String Action_ChattingMenu_ClickMenuItemFields_kIntegerItemType = "ChattingMenuClickMenuItemFields_kIntegerItemType"; // 选项类型  （Integer类型）
}
