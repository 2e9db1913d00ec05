package com.syvonix.lib.applet.ipc

import android.os.Binder

/** What the runtime's service may ask of a running applet's host: a main-process call, a picture of the page, closing, its script's state. */
interface IFinAppCallback {
    fun callInMainProcess(name: String, params: String, callback: IResultCallback?)
    fun capturePicture(snapShotWholePage: Boolean, callback: IBitmapCallback)
    fun closeApplet()
    fun evaluateScript(callback: IResultCallback)

    /** A host's callback as a binder, handed to the service in the same process. */
    abstract class Stub : Binder(), IFinAppCallback
}
