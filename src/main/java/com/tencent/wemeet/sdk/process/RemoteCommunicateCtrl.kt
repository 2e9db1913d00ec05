package com.tencent.wemeet.sdk.process

/** A task that ProcessHelper.sort orders by priority, lower first. */
interface RemoteCommunicateCtrl {
    fun getPriority(): Int
}
