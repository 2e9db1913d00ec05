/*
 * Contract for hosts of a V8 runtime: start it, post work to it, and release it.
 */
package com.syvonix.lib.applet.service.j2v8.executor

import com.eclipsesource.v8.V8

internal interface J2V8Executor {
    fun onRuntimeCreated(v8: V8)
    fun post(runnable: Runnable)
    fun start()
    fun release()
}
