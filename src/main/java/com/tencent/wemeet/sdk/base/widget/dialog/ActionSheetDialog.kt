/*
 * Adapts an action sheet to the alert-dialog contract. makeNativeDialog reads optional strings
 * from a Variant.Map, builds the sheet, wires its buttons to the UIActionListener and returns this
 * same object. show and dismiss then post the sheet's animated show and hide to the main thread.
 * Action codes are 0 for a dismissal without a positive tap, 2 for positive and 1 for neutral. The
 * positiveClicked flag is shared by the positive button handler and the dismiss listener so that a
 * positive tap does not also report 0. makeNativeDialog must run first; until then actionSheet is
 * null and show and dismiss do nothing.
 */
package com.tencent.wemeet.sdk.base.widget.dialog

import android.app.Activity
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.onAction
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ActionSheetDialog : StatefulViewModel.IAlertDialog {
    var actionSheet: IActionSheet? = null
        private set

    /**
     * The params are ignored; the call only writes a level-6 log entry.
     */
    override fun update(params: Variant) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "ActionSheetDialog not support update", null,
            "unknown_file", "unknown_method", 0)
    }

    override fun show() {
        AppContextHolder.postOnMainThread {
            actionSheet?.showAnimated()
        }
    }

    override fun dismiss() {
        AppContextHolder.postOnMainThread {
            actionSheet?.dismissAnimated()
        }
    }

    fun makeNativeDialog(
        map: Variant.Map,
        context: Activity,
        listener: StatefulViewModel.UIActionListener
    ): StatefulViewModel.IAlertDialog {
        // 取出Alert Params
        val negative = if (map.has("negative")) map.getString("negative") else ""
        // A missing key becomes an empty string, and each empty string below skips the matching
        // part of the sheet.
        val positive = if (map.has("positive")) map.getString("positive") else ""
        val neutral = if (map.has("neutral")) map.getString("neutral") else ""
        val positiveConfig = if (map.has("positive_config")) map.getString("positive_config") else ""
        val title = if (map.has("title")) map.getString("title") else ""
        val content = if (map.has("content")) map.getString("content") else ""

        // Each call replaces actionSheet with a new sheet and does not dismiss the previous one
        // here.
        actionSheet = ActionSheet(context, false, false)
        var positiveClicked = false

        if (negative.isNotEmpty()) {
            actionSheet?.addCancelButton(negative)
            // The dismiss listener is installed only when a negative label exists, so without a
            // cancel button no dismissal reports an action.
            actionSheet?.setOnDialogDismissListener {
                // Clearing the flag means a later dismissal of this sheet reports 0 again.
                if (positiveClicked) positiveClicked = false else listener.onAction(0)
            }
        }
        if (title.isNotEmpty()) {
            actionSheet?.setMainTitle(title)
        }

        if (positive.isNotEmpty()) {
            actionSheet?.addButton(
                positive,
                0,
                if (positiveConfig == "button_important_normal") 1 else 0,
                R.id.alert_action_sheet_positive,
                { _, _, _ ->
                    listener.onAction(2)
                    // The flag is set before dismiss(), which posts the hide to the main thread,
                    // so the dismiss listener runs later and finds it true.
                    positiveClicked = true
                    dismiss()
                },
            )
        }

        // Unlike the positive button, the neutral button reports 1 but does not dismiss the sheet.
        if (neutral.isNotEmpty()) {
            actionSheet?.addButton(
                neutral,
                0,
                1,
                R.id.alert_action_sheet_neutral,
                { _, _, _ ->
                    listener.onAction(1)
                },
            )
        }

        // 设置button点击侦听
        actionSheet?.setOnButtonClickListener { _, _, _ -> }

        if (content.isNotEmpty()) {
            actionSheet?.setSecondaryTitle(content)
        }

        LoggerHolder.log(6, LogTag.DEFAULT.name, actionSheet.toString(), null,
            "unknown_file", "unknown_method", 0)

        return this
    }
}
