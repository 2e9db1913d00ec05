/*
 * Sorts tips by priority, highest first, by swapping compareValues' arguments; e.g. 1, 5, 3 sort
 * as 5, 3, 1.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

/**
 * description :<比较器，依据优先级进行降序排序>
 */
internal class TipsComparator<T> : Comparator<InMeetingTipsView.TipsItem> {
    override fun compare(o1: InMeetingTipsView.TipsItem, o2: InMeetingTipsView.TipsItem): Int {
        return compareValues(o2.priority, o1.priority)
    }
}
