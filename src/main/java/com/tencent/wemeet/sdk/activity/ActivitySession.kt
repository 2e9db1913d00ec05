package com.tencent.wemeet.sdk.activity

import android.app.Activity

/**
 *
 *  功能：与 session 关联的 activity
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivitySession(val sessionId: Long) {

    /**
     * 读取 activity 上的 ActivitySession 注解
     *
     * 参数:
     *  - 入参类型: activity
     *  - 返回类型: 注解（如果获取成功）或 null（如果获取失败）
     */
    companion object AnnotationReader {
        /**
         * Checks only the runtime class of the activity and returns null if it has no annotation.
         * Runtime retention makes this lookup possible.
         */
        fun findAnnotation(activity: Activity): ActivitySession? {
            return activity.javaClass.getAnnotation(ActivitySession::class.java)
        }
    }
}
