/*
 * Helpers over ExtensionViewItem collections: one applies each item's properties to its view in
 * iteration order, the other maps items to their views in the same order.
 */
@file:JvmName("ExtensionViewLifecycleKt")

package com.tencent.wemeet.sdk.appcommon.mvvm

import android.view.View

internal fun Iterable<ExtensionViewItem>.applyPropertiesToViews() {
    for (viewItem in this) {
        viewItem.applyPropertiesToView()
    }
}

internal fun Iterable<ExtensionViewItem>.toViews(): List<View> {
    return map { it.view }
}
