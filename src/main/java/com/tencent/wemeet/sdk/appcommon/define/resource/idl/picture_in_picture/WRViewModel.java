package com.tencent.wemeet.sdk.appcommon.define.resource.idl.picture_in_picture;

public class WRViewModel {

    /**
     * Module : PictureInPicture
     * Property: kMapChangePicInPicRect
     * Type: Object
     */
    public static final int Action_PictureInPicture_kMapChangePicInPicRect = 632093;

    /**
     * Module : PictureInPicture
     * Property: kMapChangeTargetRect
     * Type: Object
     */
    public static final int Action_PictureInPicture_kMapChangeTargetRect = 950256;

    /**
     * Module : PictureInPicture
     * Property: kMapQueryTargetRect
     * Type: Object
     */
    public static final int Action_PictureInPicture_kMapQueryTargetRect = 648755;

    /**
     * Module : PictureInPicture
     * Property: kMapSetPicInPicEnable
     * Type: Object
     */
    public static final int Action_PictureInPicture_kMapSetPicInPicEnable = 763091;

    /**
     * Module : PictureInPicture
     * Property: kMapSetPicInPicState
     * Type: Object
     */
    public static final int Action_PictureInPicture_kMapSetPicInPicState = 828590;

    /**
     * Module : PictureInPicture
     * Property: kMapEnableShow
     * Type: Object
     */
    public static final int Prop_PictureInPicture_kMapEnableShow = 543755;

    /**
     * Module : PictureInPicture
     * Property: kMapPicInPicRectChange
     * Type: Object
     */
    public static final int Prop_PictureInPicture_kMapPicInPicRectChange = 666529;

    /**
     * Module : PictureInPicture
     * Property: kMapPicInPicStreamChange
     * Type: Object
     */
    public static final int Prop_PictureInPicture_kMapPicInPicStreamChange = 894132;

    /**
     * Module : PictureInPicture
     * Property: kMapSenderMaskRedraw
     * Type: Object
     */
    public static final int Prop_PictureInPicture_kMapSenderMaskRedraw = 737353;

    /**
     * Module : PictureInPicture
     * Property: kMapTargetWinRectChange
     * Type: Object
     */
    public static final int Prop_PictureInPicture_kMapTargetWinRectChange = 359632;



    /**
     * Action : PictureInPicture
     * Action : ChangePicInPicRectFields
     * Property: kIntegerBottom
     * Type: int
     */
    public static final String Action_PictureInPicture_ChangePicInPicRectFields_kIntegerBottom = "PictureInPictureChangePicInPicRectFields_kIntegerBottom";
    /**
     * Action : PictureInPicture
     * Action : ChangePicInPicRectFields
     * Property: kIntegerLeft
     * Type: int
     */
    public static final String Action_PictureInPicture_ChangePicInPicRectFields_kIntegerLeft = "PictureInPictureChangePicInPicRectFields_kIntegerLeft";
    /**
     * Action : PictureInPicture
     * Action : ChangePicInPicRectFields
     * Property: kIntegerRight
     * Type: int
     */
    public static final String Action_PictureInPicture_ChangePicInPicRectFields_kIntegerRight = "PictureInPictureChangePicInPicRectFields_kIntegerRight";
    /**
     * Action : PictureInPicture
     * Action : ChangePicInPicRectFields
     * Property: kIntegerTop
     * Type: int
     */
    public static final String Action_PictureInPicture_ChangePicInPicRectFields_kIntegerTop = "PictureInPictureChangePicInPicRectFields_kIntegerTop";



    /**
     * Action : PictureInPicture
     * Action : ChangeTargetRectFields
     * Property: kIntegerBottom
     * Type: int
     */
    public static final String Action_PictureInPicture_ChangeTargetRectFields_kIntegerBottom = "PictureInPictureChangeTargetRectFields_kIntegerBottom";
    /**
     * Action : PictureInPicture
     * Action : ChangeTargetRectFields
     * Property: kIntegerLeft
     * Type: int
     */
    public static final String Action_PictureInPicture_ChangeTargetRectFields_kIntegerLeft = "PictureInPictureChangeTargetRectFields_kIntegerLeft";
    /**
     * Action : PictureInPicture
     * Action : ChangeTargetRectFields
     * Property: kIntegerRight
     * Type: int
     */
    public static final String Action_PictureInPicture_ChangeTargetRectFields_kIntegerRight = "PictureInPictureChangeTargetRectFields_kIntegerRight";
    /**
     * Action : PictureInPicture
     * Action : ChangeTargetRectFields
     * Property: kIntegerTop
     * Type: int
     */
    public static final String Action_PictureInPicture_ChangeTargetRectFields_kIntegerTop = "PictureInPictureChangeTargetRectFields_kIntegerTop";



