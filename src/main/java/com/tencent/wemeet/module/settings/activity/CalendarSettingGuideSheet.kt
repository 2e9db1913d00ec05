/*
 * Shows a calendar-setting guide inside an ActionSheet obtained for the given MVVM view, with its
 * own inflated layout as the sheet content. Construction fetches the sheet and installs the
 * content. bindContent then fills the texts from a Variant map and wires both buttons. show and
 * dismiss only animate when the visibility actually changes, so calling either one twice does no
 * harm.
 */
package com.tencent.wemeet.module.settings.activity

import android.app.Activity
import android.view.View

import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.module.settings.binding.CalendarSettingGuideBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager

class CalendarSettingGuideSheet(
    context: Activity,
    view: MVVMView<StatefulViewModel>
) {

    private val actionSheet: ActionSheet
    private val binding: CalendarSettingGuideBinding

    init {
        // The cast requires getForView to return an ActionSheet; any other type throws
        // ClassCastException during construction.
        actionSheet = ActionSheetManager.getForView(
            view,
            false
        ) as ActionSheet
        val contentView = View.inflate(
            context,
            R.layout.wm_calendar_setting_guide_action_sheet_view,
            null
        )
        binding = CalendarSettingGuideBinding.bind(contentView)
        actionSheet.setActionContentView(contentView, true, false)
    }

    private fun isShowing(): Boolean = actionSheet.isShowing

    fun dismiss() {
        if (isShowing()) {
            actionSheet.dismissAnimated()
        }
    }

    fun setDismissListener(callback: () -> Unit) {
        actionSheet.setOnDialogDismissListener { callback() }
    }

    fun show() {
        if (isShowing().not()) {
            actionSheet.showAnimated()
        }
    }

    /**
     * Reads title_desc, content_desc and button_desc from map. The guide button only runs callback
     * and leaves the sheet open, while the close button dismisses it.
     */
    fun bindContent(map: Variant.Map, callback: () -> Unit) {
        val title = map.getString("title_desc")
        val content = map.getString("content_desc")
        val confirm = map.getString("button_desc")
        binding.guideTitle.text = title
        binding.guideDescription.text = content
        binding.guideBtn.text = confirm
        binding.guideBtn.setOnClickListener {
            callback()
        }
        binding.guideClose.setOnClickListener {
            actionSheet.dismissAnimated()
        }
    }
}
