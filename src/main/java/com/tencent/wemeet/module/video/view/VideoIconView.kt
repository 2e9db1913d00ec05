/*
 * A camera icon with a caption whose picture and label come from the view model, and whose click
 * sends one fixed action to the view model. Clicks are throttled to one per second and only act
 * while the hosting meeting activity is in picture-in-picture. While a view model is attached the
 * view is also registered on the default EventBus, so a camera permission grant can send the same
 * action. Registration and unregistration follow the view model's attach and detach calls, so the
 * two must stay paired.
 */
package com.tencent.wemeet.module.video.view

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.module.video.binding.VideoIconBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.event.ToolbarPermissionGrantedEvent
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingView2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@WemeetModule(name = "video")
class VideoIconView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet, defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), MVVMStatefulView {

    private val throttleIntervalMs = 1000 //1s

    private lateinit var binding: VideoIconBinding
    /**
     * The binding exists only after inflation finishes, so property callbacks that use it must not
     * arrive before this.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = VideoIconBinding.bind(this)
        setOnThrottleClickListener(throttleIntervalMs) {
            // The host activity must be an InMeetingView2; any other host makes this cast throw on
            // click.
            val inMeetingView = this@VideoIconView.getActivity() as InMeetingView2

            // 不是画中画模式下屏蔽点击操作
            if (!inMeetingView.isInPip) {
                return@setOnThrottleClickListener
            }

            // Same action the camera permission handler sends below.
            getViewModel().handle(371086592)
        }
    }

    /**
     * Reads camera_on to choose the on or off selector drawable, and text for the caption; e.g.
     * camera_on true shows the camera-on icon.
     */
    @VMProperty(name = 1139907594)
    fun handleCameraOnProp(info: Variant.Map) {
        binding.iconImage.setImageDrawable(
            ContextCompat.getDrawable(
                context, if (info.getBoolean("camera_on")) R.drawable.wm_btn_selector_panel_camera_on
                else R.drawable.wm_btn_selector_panel_camera_off
            )
        )
        binding.nameTV.text = info.getString("text")
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Subscribing only while attached means events never reach getViewModel() with no view
        // model present.
        EventBus.getDefault().register(this)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        // Must mirror the register call above, or EventBus keeps a reference to this view.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the view model is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToolbarPermissionGranted(event: ToolbarPermissionGrantedEvent) {
        // Guards the getViewModel() call below against a grant arriving after detach.
        if (!isViewModelAttached()) {
            return
        }

        if (event.permission == Manifest.permission.CAMERA) {
            // Only camera grants whose action is neither 1 nor 2 trigger the view model action.
            if (event.action != 1 && event.action != 2) {
                getViewModel().handle(371086592)
            }
        }
    }

    /**
     * A new metadata object is built on each read.
     */
    override val viewModelMetadata: ViewModelMetadata get() = ViewModelMetadata(123356892)

}
