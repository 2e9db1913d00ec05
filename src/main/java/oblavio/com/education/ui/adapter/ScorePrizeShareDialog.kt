/*
 * Builds a centered dialog from item_prize_share_dialog that can only be left through its close or
 * get buttons. Construction inflates the layout, wires both buttons and picks the title3 text from
 * prize_type, then sizes the window. The get button dismisses the dialog before running the call
 * callback.
 */
package oblavio.com.education.ui.adapter

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import mlxy.utils.Dev

import oblavio.com.education.R

class ScorePrizeShareDialog(context: Context, val prize_type: Int, val call: () -> Unit) :
    Dialog(context, R.style.bottom_dialog) {

    init {
        init(context)
    }

    private fun init(context: Context) {
        val mView: View = View.inflate(context, R.layout.item_prize_share_dialog, null)
        logic(mView)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin = Dev.dp2px(context, 40f)
        params.setMargins(margin, margin, margin, margin)
        setContentView(mView, params)
        // With both cancel paths off, back presses and outside touches leave the dialog showing.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val window: Window = window!!
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setGravity(Gravity.CENTER)
    }

    private fun logic(contentView: View) {
        contentView.findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
        }
        contentView.findViewById<View>(R.id.get).setOnClickListener {
            // Dismissing before calling means the callback runs with the dialog already closing,
            // so it can open another screen or dialog.
            dismiss()
            call()
        }
        val title = contentView.findViewById<TextView>(R.id.title3)
        // A prize_type of exactly 20 shows the first message. Any other value, including 0 or a
        // negative number, shows the second.
        title.text = if (prize_type == 20) "将你的好运分享给你的好友吧" else "您可以在【我的换购】中查看订单"
    }
}
