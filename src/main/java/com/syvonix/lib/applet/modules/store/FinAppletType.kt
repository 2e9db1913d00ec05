/*
 * Maps each applet type string to an enum constant and exposes it again through value.
 */
package com.syvonix.lib.applet.modules.store

enum class FinAppletType(val value: String) {
    /**
     * 试用版
     */
    TRIAL("trial"),
    /**
     * 体验版
     */
    TEMPORARY("temporary"),
    /**
     * 远程调试
     */
    REMOTE_DEBUG("remoteDebug"),
    /**
     * 审核版
     */
    REVIEW("review"),
    /**
     * 正式版
     */
    RELEASE("release"),
    /**
     * 开发版
     */
    DEVELOPMENT("development");

    companion object {
        @JvmStatic
        fun parse(value: String): FinAppletType {
            // Matching is exact and case-sensitive: parse("remoteDebug") gives REMOTE_DEBUG, while
            // "Release" or an empty string throws IllegalArgumentException.
            return when (value) {
                TRIAL.value -> TRIAL
                TEMPORARY.value -> TEMPORARY
                REMOTE_DEBUG.value -> REMOTE_DEBUG
                REVIEW.value -> REVIEW
                RELEASE.value -> RELEASE
                DEVELOPMENT.value -> DEVELOPMENT
                else -> throw IllegalArgumentException("No enum constant ${FinAppletType::class.java}(value = $value)")
            }
        }
    }
}
