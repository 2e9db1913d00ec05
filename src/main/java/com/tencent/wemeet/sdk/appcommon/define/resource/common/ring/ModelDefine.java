/*
 * Defines integer codes for ringing: ring states, ring events and call functions, each set with a
 * source-only marker annotation.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.ring;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    @Retention((RetentionPolicy.SOURCE))
    public @interface wemeetRingState {}
    @Retention((RetentionPolicy.SOURCE))
    public @interface wemeetRingRingEvent {}
    @Retention((RetentionPolicy.SOURCE))
    public @interface wemeetRingRingCallFunc {}

    /**
     * State codes start at 1, so 0 has no named state.
     */
    public static final int Ring_kStateRinging = 1;
    public static final int Ring_kStateCancelled = 2;
    public static final int Ring_kStateTimeout = 3;
    public static final int Ring_kStateAcceptedByAnotherClient = 4;
    public static final int Ring_kStateDeclineByAnotherClient = 5;

    /**
     * Event codes reuse 1 and 2, so a value's meaning depends on which set it is read against.
     */
    public static final int Ring_kEventReplyRingResult = 1;
    public static final int Ring_kEventRingEvent = 2;

    /**
     * Call-function codes run 1 to 4 with no gaps.
     */
    public static final int Ring_kCallFuncReplyRing = 1;
    public static final int Ring_kCallFuncTriggerRingEventByQuery = 2;
    public static final int Ring_kCallFuncGetActiveRinging = 3;
    public static final int Ring_kCallFuncGetRingRecord = 4;

}
