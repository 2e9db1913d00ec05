/*
 * Builds a centered ad popup in its constructor from the ad that AdManager.app_main_pop() returns,
 * and shows the ad's image. Tapping the image dismisses the dialog and passes the ad's h5Url to
 * call, or an empty string if it has none. The close view only dismisses.
 */
package oblavio.com.education.ui.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.github.library.utils.ext.show
import mlxy.utils.Dev
import oblavio.com.education.R
import oblavio.com.education.utils.AdManager

class MainAdEnterDialog(context: Context, val call: (url: String) -> Unit) : android.app.Dialog(context, R.style.MainAdDialog) {

    init {
        init(context)
    }

    override fun show() {
        super.show()
        // On Android this also makes the dialog cancelable, overriding the setCancelable(false)
        // from init, so back and outside taps then dismiss it.
        setCanceledOnTouchOutside(true)
    }

    private fun init(context: Context) {
        val contentView = View.inflate(context, R.layout.item_main_ad_dialog, null)
        logic(contentView)
        val layoutParams = FrameLayout.LayoutParams(-1, -2)
        // A 30 dp margin on every side around a content view that is full width and wraps its
        // height.
        val mar = Dev.dp2px(context, 30f)
        layoutParams.setMargins(mar, mar, mar, mar)
        setContentView(contentView, layoutParams)
        setCancelable(false)
        val win = window

        val lp = win!!.attributes
        lp.width = -1
        window!!.attributes = lp
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window!!.setGravity(Gravity.CENTER)
    }

    private fun logic(contentView: View) {

        // The ad must be non-null when the dialog is constructed. The click handler reads it again
        // at tap time, so it must still be non-null then.
        val item = AdManager.app_main_pop()!!
        val imgUrl = item.imgUrl
        contentView.findViewById<ImageView>(R.id.iv).show(imgUrl)
        contentView.findViewById<ImageView>(R.id.iv).setOnClickListener {
            dismiss()
            call(AdManager.app_main_pop()!!.h5Url.orEmpty())
        }
        contentView.findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
        }
    }
}
