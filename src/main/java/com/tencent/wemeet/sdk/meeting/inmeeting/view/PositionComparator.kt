/*
 * Compares an item's position to a fixed key, for use as a search comparator.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import com.tencent.wemeet.sdk.appcommon.mvvm.ExtensionViewItem
import kotlin.comparisons.compareValues

class PositionComparator(private val key: Comparable<*>?) : (ExtensionViewItem) -> Int {
    override fun invoke(value: ExtensionViewItem): Int {
        // Here compareValues puts null first, so a null position against key 3 gives a negative
        // result.
        return compareValues(value.properties.position, key)
    }
}
