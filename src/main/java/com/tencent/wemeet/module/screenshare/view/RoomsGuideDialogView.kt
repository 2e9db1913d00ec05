/*
 * A FrameLayout that holds guide data from the view model and opens RoomsMeetingSettingGuideDialog
 * when a CastDialogEvent arrives. Property 278162 stores the data in pendingData, and the sticky
 * subscriber later builds the dialog from it. Because the subscription is sticky, a cast event
 * posted before this view registers is still delivered once it registers. The data must therefore
 * arrive before the event is handled.
 */
package com.tencent.wemeet.module.screenshare.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.event.CastDialogEvent
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.DimenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@WemeetModule(name = "screen_share")
class RoomsGuideDialogView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle), MVVMStatefulView {

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(533603291)

    override fun onViewModelAttached(vm: StatefulViewModel) {
        EventBus.getDefault().register(this)
        super.onViewModelAttached(vm)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        EventBus.getDefault().unregister(this)
    }

    @VMProperty(name = 278162)
    fun showMailInputDialog(data: Variant.Map) {
        val tag = LogTag.DEFAULT
        LoggerHolder.log(6, tag.name, data.toString(), null, "unknown_file", "unknown_method", 0)
        // Only stores the data; nothing is shown until the cast event is handled.
        pendingData = data.copy()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCastDialogEvent(event: CastDialogEvent) {
        // The reference is kept in settingGuideDialog, which is internal and so visible to other
        // code in the module.
        settingGuideDialog = RoomsMeetingSettingGuideDialog(
            activity,
            RoomsGuideDialogListener(this), pendingData!!.copy()
        ).also {
            it.show()
            // The size is set after show(), once the dialog window exists: 288 by 400 dp,
            // converted to pixels.
            it.window?.setLayout(DimenUtils.dpToPxByAppContext(288), DimenUtils.dpToPxByAppContext(400))
        }
        // Clearing the sticky event stops it from being redelivered on a later registration, which
        // would open the dialog again.
        EventBus.getDefault().removeStickyEvent(event)
    }

    internal var settingGuideDialog: RoomsMeetingSettingGuideDialog? = null
    /**
     * This stays null until property 278162 is first set; onCastDialogEvent dereferences it with
     * !!.
     */
    private var pendingData: Variant.Map? = null
}
