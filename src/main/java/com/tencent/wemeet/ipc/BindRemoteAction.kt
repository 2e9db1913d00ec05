/*
 * Captures a factory class name, optional params and a callback, and replays them as one
 * createRemoteBinder call on whatever control it is invoked with.
 */
package com.tencent.wemeet.ipc

import android.os.Bundle

internal class BindRemoteAction(
    private val factoryClassName: String,
    private val params: Bundle?,
    private val callback: BinderResultCallback
) : (IRemoteCommunicateCtrl) -> Unit {
    override fun invoke(ctrl: IRemoteCommunicateCtrl) {
        ctrl.createRemoteBinder(factoryClassName, params, callback)
    }
}
