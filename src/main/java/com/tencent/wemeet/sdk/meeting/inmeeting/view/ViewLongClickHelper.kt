/*
 * Builds and shows a popup message menu above an anchor view, either as an item list or as up to
 * three fixed actions chosen by bit flags. show() inflates and configures the content, measures
 * it, registers an ArrowLayoutListener, then calls positionPopup, which needs the measured size to
 * centre and clamp the popup. After layout, alignArrowToAnchor moves the arrow under the anchor's
 * centre. Every selection dismisses the popup before it calls the listener.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.tencent.wemeet.ktextensions.locationInWindow
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.MessageMenuBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible

class ViewLongClickHelper(
    internal val anchor: View,
    private val items: Variant.List?,
    private val mType: Int,
    internal val listener: MessageMenuListener?
) : PopupWindow(anchor.context) {

    companion object {
        /**
         * Passes no item list, so the fixed action layout is used; the popup wraps its content and
         * is shown at once.
         */
        fun create(view: View, type: Int, listener: MessageMenuListener?): ViewLongClickHelper {
            val popMenus = ViewLongClickHelper(view, null, type, listener)
            popMenus.width = LinearLayout.LayoutParams.WRAP_CONTENT
            popMenus.height = LinearLayout.LayoutParams.WRAP_CONTENT
            popMenus.show()
            return popMenus
        }
    }


    /**
     * Only onActionSelected must be implemented; onMenuSelected and onDismiss default to doing
     * nothing.
     */
    interface MessageMenuListener {
        fun onActionSelected(action: Int)
        fun onMenuSelected(map: Variant.Map) = Unit
        fun onDismiss() = Unit
    }

    private fun positionPopup(view: View) {
        val screenWidth = anchor.resources.displayMetrics.widthPixels
        val minEdge = anchor.resources
            .getDimensionPixelSize(R.dimen.wm_tips_window_offset_x)

        // Centres the popup over the anchor, then keeps it at least minEdge from each screen side;
        // e.g. screen 1080, minEdge 24, anchor x 1000 width 60 and popup 300 wide give 880,
        // clamped to 756.
        var px = anchor.locationInWindow.run { x } + (anchor.width - view.measuredWidth) / 2

        if (px < minEdge) {
            px = minEdge
        } else if (px + view.measuredWidth > screenWidth - minEdge) {
            px = screenWidth - view.measuredWidth - minEdge
        }

        // The popup's bottom lands minEdge below the anchor's top, so it sits above the anchor and
        // overlaps it slightly.
        val py = anchor.locationInWindow.run { y } - (view.measuredHeight) + minEdge
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "sx ${IntArray(2).also { anchor.getLocationOnScreen(it) }[0]}, " +
                "sy ${IntArray(2).also { anchor.getLocationOnScreen(it) }[1]};  " +
                "wx ${anchor.locationInWindow.run { x }}, wy ${anchor.locationInWindow.run { y }}" +
                "  height: ${anchor.height}, $px, $py",
            null, "unknown_file", "unknown_method", 0
        )
        // Any Exception from showing is printed and logged, not propagated, so the popup can fail
        // to appear without an error.
        try {
            showAtLocation(anchor, Gravity.TOP or Gravity.START, px, py)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            LoggerHolder.log(4, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }

    fun show() {
        val ctv = LayoutInflater.from(anchor.context).inflate(R.layout.wm_msg_menu, null)
        val binding = MessageMenuBinding.bind(ctv)
        val copyTextView: View = binding.tvCopy
        val recallTextView: View = binding.tvRecall
        val deleteTextView: View = binding.tvDelete
        val copyRecallSpaceView: View = binding.vCopyRecall
        val recallDeleteSpaceView: View = binding.vRecallDelete
        val messageList = binding.menuList

        // A non-null item list shows the list view and hides the fixed action row.
        binding.llContent.setVisible(items == null)
        binding.menuList.setVisible(items != null)
        items?.let {
            messageList.data = it
            messageList.setOnItemClickListener(MenuItemClickListener(this))
        }

        // All actions and spacers start hidden, then each set bit reveals its own; e.g. mType 5
        // shows copy and delete, with only the recall-delete spacer.
        copyTextView.visibility = View.GONE
        copyRecallSpaceView.visibility = View.GONE
        recallTextView.visibility = View.GONE
        recallDeleteSpaceView.visibility = View.GONE
        deleteTextView.visibility = View.GONE

        // action flags: 1 = copy, 2 = recall, 4 = delete
        if (mType and 1 != 0) {
            copyTextView.visibility = View.VISIBLE
            copyTextView.setOnClickListener {
                dismiss()
                listener?.onActionSelected(1)
            }
        }
        if (mType and 2 != 0) {
            copyRecallSpaceView.visibility = View.VISIBLE
            recallTextView.visibility = View.VISIBLE
            recallTextView.setOnClickListener {
                dismiss()
                listener?.onActionSelected(2)
            }
        }
        if (mType and 4 != 0) {
            recallDeleteSpaceView.visibility = View.VISIBLE
            deleteTextView.visibility = View.VISIBLE
            deleteTextView.setOnClickListener {
                dismiss()
                listener?.onActionSelected(4)
            }
        }


        contentView = ctv
        // Measures with unspecified specs (0) so positionPopup can read the content's natural size
        // before the popup is shown.
        ctv.measure(0, 0)

        setOnDismissListener {
            listener?.onDismiss()
        }

        (ctv.viewTreeObserver).addOnGlobalLayoutListener(ArrowLayoutListener(this, ctv))

        // A transparent background, with outside touch and focus turned on, lets taps outside the
        // popup dismiss it.
        setBackgroundDrawable(ColorDrawable())
        isOutsideTouchable = true
        isTouchable = true
        isFocusable = true
        positionPopup(ctv)
    }

    // Shifts the menu arrow so it points at the horizontal center of the anchor.
    internal fun alignArrowToAnchor(popupContentView: View, anchor: View) {
        // Must run after layout, since it reads the arrow's width and the content's screen
        // position; e.g. content left 756, anchor centre 1030 and an arrow 20 wide give a left
        // margin of 264.
        val arrowView: ImageView = popupContentView.findViewById(R.id.msgMenuArrow)
        val pos = IntArray(2)
        popupContentView.getLocationOnScreen(pos)
        val left = pos[0]

        anchor.getLocationOnScreen(pos)
        val center = pos[0] + anchor.width / 2
        val arrowMargin = center - left - arrowView.width / 2

        (arrowView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = arrowMargin
        arrowView.requestLayout()
    }

}
