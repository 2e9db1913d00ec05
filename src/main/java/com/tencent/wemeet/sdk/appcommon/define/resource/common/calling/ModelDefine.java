/*
 * Defines call-function codes for calling status and the reasons a call can fail, each group with
 * a source-retained IntDef for lint. Both groups start at 1, so 0 belongs to neither, and the
 * values 1 and 2 appear in both groups with unrelated meanings.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.calling;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    public final static int Calling_kCallFuncSetCallingStatus = 1;
    public final static int Calling_kCallFuncIsCalling = 2;
    /**
     * Failure reasons run 1 to 4; any other int fails the lint check on the fail-reason
     * annotation.
     */
    public final static int Calling_kFailReasonInvalidParam = 1;
    public final static int Calling_kFailReasonIsCalling = 2;
    public final static int Calling_kFailReasonNetworkBreakup = 3;
    public final static int Calling_kFailReasonIsQuickRecording = 4;
    @IntDef({Calling_kFailReasonInvalidParam, Calling_kFailReasonIsCalling, Calling_kFailReasonNetworkBreakup, Calling_kFailReasonIsQuickRecording})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCallingCallingFailReason {}

    @IntDef({Calling_kCallFuncSetCallingStatus, Calling_kCallFuncIsCalling})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCallingCallingCallFunc {}

}
