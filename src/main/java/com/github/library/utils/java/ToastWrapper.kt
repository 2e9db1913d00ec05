/*
 * Shows text as a cancelable QMUI tip dialog in place of a toast, keeps at most one on screen, and
 * closes it after a delay posted on the main looper.
 */
package com.github.library.utils.java

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

object ToastWrapper {
    private val sHandler = Handler(Looper.getMainLooper())
    private var s: QMUITipDialog? = null

    fun buildToast(context: Context, text: String?, length : Int = 0) {
        var duration = length
        if (TextUtils.isEmpty(text)) return
        // Closes any earlier dialog and clears its pending timer, so an old timer cannot close the
        // new dialog early.
        cancel()
        //LENGTH_SHORT：2s，LENGTH_LONG：7s，其他：4s
        val tipDialog = QMUITipDialog.Builder(context).setTipWord(text).create()
        tipDialog.setCancelable(true)
        tipDialog.setCanceledOnTouchOutside(true)
        s = tipDialog
        s?.show()
        // Toast.LENGTH_SHORT is 0 and LENGTH_LONG is 1, so the default 0 gives 2000 ms and a value
        // such as 3000 gives 4000 ms.
        when (duration) {
            Toast.LENGTH_LONG -> duration = 7000
            Toast.LENGTH_SHORT -> duration = 2000
            else -> duration = 4000
        }
        sHandler.postDelayed({ cancel() }, duration.toLong())
    }

    private fun cancel() {
        try {
            s?.dismiss()
            s = null
            sHandler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
