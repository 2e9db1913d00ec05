package com.tencent.wemeet.sdk.base

import com.tencent.wemeet.sdk.appcommon.remote.WebClient

/**
 * 通知主进程有 Web Activity 启动。
 */
internal fun notifyMainProcessIfNeeded() = WebClient.getServiceClient(4)?.onWebActivityLaunch()
