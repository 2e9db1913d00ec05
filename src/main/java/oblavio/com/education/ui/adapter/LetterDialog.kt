/*
 * Shows a one-time letter dialog: a cover page that shakes when opened and then fades into a web
 * page loaded from the app's assets. A stored preference records that the letter was read, and
 * show() does nothing once it is set. Both pages are built in onCreate, which super.show()
 * triggers, so content1 exists by the time show() fades it in.
 */
package oblavio.com.education.ui.adapter

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.github.library.utils.ext.Pref
import com.github.library.utils.ext.shake
import com.github.library.utils.ext.toggleFade
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import oblavio.com.education.R

class LetterDialog(context: Context) : Dialog(context, R.style.QMUI_BottomSheet) {

    /**
     * Becomes true only in the detail page's fade callback. Closing the cover with iv_close leaves
     * it false, so the dialog appears again on the next show().
     */
    var letterCheckExist by Pref(null, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.height = -2     //设置高
        lp.gravity = Gravity.CENTER
        // The width is the shorter screen side, e.g. 1080 for both a 1080×2340 portrait screen and
        // a 2340×1080 landscape one.
        var width = QMUIDisplayHelper.getScreenWidth(context)
        val height = QMUIDisplayHelper.getScreenHeight(context)
        if (width > height) {
            width = height
        }
        lp.width = width
        window?.attributes = lp
        // setLayout sets both width and height to match parent, replacing the values just assigned
        // to lp.
        window?.setLayout(-1, -1)

        // Neither back nor an outside tap closes the dialog; only iv_close and stv_finish dismiss
        // it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)


        content1 = View.inflate(context, R.layout.layout_micro_profess_letter, null)
        content1?.findViewById<View>(R.id.iv_open)?.setOnClickListener {
            content1?.shake()
            // The 200 ms delay lets the shake play before the cover fades.
            Handler(Looper.getMainLooper()).postDelayed({
                content1?.toggleFade {
                    val wv = content2?.findViewById<WebView>(R.id.wv)
                    wv?.loadUrl("file:///android_asset/microfess_letter.html")
                    content2?.toggleFade { letterCheckExist = true }
                }
            }, 200)
        }
        content1?.findViewById<View>(R.id.iv_close)?.setOnClickListener { dismiss() }
        content2 = View.inflate(context, R.layout.layout_micro_profess_letter_detail, null)
        content2?.findViewById<View>(R.id.stv_finish)?.setOnClickListener { dismiss() }

        val v = FrameLayout(context)
        v.addView(content1!!)
        v.addView(content2!!)

        // Both pages start hidden, and show() fades in the cover.
        content1!!.isVisible = false
        content2!!.isVisible = false

        setContentView(v)
    }

    var content1: View? = null
    var content2: View? = null

    override fun show() {
        if (!letterCheckExist) {
            super.show()
            content1?.toggleFade { }
        }
    }
}
