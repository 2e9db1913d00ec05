package com.syvonix.lib.applet.api

import android.content.Context
import android.content.Intent
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.model.Event
import org.json.JSONObject

/**
 * An API module whose calls are answered through an [ApiCallback]: the call's callback wrapped with
 * the event it answers.
 */
abstract class ApiCallbacks(context: Context) : BaseApi(context) {

    abstract fun invoke(event: String?, param: JSONObject?, callback: ApiCallback)

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        val name: String? = event
        val params: JSONObject? = param
        invoke(name, params, ApiCallback(context, callback, Event(event, param.toString())))
    }

    /** Passes one answer on to [callback] and remembers that the call has been answered. */
    class ApiCallback @JvmOverloads constructor(
        val context: Context,
        private val callback: ICallback,
        private val event: Event? = null
    ) : ICallback {

        @Volatile
        private var completed = false

        fun isCompleted(): Boolean = completed

        override fun getEvent(): Event? = event ?: callback.event

        override fun onSuccess(result: JSONObject?) {
            completed = true
            callback.onSuccess(result)
        }

        override fun onFail(result: JSONObject?) {
            completed = true
            callback.onFail(result)
        }

        override fun onFail() {
            completed = true
            callback.onFail()
        }

        override fun onCancel() {
            completed = true
            callback.onCancel()
        }

        override fun onCancel(result: JSONObject?) {
            completed = true
            callback.onCancel(result)
        }

        override fun startActivity(intent: Intent?) = callback.startActivity(intent)

        override fun startActivityForResult(intent: Intent?, requestCode: Int) =
            callback.startActivityForResult(intent, requestCode)

        /** The callback this one passes the answer on to. */
        fun getOriginalCallback(): ICallback = callback
    }
}
