/*
 * Declares the integer codes for business card message types, events and callable functions. Three
 * source-retained IntDef annotations let Android lint check that an int parameter or field holds a
 * code from the right group. The groups are separate number spaces: event and call-function codes
 * both start at 0 and overlap, so a bare int cannot show which group it came from; only the
 * annotation on the receiving declaration does. Nothing here runs logic, and the annotations are
 * dropped after compilation, so they give no runtime checking.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.business_card;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    /**
     * Type codes start at 1, so 0 is not a member of the card type annotation.
     */
    public final static int BusinessCardMessage_kTypeJoinMeeting = 1;
    public final static int BusinessCardMessage_kTypeInMeeting = 2;
    public final static int BusinessCardMessage_kEventBindSelectedBusinessCardJoinMeeting = 0;
    public final static int BusinessCardMessage_kEventGetBusinessCardJoinMeetingSelectedCard = 1;
    public final static int BusinessCardMessage_kEventResetBusinessCardJoinMeetingSelectedCard = 2;
    public final static int BusinessCardMessage_kEventModifyBusinessCardAvatar = 3;
    public final static int BusinessCardMessage_kEventJoinMeetingBusinessCardSelected = 4;
    public final static int BusinessCardMessage_kEventJoinMeetingListRefresh = 5;
    /**
     * Call-function codes stop lining up with same-named event codes after index 2, because
     * GetBusinessCardEnable at 3 has no event; for example ModifyBusinessCardAvatar is event 3 but
     * call function 4, and JoinMeetingListRefresh is event 5 but call function 6.
     */
    public final static int BusinessCardMessage_kCallFuncBindSelectedBusinessCardJoinMeeting = 0;
    public final static int BusinessCardMessage_kCallFuncGetBusinessCardJoinMeetingSelectedCard = 1;
    public final static int BusinessCardMessage_kCallFuncResetBusinessCardJoinMeetingSelectedCard = 2;
    public final static int BusinessCardMessage_kCallFuncGetBusinessCardEnable = 3;
    public final static int BusinessCardMessage_kCallFuncModifyBusinessCardAvatar = 4;
    public final static int BusinessCardMessage_kCallFuncJoinMeetingBusinessCardSelected = 5;
    public final static int BusinessCardMessage_kCallFuncJoinMeetingListRefresh = 6;
    @IntDef({BusinessCardMessage_kTypeJoinMeeting, BusinessCardMessage_kTypeInMeeting})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetBusinessCardMessageBusinessCardSetMeetingCardType {}

    @IntDef({BusinessCardMessage_kEventBindSelectedBusinessCardJoinMeeting, BusinessCardMessage_kEventGetBusinessCardJoinMeetingSelectedCard, BusinessCardMessage_kEventResetBusinessCardJoinMeetingSelectedCard, BusinessCardMessage_kEventModifyBusinessCardAvatar, BusinessCardMessage_kEventJoinMeetingBusinessCardSelected, BusinessCardMessage_kEventJoinMeetingListRefresh})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetBusinessCardMessageBusinessCardEvent {}

    @IntDef({BusinessCardMessage_kCallFuncBindSelectedBusinessCardJoinMeeting, BusinessCardMessage_kCallFuncGetBusinessCardJoinMeetingSelectedCard, BusinessCardMessage_kCallFuncResetBusinessCardJoinMeetingSelectedCard, BusinessCardMessage_kCallFuncGetBusinessCardEnable, BusinessCardMessage_kCallFuncModifyBusinessCardAvatar, BusinessCardMessage_kCallFuncJoinMeetingBusinessCardSelected, BusinessCardMessage_kCallFuncJoinMeetingListRefresh})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetBusinessCardMessageBusinessCardFunc {}

}
