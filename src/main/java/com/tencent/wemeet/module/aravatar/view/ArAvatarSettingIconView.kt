/*
 * Settings icon that sends taps to its view model and shows the state the view model pushes back.
 * After inflation the binding is bound and a click listener, throttled at 1500 ms, sends a fixed
 * command code; the view model calls the annotated methods to set the enabled flag, red-dot path
 * and title. The view is registered on the default EventBus only between view-model attach and
 * detach, and a camera grant in that window sends the same command as a tap.
 */
package com.tencent.wemeet.module.aravatar.view

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.aravatar.binding.ArAvatarSettingIconBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.event.ToolbarPermissionGrantedEvent
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@WemeetModule(name = "ar_avatar")
class ArAvatarSettingIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = 0
) : ConstraintLayout(context, attrs, style), MVVMView<StatefulViewModel> {

    override val viewModelType: Int get() = 703545721
    /**
     * Assigned in onFinishInflate, so onReceiveUiDate must not run before inflation finishes.
     */
    private lateinit var binding: ArAvatarSettingIconBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ArAvatarSettingIconBinding.bind(this)
        setOnThrottleClickListener(1500) {
            getViewModel().handle(424040)
        }
    }

    @VMProperty(name = 204174)
    fun iconEnable(enable: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "icon enable:$enable", null, "unknown_file", "unknown_method", 0)
        // A disabled view does not fire click listeners on touch, so false also stops the tap
        // command.
        isEnabled = enable
    }

    @VMProperty(name = 490729)
    fun onReceiveUiDate(date: Variant.Map) {
        date.getBoolean("ArAvatarSettingIconIconInfoFields_kBooleanEnable")
        binding.redDot.setRedDotPath(date.getString("ArAvatarSettingIconIconInfoFields_kStringRedDotPath"))
        binding.title.text = date.getString("ArAvatarSettingIconIconInfoFields_kStringTitle")
    }

    @VMProperty(name = 611935)
    fun showTips(show: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "show limit free icon:$show", null, "unknown_file", "unknown_method", 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToolbarPermissionGranted(event: ToolbarPermissionGrantedEvent) {
        if (!isViewModelAttached()) return
        // Only a camera grant with action 2 counts; other permissions or actions do nothing.
        if (event.permission != Manifest.permission.CAMERA || event.action != 2) return
        getViewModel().handle(424040)
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Paired with unregister on detach; EventBus throws if the same object registers twice.
        EventBus.getDefault().register(this)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        EventBus.getDefault().unregister(this)
    }

}
