package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.domain.check.DomainResult
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

/*
 * The answers API modules give: {"errMsg": "<event>:ok"} on success, {"errMsg": "<event>:fail
 * <reason>"} on failure, as a JSONObject for a callback or as text for a synchronous call.
 */

private fun outcome(event: String?, state: String, message: String? = null): JSONObject {
    val head = if (event.isNullOrEmpty()) state else "$event:$state"
    return JSONObject().put("errMsg", if (message.isNullOrEmpty()) head else "$head $message")
}

@JvmOverloads
fun apiOk(event: String? = null): JSONObject = outcome(event, "ok")

/** The success answer of the call this id or event names. */
@JvmName("apiOkOf")
fun String.apiOk(): JSONObject = apiOk(this)

@JvmOverloads
fun apiFail(event: String? = null, message: String? = null): JSONObject = outcome(event, "fail", message)

fun apiFail(event: String?, t: Throwable): JSONObject = apiFail(event, t.message ?: t.toString())

/** The failure answer of the call this id or event names. */
@JvmName("apiFailOf")
fun String.apiFail(): JSONObject = apiFail(this, null)

fun apiOkString(event: String?): String = apiOk(event).toString()

@JvmOverloads
fun apiFailString(event: String?, message: String? = null): String = apiFail(event, message).toString()

/** The failure answer, as text, of the call this id or event names. */
@JvmName("apiFailStringOf")
fun String.apiFailString(message: String? = null): String = apiFailString(this, message)

fun apiCancelString(event: String?): String = outcome(event, "cancel").toString()

/** An answer that is only a message. */
fun apiMsg(message: String): JSONObject = JSONObject().put("errMsg", message)

/** Fails the call with [message] as its reason. */
fun fail(callback: ICallback, message: String) {
    callback.onFail(apiMsg(message))
}

@JvmName("failCall")
fun ICallback.fail(message: String) = fail(this, message)

/** A call the user cancelled is answered as a failure with reason "cancel". */
@JvmName("cancelCallAsFail")
fun ICallback.cancelAsFail() {
    onFail(apiMsg("cancel"))
}

fun cancelAsFail(callback: ICallback) = callback.cancelAsFail()

/** The system refused the permissions the call needs. */
fun unauthorized(callback: ICallback, event: String?, permissions: Array<out String>) {
    callback.onFail(apiFail(event, "unauthorized, permission denied: " + permissions.joinToString(",")))
}

@JvmName("unauthorizedCall")
fun ICallback.unauthorized(event: String?, permissions: Array<out String>) = unauthorized(this, event, permissions)

@JvmName("unauthorizedCall")
fun ICallback.unauthorized(event: String?, permissions: List<String>) = unauthorized(this, event, permissions.toTypedArray())

/** The user refused the applet the scope the call needs. */
fun authDeny(callback: ICallback, event: String?) {
    callback.onFail(apiFail(event, "auth deny"))
}

@JvmName("authDenyCall")
fun ICallback.authDeny(event: String?) = authDeny(this, event)

/** The host app does not allow the applet the scope the call needs. */
fun disableAuthorized(callback: ICallback, event: String?) {
    callback.onFail(apiFail(event, "auth forbidden"))
}

@JvmName("disableAuthorizedCall")
fun ICallback.disableAuthorized(event: String?) = disableAuthorized(this, event)

/** The call names a scope the runtime does not know. */
fun invalidScope(callback: ICallback, event: String?) {
    callback.onFail(apiFail(event, "invalid scope"))
}

/** The user declined the call's prompt. */
fun userDeny(callback: ICallback, event: String?) {
    callback.onFail(apiFail(event, "user deny"))
}

/** The runtime has no implementation of the call on this device. */
fun apiUnimplemented(callback: ICallback, event: String?) {
    callback.onFail(apiFail(event, "not supported"))
}

/** Success with errno 0, for calls whose answer carries an error number. */
fun apiOkWithErrNumber(event: String?): JSONObject = apiOk(event).put("errno", 0)

/** The request's host could not be resolved; [prefix] is the call's own failure text. */
fun unknownHost(callback: ICallback, prefix: String) {
    callback.onFail(apiMsg(prefix.trimEnd() + " unknown host"))
}

/** The call had to go over the cellular network, which is not available. */
fun forceCellularNetworkError(callback: ICallback) {
    callback.onFail(apiMsg("fail: cellular network is unavailable"))
}

/** The call's URL is one the applet may not reach; [result] tells why. */
fun illegalDomain(callback: ICallback, event: String?, result: DomainResult) {
    val reason = when (result) {
        DomainResult.ILLEGAL_IN_BLACKLIST -> "url in blacklist"
        DomainResult.ILLEGAL_PORT_EXCEEDS_LIMIT -> "port exceeds limit"
        else -> "url not in domain list"
    }
    callback.onFail(apiFail(event, reason))
}

/** The call's URL is not a well-formed URL. */
fun illegalDomain(callback: ICallback, url: String?) {
    callback.onFail(apiMsg("invalid url: $url"))
}

/** The host app turned the call off. */
fun disabled(callback: ICallback, event: String?) {
    callback.onFail(apiFail(event, "disabled"))
}
