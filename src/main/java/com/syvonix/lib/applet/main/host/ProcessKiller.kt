package com.syvonix.lib.applet.main.host

import android.os.Process

/**
 * Runnable that ends the current process when run.
 */
private object ProcessKiller : Runnable {
    override fun run() {
        // Kills this process by its own pid; nothing after this call runs.
        Process.killProcess(Process.myPid())
    }
}

/** Ends the applet's process (the main process it was bound to started anew). */
fun Host.killProcess() = ProcessKiller.run()