    /**
     * Action : PictureInPicture
     * Action : QueryTargetRectFields
     * Property: kIntegerBottom
     * Type: int
     */
    public static final String Action_PictureInPicture_QueryTargetRectFields_kIntegerBottom = "PictureInPictureQueryTargetRectFields_kIntegerBottom";
    /**
     * Action : PictureInPicture
     * Action : QueryTargetRectFields
     * Property: kIntegerLeft
     * Type: int
     */
    public static final String Action_PictureInPicture_QueryTargetRectFields_kIntegerLeft = "PictureInPictureQueryTargetRectFields_kIntegerLeft";
    /**
     * Action : PictureInPicture
     * Action : QueryTargetRectFields
     * Property: kIntegerRight
     * Type: int
     */
    public static final String Action_PictureInPicture_QueryTargetRectFields_kIntegerRight = "PictureInPictureQueryTargetRectFields_kIntegerRight";
    /**
     * Action : PictureInPicture
     * Action : QueryTargetRectFields
     * Property: kIntegerTop
     * Type: int
     */
    public static final String Action_PictureInPicture_QueryTargetRectFields_kIntegerTop = "PictureInPictureQueryTargetRectFields_kIntegerTop";



    /**
     * Action : PictureInPicture
     * Action : SetPicInPicEnableFields
     * Property: kBooleanEnable
     * Type: bool
     */
    public static final String Action_PictureInPicture_SetPicInPicEnableFields_kBooleanEnable = "PictureInPictureSetPicInPicEnableFields_kBooleanEnable";



    /**
     * Action : PictureInPicture
     * Action : SetPicInPicStateFields
     * Property: kIntegerState
     * Type: int
     */
    public static final String Action_PictureInPicture_SetPicInPicStateFields_kIntegerState = "PictureInPictureSetPicInPicStateFields_kIntegerState";



    /**
     * Prop : PictureInPicture
     * Prop : EnableShowFields
     * Property: kBooleanEnable
     * Type: bool
     */
    public static final String Prop_PictureInPicture_EnableShowFields_kBooleanEnable = "PictureInPictureEnableShowFields_kBooleanEnable";



    /**
     * Prop : PictureInPicture
     * Prop : PicInPicRectChangeFields
     * Property: kIntegerBottom
     * Type: int
     */
    public static final String Prop_PictureInPicture_PicInPicRectChangeFields_kIntegerBottom = "PictureInPicturePicInPicRectChangeFields_kIntegerBottom";
    /**
     * Prop : PictureInPicture
     * Prop : PicInPicRectChangeFields
     * Property: kIntegerLeft
     * Type: int
     */
    public static final String Prop_PictureInPicture_PicInPicRectChangeFields_kIntegerLeft = "PictureInPicturePicInPicRectChangeFields_kIntegerLeft";
    /**
     * Prop : PictureInPicture
     * Prop : PicInPicRectChangeFields
     * Property: kIntegerMaxHeight
     * Type: int
     */
    public static final String Prop_PictureInPicture_PicInPicRectChangeFields_kIntegerMaxHeight = "PictureInPicturePicInPicRectChangeFields_kIntegerMaxHeight";
    /**
     * Prop : PictureInPicture
     * Prop : PicInPicRectChangeFields
     * Property: kIntegerMaxWidth
     * Type: int
     */
    public static final String Prop_PictureInPicture_PicInPicRectChangeFields_kIntegerMaxWidth = "PictureInPicturePicInPicRectChangeFields_kIntegerMaxWidth";
    /**
     * Prop : PictureInPicture
     * Prop : PicInPicRectChangeFields
     * Property: kIntegerMinHeight
     * Type: int
     */
    public static final String Prop_PictureInPicture_PicInPicRectChangeFields_kIntegerMinHeight = "PictureInPicturePicInPicRectChangeFields_kIntegerMinHeight";
    /**
     * Prop : PictureInPicture
     * Prop : PicInPicRectChangeFields
     * Property: kIntegerMinWidth
     * Type: int
     */
    public static final String Prop_PictureInPicture_PicInPicRectChangeFields_kIntegerMinWidth = "PictureInPicturePicInPicRectChangeFields_kIntegerMinWidth";
    /**
     * Prop : PictureInPicture
     * Prop : PicInPicRectChangeFields
     * Property: kIntegerRight
     * Type: int
     */
    public static final String Prop_PictureInPicture_PicInPicRectChangeFields_kIntegerRight = "PictureInPicturePicInPicRectChangeFields_kIntegerRight";
    /**
     * Prop : PictureInPicture
     * Prop : PicInPicRectChangeFields
     * Property: kIntegerTop
     * Type: int
     */
    public static final String Prop_PictureInPicture_PicInPicRectChangeFields_kIntegerTop = "PictureInPicturePicInPicRectChangeFields_kIntegerTop";



