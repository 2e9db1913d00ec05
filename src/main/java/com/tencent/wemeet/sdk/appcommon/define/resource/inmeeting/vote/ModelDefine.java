/*
 * Declares two parallel sets of int codes for the vote message module, one of callable functions
 * and one of events, each under its own source-retained @IntDef. The two sets match name for name
 * and value for value from 0 to 4, so a call code and the event with the same name share a number.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.vote;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    @IntDef({VoteMessage_kCallFuncVoteInfoChanged, VoteMessage_kCallFuncGetVoteRouterResultInMeetingInfo, VoteMessage_kCallFuncGetVoteInfoInMeetingInfo, VoteMessage_kCallFuncGetVoteRouterResultInHistory, VoteMessage_kCallFuncIsVoteEntryVisibleInMeeting})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVoteMessageVoteMessageCallFunc {
    }

    public final static int VoteMessage_kCallFuncVoteInfoChanged = 0; ///< 调用vote_msg模块的方法
    public final static int VoteMessage_kCallFuncGetVoteRouterResultInMeetingInfo = 1; ///< 获取vote_msg模块的方法
    public final static int VoteMessage_kCallFuncGetVoteInfoInMeetingInfo = 2; ///< 获取vote_msg模块的方法
    public final static int VoteMessage_kCallFuncGetVoteRouterResultInHistory = 3; ///< 获取vote_msg模块的方法
    public final static int VoteMessage_kCallFuncIsVoteEntryVisibleInMeeting = 4; ///< 调用vote_msg模块的方法

    /**
     * Keep this set in step with the call-function set above. Adding a code to one set without the
     * same value in the other would end the one-to-one match that now holds for 0 to 4.
     */
    @IntDef({VoteMessage_kEventVoteInfoChanged, VoteMessage_kEventGetVoteRouterResultInMeetingInfo, VoteMessage_kEventGetVoteInfoInMeetingInfo, VoteMessage_kEventGetVoteRouterResultInHistory, VoteMessage_kEventIsVoteEntryVisibleInMeeting})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetVoteMessageVoteMessageEvent {
    }

    public final static int VoteMessage_kEventVoteInfoChanged = 0; ///< vote_msg模块的事件
    public final static int VoteMessage_kEventGetVoteRouterResultInMeetingInfo = 1; ///< 获取vote_msg模块的事件
    public final static int VoteMessage_kEventGetVoteInfoInMeetingInfo = 2; ///< 获取vote_msg模块的事件
    public final static int VoteMessage_kEventGetVoteRouterResultInHistory = 3; ///< 获取vote_msg模块的事件
    public final static int VoteMessage_kEventIsVoteEntryVisibleInMeeting = 4; ///< 调用vote_msg模块的事件
}
