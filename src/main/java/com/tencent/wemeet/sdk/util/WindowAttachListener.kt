package com.tencent.wemeet.sdk.util

/**
 * Lets ActivityObserver instances subscribe to Activity creation callbacks.
 */
interface WindowAttachListener {
    /**
     * 注册Activity 工作状态监听
     * @param observer ActivityObserver
     */
    fun registerObserver(observer: ActivityObserver)

    /**
     * 反注册Activity 工作状态监听
     * @param observer ActivityObserver
     */
    fun unregisterObserver(observer: ActivityObserver)

}
