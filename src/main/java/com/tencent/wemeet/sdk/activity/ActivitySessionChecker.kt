package com.tencent.wemeet.sdk.activity

import android.app.Activity
import com.tencent.wemeet.sdk.session.SessionUtils

/**
 * 判断 activity 是否和 sessionId 匹配
 * 参数:
 *  - 入参类型: activity 和 sessionId
 *  - 返回类型: 匹配返回 true, 不匹配返回 false
 */
fun matchesSession(activity: Activity, sessionId: Long): Boolean {
    // An activity without the annotation never matches. The id comparison itself is left to
    // SessionUtils.
    return ActivitySession.findAnnotation(activity)
        ?.sessionId?.let {
            SessionUtils.isSessionMatched(it, sessionId)
        } ?: false
}
