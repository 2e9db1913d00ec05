/*
 * Hosts the in-meeting third-party app list and relays its state over EventBus instead of laying
 * out the children itself. Each add or remove reported by the MVVM layer updates childItems and
 * then posts the current views as an InMeetingThirdPartAppListChangedEvent. updateUI posts its
 * data as a sticky VariantEvent, and clearItems empties the list.
 */
package com.tencent.wemeet.module.appbox.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.ExtensionViewItem
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMViewGroup
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.event.EmptyMarkerO
import com.tencent.wemeet.sdk.event.InMeetingThirdPartAppListChangedEvent
import com.tencent.wemeet.sdk.event.VariantEvent
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.greenrobot.eventbus.EventBus

/**
 * 第三方应用列表容器View
 * */
@WemeetModule(name = "appbox")
class InMeetingThirdPartAppListContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : ConstraintLayout(context, attrs, style), MVVMViewGroup<InMeetingThirdPartAppListContainerView> {

    /**
     * Kept in the order items arrive. Every list-changed event is built from this list, so it must
     * be updated before postChildViews runs.
     */
    private val childItems: MutableList<ExtensionViewItem> = mutableListOf()
    override fun onChildViewAdd(childItem: ExtensionViewItem) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "web app update add , ${childItem.properties.extensionId()}",
            null, "unknown_file", "unknown_method", 0
        )
        childItems.add(childItem)
        postChildViews()
    }

    override fun onChildViewRemove(childItem: ExtensionViewItem) {
        val extensionId = childItem.properties.extensionId()
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "web app update remove , $extensionId",
            null, "unknown_file", "unknown_method", 0
        )
        // Matches items by view identity, so every entry holding that view is removed. Removing a
        // view that was never added leaves the list unchanged but still posts an event.
        childItems.removeAll { it.view === childItem.view }
        postChildViews()
    }

    @VMProperty(name = 1196282110)
    fun updateUI(uiData: Variant) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "web app update , ui data = ${uiData}",
            null, "unknown_file", "unknown_method", 0
        )
        // Because the event is posted sticky, EventBus keeps the latest VariantEvent, and
        // subscribers that register later still receive the last UI data.
        EventBus.getDefault().postSticky(VariantEvent(uiData.copy()))
    }

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(3843036)

    override fun onChildViewsChangedIterate(child: ExtensionViewItem, root: InMeetingThirdPartAppListContainerView) =
        iterateChildView(child, root as InMeetingThirdPartAppListContainerView)

    fun iterateChildView(
        child: ExtensionViewItem,
        root: InMeetingThirdPartAppListContainerView
    ) {
        super.onChildViewsChangedIterate(child, root)
    }

    @VMProperty(name = 396773815)
    fun clearItems() {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "web app update clear",
            null, "unknown_file", "unknown_method", 0
        )
        childItems.clear()
        // Posts EmptyMarkerO instead of a list-changed event with an empty list, so no
        // InMeetingThirdPartAppListChangedEvent reports the clear.
        EventBus.getDefault().post(EmptyMarkerO())

    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "web app update , vm attach",
            null, "unknown_file", "unknown_method", 0
        )
    }

    private fun postChildViews() {
        // map builds a new list, so the event holds a snapshot of the views that later edits to
        // childItems do not alter.
        EventBus.getDefault().post(InMeetingThirdPartAppListChangedEvent(childItems.map { it.view }))
    }

}
