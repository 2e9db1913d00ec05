package com.tencent.wemeet.sdk.session

object SessionUtils {
    /**
     * Whether the session an activity is bound to (its ActivitySession id) is the given one.
     */
    fun isSessionMatched(boundSessionId: Long, sessionId: Long): Boolean = boundSessionId == sessionId
}
