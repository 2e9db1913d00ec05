package com.tencent.wemeet.sdk.appcommon.define.resource.idl.overseas_live;

/**
 * Integer and string keys for the OverseasLive view model. The map-typed entries take their inner
 * fields from the Fields groups named after them. kMapInitLive goes with the InitLiveFields keys,
 * and kMapInitUIData goes with the InitUIDataFields keys. The ids sit in the same kind of numeric
 * namespace as those of other modules, and each value has to stay unchanged so both sides keep
 * matching it. Every String key starts with its module and group name, so a key with the same
 * suffix in another module or group remains a separate key. When a field is added or removed, the
 * Fields group and every place that reads or writes the map need to change together. A key that
 * only one side knows is simply missing on the other side.
 */
public class WRViewModel {

    /**
     * Module : OverseasLive
     * Property: kCopyLiveUrl
     * Type: null
     */
    public static final int Action_OverseasLive_kCopyLiveUrl = 223768;

    /**
     * Module : OverseasLive
     * Property: kMapInitLive
     * Type: Object
     */
    public static final int Action_OverseasLive_kMapInitLive = 621382;

    /**
     * Module : OverseasLive
     * Property: kMapInitUIData
     * Type: Object
     */
    public static final int Prop_OverseasLive_kMapInitUIData = 953013;



    /**
     * Action : OverseasLive
     * Action : InitLiveFields
     * Property: kBooleanFacebookChecked
     * Type: bool
     */
    public static final String Action_OverseasLive_InitLiveFields_kBooleanFacebookChecked = "OverseasLiveInitLiveFields_kBooleanFacebookChecked";
    /**
     * Action : OverseasLive
     * Action : InitLiveFields
     * Property: kBooleanYoutubeChecked
     * Type: bool
     */
    public static final String Action_OverseasLive_InitLiveFields_kBooleanYoutubeChecked = "OverseasLiveInitLiveFields_kBooleanYoutubeChecked";



    /**
     * Prop : OverseasLive
     * Prop : InitUIDataFields
     * Property: kBooleanUIDataFacebookCheckboxVisible
     * Type: bool
     */
    public static final String Prop_OverseasLive_InitUIDataFields_kBooleanUIDataFacebookCheckboxVisible = "OverseasLiveInitUIDataFields_kBooleanUIDataFacebookCheckboxVisible";
    /**
     * Prop : OverseasLive
     * Prop : InitUIDataFields
     * Property: kBooleanUIDataFacebookSelected
     * Type: bool
     */
    public static final String Prop_OverseasLive_InitUIDataFields_kBooleanUIDataFacebookSelected = "OverseasLiveInitUIDataFields_kBooleanUIDataFacebookSelected";
    /**
     * Prop : OverseasLive
     * Prop : InitUIDataFields
     * Property: kBooleanUIDataLinkCopyBtnVisible
     * Type: bool
     */
    public static final String Prop_OverseasLive_InitUIDataFields_kBooleanUIDataLinkCopyBtnVisible = "OverseasLiveInitUIDataFields_kBooleanUIDataLinkCopyBtnVisible";
    /**
     * Prop : OverseasLive
     * Prop : InitUIDataFields
     * Property: kBooleanUIDataYoutubeSelected
     * Type: bool
     */
    public static final String Prop_OverseasLive_InitUIDataFields_kBooleanUIDataYoutubeSelected = "OverseasLiveInitUIDataFields_kBooleanUIDataYoutubeSelected";
    /**
     * Prop : OverseasLive
     * Prop : InitUIDataFields
     * Property: kStringUIDataLinkCopyBtn
     * Type: String
     */
    public static final String Prop_OverseasLive_InitUIDataFields_kStringUIDataLinkCopyBtn = "OverseasLiveInitUIDataFields_kStringUIDataLinkCopyBtn";
    /**
     * Prop : OverseasLive
     * Prop : InitUIDataFields
     * Property: kStringUIDataLinkEmptyDesc
     * Type: String
     */
    public static final String Prop_OverseasLive_InitUIDataFields_kStringUIDataLinkEmptyDesc = "OverseasLiveInitUIDataFields_kStringUIDataLinkEmptyDesc";
    /**
     * Prop : OverseasLive
     * Prop : InitUIDataFields
     * Property: kStringUIDataLinkTitle
     * Type: String
     */
    public static final String Prop_OverseasLive_InitUIDataFields_kStringUIDataLinkTitle = "OverseasLiveInitUIDataFields_kStringUIDataLinkTitle";
    /**
     * Prop : OverseasLive
     * Prop : InitUIDataFields
     * Property: kStringUIDataPlatformFacebook
     * Type: String
     */
    public static final String Prop_OverseasLive_InitUIDataFields_kStringUIDataPlatformFacebook = "OverseasLiveInitUIDataFields_kStringUIDataPlatformFacebook";
    /**
     * Prop : OverseasLive
     * Prop : InitUIDataFields
     * Property: kStringUIDataPlatformTitle
     * Type: String
     */
    public static final String Prop_OverseasLive_InitUIDataFields_kStringUIDataPlatformTitle = "OverseasLiveInitUIDataFields_kStringUIDataPlatformTitle";
    /**
     * Prop : OverseasLive
     * Prop : InitUIDataFields
     * Property: kStringUIDataPlatformYoutube
     * Type: String
     */
    public static final String Prop_OverseasLive_InitUIDataFields_kStringUIDataPlatformYoutube = "OverseasLiveInitUIDataFields_kStringUIDataPlatformYoutube";
    /**
     * Prop : OverseasLive
     * Prop : InitUIDataFields
     * Property: kStringUIDataStartMeetingLive
     * Type: String
     */
    public static final String Prop_OverseasLive_InitUIDataFields_kStringUIDataStartMeetingLive = "OverseasLiveInitUIDataFields_kStringUIDataStartMeetingLive";



}
