/*
 * Click listener that dismisses the wrapped dialog whenever the view it is attached to is clicked.
 */
package com.syvonix.lib.applet.main.host

import android.app.Dialog
import android.view.View

private class DialogDismissListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
