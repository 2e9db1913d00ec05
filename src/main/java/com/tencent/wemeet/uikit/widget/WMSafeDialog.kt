/*
 * Dialog that swallows failures from show and dismiss: dismiss catches any Throwable, show catches
 * only WindowManager.BadTokenException; both print the stack trace and return normally.
 */
package com.tencent.wemeet.uikit.widget

import android.app.Dialog
import android.content.Context
import android.view.WindowManager

/**
 * 安全Dialog
 *
 */
open class WMSafeDialog constructor(context: Context) : Dialog(context) {



    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }



    override fun show() {
        try {
            super.show()
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        }
    }
}
