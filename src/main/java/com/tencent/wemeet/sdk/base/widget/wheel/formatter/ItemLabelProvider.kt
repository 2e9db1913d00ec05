/*
 * Exposes a single read-only text label for an item.
 */
package com.tencent.wemeet.sdk.base.widget.wheel.formatter

interface ItemLabelProvider {
    val label: String
}
