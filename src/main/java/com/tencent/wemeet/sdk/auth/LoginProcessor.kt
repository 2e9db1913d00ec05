/*
 * Base for a login method. Subclasses report availability, start a login from an Activity and may
 * parse a result Bundle, while this class fans events out to registered listeners. Listeners live
 * in a copy-on-write set, so adding or removing one during a notification does not disturb the
 * pass in progress, and a duplicate is stored once. A success is also posted on the default
 * EventBus.
 */
package com.tencent.wemeet.sdk.auth

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.tencent.wemeet.sdk.auth.oauth.AuthParam
import java.util.concurrent.CopyOnWriteArraySet
import org.greenrobot.eventbus.EventBus

abstract class LoginProcessor<AuthParamsType : AuthParam> {
    companion object

    private val listeners = CopyOnWriteArraySet<AuthListener<AuthParamsType>>()

    abstract fun isAvailable(): Boolean
    abstract fun isInstalled(context: Context): Boolean
    abstract fun login(context: Activity, params: Bundle?): Int

    /**
     * Subclasses that do not override this throw UnsupportedOperationException when it is called.
     */
    open fun parseResult(data: Bundle?): Int {
        throw UnsupportedOperationException()
    }

    fun clearListeners() {
        listeners.clear()
    }

    fun notifyFinish() {
        listeners.forEach { it.onFinish() }
    }

    fun notifyStart() {
        listeners.forEach { it.onStart() }
    }

    fun addListener(listener: AuthListener<AuthParamsType>) {
        listeners.add(listener)
    }

    fun removeListener(listener: AuthListener<AuthParamsType>): Boolean {
        return listeners.remove(listener)
    }

    fun notifyError(code: Int, msg: String) {
        listeners.forEach { it.onError(code, msg) }
    }

    fun notifyProgress(current: Int, total: Int) {
        listeners.forEach { it.onProgress(current, total) }
    }

    /**
     * Listeners are told first and the event is posted afterwards, even when no listener is
     * registered or param is null.
     */
    fun notifySuccess(param: AuthParamsType?) {
        listeners.forEach { it.onSuccess(param) }
        EventBus.getDefault().post(EventLoginSuc(param))
    }
}
