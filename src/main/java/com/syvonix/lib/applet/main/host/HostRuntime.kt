package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.main.FinContext
import java.util.WeakHashMap

private val runtimes = WeakHashMap<Host, FinContext>()

/** The applet's runtime context (packages, web views, checkers, timings): one per host, made on first use. */
fun Host.getRuntime(): FinContext = synchronized(runtimes) { runtimes.getOrPut(this) { FinContext(this) } }

/** Whether the applet's latest launch was a hot one. */
fun Host.isHotStart(): Boolean = getRuntime().isHotStart()
