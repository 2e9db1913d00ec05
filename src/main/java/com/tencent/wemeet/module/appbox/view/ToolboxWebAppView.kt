/*
 * Acts as a toolbox entry for a web app: it binds WebAppViewBinding on inflate, forwards throttled
 * clicks as action 590981049, and shows the title, icon and red dot from a property map. When the
 * view model calls showTips, it asks the shared BubbleManager to build, anchor and display a tips
 * bubble. EventBus registration is tied to the view model: register on attach and unregister on
 * detach, so the two calls must stay paired. While registered, OpenState events arrive on the main
 * thread and are only logged.
 */
package com.tencent.wemeet.module.appbox.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.appbox.binding.WebAppViewBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMCall
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingView2
import com.tencent.wemeet.sdk.meeting.inmeeting.bubble.BubbleManager
import com.tencent.wemeet.sdk.meeting.inmeeting.view.ViewFilter
import com.tencent.wemeet.sdk.util.ImageLoaderHolder
import com.tencent.wemeet.sdk.util.ImageViewTarget2
import com.tencent.wemeet.sdk.util.log.LogTag
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@WemeetModule(name = "appbox")
class ToolboxWebAppView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), MVVMStatefulView {
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(998391160)

    private lateinit var binding: WebAppViewBinding
    private val throttleMillis = 1000
    /**
     * Starts false and is changed only by showTips, and only when its params contain
     * "update_auto_open_app_tip_count".
     */
    private var autoOpenTipEnabled = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = WebAppViewBinding.bind(this)
        setOnThrottleClickListener(throttleMillis) {
            // Clicks are only forwarded while the hosting activity reports isInPip()
            if (!(getActivity() as InMeetingView2).isInPip) return@setOnThrottleClickListener
            getViewModel().handle(590981049)
        }
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        // EventBus throws EventBusException if an already registered subscriber registers again,
        // so attach must not run twice without a detach in between.
        EventBus.getDefault().register(this)
        super.onViewModelAttached(vm)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        // Unregistering here lets a later attach register again without an exception.
        EventBus.getDefault().unregister(this)
    }

    @VMProperty(name = 948035914)
    fun showUiData(item: Variant.Map) {
        binding.textView.text = item.getString("title")
        val loader = ImageLoaderHolder.defaultInstance
        // Loads the icon from the map's "icon_url" through the shared default loader, using the
        // activity's Application as context.
        loader.loadImage(getActivity().application, item.getString("icon_url"), ImageViewTarget2(binding.iconView, 0))

        binding.redDotView.setRedDotPath(item.getString("red_dot_path"))
    }

    @VMCall(name = 1205370833)
    fun showTips(params: Variant.Map): Boolean {
        LogTag.DEFAULT.d("web_app_log ToolboxWebAppView:  showTips: $params")

        // The flag is overwritten only when the key is present, so a later call without it keeps
        // the earlier value; a true from one call stays true.
        if (params.has("update_auto_open_app_tip_count")) {
            autoOpenTipEnabled = params.getBoolean("update_auto_open_app_tip_count")
        }

        // Any current bubble is dismissed first, so none remains even on the early returns below.
        BubbleManager.dismissBubble()
        // Returns true on every path, including those that show no bubble.
        if (!BubbleManager.shouldShowTips(this, params)) return true

        // Also skips when BubbleManager reports the more-icon tips as already showing.
        if (BubbleManager.isMoreIconShowing) return true

        // Both callbacks send action 474951066 only while a view model is attached; the second
        // also dismisses the bubble afterwards.
        val bubble = BubbleManager.createTipsBubble(
            params,
            {
                if (isViewModelAttached()) {
                    getViewModel().handle(474951066)
                }
            },
            {
                if (isViewModelAttached()) {
                    getViewModel().handle(474951066)
                }
                BubbleManager.dismissBubble()
            }
        )
        // Anchors the bubble to this view before showMoreIconTips displays it.
        BubbleManager.setAnchor(bubble, this)

        BubbleManager.showMoreIconTips(context)

        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMoreMenuToggle(event: ViewFilter.OpenState) {
        LogTag.DEFAULT.d("$event")
    }
}
