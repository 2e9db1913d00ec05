/*
 * Keeps a message view's type and rebuilds the message through onInit on each type change after
 * the first assignment.
 */
package com.tencent.wemeet.uikit.binding

import com.tencent.wemeet.uikit.widget.message.MessageType
import com.tencent.wemeet.uikit.widget.message.WMMessage
import kotlin.reflect.KProperty

internal class MessageTypeProperty(private val lazyMessage: () -> WMMessage) {

    private var messageType: MessageType = MessageType.INFO

    // 首次赋值只保存初始值，不刷新视图
    private var initialized = true

    operator fun getValue(thisRef: Any, property: KProperty<*>): MessageType {
        return messageType
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, messageType: MessageType) {
        if (this.messageType != messageType) {
            this.messageType = messageType
            if (!initialized) {
                lazyMessage().onInit()
            }
        }
        // Any first call clears the flag, even one that keeps INFO, so the initial type is only
        // stored.
        if (initialized) {
            initialized = false
        }
    }

}
