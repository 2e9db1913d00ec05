/*
 * Constants for the webinar preparation view: two boolean properties, and one map property whose
 * entries are looked up by the string keys below. Each key string repeats its constant name
 * without the Prop_ prefix and without the underscore after the module name. A renamed constant
 * therefore keeps its old key unless the string is edited too. The keys cover icon, countdown,
 * tips and button visibility, plus texts, colors and a font setting.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.webinar_preparation;

public class WRViewModel {
    public static final int Prop_WebinarPreparation_kBooleanIsInScreenCenter = 254234;
    public static final int Prop_WebinarPreparation_kBooleanInfoVisible = 302235;
    /**
     * Only this property carries a map; the other two are booleans by name.
     */
    public static final int Prop_WebinarPreparation_kMapUpdateItemInfo = 308771;
    public static final String Prop_WebinarPreparation_UpdateItemInfoFields_kBooleanItemInfoIconVisible = "WebinarPreparationUpdateItemInfoFields_kBooleanItemInfoIconVisible";
    public static final String Prop_WebinarPreparation_UpdateItemInfoFields_kBooleanItemInfoCountDownVisible = "WebinarPreparationUpdateItemInfoFields_kBooleanItemInfoCountDownVisible";
    public static final String Prop_WebinarPreparation_UpdateItemInfoFields_kBooleanItemInfoTipsVisible = "WebinarPreparationUpdateItemInfoFields_kBooleanItemInfoTipsVisible";
    public static final String Prop_WebinarPreparation_UpdateItemInfoFields_kBooleanItemInfoButtonVisible = "WebinarPreparationUpdateItemInfoFields_kBooleanItemInfoButtonVisible";
    /**
     * The countdown text and its font key (kIntegerItemInfoCountDownTextFont) are separate
     * entries, and the font key is declared at the end of the list.
     */
    public static final String Prop_WebinarPreparation_UpdateItemInfoFields_kStringItemInfoCountDownText = "WebinarPreparationUpdateItemInfoFields_kStringItemInfoCountDownText";
    public static final String Prop_WebinarPreparation_UpdateItemInfoFields_kStringItemInfoPreparationTipsText = "WebinarPreparationUpdateItemInfoFields_kStringItemInfoPreparationTipsText";
    public static final String Prop_WebinarPreparation_UpdateItemInfoFields_kStringItemInfoPreparationSubTipsText = "WebinarPreparationUpdateItemInfoFields_kStringItemInfoPreparationSubTipsText";
    public static final String Prop_WebinarPreparation_UpdateItemInfoFields_kStringItemInfoButtonText = "WebinarPreparationUpdateItemInfoFields_kStringItemInfoButtonText";
    public static final String Prop_WebinarPreparation_UpdateItemInfoFields_kIntegerItemInfoCountDownIconType = "WebinarPreparationUpdateItemInfoFields_kIntegerItemInfoCountDownIconType";
    /**
     * Color fields are typed Integer by name; this class gives no color format, so the reader of
     * the map decides how the number is used.
     */
    public static final String Prop_WebinarPreparation_UpdateItemInfoFields_kIntegerItemInfoTipsTextColor = "WebinarPreparationUpdateItemInfoFields_kIntegerItemInfoTipsTextColor";
    public static final String Prop_WebinarPreparation_UpdateItemInfoFields_kIntegerItemInfoButtonTextColor = "WebinarPreparationUpdateItemInfoFields_kIntegerItemInfoButtonTextColor";
    public static final String Prop_WebinarPreparation_UpdateItemInfoFields_kIntegerItemInfoTipsBgColor = "WebinarPreparationUpdateItemInfoFields_kIntegerItemInfoTipsBgColor";
    public static final String Prop_WebinarPreparation_UpdateItemInfoFields_kIntegerItemInfoButtonBgColor = "WebinarPreparationUpdateItemInfoFields_kIntegerItemInfoButtonBgColor";
    /**
     * Its name marks a nested map value inside the item-info map, alongside the flat fields.
     */
    public static final String Prop_WebinarPreparation_UpdateItemInfoFields_kMapItemInfo = "WebinarPreparationUpdateItemInfoFields_kMapItemInfo";
    public static final String Prop_WebinarPreparation_UpdateItemInfoFields_kIntegerItemInfoCountDownTextFont = "WebinarPreparationUpdateItemInfoFields_kIntegerItemInfoCountDownTextFont";

}
