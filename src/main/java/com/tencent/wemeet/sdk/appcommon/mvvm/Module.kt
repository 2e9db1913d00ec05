package com.tencent.wemeet.sdk.appcommon.mvvm

/**
 * The module a View belongs to.
 */
enum class Module {
    /**
     * Which module a View belongs to: APP or SELF.
     */
    APP, SELF
}
