/*
 * Tracks a waiting-room child of this frame. Adding one stores it and sets currentView to
 * WAITINGROOM, and removing one logs the removal and clears the stored reference.
 * setWaitingRoomVisible forwards to the stored child and does nothing when none is held.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tencent.wemeet.module.api.WaitingRoomHost
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.ExtensionViewItem
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMViewGroup
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "app")
class InMeetingTopContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = 0
) : FrameLayout(context, attrs, style), MVVMViewGroup<InMeetingTopContainerView>, MVVMStatefulView {

    val WAITINGROOM = "waiting_room"

    /**
     * Set only when a waiting-room child is added; removal does not reset it, so it keeps its last
     * value.
     */
    var currentView: String? = null
        private set

    var waitingRoomProvider: WaitingRoomHost? = null
        private set

    fun clearWaitingRoomProvider() {
        waitingRoomProvider = null
    }

    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata.of(262)
    }

    /**
     * Adds nothing to the parent behaviour; updates from children have no effect in this
     * container.
     */
    override fun onChildViewUpdate(childItem: ExtensionViewItem) {
        super.onChildViewUpdate(childItem)
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        when (child) {
            is WaitingRoomHost -> {
                this.waitingRoomProvider = child
                currentView = WAITINGROOM
            }
        }
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        val tag = LogTag.DEFAULT
        // Every removed child is logged, whatever its type, with fixed placeholder file and method
        // names and a zero line value.
        LoggerHolder.log(6, tag.name, "top container: $child is removed", null, "unknown_file", "unknown_method", 0)
        when (child) {
            is WaitingRoomHost -> {
                clearWaitingRoomProvider()
            }
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden container also gives up its layout space.
     */
    fun setVisibility(isVisible: Boolean) {
        this.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setWaitingRoomVisible() {
        waitingRoomProvider?.setWaitingRoomVisible()
    }
}
