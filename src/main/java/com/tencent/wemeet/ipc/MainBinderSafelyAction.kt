/*
 * Wraps a factory class name, parameters and listener as a function that asks a given remote
 * communicate object to create the main binder.
 */
package com.tencent.wemeet.ipc

import android.os.Bundle

internal class MainBinderSafelyAction(
    private val factoryClassName: String,
    private val params: Bundle?,
    private val listener: MainBinderCallback
) : (IRemoteCommunicate) -> Unit {
    override fun invoke(it: IRemoteCommunicate) {
        it.createMainBinder(factoryClassName, params, listener)
    }
}
