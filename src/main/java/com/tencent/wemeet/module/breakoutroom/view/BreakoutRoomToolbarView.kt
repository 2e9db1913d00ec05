/*
 * Rebuilds a row of buttons each time the view model, identified by metadata 266636445, pushes
 * property 563919. Every update discards the current children. It then inflates one Button per
 * entry of the kRight list, taking each button's title, enabled flag, style and action id from
 * that entry. A click sends the entry's action id back through viewModel.handle.
 */
package com.tencent.wemeet.module.breakoutroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout

import com.tencent.wemeet.ktextensions.getColor
import com.tencent.wemeet.module.breakoutroom.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "breakout_room")
class BreakoutRoomToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MVVMStatefulView {
    override val viewModelMetadata: ViewModelMetadata get() = ViewModelMetadata.of(266636445)

    @VMProperty(name = 563919)
    fun onBindBtnUpdate(data: Variant.Map) {
        val btns = data.get("BreakoutRoomAssignmentButtonItemsFields_kRight").asList().copy()
        // Clearing first makes each update replace the buttons rather than append to them. An
        // empty kRight list leaves the toolbar with no buttons.
        removeAllViews()
        btns.forEach { entry ->
            val map = entry.asMap()
            val title = map.getString("BreakoutRoomAssignmentItemKeyHolderFields_kStringButtonItemTitle")
            val enable = map.getBoolean("BreakoutRoomAssignmentItemKeyHolderFields_kBooleanButtonItemEnable")
            val action = map.getInt("BreakoutRoomAssignmentItemKeyHolderFields_kIntegerButtonItemActionFuncId")
            val style = map.getInt("BreakoutRoomAssignmentItemKeyHolderFields_kIntegerButtonItemItemType")
            val tag = LogTag.DEFAULT
            // Every button's four fields are logged before the button is built, with placeholder
            // file and method names.
            LoggerHolder.log(
                6,
                tag.name,
                "title : $title、enable : $enable、action : $action、style：$style",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
            // Because all children were just removed, findViewById can only match this view
            // itself, and only if its id is breakOutRoomBtnContainer. Otherwise the root is null,
            // inflate ignores the layout_ attributes of the button's XML root, and addView applies
            // default params.
            val btn = LayoutInflater.from(context).inflate(
                R.layout.wm_breakout_room_list_btn,
                findViewById<BreakoutRoomToolbarView>(R.id.breakOutRoomBtnContainer),
                false
            ) as Button
            addView(btn)
            btn.let {
                it.text = title
                it.isEnabled = enable
                // 1: blue button, 2: white button with blue text, 3: white button with red text
                when (style) {
                    1 -> {
                        it.setBackgroundResource(R.drawable.wm_selector_blue_btn)
                        it.setTextColor(getColor(R.color.wm_selector_white_text))
                    }
                    2 -> {
                        it.setBackgroundResource(R.drawable.wm_selector_white_btn)
                        it.setTextColor(getColor(R.color.wm_selector_blue_text))
                    }
                    3 -> {
                        it.setBackgroundResource(R.drawable.wm_selector_white_btn)
                        it.setTextColor(getColor(R.color.wm_r3))
                    }
                }
                // Each listener captures its own entry's action id. For example, a button built
                // from an entry with action 5 calls viewModel.handle(5).
                btn.setOnClickListener {
                    viewModel.handle(action)
                }
            }
        }
    }
}
