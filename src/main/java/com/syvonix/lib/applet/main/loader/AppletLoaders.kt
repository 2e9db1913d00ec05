package com.syvonix.lib.applet.main.loader

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getAppletRuntime

/** Each host's applet loader: the one FinAppletLoader registers as the host's runtime. */
fun Host.getAppletLoader(): BinderCallback = getAppletRuntime()
