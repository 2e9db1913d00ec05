/*
 * Lets Kotlin callers pass a Variant.Map to onAction, defaulting to an empty map.
 */
@file:JvmName("StatefulViewModelKt")

package com.tencent.wemeet.sdk.appcommon

fun StatefulViewModel.UIActionListener.onAction(action: Int, params: Variant.Map = Variant.newMap()) {
    this.onAction(action, params.variant)
}
