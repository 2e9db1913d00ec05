/*
 * Applies a NotificationConfig through the receiver's setMeetingNotificationConfig, wrapped as a
 * one-argument function value that returns Unit.
 */
package com.tencent.wemeet.tmsdk.impl

import com.tencent.wemeet.tmsdk.data.NotificationConfig

internal class CommonServiceNotificationConfig(private val receiver: CommonServiceImpl) : (NotificationConfig) -> Unit {
    override fun invoke(p1: NotificationConfig) = receiver.setMeetingNotificationConfig(p1)
}
