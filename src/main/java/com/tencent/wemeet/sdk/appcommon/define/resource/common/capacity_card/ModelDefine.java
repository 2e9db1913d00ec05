/*
 * Lists capacity card event codes and call-function codes, each numbered 0 to 3 and each grouped
 * by a source-retained IntDef that lint uses to check int arguments.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.capacity_card;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    public final static int CapacityCard_kEventQueryCardListComplete = 0;
    public final static int CapacityCard_kEventQueryCardInfoListComplete = 1;
    public final static int CapacityCard_kEventRedeemCardInMeetingResponse = 2;
    public final static int CapacityCard_kEventCardSelected = 3;
    /**
     * Values overlap the event codes one for one, but names do not always pair by index: call
     * function 0 is QueryCardInfo while event 0 is QueryCardListComplete, whereas
     * SendCardSelectedEvent (3) does sit on the same number as the CardSelected event (3).
     */
    public final static int CapacityCard_kCallFuncQueryCardInfo = 0;
    public final static int CapacityCard_kCallFuncQueryCardInfoList = 1;
    public final static int CapacityCard_kCallFuncRedeemCardInMeeting = 2;
    public final static int CapacityCard_kCallFuncSendCardSelectedEvent = 3;
    @IntDef({CapacityCard_kEventQueryCardListComplete, CapacityCard_kEventQueryCardInfoListComplete, CapacityCard_kEventRedeemCardInMeetingResponse, CapacityCard_kEventCardSelected})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCapacityCardCapacityCardEvent {}

    @IntDef({CapacityCard_kCallFuncQueryCardInfo, CapacityCard_kCallFuncQueryCardInfoList, CapacityCard_kCallFuncRedeemCardInMeeting, CapacityCard_kCallFuncSendCardSelectedEvent})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCapacityCardCapacityCardFunc {}

}
