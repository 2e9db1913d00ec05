/*
 * Closes the time zone list once a selection state changes. It posts the key as an index on the
 * default EventBus and then finishes the hosting activity.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import androidx.recyclerview.selection.SelectionTracker
import com.tencent.wemeet.module.schedulemeeting.activity.TimeZoneListActivity
import com.tencent.wemeet.sdk.event.IndexEvent
import org.greenrobot.eventbus.EventBus

internal class TimeZoneSelectionObserver(
    private val timeZoneView: TimeZoneRecyclerView
) : SelectionTracker.SelectionObserver<Long>() {

    override fun onItemStateChanged(key: Long, selected: Boolean) {
        super.onItemStateChanged(key, selected)
        // This runs for both selection and deselection. The Long key is narrowed to Int, and the
        // cast that follows throws if the context is not a TimeZoneListActivity.
        EventBus.getDefault().post(IndexEvent(key.toInt()))
        (timeZoneView.context as TimeZoneListActivity).finish()
    }

}
