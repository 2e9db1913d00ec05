package com.tencent.wemeet.sdk.appcommon.define.resource.idl.official_app;

/**
 * Integer and string keys for the OfficialApp view model. The int constants identify properties
 * and actions by numeric id, and each id must stay distinct from every other id in this class, or
 * two entries would be read as the same one. The String constants are keys for fields inside the
 * map-typed entries. Each String key starts with the module and field-group name, so keys from
 * different groups never collide even when their last part matches. Renaming a String key or
 * renumbering an id changes what the other side receives. Existing values have to be kept as they
 * are, and new entries need a fresh id or key. The Type line in each comment gives the value kind
 * carried under that key. "null" marks an entry that carries no payload. "Object" marks a map
 * whose fields use the keys of the matching Fields group below. One toggle action in this class
 * lists no Type at all, so no payload kind is stated for it.
 */
public class WRViewModel {

    /**
     * Module : OfficialApp
     * Property: kBooleanPopMenuVisible
     * Type: bool
     */
    public static final int Prop_OfficialApp_kBooleanPopMenuVisible = 251090;

    /**
     * Module : OfficialApp
     * Property: kBooleanRedDotVisible
     * Type: bool
     */
    public static final int Prop_OfficialApp_kBooleanRedDotVisible = 796814;

    /**
     * Module : OfficialApp
     * Property: kHidePopTips
     * Type: null
     */
    public static final int Prop_OfficialApp_kHidePopTips = 680611;

    /**
     * Module : OfficialApp
     * Property: kMapShowTips
     * Type: Object
     */
    public static final int Prop_OfficialApp_kMapShowTips = 158526;

    /**
     * Module : OfficialApp
     * Property: kMapUpdateUiData
     * Type: Object
     */
    public static final int Prop_OfficialApp_kMapUpdateUiData = 292181;


    /**
     * Action : OfficialApp
     * Property: kOfficialAppCloseTips
     * Type: null
     */
    public static final int Action_OfficialApp_kOfficialAppCloseTips = 102456;

    /**
     * Action : OfficialApp
     * Property: kOfficialAppPopMenuClose
     * Type: null
     */
    public static final int Action_OfficialApp_kOfficialAppPopMenuClose = 1015407;

    /**
     * Action : OfficialApp
     * Property: kOfficialAppPopMenuOpen
     * Type: null
     */
    public static final int Action_OfficialApp_kOfficialAppPopMenuOpen = 206606;

    /**
     * Action : OfficialApp
     * Property: kOfficialAppPopMenuToggle
     */
    public static final int Action_OfficialApp_kOfficialAppPopMenuToggle = 1050558;

    /**
     * Action : OfficialApp
     * Property: kOfficialAppTipsClick
     * Type: null
     */
    public static final int Action_OfficialApp_kOfficialAppTipsClick = 143620;

    /**
     * Action : OfficialApp
     * Property: kOfficialAppTipsLabelClick
     * Type: null
     */
    public static final int Action_OfficialApp_kOfficialAppTipsLabelClick = 562381;



    /**
     * Prop : OfficialApp
     * Prop : ShowTipsFields
     * Property: kIntegerTipsDataTipsItemId
     * Type: int
     */
    public static final String Prop_OfficialApp_ShowTipsFields_kIntegerTipsDataTipsItemId = "OfficialAppShowTipsFields_kIntegerTipsDataTipsItemId";
    /**
     * Prop : OfficialApp
     * Prop : ShowTipsFields
     * Property: kIntegerTipsDataTipsType
     * Type: int
     */
    public static final String Prop_OfficialApp_ShowTipsFields_kIntegerTipsDataTipsType = "OfficialAppShowTipsFields_kIntegerTipsDataTipsType";
    /**
     * Prop : OfficialApp
     * Prop : ShowTipsFields
     * Property: kMapTipsData
     * Type: Object
     */
    public static final String Prop_OfficialApp_ShowTipsFields_kMapTipsData = "OfficialAppShowTipsFields_kMapTipsData";
    /**
     * Prop : OfficialApp
     * Prop : ShowTipsFields
     * Property: kStringTipsDataTipsLabelText
     * Type: String
     */
    public static final String Prop_OfficialApp_ShowTipsFields_kStringTipsDataTipsLabelText = "OfficialAppShowTipsFields_kStringTipsDataTipsLabelText";
    /**
     * Prop : OfficialApp
     * Prop : ShowTipsFields
     * Property: kStringTipsDataTipsText
     * Type: String
     */
    public static final String Prop_OfficialApp_ShowTipsFields_kStringTipsDataTipsText = "OfficialAppShowTipsFields_kStringTipsDataTipsText";




    /**
     * Prop : OfficialApp
     * Prop : UpdateUiDataFields
     * Property: kBooleanUiDataEnable
     * Type: bool
     */
    public static final String Prop_OfficialApp_UpdateUiDataFields_kBooleanUiDataEnable = "OfficialAppUpdateUiDataFields_kBooleanUiDataEnable";
    /**
     * Prop : OfficialApp
     * Prop : UpdateUiDataFields
     * Property: kBooleanUiDataRedDotVisible
     * Type: bool
     */
    public static final String Prop_OfficialApp_UpdateUiDataFields_kBooleanUiDataRedDotVisible = "OfficialAppUpdateUiDataFields_kBooleanUiDataRedDotVisible";
    /**
     * Prop : OfficialApp
     * Prop : UpdateUiDataFields
     * Property: kBooleanUiDataVisible
     * Type: bool
     */
    public static final String Prop_OfficialApp_UpdateUiDataFields_kBooleanUiDataVisible = "OfficialAppUpdateUiDataFields_kBooleanUiDataVisible";
    /**
     * Prop : OfficialApp
     * Prop : UpdateUiDataFields
     * Property: kMapUiData
     * Type: Object
     */
    public static final String Prop_OfficialApp_UpdateUiDataFields_kMapUiData = "OfficialAppUpdateUiDataFields_kMapUiData";
    /**
     * Prop : OfficialApp
     * Prop : UpdateUiDataFields
     * Property: kStringUiDataHoverText
     * Type: String
     */
    public static final String Prop_OfficialApp_UpdateUiDataFields_kStringUiDataHoverText = "OfficialAppUpdateUiDataFields_kStringUiDataHoverText";



}
