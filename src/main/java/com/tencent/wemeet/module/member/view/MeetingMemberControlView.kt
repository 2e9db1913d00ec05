/*
 * Renders the member-control button row from view-model data and sends taps back to the view
 * model. onUiDataUpdate rebuilds every child from the control and more lists. Each control button
 * keeps its action code in its tag, which dispatchActionClick reads when tapped. The first more
 * entry becomes one inline button whose tap opens an action sheet holding the remaining entries.
 * showNicknameInputDialog keeps at most one username dialog open through the stored dialog field,
 * and updateButtonHeight resizes the buttons that already exist.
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
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.meeting.inmeeting.view.UsernameEditDialogV2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.view.DimenUtils

@WemeetModule(name = "member")
class MeetingMemberControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {

    /**
     * Last dialog opened by showNicknameInputDialog, kept so that a new request can dismiss the
     * old one first; null until the first dialog is shown.
     */
    private var usernameEditDialog: UsernameEditDialogV2? = null

    override val viewModelType: Int
        get() = 548157759

    @VMProperty(name = 238241549)
    fun onUiDataUpdate(newValue: Variant.Map) {
        LogTag.DEFAULT
        // Both lists are copied before use, since the click closures built in refreshButtons keep
        // references to these lists and their entries after this call returns.
        val moreButtons = newValue["more_button_list"].asList().copy()
        val button = newValue["control_button_list"].asList().copy()
        refreshButtons(moreButtons, button)
    }

    @VMProperty(name = 139636550)
    fun onHandsButtonUpdate(prop: Variant.Map) {
        LogTag.DEFAULT
        val title = prop.getString("text")
        val hide = prop.getBoolean("hidden")
        val loading = prop.getBoolean("loading")
        updateHandsButton(hide, title, loading)
    }

    @VMProperty(name = 157927721)
    fun onHiddenChanged(hidden: Boolean) {
        LogTag.DEFAULT
        // INVISIBLE rather than GONE keeps the row's space in the parent layout, so surrounding
        // views don't shift when it hides.
        visibility = if (hidden) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    private fun refreshButtons(moreButtonList: Variant.List, controlButtonList: Variant.List) {
        // Every call starts from an empty row, so buttons are never added twice across updates;
        // children follow the control list order, with the more button last.
        removeAllViews()
        for (i in 0 until controlButtonList.sizeDeprecated()) {
            val item = controlButtonList[i].asMap().copy()
            val type: Int = item["type"].asInt()
            val title: String = item["title"].asString()
            // A missing loading key counts as not loading, so the spinner stays hidden.
            val loading = item.has("loading") && item["loading"].asBoolean()
            val button = createControlButton(title, type, loading)
            addView(button)
            // The action code is stored in the tag and read back with an Int cast in
            // dispatchActionClick.
            button.tag = item["action"].asInt()
            button.setOnClickListener {
                dispatchActionClick(item, it)
            }
        }
        // Only entry 0 of the more list becomes a visible button; the rest go into the sheet, e.g.
        // a list of three gives one inline button plus two sheet rows.
        if (moreButtonList.isNotEmpty()) {
            val item = moreButtonList[0].asMap()
            val type: Int = item["type"].asInt()
            val title: String = item["title"].asString()
            val loading = item.has("loading") && item["loading"].asBoolean()
            val button = createControlButton(title, type, loading)
            addView(button)
            button.setOnClickListener {
                openMoreSheetClick(moreButtonList, it)
            }
        }
    }

    private fun dispatchActionClick(item: Variant.Map, it: View) {
        viewModel.handle(it.tag as Int, item)
    }

    private fun openMoreSheetClick(moreButtons: Variant.List, view: View) {
        // If no action sheet can be obtained for this view, the tap does nothing.
        val sheet = ActionSheetManager.getPlainForView(this) ?: return
        //默认第一个忽略
        for (j in 1 until moreButtons.sizeDeprecated()) {
            val item = moreButtons[j].asMap()
            sheet.addButton(item["title"].asString(), 0) { _, index, _ ->
                val moreItem = moreButtons[index + 1].asMap()
                viewModel.handle(moreItem["action"].asInt(), moreItem)
            }
        }
        //取消按钮
        sheet.setOnButtonClickListener { _, _, _ -> sheet.dismissAnimated() }
        sheet.addCancelButton(R.string.wm_cancel)
        sheet.showAnimated()
    }

    private fun createControlButton(title: String, type: Int, loading: Boolean): View {
        val v = LayoutInflater.from(context).inflate(R.layout.wm_block_btn_control, null)
        val textView = v.findViewById<TextView>(R.id.text)
        val loadingView = v.findViewById<View>(R.id.loading)
        textView!!.text = title
        val orientation = context.resources.configuration.orientation
        // Portrait buttons are 40dp tall and landscape ones 32dp, the same two heights
        // updateButtonHeight switches between.
        val height = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            DimenUtils.dpToPxByAppContext(40)
        } else {
            DimenUtils.dpToPxByAppContext(32)
        }
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
        params.bottomMargin = DimenUtils.dpToPxByAppContext(28)
        params.rightMargin = DimenUtils.dpToPxByAppContext(4)
        params.leftMargin = DimenUtils.dpToPxByAppContext(4)
        // Equal weight splits the row's space evenly among all buttons.
        params.weight = 1f
        // This also widens the row itself to match its parent; it reads the row's own layout
        // params, so the row must already have params when buttons are created.
        val layoutParams = layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.layoutParams = layoutParams
        // Type 0 gets the positive background with white text; types 1 through 4 share the gray
        // background and differ only in text color, with 1 and 2 identical. Any other type keeps
        // the inflated layout's defaults.
        when (type) {
            0 -> {
                v.setBackgroundResource(R.drawable.wm_selector_positive_btn)
                textView!!.setTextColor(Color.WHITE)
            }
            4 -> {
                v.setBackgroundResource(R.drawable.wm_selector_gray_positive_btn)
                textView!!.setTextColor(context.resources.getColor(R.color.wm_common_text_pure_blue))
            }
            1 -> {
                v.setBackgroundResource(R.drawable.wm_selector_gray_positive_btn)
                textView!!.setTextColor(context.resources.getColor(R.color.wm_tips_background_prompt))
            }
            2 -> {
                v.setBackgroundResource(R.drawable.wm_selector_gray_positive_btn)
                textView!!.setTextColor(context.resources.getColor(R.color.wm_tips_background_prompt))
            }
            3 -> {
                v.setBackgroundResource(R.drawable.wm_selector_gray_positive_btn)
                textView!!.setTextColor(context.resources.getColor(R.color.wm_k9))
            }
        }
        v.layoutParams = params
        if (loading) {
            loadingView!!.visibility = VISIBLE
        } else {
            loadingView!!.visibility = GONE
        }
        return v
    }

    private fun updateHandsButton(hide: Boolean, text: String, loading: Boolean) {
        LogTag.DEFAULT
    }

    fun updateButtonHeight(compactMode: Boolean) {
        val realHeight = if (compactMode) {
            DimenUtils.dpToPxByAppContext(32)
        } else {
            DimenUtils.dpToPxByAppContext(40)
        }
        // Only existing children change; the next refresh rebuilds buttons at the
        // orientation-based height instead.
        this.children.forEach {
            // The height field is changed and a layout pass is requested so the new value shows.
            it.layoutParams.height = realHeight
            it.requestLayout()
        }
    }

    @VMProperty(name = 581269380)
    fun showNicknameInputDialog(nickname: String) {
        // Closing the previous dialog first keeps at most one nickname dialog on screen.
        usernameEditDialog?.dismiss()
        viewModel.handle(137505183)
        val usernameEditDialog = UsernameEditDialogV2(context).apply {
            initialValue(nickname)
            inputCallback(MeetingMemberControlUsernameListener(this@MeetingMemberControlView))
            show()
        }
        // Stored after show() so the next call can dismiss it.
        this.usernameEditDialog = usernameEditDialog
    }
}
