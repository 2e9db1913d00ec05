package com.tencent.wemeet.module.screenshare.view.whiteboard

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import java.util.WeakHashMap

/** Named values kept beside a view model for as long as it lives; an unset name reads false. */
private val values = WeakHashMap<StatefulViewModel, MutableMap<String, Variant.Primitive>>()

internal operator fun StatefulViewModel.get(key: String): Variant.Primitive =
    synchronized(values) { values[this]?.get(key) } ?: Variant.ofBoolean(false)

internal operator fun StatefulViewModel.set(key: String, value: Variant.Primitive) {
    synchronized(values) { values.getOrPut(this) { mutableMapOf() }[key] = value }
}
