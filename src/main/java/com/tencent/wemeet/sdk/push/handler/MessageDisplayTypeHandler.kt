package com.tencent.wemeet.sdk.push.handler

import androidx.lifecycle.LifecycleObserver

/**
 * 处理推送消息显示类型
 */
object MessageDisplayTypeHandler : LifecycleObserver
