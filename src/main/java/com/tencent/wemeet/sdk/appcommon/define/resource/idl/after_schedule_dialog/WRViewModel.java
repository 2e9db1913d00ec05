/*
 * Declares constants for an after-schedule dialog: key strings grouped as UiDataFields,
 * UrlListFields, ImageUrlListFields and ImageInfoFields, then int codes for seven props and six
 * actions. Every member is a static final literal, so javac inlines it and callers must be rebuilt
 * when a value changes.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.after_schedule_dialog;

public class WRViewModel {
    public static final String Prop_AfterScheduleDialog_UiDataFields_kIntegerType = "AfterScheduleDialogUiDataFields_kIntegerType";
    public static final String Prop_AfterScheduleDialog_UiDataFields_kBooleanIsCountdown = "AfterScheduleDialogUiDataFields_kBooleanIsCountdown";
    public static final String Prop_AfterScheduleDialog_UiDataFields_kIntegerCountdownTime = "AfterScheduleDialogUiDataFields_kIntegerCountdownTime";
    public static final String Prop_AfterScheduleDialog_UiDataFields_kStringOpenUrl = "AfterScheduleDialogUiDataFields_kStringOpenUrl";
    public static final String Prop_AfterScheduleDialog_UiDataFields_kIntegerButtonLocation = "AfterScheduleDialogUiDataFields_kIntegerButtonLocation";
    public static final String Prop_AfterScheduleDialog_UrlListFields_kStringUrlInfoBackgroundUrl = "AfterScheduleDialogUrlListFields_kStringUrlInfoBackgroundUrl";
    /**
     * Group names keep similar keys apart. ImageUrlListFields_kStringImageUrlInfoBackgroundUrl
     * yields AfterScheduleDialogImageUrlListFields_kStringImageUrlInfoBackgroundUrl, which differs
     * from the UrlListFields key above only by its group text.
     */
    public static final String Prop_AfterScheduleDialog_ImageUrlListFields_kStringImageUrlInfoBackgroundUrl = "AfterScheduleDialogImageUrlListFields_kStringImageUrlInfoBackgroundUrl";
    public static final String Prop_AfterScheduleDialog_ImageUrlListFields_kBooleanImageUrlInfoIsGif = "AfterScheduleDialogImageUrlListFields_kBooleanImageUrlInfoIsGif";
    /**
     * The Integer and Boolean words in these names do not change the Java type: every Fields
     * constant here is a String key.
     */
    public static final String Prop_AfterScheduleDialog_ImageInfoFields_kStringImageInfoImagePath = "AfterScheduleDialogImageInfoFields_kStringImageInfoImagePath";
    public static final String Prop_AfterScheduleDialog_ImageInfoFields_kIntegerImageInfoImageIndex = "AfterScheduleDialogImageInfoFields_kIntegerImageInfoImageIndex";
    public static final String Prop_AfterScheduleDialog_ImageInfoFields_kBooleanImageInfoCanLeft = "AfterScheduleDialogImageInfoFields_kBooleanImageInfoCanLeft";
    public static final String Prop_AfterScheduleDialog_ImageInfoFields_kBooleanImageInfoCanRight = "AfterScheduleDialogImageInfoFields_kBooleanImageInfoCanRight";
    /**
     * The thirteen int codes from here on are distinct within this class.
     */
    public static final int Prop_AfterScheduleDialog_kMapJumpToDetail = 674799;
    /**
     * This code carries kString in its name, yet its Java type is int like every other code here;
     * the type word in a name does not set the constant's type.
     */
    public static final int Prop_AfterScheduleDialog_kStringCountDownTime = 228462;
    public static final int Prop_AfterScheduleDialog_kMapUiData = 687644;
    public static final int Prop_AfterScheduleDialog_kIntegerCountDownTimeRemaining = 269962;
    public static final int Prop_AfterScheduleDialog_kArrayUrlList = 730828;
    public static final int Prop_AfterScheduleDialog_kArrayImageUrlList = 372520;
    public static final int Prop_AfterScheduleDialog_kMapImageInfo = 583328;
    public static final int Action_AfterScheduleDialog_kInitUI = 548352;
    public static final int Action_AfterScheduleDialog_kClickCloseButton = 804422;
    public static final int Action_AfterScheduleDialog_kClickLeftButton = 609355;
    public static final int Action_AfterScheduleDialog_kClickRightButton = 869068;
    public static final int Action_AfterScheduleDialog_kPageChange = 689092;
    public static final int Action_AfterScheduleDialog_kClickPictureButton = 226804;
}
