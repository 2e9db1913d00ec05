package com.syvonix.lib.applet.modules.log

/** Logs a step of loading a subpackage from the host app's offline package factory. */
fun logOfflinePackage(message: String) = FLog.d("OfflinePackage", message)
