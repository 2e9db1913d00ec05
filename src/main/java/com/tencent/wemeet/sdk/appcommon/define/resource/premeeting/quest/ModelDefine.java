/*
 * Gives the Quest channel one call-function code and two event codes. Since 0 is both
 * SaveCheckpoint and the Unknown event, only the group decides what 0 means.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.quest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/// Enums for works and their channels
///
/// Quest
///
/// Checkpoint
public class ModelDefine {

    /// Enums for Quest
    public static final int Quest_kCallFuncSaveCheckpoint = 0;
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetQuestQuestCallFunc {}
    public static final int Quest_kEventUnknown = 0;
    public static final int Quest_kEventVirtualBkgCheckpoint = 1;
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetQuestCheckpointEvent {}
}
