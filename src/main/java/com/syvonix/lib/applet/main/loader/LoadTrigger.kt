package com.syvonix.lib.applet.main.loader

/** The ways an applet's load is started again (AppletLoader): by download kind, retried, resumed, and closed. */
interface LoadTrigger {
    fun loadDirectOrCrypt()
    fun retryCryptLoad()
    fun loadNormalApplet()
    fun reloadNormalApplet()
    fun resumeCryptLoad()
    fun restartCryptLoad()
    fun resumeNormalLoad()
    fun close()
    fun release()
}
