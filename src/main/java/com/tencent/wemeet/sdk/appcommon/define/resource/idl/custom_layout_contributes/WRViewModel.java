/*
 * Holds the IDs for a custom-layout extension: a visibility property, plus actions that set the
 * extension ID and request that it close.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.custom_layout_contributes;

/**
 * CustomLayoutContributes相关属性
 */
public class WRViewModel {
    public static final int Prop_CustomLayoutContributes_kBooleanIsVisible = 725825; // 是否显示 // Booleantype
    public static final int Action_CustomLayoutContributes_kBooleanCloseExtension = 438648; // 请求关闭拓展 // Booleantype
    public static final int Action_CustomLayoutContributes_kStringSetExtensionId = 383040; // 设置拓展ID // String类型
}
