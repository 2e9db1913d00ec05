package com.github.library.utils.ext

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/**
 * A button of a tip dialog: its text, what a tap does (the dialog closes first) and its kind
 * (QMUIDialogAction.ACTION_PROP_*: 0 positive, 1 neutral, 2 negative).
 */
class DialogBtnItem(val text: String, val action: () -> Unit, val prop: Int) {
    constructor(text: String, action: () -> Unit) : this(text, action, QMUIDialogAction.ACTION_PROP_NEUTRAL)
}

/** Shows a message dialog with a title (none when empty), a text and its buttons, and returns it. */
fun Context.showTipDialog(title: String?, tip: CharSequence?, vararg items: DialogBtnItem): QMUIDialog =
    tipDialogBuilder(title, tip, items).show()

/** [showTipDialog] whose window comes and goes with the animation style [animStyle]. */
fun Context.showTipDialog(title: String?, tip: CharSequence?, animStyle: Int, vararg items: DialogBtnItem): QMUIDialog {
    val dialog = tipDialogBuilder(title, tip, items).create()
    dialog.window?.setWindowAnimations(animStyle)
    dialog.show()
    return dialog
}

@JvmName("showTipDialogIn")
fun showTipDialog(context: Context, title: String?, tip: CharSequence?, vararg items: DialogBtnItem): QMUIDialog =
    context.showTipDialog(title, tip, *items)

fun Fragment.showTipDialog(title: String?, tip: CharSequence?, vararg items: DialogBtnItem): QMUIDialog =
    requireContext().showTipDialog(title, tip, *items)

/** A loading tip (spinner and text); the caller shows and dismisses it. */
fun Context.TipDialogForLoading(message: String? = null): QMUITipDialog =
    QMUITipDialog.Builder(this)
        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
        .setTipWord(message ?: "")
        .create()

@JvmName("tipDialogForLoadingIn")
fun TipDialogForLoading(context: Context, message: String?): QMUITipDialog = context.TipDialogForLoading(message)

/** Colours every occurrence of [keyword] in the text shown. */
fun TextView.addHighLight(keyword: String?, color: Int) {
    val shown = text?.toString() ?: return
    if (keyword.isNullOrEmpty()) return
    val span = SpannableString(shown)
    var at = shown.indexOf(keyword)
    while (at >= 0) {
        span.setSpan(ForegroundColorSpan(color), at, at + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        at = shown.indexOf(keyword, at + keyword.length)
    }
    text = span
}

@JvmName("addHighLightTo")
fun addHighLight(view: TextView, keyword: String?, color: Int) = view.addHighLight(keyword, color)

/** Colours [keyword] in the dialog's text view that shows [text]. */
fun QMUIDialog.addHighLight(text: CharSequence?, keyword: String?, color: Int): QMUIDialog {
    val root = window?.decorView ?: return this
    findTextView(root, text?.toString() ?: return this)?.addHighLight(keyword, color)
    return this
}

private fun findTextView(view: View, text: String): TextView? {
    if (view is TextView && view.text?.toString() == text) return view
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            findTextView(view.getChildAt(i), text)?.let { return it }
        }
    }
    return null
}

private fun Context.tipDialogBuilder(title: String?, tip: CharSequence?, items: Array<out DialogBtnItem>): QMUIDialog.MessageDialogBuilder {
    val builder = QMUIDialog.MessageDialogBuilder(this).setMessage(tip ?: "")
    if (!title.isNullOrEmpty()) builder.setTitle(title)
    for (item in items) {
        builder.addAction(0, item.text, item.prop) { dialog, _ ->
            dialog.dismiss()
            item.action()
        }
    }
    return builder
}
