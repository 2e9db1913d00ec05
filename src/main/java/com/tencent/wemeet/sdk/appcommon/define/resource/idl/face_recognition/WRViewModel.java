/*
 * Defines face-recognition constants in one stateless class: two map property codes, three action
 * codes, and string names for the fields of each map. The Ui_data group holds text fields. The
 * Show_Ui_Data group holds a URL, eight boolean show flags and four dialog strings. Every member
 * is a static final int or String literal, so Java inlines the values into callers at compile
 * time, and changing one needs those callers rebuilt.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.face_recognition;

public class WRViewModel {
    /**
     * The two map property codes differ only in their suffix, Ui_data versus Show_Ui_Data. Their
     * field constants below carry the same suffix, which ties each field to its map.
     */
    public static final int Prop_FaceRecognition_kMapUi_data = 222566;
    public static final int Prop_FaceRecognition_kMapShow_Ui_Data = 364459;
    /**
     * Three action codes, all distinct from each other and from the two property codes.
     */
    public static final int Action_FaceRecognition_kActionUpdateCode = 684932;
    public static final int Action_FaceRecognition_kActionCloseWindow = 494910;
    public static final int Action_FaceRecognition_kActionOnResultFromMiniProgram = 407172;
    /**
     * Each value is the constant name without Prop_ and without the underscore after
     * FaceRecognition, so Prop_FaceRecognition_Ui_dataFields_kStringButtonText becomes
     * FaceRecognitionUi_dataFields_kStringButtonText.
     */
    public static final String Prop_FaceRecognition_Ui_dataFields_kStringFiledText = "FaceRecognitionUi_dataFields_kStringFiledText";
    public static final String Prop_FaceRecognition_Ui_dataFields_kStringVerifyTitle = "FaceRecognitionUi_dataFields_kStringVerifyTitle";
    public static final String Prop_FaceRecognition_Ui_dataFields_kStringVerifyDesc = "FaceRecognitionUi_dataFields_kStringVerifyDesc";
    public static final String Prop_FaceRecognition_Ui_dataFields_kStringExpiredText = "FaceRecognitionUi_dataFields_kStringExpiredText";
    public static final String Prop_FaceRecognition_Ui_dataFields_kStringCompleteText = "FaceRecognitionUi_dataFields_kStringCompleteText";
    public static final String Prop_FaceRecognition_Ui_dataFields_kStringFiledRefreshText = "FaceRecognitionUi_dataFields_kStringFiledRefreshText";
    public static final String Prop_FaceRecognition_Ui_dataFields_kStringFiledPleaseText = "FaceRecognitionUi_dataFields_kStringFiledPleaseText";
    public static final String Prop_FaceRecognition_Ui_dataFields_kStringFiledTryAgainText = "FaceRecognitionUi_dataFields_kStringFiledTryAgainText";
    public static final String Prop_FaceRecognition_Ui_dataFields_kStringButtonText = "FaceRecognitionUi_dataFields_kStringButtonText";
    /**
     * Second group: one URL string followed by boolean flags from kBooleanShowLoading through
     * kBooleanShowWechatText, each with its own separate key.
     */
    public static final String Prop_FaceRecognition_Show_Ui_DataFields_kStringFaceRecognitionUrl = "FaceRecognitionShow_Ui_DataFields_kStringFaceRecognitionUrl";
    public static final String Prop_FaceRecognition_Show_Ui_DataFields_kBooleanShowLoading = "FaceRecognitionShow_Ui_DataFields_kBooleanShowLoading";
    public static final String Prop_FaceRecognition_Show_Ui_DataFields_kBooleanShowFailedText = "FaceRecognitionShow_Ui_DataFields_kBooleanShowFailedText";
    public static final String Prop_FaceRecognition_Show_Ui_DataFields_kBooleanShowExpiredMask = "FaceRecognitionShow_Ui_DataFields_kBooleanShowExpiredMask";
    public static final String Prop_FaceRecognition_Show_Ui_DataFields_kBooleanShowExpiredTextAndBtn = "FaceRecognitionShow_Ui_DataFields_kBooleanShowExpiredTextAndBtn";
    public static final String Prop_FaceRecognition_Show_Ui_DataFields_kBooleanShowCompleteImageAndText = "FaceRecognitionShow_Ui_DataFields_kBooleanShowCompleteImageAndText";
    public static final String Prop_FaceRecognition_Show_Ui_DataFields_kBooleanShowCompleteBtn = "FaceRecognitionShow_Ui_DataFields_kBooleanShowCompleteBtn";
    public static final String Prop_FaceRecognition_Show_Ui_DataFields_kBooleanShowImage = "FaceRecognitionShow_Ui_DataFields_kBooleanShowImage";
    public static final String Prop_FaceRecognition_Show_Ui_DataFields_kBooleanShowWechatText = "FaceRecognitionShow_Ui_DataFields_kBooleanShowWechatText";
    /**
     * Four dialog text fields close the Show_Ui_Data group: title, content, and positive and
     * negative button labels.
     */
    public static final String Prop_FaceRecognition_Show_Ui_DataFields_kStringDialogTitle = "FaceRecognitionShow_Ui_DataFields_kStringDialogTitle";
    public static final String Prop_FaceRecognition_Show_Ui_DataFields_kStringDialogContent = "FaceRecognitionShow_Ui_DataFields_kStringDialogContent";
    public static final String Prop_FaceRecognition_Show_Ui_DataFields_kStringDialogPositiveBtnText = "FaceRecognitionShow_Ui_DataFields_kStringDialogPositiveBtnText";
    public static final String Prop_FaceRecognition_Show_Ui_DataFields_kStringDialogNegativeBtnText = "FaceRecognitionShow_Ui_DataFields_kStringDialogNegativeBtnText";
}
