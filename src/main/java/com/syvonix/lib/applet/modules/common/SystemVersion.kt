package com.syvonix.lib.applet.modules.common

/** The Android release the device runs, e.g. "14". */
val androidSystemVersion: String
    get() = android.os.Build.VERSION.RELEASE
