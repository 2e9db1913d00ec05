/*
 * Shows a cancel-all button and a recall-all button whose text, enabled state and action come from
 * a StatefulViewModel. The view model pushes a map through updateUiData, and bindButtons copies
 * each button entry onto its view. A click sends the button's stored action back to the view model
 * through handle. onHiddenChanged toggles visibility, and attaching in a non-portrait orientation
 * resizes the buttons to the landscape height.
 */
package com.tencent.wemeet.module.member.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.children
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.databinding.InviteHostControlBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlin.math.roundToInt

@WemeetModule(name = "member")
class InviteHostControlView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attr,
    defStyleAttr
), MVVMView<StatefulViewModel> {

    /**
     * Inflating with this as parent attaches the layout's children directly to this LinearLayout,
     * and updateButtonHeight resizes those children.
     */
    private val binding = InviteHostControlBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The same listener serves both buttons; which action runs depends only on the tag that
     * bindButtons set.
     */
    private val clickListener = View.OnClickListener { v ->
        if (v == null) return@OnClickListener
        val tag = v.tag
        // the button's tag holds the action as an int
        getViewModel().handle(tag as Int)
    }

    private fun bindButtons(buttonHolderMap: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "bindBtns:$buttonHolderMap", null, "unknown_file", "unknown_method", 0)
        // 只要给UI，UI就需要显示
        visibility = View.VISIBLE
        // Each button entry is read for "title", "enable" and "action", and the listener is
        // reattached on every bind.
        buttonHolderMap.get("button_cancel_all").asMap().run {
            binding.cancelAll.text = get("title").asString()
            binding.cancelAll.isEnabled = get("enable").asBoolean()
            binding.cancelAll.tag = get("action").asInt()
            binding.cancelAll.setOnThrottleClickListener(clickListener)
        }
        buttonHolderMap.get("button_recall_all").asMap().run {
            binding.recallAll.text = get("title").asString()
            binding.recallAll.isEnabled = get("enable").asBoolean()
            binding.recallAll.tag = get("action").asInt()
            binding.recallAll.setOnThrottleClickListener(clickListener)
        }
    }

    /**
     * Picks the landscape or portrait height resource, then rounds it to whole pixels; for
     * example, 44.6 becomes 45. It writes that height into the existing layout params of every
     * child.
     */
    fun updateButtonHeight(landscape: Boolean) {
        val controlBarHeight = if (landscape) {
            resources.getDimension(R.dimen.wm_control_btn_land_height)
        } else {
            resources.getDimension(R.dimen.wm_control_btn_portrait_height)
        }

        val newHeight = controlBarHeight.roundToInt()

        children.forEach {
            val params = it.layoutParams
            params.height = newHeight
        }
    }

    // type id of the view model bound to this view
    override val viewModelType: Int get() = 1131424845

    @VMProperty(
        name = 1007079,
    )
    fun updateUiData(buttonList: Variant.Map) {
        bindButtons(buttonList)
    }

    @VMProperty(
        name = 371209,
    )
    /**
     * INVISIBLE keeps the bar's space in the layout while hidden, unlike GONE.
     */
    fun onHiddenChanged(hidden: Boolean) {
        visibility = if (hidden) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Only non-portrait orientations trigger a resize; in portrait the heights from the inflated
     * layout stay as they are.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        if (context.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            updateButtonHeight(true)
        }
    }

}
