/*
 * Shows a message's receiver, bound to a view model whose property updates set the name, hint and
 * corner-tip texts. Each update hides its view when the text is empty. After every layout, the
 * corner tip is shifted to the end of the row. While a view model is attached, the view listens on
 * EventBus for sticky MapHolder events and forwards their variants to the view model.
 */
package com.tencent.wemeet.module.chat.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.tencent.wemeet.module.chat.binding.ReceiverViewBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.MapHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@WemeetModule(name = "chat")
abstract class ChatReceiverViewBase @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MVVMStatefulView {
    override val viewModelMetadata = ViewModelMetadata(468761729)

    val binding = ReceiverViewBinding.inflate(LayoutInflater.from(context), this)

    @ColorRes
    abstract fun getSendToTextColor(): Int

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The subclass supplies the color resource, which is resolved without a theme.
        binding.receiverSendTo.setTextColor(
            ResourcesCompat.getColor(resources, getSendToTextColor(), null)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        alignCornerTipToEnd()
    }

    abstract fun isCornerTipEnabled(): Boolean

    private fun setTextOrHide(view: TextView, text: String?) {
        view.text = text
        // A null or empty value hides the view instead of showing it blank.
        view.setVisible(!text.isNullOrEmpty())
    }

    @VMProperty(name = 0x000999CA)
    fun onUpdateName(text: String) {
        setTextOrHide(binding.receiverName, text)
    }

    @VMProperty(name = 0x0005ED0C)
    fun onUpdateHint(text: String) {
        setTextOrHide(binding.receiverHint, text)
    }

    @VMProperty(name = 0x00086CA9)
    fun onUpdateCornerTip(text: String) {
        // When the subclass disables the tip, null is passed, so the tip stays hidden whatever the
        // view model sends.
        setTextOrHide(binding.receiverCornerTip, if (isCornerTipEnabled()) text else null)
    }

    override fun onStatelessInit(value: Variant.Map) {
        super.onStatelessInit(value)
        binding.receiverSendTo.text = value.getString("send_to_text")
    }

    private fun alignCornerTipToEnd() {
        // A GONE tip is left in place. Otherwise the tip moves so its right edge sits both margins
        // inside the end padding. Example: width 400, padding 16, tip 80 wide, margins 4+4, left
        // 200 gives an offset of 96, a new left of 296 and a right edge of 376.
        val tip = if (binding.receiverCornerTip.visibility != View.GONE) binding.receiverCornerTip else null
            ?: return
        val desiredLeft = width - paddingEnd
        val layoutParams = tip.layoutParams as LinearLayout.LayoutParams
        ViewCompat.offsetLeftAndRight(
            tip,
            desiredLeft - tip.width - layoutParams.leftMargin - layoutParams.rightMargin - tip.left
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onUserListMemberUpdateEvent(mapData: MapHolder) {
        sendVariantToViewModel(mapData.data.variant)
        // Removing the sticky event keeps it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(mapData)
    }

    fun sendVariantToViewModel(variant: Variant) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, variant.toString(), null, "unknown_file", "unknown_method", 0)
        getViewModel().handle(0x000341FE, variant)
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // With sticky delivery, an event posted before attachment arrives on the main thread right
        // after registration. Delivery stops at onViewModelDetached.
        EventBus.getDefault().register(this)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        EventBus.getDefault().unregister(this)
    }
}
