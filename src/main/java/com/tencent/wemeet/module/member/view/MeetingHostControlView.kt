/*
 * Renders a row of host control buttons from view-model data and sends button taps back to the
 * view model. updateUiData takes two lists from the incoming map, and renderControlButtons
 * rebuilds every child from them. Each button comes from createControlButton, which styles it by
 * type and shows or hides its loading indicator. Tapping a control button passes its action id and
 * map to viewModel.handle. Only the first "more" entry is drawn as a button, and it opens an
 * action sheet with the remaining entries. setChildHeight resizes buttons already shown, while
 * setControlTarget sends the control target to the view model once it is attached.
 */
package com.tencent.wemeet.module.member.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.wemeet.ktextensions.children
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.view.DimenUtils

/**
 * 房主控制按钮
 */
@WemeetModule(name = "member")
class MeetingHostControlView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {

    override val viewModelType: Int
        get() = 275642744

    @VMProperty(name = 341406097)
    fun onHiddenChanged(hidden: Boolean) {
        LogTag.DEFAULT
        // INVISIBLE hides the buttons but keeps their space in the parent layout, unlike GONE.
        visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }

    @VMProperty(name = 473697091)
    fun updateUiData(newValue: Variant.Map) {
        LogTag.DEFAULT
        val moreButtonList = newValue["more_button_list"].asList().copy()
        val controlButtonList = newValue["control_button_list"].asList().copy()
        renderControlButtons(moreButtonList, controlButtonList)
    }

    private fun renderControlButtons(more: Variant.List, buttons: Variant.List) {
        visibility = View.VISIBLE
        // Clearing all children first makes every update replace the whole row rather than append
        // to it.
        removeAllViews()

        for (i in 0 until buttons.sizeDeprecated()) {
            val button = buttons[i].asMap().copy()

            val view = createControlButton(
                button["title"].asString(),
                button["type"].asInt(),
                button.has("loading") && button["loading"].asBoolean()
            )

            addView(view)

            // The action id goes into the tag and is read back on click, while the listener also
            // captures this entry's map so handle gets both.
            view.tag = button["action"].asInt()
            view.setOnClickListener { v ->
                viewModel.handle(v.tag as Int, button)
            }
        }
        // The "more" button is added after the control buttons, so it sits at the end of the row,
        // and a tap on it hands the whole list to the sheet.
        if (more.isNotEmpty()) {
            val button = more[0].asMap()
            val view = createControlButton(
                button["title"].asString(),
                button["type"].asInt(),
                button.has("loading") && button["loading"].asBoolean()
            )
            addView(view)
            view.setOnClickListener {
                showMoreSheet(more)
            }
        }
    }

    /**
     * Entry 0 of the list is the "more" button itself, so it is never repeated inside the sheet;
     * getPlainForView may return null, and then nothing is shown.
     */
    private fun showMoreSheet(list: Variant.List) {
        val sheet = ActionSheetManager.getPlainForView(this) ?: return
        // 第一个不显示
        for (i in 1 until list.sizeDeprecated()) {
            sheet.addButton(list[i].asMap()["title"].asString(), 0) { _, which, _ ->
                val button = list[which + 1].asMap()
                viewModel.handle(button["action"].asInt(), button)
            }
        }
        // Any tap in the sheet dismisses it, including taps on the entries handled above.
        sheet.setOnButtonClickListener { _, _, _ ->
            sheet.dismissAnimated()
        }
        sheet.addCancelButton(R.string.wm_cancel)
        sheet.showAnimated()
    }

    fun setControlTarget(target: Int) {
        // The attachment check runs when the posted block executes, not at call time, so a view
        // model that is gone by then gets nothing.
        AppContextHolder.handler {
            if (!isViewModelAttached()) return@handler
            viewModel.handle(
                624943458,
                Variant.ofMap("control_target_type" to target)
            )
        }
    }

    private fun createControlButton(content: String, type: Int, loading: Boolean): View {
        // The layout is inflated with no parent, so the layout params below are the only ones the
        // button gets.
        val v = LayoutInflater.from(context).inflate(R.layout.wm_block_btn_control, null)
        val contentView = v.findViewById<TextView>(R.id.text)
        val loadingView = v.findViewById<View>(R.id.loading)
        contentView!!.text = content
        // Portrait buttons are 44dp tall and landscape ones 32dp, as in setChildHeight.
        val h = DimenUtils.dpToPxByAppContext(if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            44
        } else {
            32
        })
        // Zero width with weight 1 splits the row evenly: three buttons each get a third of the
        // width, less 4dp of margin on each side.
        v.layoutParams = LayoutParams(0, h).apply {
            setMargins(DimenUtils.dpToPxByAppContext(4), 0, DimenUtils.dpToPxByAppContext(4), DimenUtils.dpToPxByAppContext(28))
            weight = 1F
        }

        // The host view itself, not the new button, is widened to MATCH_PARENT, and this repeats
        // for every button created.
        layoutParams = layoutParams.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            this
        }
        // A type not listed here keeps the background and text colour from the inflated layout.
        when (type) {
            4 -> {
                v.setBackgroundResource(R.drawable.wm_selector_gray_positive_btn)
                contentView!!.setTextColor(context.resources.getColor(R.color.wm_common_text_pure_blue))
            }
            0 -> {
                v.setBackgroundResource(R.drawable.wm_selector_positive_btn)
                contentView!!.setTextColor(Color.WHITE)
            }
            1 -> {
                v.setBackgroundResource(R.drawable.wm_selector_gray_positive_btn)
                contentView!!.setTextColor(context.resources.getColor(R.color.wm_tips_background_prompt))
            }
            2 -> {
                v.setBackgroundResource(R.drawable.wm_selector_gray_positive_btn)
                contentView!!.setTextColor(context.resources.getColor(R.color.wm_tips_background_prompt))
            }
            3 -> {
                v.setBackgroundResource(R.drawable.wm_selector_gray_positive_btn)
                contentView!!.setTextColor(context.resources.getColor(R.color.wm_k9))
            }
        }
        // The title stays visible while loading; only the separate loading view is toggled.
        if (loading) {
            loadingView!!.visibility = View.VISIBLE
        } else {
            loadingView!!.visibility = View.GONE
        }
        return v
    }

    /**
     * Only the height changes here, so the margins and weights set in createControlButton stay.
     * Buttons built later take their height from the current configuration instead.
     */
    fun setChildHeight(isPortrait: Boolean) {
        val h = DimenUtils.dpToPxByAppContext(if (isPortrait) {
            44
        } else {
            32
        })

        children.forEach { child ->
            child.layoutParams.height = h
        }
    }

    companion object
}
