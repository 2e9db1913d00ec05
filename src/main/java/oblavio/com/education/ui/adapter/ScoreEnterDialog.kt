/*
 * Builds a centered dialog from item_my_score_enter_dialog that neither the back key nor an
 * outside touch can dismiss. Construction wires the buttons and highlights a phrase in title4
 * before the layout is attached and the window is sized. The close button only dismisses. The
 * mStart button dismisses first and then runs the call callback given to the constructor.
 */
package oblavio.com.education.ui.adapter

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import com.github.library.utils.ext.addHighLight

import mlxy.utils.Dev

import oblavio.com.education.R

class ScoreEnterDialog(context: Context, val call: () -> Unit) :
    Dialog(context, R.style.bottom_dialog) {

    init {
        init(context)
    }

    private fun init(context: Context) {
        val mView: View = View.inflate(context, R.layout.item_my_score_enter_dialog, null)
        logic(mView)
        // The content fills the parent's width, and a 40dp margin on every side insets it from the
        // window edges.
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin = Dev.dp2px(context, 40f)
        params.setMargins(margin, margin, margin, margin)
        setContentView(mView, params)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // The window is widened to the full screen width so that the margins above, not the
        // theme's default width, decide how wide the content is.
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
        contentView.findViewById<View>(R.id.mStart).setOnClickListener {
            dismiss()
            call()
        }
        val title4 = contentView.findViewById<TextView>(R.id.title4)
        title4.addHighLight("支持立即提现", Color.parseColor("#fffe4141"))
    }
}
