/*
 * Defines the CallKit scope's compile-time constants: six action ids, seven prop ids, and string
 * keys for four prop field groups, CanShowCall, CallEnd, ProfileInfo and SetMutedComplete. Each
 * key string is its constant name with the Prop_ prefix and the underscore after CallKit removed.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.call_kit;

public class WRViewModel {
    //action
    public static final int Action_CallKit_kStringBindDeviceToken = 123334;
    public static final int Action_CallKit_kEndCall = 812689;
    public static final int Action_CallKit_kOpenVideo = 847798;
    public static final int Action_CallKit_kCheckCanShowCall = 384111;
    public static final int Action_CallKit_kUpdateMediaConfig = 950283;
    public static final int Action_CallKit_kAcceptCall = 1024615;

    //prop
    public static final int Prop_CallKit_kMapCallEnd = 816784;
    /**
     * The thirteen action and prop ids in this class are all distinct ints. Only one action name,
     * Action_CallKit_kStringBindDeviceToken, carries a type tag.
     */
    public static final int Prop_CallKit_kMapProfileInfo = 771257;
    public static final int Prop_CallKit_kBooleanNavigateToInMeeting = 216823;
    public static final int Prop_CallKit_kBooleanInCall = 172415;
    public static final int Prop_CallKit_kBooleanJoinComplete = 530659;
    public static final int Prop_CallKit_kMapCanShowCall = 567178;
    public static final int Prop_CallKit_kMapSetMutedComplete = 1063975;

    //prop.fields
    //prop.CallKit_CanShowCallFields
    public static final String Prop_CallKit_CanShowCallFields_kBooleanCanShowCallInfoResult = "CallKitCanShowCallFields_kBooleanCanShowCallInfoResult";
    public static final String Prop_CallKit_CanShowCallFields_kStringCanShowCallInfoDesc = "CallKitCanShowCallFields_kStringCanShowCallInfoDesc";
    //prop.CallKit_CallEndFields
    public static final String Prop_CallKit_CallEndFields_kStringCallId = "CallKitCallEndFields_kStringCallId";
    public static final String Prop_CallKit_CallEndFields_kPtrPayload = "CallKitCallEndFields_kPtrPayload";
    //prop.CallKit_ProfileInfoFields
    public static final String Prop_CallKit_ProfileInfoFields_kStringAppId = "CallKitProfileInfoFields_kStringAppId";
    public static final String Prop_CallKit_ProfileInfoFields_kStringAppUid = "CallKitProfileInfoFields_kStringAppUid";
    //prop.CallKit_SetMutedCompleteFields
    public static final String Prop_CallKit_SetMutedCompleteFields_kBooleanMuted = "CallKitSetMutedCompleteFields_kBooleanMuted";
    /**
     * CallEnd and SetMutedComplete both have a kPtrPayload field, and only the group stem tells
     * them apart: CallKitCallEndFields_kPtrPayload versus
     * CallKitSetMutedCompleteFields_kPtrPayload. The two constants are therefore not
     * interchangeable.
     */
    public static final String Prop_CallKit_SetMutedCompleteFields_kPtrPayload = "CallKitSetMutedCompleteFields_kPtrPayload";

}
