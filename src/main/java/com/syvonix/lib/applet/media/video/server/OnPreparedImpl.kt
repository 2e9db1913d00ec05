package com.syvonix.lib.applet.media.video.server

import com.syvonix.lib.applet.media.video.PreparedCallback
import com.syvonix.lib.applet.utils.MainThreadHandler

/** A prepared callback whose work runs on the main thread. */
abstract class OnPreparedImpl : PreparedCallback {

    override fun onPrepared() {
        MainThreadHandler.get().post { onPreparedAtMainThread() }
    }

    abstract fun onPreparedAtMainThread()
}
