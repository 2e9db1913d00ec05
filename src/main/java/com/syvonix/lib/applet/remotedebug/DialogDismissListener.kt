/*
 * Sets RemoteDebugManager.exitDialog to null on any dismissal, whichever dialog was dismissed.
 */
package com.syvonix.lib.applet.remotedebug

import android.content.DialogInterface

internal object DialogDismissListener : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        RemoteDebugManager.run {
            exitDialog = null
        }
    }

}
