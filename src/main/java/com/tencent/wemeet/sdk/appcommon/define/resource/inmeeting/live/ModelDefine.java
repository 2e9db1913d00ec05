/*
 * Collects integer codes for the WatchLive model: a set of live states, a set of event codes and a
 * set of call-function codes, each preceded by an empty annotation that the compiler discards.
 * Being static final ints with constant values, they are copied into calling classes at compile
 * time, so renumbering one means rebuilding every user.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.live;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    /**
     * State codes are not a single run: Error is -1 and None is -2, while the remaining eight
     * states take 1 through 8, and no state uses 0, so a zero value matches none of them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWatchLiveWatchLiveModelLiveState {
    }

    public static final int WatchLive_WatchLiveModelLiveStateError = -1;
    public static final int WatchLive_WatchLiveModelLiveStateNone = -2;
    /**
     * NotBegin, Living and Ended take 1, 2 and 3 in that order, ahead of the password, lock and
     * login states at 4 to 8.
     */
    public static final int WatchLive_WatchLiveModelLiveStateNotBegin = 1;
    public static final int WatchLive_WatchLiveModelLiveStateLiving = 2;
    public static final int WatchLive_WatchLiveModelLiveStateEnded = 3;
    public static final int WatchLive_WatchLiveModelLiveNeedPassword = 4;
    public static final int WatchLive_WatchLiveModelLivePasswordLimit = 5;
    public static final int WatchLive_WatchLiveModelLivePasswordError = 6;
    public static final int WatchLive_WatchLiveModelLiveUserLock = 7;
    public static final int WatchLive_WatchLiveModelLiveNeedLogin = 8;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWatchLiveWatchLiveCallEvent {
    }

    /**
     * Events run 0 to 16 without gaps, and each number pairs with the call function of the same
     * value below; for example, 4 is IsInWatchLiving in both sets.
     */
    public static final int WatchLive_kEventAbilityEnable = 0;
    public static final int WatchLive_kEventQueryLiveDetailPendingTask = 1;
    public static final int WatchLive_kEventSaveLiveDetailPendingTask = 2;
    public static final int WatchLive_kEventClearLiveDetailPendingTask = 3;
    public static final int WatchLive_kEventIsInWatchLiving = 4;
    public static final int WatchLive_kEventRepeatEnterWatchLive = 5;
    public static final int WatchLive_kEventQueryLiveAudience = 6;
    public static final int WatchLive_kEventQueryLiveDescribe = 7;
    public static final int WatchLive_kEventGetWatchLiveDescribeInfoCache = 8;
    public static final int WatchLive_kEventResetData = 9;
    public static final int WatchLive_kEventQueryLiveAudienceComplete = 10;
    public static final int WatchLive_kEventQueryLiveDescribeComplete = 11;
    public static final int WatchLive_kEventIsLiveStateLiving = 12;
    public static final int WatchLive_kEventLiveStateChanged = 13;
    public static final int WatchLive_kEventGetWatchLiveMeetingId = 14;
    public static final int WatchLive_kEventSetWatchLiveParams = 15;
    public static final int WatchLive_kEventGetWatchLiveParams = 16;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWatchLiveWatchLiveCallFunc {
    }

    public static final int WatchLive_kCallFuncAbilityEnable = 0;
    public static final int WatchLive_kCallFuncQueryLiveDetailPendingTask = 1;
    public static final int WatchLive_kCallFuncSaveLiveDetailPendingTask = 2;
    public static final int WatchLive_kCallFuncClearLiveDetailPendingTask = 3;
    public static final int WatchLive_kCallFuncIsInWatchLiving = 4;
    public static final int WatchLive_kCallFuncRepeatEnterWatchLive = 5;
    public static final int WatchLive_kCallFuncQueryLiveAudience = 6;
    public static final int WatchLive_kCallFuncQueryLiveDescribe = 7;
    public static final int WatchLive_kCallFuncGetWatchLiveDescribeInfoCache = 8;
    public static final int WatchLive_kCallFuncResetData = 9;
    public static final int WatchLive_kCallFuncQueryLiveAudienceComplete = 10;
    public static final int WatchLive_kCallFuncQueryLiveDescribeComplete = 11;
    public static final int WatchLive_kCallFuncIsLiveStateLiving = 12;
    /**
     * Here the call-function suffix differs from its event: 13 is FireLiveStateChanged, while the
     * event at 13 is LiveStateChanged, so pair the two sets by number rather than by name.
     */
    public static final int WatchLive_kCallFuncFireLiveStateChanged = 13;
    public static final int WatchLive_kCallFuncGetWatchLiveMeetingId = 14;
    public static final int WatchLive_kCallFuncSetWatchLiveParams = 15;
    public static final int WatchLive_kCallFuncGetWatchLiveParams = 16;

}
