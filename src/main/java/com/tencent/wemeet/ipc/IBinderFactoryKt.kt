/*
 * Creates a binder factory by reflection from its class name and asks it for a binder, passing the
 * binder or null to the callback. If the factory cannot be created, the failure is logged and the
 * callback gets null at once. Otherwise the factory runs on the caller's thread, or on the ui
 * thread when it asks for that.
 */
package com.tencent.wemeet.ipc

import android.os.Bundle
import android.os.IBinder
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

fun createBinder(factoryClsName: String, params: Bundle?, callback: (IBinder?) -> Unit) {
    LoggerHolder.log(6, LogTag.DEFAULT.name, "factoryClsName = $factoryClsName", null, "unknown_file", "unknown_method", 0)
    val factory = createFactory(factoryClsName)
    if (factory == null) {
        LoggerHolder.log(1, LogTag.DEFAULT.name, "create factory failed, factoryClsName = $factoryClsName", null, "unknown_file", "unknown_method", 0)
        callback(null)
        return
    }
    // When the factory sets createOnUiThread, creation moves to the ui thread and is timed from
    // when that task starts; the callback then fires wherever the factory invokes it.
    if (factory.createOnUiThread) {
        AppContextHolder.runOnUiThread {
            val start = System.currentTimeMillis()
            LoggerHolder.log(6, LogTag.DEFAULT.name, "call factory.createBinder on ui thread, factoryClsName = $factoryClsName", null, "unknown_file", "unknown_method", 0)
            factory.createBinder(params) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "factory.createBinder on ui thread end, factoryClsName = $factoryClsName, time = ${System.currentTimeMillis() - start} ms", null, "unknown_file", "unknown_method", 0)
                callback(it)
            }
        }
    } else {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "call factory.createBinder immediate, factoryClsName = $factoryClsName", null, "unknown_file", "unknown_method", 0)
        factory.createBinder(params, callback)
    }
}

private fun createFactory(factoryClsName: String): IBinderFactory? {
    return try {
        // getConstructor finds only a public no-argument constructor; a missing class or
        // constructor, or a class that fails the cast to IBinderFactory, lands in the catch and
        // yields null.
        Class.forName(factoryClsName).getConstructor().let { constructor ->
            constructor.isAccessible = true
            constructor.newInstance() as IBinderFactory
        }
    } catch (e: Exception) {
        LoggerHolder.log(1, LogTag.DEFAULT.name, "failed, factoryClsName = $factoryClsName. \n${e.stackTraceToString()}", null, "unknown_file", "unknown_method", 0)
        null
    }
}
