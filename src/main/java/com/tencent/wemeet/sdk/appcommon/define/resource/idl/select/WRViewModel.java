/*
 * Ids and keys for a generic selection list. Native pushes a navigation area with a title, and a
 * content map holding list titles, subtitles, selected flags, ids and a nested list map. The view
 * sends Select with an integer id, or Close.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.select;

/**
 * ViewModel类：本地代码生成
 * 作用：生成式，通过IDL定义生成，本地代码无依赖
 */
public class WRViewModel {

    /**
     * 作用：关闭
     * view -> native
     */
    public static final int Action_Select_kMapClose = 172512;

    /**
     * navigationArea
     */
    public static final int Prop_Select_kMapNavigationArea = 1040298;
    public static final String Prop_Select_NavigationAreaFields_kStringTitle = "SelectNavigationAreaFields_kStringTitle";

    /**
     * 作用：选择列表项
     * view -> native
     */
    public static final int Action_Select_kMapSelect = 381422;
    /**
     * Only field of the Select action. The content carries ids under kIntegerListId, a different
     * key string, though both hold integers.
     */
    public static final String Action_Select_SelectFields_kIntegerId = "SelectSelectFields_kIntegerId";

    /**
     * 作用：选择列表内容
     * native -> view
     */
    public static final int Prop_Select_kMapContent = 824394;
    public static final String Prop_Select_ContentFields_kStringListTitle = "SelectContentFields_kStringListTitle";
    public static final String Prop_Select_ContentFields_kStringListSubtitle = "SelectContentFields_kStringListSubtitle";
    public static final String Prop_Select_ContentFields_kBooleanListSelected = "SelectContentFields_kBooleanListSelected";
    public static final String Prop_Select_ContentFields_kIntegerListId = "SelectContentFields_kIntegerListId";
    public static final String Prop_Select_ContentFields_kMapList = "SelectContentFields_kMapList";
}
