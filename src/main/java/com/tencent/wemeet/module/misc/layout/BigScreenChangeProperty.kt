/*
 * A delegated Boolean property that, after each assignment, logs the old and new values and posts
 * a BigScreenEvent carrying the new value on the default EventBus.
 */
package com.tencent.wemeet.module.misc.layout

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import org.greenrobot.eventbus.EventBus

class BigScreenChangeProperty(val initialValue: Boolean, value: Boolean) :
    ObservableProperty<Boolean>(value) {
    /**
     * ObservableProperty calls this after every set, even when the value is unchanged, so each
     * assignment posts an event.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$oldValue -> $newValue", null, "unknown_file", "unknown_method", 0)
        EventBus.getDefault().post(BigScreenEvent(newValue))
    }
}
