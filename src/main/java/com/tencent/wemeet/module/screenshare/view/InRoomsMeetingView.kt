/*
 * A plain View that links the screen-share view model with the EventBus for sharing to a room
 * device. It registers for events while a view model is attached and unregisters when it is
 * detached. A cancel event arriving on the main thread is logged and passed to the view model as
 * action 412335. In the other direction, when the view model sets property 484636 to true, the
 * view posts a RoomsScreenShareStartEvent.
 */
package com.tencent.wemeet.module.screenshare.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.event.InMeetingShareCancelEvent
import com.tencent.wemeet.sdk.event.RoomsScreenShareStartEvent
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@WemeetModule(name = "screen_share")
class InRoomsMeetingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr), MVVMStatefulView {

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(228702414)

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Registration follows the view model lifetime, so the subscriber below can only run while
        // a view model is attached for viewModel.handle to reach.
        EventBus.getDefault().register(this)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        // Unregistering here stops the bus from keeping a reference to this view after the view
        // model goes away.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInMeetingShareCancelEvent(event: InMeetingShareCancelEvent) {
        val tag = LogTag.DEFAULT
        LoggerHolder.log(6, tag.name, event.toString(), null, "unknown_file", "unknown_method", 0)
        viewModel.handle(412335)
    }

    @VMProperty(name = 484636)
    fun startScreenShareOnRooms(start: Boolean) {
        Logger2.logInfo("start = $start")
        LogTag.DEFAULT
        // Only a true value posts the start event; false is logged and then ignored, so stopping
        // is not signalled through this path.
        if (start) {
            EventBus.getDefault().post(RoomsScreenShareStartEvent())
        }
    }
}
