/*
 * Once the user confirms, waits 250 ms and closes the applet, then 1000 ms later asks the main
 * process to finish the running applet by its app id.
 */
package com.syvonix.lib.applet.remotedebug

import android.os.RemoteException
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.utils.MainThreadHandler
import com.syvonix.lib.applet.widget.ConfirmDialog

internal class ExitConfirmListener(private val host: Host) : ConfirmDialog.ConfirmDialogAction {

    override fun onConfirm(btnText: String, confirmed: Boolean) {
        MainThreadHandler.getHandler().postDelayed({
            host.closeApplet()
            MainThreadHandler.getHandler().postDelayed({
                // A RemoteException from this cross-process call is printed and not rethrown; the
                // button text and confirmed flag are never read.
                host.callMainProcess("finishRunningApplet") {
                    try {
                        it.finishRunningApplet(host.appId)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
            }, 1000)
        }, 250)
    }
}