    /**
     * Prop : PictureInPicture
     * Prop : PicInPicStreamChangeFields
     * Property: kBooleanMirror
     * Type: bool
     */
    public static final String Prop_PictureInPicture_PicInPicStreamChangeFields_kBooleanMirror = "PictureInPicturePicInPicStreamChangeFields_kBooleanMirror";
    /**
     * Prop : PictureInPicture
     * Prop : PicInPicStreamChangeFields
     * Property: kBooleanRotation
     * Type: bool
     */
    public static final String Prop_PictureInPicture_PicInPicStreamChangeFields_kBooleanRotation = "PictureInPicturePicInPicStreamChangeFields_kBooleanRotation";
    /**
     * Prop : PictureInPicture
     * Prop : PicInPicStreamChangeFields
     * Property: kIntegerHeight
     * Type: int
     */
    public static final String Prop_PictureInPicture_PicInPicStreamChangeFields_kIntegerHeight = "PictureInPicturePicInPicStreamChangeFields_kIntegerHeight";
    /**
     * Prop : PictureInPicture
     * Prop : PicInPicStreamChangeFields
     * Property: kIntegerWidth
     * Type: int
     */
    public static final String Prop_PictureInPicture_PicInPicStreamChangeFields_kIntegerWidth = "PictureInPicturePicInPicStreamChangeFields_kIntegerWidth";
    /**
     * Prop : PictureInPicture
     * Prop : PicInPicStreamChangeFields
     * Property: kPtrData
     * Type: Pointer
     */
    public static final String Prop_PictureInPicture_PicInPicStreamChangeFields_kPtrData = "PictureInPicturePicInPicStreamChangeFields_kPtrData";
    /**
     * Prop : PictureInPicture
     * Prop : PicInPicStreamChangeFields
     * Property: kStringStreamId
     * Type: String
     */
    public static final String Prop_PictureInPicture_PicInPicStreamChangeFields_kStringStreamId = "PictureInPicturePicInPicStreamChangeFields_kStringStreamId";



    /**
     * Prop : PictureInPicture
     * Prop : SenderMaskRedrawFields
     * Property: kStringStreamId
     * Type: String
     */
    public static final String Prop_PictureInPicture_SenderMaskRedrawFields_kStringStreamId = "PictureInPictureSenderMaskRedrawFields_kStringStreamId";



    /**
     * Prop : PictureInPicture
     * Prop : TargetWinRectChangeFields
     * Property: kIntegerBottom
     * Type: int
     */
    public static final String Prop_PictureInPicture_TargetWinRectChangeFields_kIntegerBottom = "PictureInPictureTargetWinRectChangeFields_kIntegerBottom";
    /**
     * Prop : PictureInPicture
     * Prop : TargetWinRectChangeFields
     * Property: kIntegerLeft
     * Type: int
     */
    public static final String Prop_PictureInPicture_TargetWinRectChangeFields_kIntegerLeft = "PictureInPictureTargetWinRectChangeFields_kIntegerLeft";
    /**
     * Prop : PictureInPicture
     * Prop : TargetWinRectChangeFields
     * Property: kIntegerRight
     * Type: int
     */
    public static final String Prop_PictureInPicture_TargetWinRectChangeFields_kIntegerRight = "PictureInPictureTargetWinRectChangeFields_kIntegerRight";
    /**
     * Prop : PictureInPicture
     * Prop : TargetWinRectChangeFields
     * Property: kIntegerTop
     * Type: int
     */
    public static final String Prop_PictureInPicture_TargetWinRectChangeFields_kIntegerTop = "PictureInPictureTargetWinRectChangeFields_kIntegerTop";



}
