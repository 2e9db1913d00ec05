package com.tencent.wemeet.ipc

import android.os.Bundle

/**
 * Deferred bind request, run later against whichever RemoteCommunicateCtrl it is invoked with.
 */
internal class BindRemoteAction(
    private val factoryClassName: String,
    private val params: Bundle?,
    private val callback: BinderResultCallback
) : (RemoteCommunicateCtrl) -> Unit {
    override fun invoke(ctrl: RemoteCommunicateCtrl) {
        ctrl.bind(factoryClassName, params, callback)
    }
}
