/*
 * Declares three int codes, one prop and two actions, for an annotation menu, as static final
 * literals that javac inlines.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.annotation_menu;

public class WRViewModel {
    public static final int Prop_AnnotationMenu_kArrayList = 369354;
    public static final int Action_AnnotationMenu_kShowTitleMenu = 630207;
    public static final int Action_AnnotationMenu_kItemClick = 1061064;
}
