// Stand-in for the bottom-sheet library the applet runtime bundles (not on Maven Central):
// a plain list sheet with the members its callers use.
package com.syvonix.lib.applet.externallib.bottomsheet

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.syvonix.lib.applet.externallib.bottomsheet.menu.BottomSheetMenuItem

/**
 * A list of choices that slides up from the bottom of the screen (an applet's showActionSheet, the
 * album-or-camera choice). Tapping an item tells the listener, then dismisses the sheet; the
 * listener hears of every dismissal, with why it happened.
 */
class BottomSheet private constructor(
    context: Context,
    theme: Int,
    private val title: String?,
    private val items: List<MenuItem>,
    private val listener: BottomSheetListener?
) : Dialog(context, theme) {

    private var dismissEvent = DISMISS_EVENT_MANUAL

    init {
        setCanceledOnTouchOutside(true)
        setContentView(createContentView())
    }

    private var outerDismissListener: android.content.DialogInterface.OnDismissListener? = null

    override fun setOnDismissListener(listener: android.content.DialogInterface.OnDismissListener?) {
        outerDismissListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onStart() {
        super.onStart()
        listener?.onSheetShown(this, null)
    }

    override fun dismiss() {
        if (!isShowing) return
        super.dismiss()
        listener?.onSheetDismissed(this, null, dismissEvent)
        outerDismissListener?.onDismiss(this)
    }

    private fun createContentView(): View {
        val dp = { value: Int ->
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()
        }
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        if (!TextUtils.isEmpty(title)) {
            list.addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setTextColor(Color.GRAY)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setPadding(dp(16), dp(12), dp(16), dp(12))
            })
        }
        items.filter { it.isVisible }.forEach { item ->
            list.addView(TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                setTextColor(Color.BLACK)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                isEnabled = item.isEnabled
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(56))
                setOnClickListener { onItemClick(item) }
            })
        }
        return ScrollView(context).apply { addView(list) }
    }

    private fun onItemClick(item: MenuItem) {
        (item as? BottomSheetMenuItem)?.invoke()
        listener?.onSheetItemSelected(this, item, null)
        dismissEvent = DISMISS_EVENT_ITEM_SELECTED
        dismiss()
    }

    /** Builds a [BottomSheet] in the given dialog theme. */
    class Builder(private val context: Context, private val theme: Int) {
        private var title: String? = null
        private var items: List<MenuItem> = emptyList()
        private var listener: BottomSheetListener? = null

        fun setTitle(title: String?): Builder = apply { this.title = title }

        fun setMenuItems(items: List<MenuItem>): Builder = apply { this.items = ArrayList(items) }

        fun setListener(listener: BottomSheetListener?): Builder = apply { this.listener = listener }

        fun create(): BottomSheet = BottomSheet(context, theme, title, items, listener)

        fun show(): BottomSheet = create().also { it.show() }
    }

    companion object {
        /** The sheet was closed by the back key, a tap outside it or a call to dismiss. */
        const val DISMISS_EVENT_MANUAL = 0

        /** The sheet closed because an item was tapped. */
        const val DISMISS_EVENT_ITEM_SELECTED = 1
    }
}
